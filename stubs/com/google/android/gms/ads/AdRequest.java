// Stand-in for the ad SDK's AdRequest: carries nothing, since the stand-in AdView loads no ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
