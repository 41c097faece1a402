/*
 * A preference screen built from R.xml.preferences whose values are stored in the
 * SharedPreferences file named after the package.
 */
package br.com.dalvelio.probass;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Edits the preferences named by the package name, which Preferences.load and Settings read. */
public class PreferencesSoloActivity extends PreferenceActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before addPreferencesFromResource so that the added preferences use this file rather
    // than the default one, which EngineHelper and Preferences.load callers do not read.
    getPreferenceManager().setSharedPreferencesName(getPackageName());
    addPreferencesFromResource(R.xml.preferences);
  }
}
