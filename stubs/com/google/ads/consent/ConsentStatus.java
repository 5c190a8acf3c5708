// Stand-in for the ads consent SDK's ConsentStatus (ad services are not rebuilt here).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
