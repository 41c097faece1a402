/*
 * Parses two list preferences that are stored as strings: the sound set is read from the key "bpm"
 * and the kit from "kit", both defaulting to "0". A stored value that is not a number makes load
 * throw NumberFormatException.
 */
package br.com.dalvelio.probass;

import android.content.SharedPreferences;

/**
 * The sound set (0 to 5) and the string count (kit 0: 4 strings, 1: 5 strings) chosen on the preferences
 * screen. They are read once a start of the solo screen, when EngineHelper gets its context, because the
 * scene is built for them.
 */
public class Settings {
  /**
   * Both values are 0 before load has run.
   */
  private static int soundSet;
  private static int kit;

  static void load(SharedPreferences preferences) {
    soundSet = Integer.parseInt(preferences.getString("bpm", "0"));
    kit = Integer.parseInt(preferences.getString("kit", "0"));
  }

  public static int getSoundSet() {
    return soundSet;
  }

  public static int getKit() {
    return kit;
  }
}
