// Stand-in for the ad SDK's InterstitialAd: MainActivity only declares a field of this type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
