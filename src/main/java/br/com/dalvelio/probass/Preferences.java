/*
 * A static cache of three boolean toggles read from whatever SharedPreferences load is given.
 * Until load runs, the initial values apply: immersive off, animation on and vibration on. Changes
 * to the stored values are seen here only when load runs again.
 */
package br.com.dalvelio.probass;

import android.content.SharedPreferences;

/** The toggles of the preferences screen, as last loaded. */
public class Preferences {
  private static boolean immersiveMode = false;
  private static boolean animationEnabled = true;
  private static boolean vibrationEnabled = true;

  public static void load(SharedPreferences preferences) {
    // The default passed to each getBoolean matches the field's initial value, so an empty
    // preferences file changes nothing.
    immersiveMode = preferences.getBoolean("immersive", false);
    animationEnabled = preferences.getBoolean("animation", true);
    vibrationEnabled = preferences.getBoolean("vibration", true);
  }

  public static boolean isImmersiveMode() {
    return immersiveMode;
  }

  public static boolean isAnimationEnabled() {
    return animationEnabled;
  }

  public static boolean isVibrationEnabled() {
    return vibrationEnabled;
  }
}
