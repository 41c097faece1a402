// Stand-in for the 2D engine's multi-touch check.
package org.anddev.andengine.e.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {
  public static boolean a(Context context) throws org.anddev.andengine.e.a.a.b.a_2 {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
  }
}
