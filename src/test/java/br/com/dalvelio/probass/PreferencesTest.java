/*
 * Robolectric tests that preference choices, the stop and start cycle, the banner's appearance and
 * the immersive flag all reach the solo screen. Each test changes what it needs before, or cycles
 * the activity after, so that the static Settings and Preferences are read again. The loading test
 * polls a private field of the activity through SoloScreen.
 */
package br.com.dalvelio.probass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PreferencesTest {
  @Test
  public void choicesOnThePreferencesScreenReachTheNextStart() throws Exception {
    PreferencesSoloActivity screen = Robolectric.setupActivity(PreferencesSoloActivity.class);
    ((CheckBoxPreference) screen.findPreference("vibration")).setChecked(false);
    ((ListPreference) screen.findPreference("bpm")).setValue("3");
    ((ListPreference) screen.findPreference("kit")).setValue("1");
    SoloScreen solo = new SoloScreen();
    assertFalse(Preferences.isVibrationEnabled());
    assertTrue(Preferences.isAnimationEnabled());
    assertEquals(3, Settings.getSoundSet());
    // Kit 1 gives five rows of nine, so pads 0 to 44 must all be attached.
    for (int i = 0; i < 45; i++) {
      assertTrue(solo.attached(solo.track.getPad(i)));
    }
    // Index 36 is row 4, column 0, which plays the fifth sample file of the chosen set.
    solo.touch(solo.track.getPad(4 * 9));
    assertEquals(1, solo.plays("electric_slapped_5.ogg"));
  }

  @Test
  public void stopReleasesTheSoundsAndStartReloadsThemBehindTheLoadingDialog() throws Exception {
    SoloScreen solo = new SoloScreen();
    solo.controller.pause().stop();
    // After the stop, the sounds are expected to be released, so playNote finds an empty slot and
    // nothing plays.
    EngineHelper.getSamplePlayer().playNote(0, 12);
    assertEquals(0, solo.plays("acoustic_1.ogg"));
    Dialog loading;
    // Holding the activity's lock keeps any other thread from showing or hiding the dialog meanwhile.
    synchronized (solo.activity) {
      solo.controller.start();
      loading = ShadowDialog.getLatestDialog();
    }
    assertTrue(loading instanceof android.app.ProgressDialog);
    assertTrue(loading.isShowing());
    // Polls for at most 5 s (500 × 10 ms) until the activity's resourcesLoaded field becomes true.
    for (int i = 0; i < 500 && !(Boolean) solo.field("resourcesLoaded"); i++) {
      Thread.sleep(10);
    }
    SoloScreen.tick(0);
    assertFalse(loading.isShowing());
    // After the reload, the same call plays row 0's sample once.
    EngineHelper.getSamplePlayer().playNote(0, 12);
    assertEquals(1, solo.plays("acoustic_1.ogg"));
  }

  @Test
  public void bannerShowsOnceTheLogoHasFaded() throws Exception {
    SoloScreen solo = new SoloScreen();
    View banner = solo.activity.findViewById(R.id.adView);
    SoloScreen.tick(4800);
    assertTrue(solo.track.getLogo().g() <= 0);
    assertEquals(0, banner.getAlpha(), 0);
    // Once the logo has reached zero, a further tick is expected to make the banner fully visible.
    SoloScreen.tick(400);
    assertEquals(0, solo.track.getLogo().g(), 0);
    assertEquals(1, banner.getAlpha(), 0);
  }

  @Test
  public void immersiveFlagsOnlyWithThePreference() throws Exception {
    SoloScreen solo = new SoloScreen();
    View decor = solo.activity.getWindow().getDecorView();
    solo.activity.onWindowFocusChanged(true);
    // Without the preference, the sticky immersive bit stays clear after the window gains focus.
    assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    solo.activity.getSharedPreferences(solo.activity.getPackageName(), 0).edit().putBoolean("immersive", true).commit();
    // Cycles the activity so the new immersive value is loaded before focus returns.
    solo.controller.pause().resume();
    solo.activity.onWindowFocusChanged(true);
    assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
