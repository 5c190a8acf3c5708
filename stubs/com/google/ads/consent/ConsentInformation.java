// Stand-in for the ads consent SDK's ConsentInformation (ad services are not rebuilt here): no
// consent is ever asked, so the status stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    /**
     * The context goes unused here, unlike in the SDK.
     */
    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
