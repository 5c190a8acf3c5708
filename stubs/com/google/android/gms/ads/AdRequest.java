// Stand-in for the AdMob SDK's AdRequest (ad services are not rebuilt here): it only carries the
// extras that the app adds; nothing sends it anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        /**
         * Drops both arguments, which AdMob's builder keeps.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
