/*
 * Two device lookups that never throw: getImei falls back to "" and getVersionCode to 0.
 */
package app.net.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Device facts sent in the request headers.
 */
public class DeviceUtil {

    /**
     * The phone's IMEI, or "" where the app may not read it.
     */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // A null id gives "", and any exception, such as a missing phone permission, also
            // gives "".
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads this app's own package; 0 only when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
