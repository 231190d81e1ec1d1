/*
 * Privacy settings for the mediation SDK: reports the user as an adult, returns an empty string
 * for the MAC address and allows phone-state use.
 */
package app.ads;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class PrivacyConfig extends GMPrivacyConfig {

    @Override
    public GMAdConstant.ADULT_STATE getAgeGroup() {
        return GMAdConstant.ADULT_STATE.AGE_ADULT;
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }
}
