/*
 * Static hooks for the solo screen's start. setContext reloads Settings from the package-named
 * preferences, and the SamplePlayer stored here is the one NoteTrack's pads call into.
 */
package br.com.dalvelio.probass;

import android.content.Context;

/** Takes the solo screen's context at each start (the settings are read from it) and holds the SamplePlayer. */
public class EngineHelper {
  /**
   * Must be set before any pad is touched, because each pad calls getSamplePlayer().play when it
   * is touched.
   */
  private static SamplePlayer samplePlayer;

  public static void setContext(Context context) {
    Settings.load(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE));
  }

  public static void setSamplePlayer(SamplePlayer samplePlayer) {
    EngineHelper.samplePlayer = samplePlayer;
  }

  public static SamplePlayer getSamplePlayer() {
    return samplePlayer;
  }
}
