// Stand-in for the ad library's listener.
package com.google.android.gms.ads;

/**
 * The library's listener also has callbacks such as onAdFailedToLoad and onAdClosed; this stub
 * declares only onAdLoaded.
 */
public abstract class AdListener {
  public void onAdLoaded() {
  }
}
