/*
 * Reports the device's OAID, or an error, through the listener. The one provider is queried only
 * when it says it supports OAID; otherwise an OaidException is delivered to the listener at once.
 */
package app.ext.device.oaid;

import android.content.Context;

import oaid.OaidException;
import oaid.helper.OaidResultListener;
import oaid.vivo.VivoOaidProvider;

/**
 * Looks up the device's OAID and reports it, or the reason there is none, to the listener.
 */
public class OaidHelper {

    public static void request(Context context, OaidResultListener listener) {
        VivoOaidProvider provider = new VivoOaidProvider(context);
        // The vivo provider is the only source; where its system property says it is not supported,
        // the id is unavailable.
        if (provider.isOaidSupported()) {
            provider.getOaid(listener);
        } else {
            listener.onOAIDGetError(new OaidException("OAID unavailable on this device"));
        }
    }
}
