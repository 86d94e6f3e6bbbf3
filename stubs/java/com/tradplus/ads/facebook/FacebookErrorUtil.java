/*
 * Stand-in for a helper of TradPlus's Facebook Audience Network adapter (shipped with the adapter,
 * not in this repo): maps an Audience Network error to a TradPlus one.
 */
package com.tradplus.ads.facebook;

import com.facebook.ads.AdError;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

public class FacebookErrorUtil {

    public static TradPlusErrorCode getTradPlusErrorCode(AdError error) {
        if (error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            return TradPlusErrorCode.NETWORK_NO_FILL;
        }
        return TradPlusErrorCode.UNSPECIFIED;
    }
}
