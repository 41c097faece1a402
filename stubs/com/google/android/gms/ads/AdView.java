// Stand-in for the ad library's banner view (no ad service): a banner-sized empty view whose loadAd reports
// onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  private AdListener adListener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Always BANNER here, whatever the layout's attributes; the library's view returns the size it
   * was set to.
   */
  public AdSize getAdSize() {
    return AdSize.BANNER;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> this.adListener.onAdLoaded());
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension((int) (AdSize.BANNER.getWidth() * density), (int) (AdSize.BANNER.getHeight() * density));
  }
}
