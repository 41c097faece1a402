/*
 * Robolectric tests of what a pad touch does: which sample plays and at what rate, the pad's
 * flash, the vibration, and how the arrows move the neck and its markers. Rates are checked
 * against 2^((fret-12)/12) from SamplePlayer, using the last playback recorded for each sample
 * file.
 */
package br.com.dalvelio.probass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PadTest {
  /**
   * Returns the rate of the sample's latest playback; if the sample never played, get(-1) throws.
   */
  private float lastRate(SoloScreen solo, String sample) {
    java.util.List<org.robolectric.shadows.ShadowSoundPool.Playback> plays = solo.playbacks(sample);
    return plays.get(plays.size() - 1).rate;
  }

  @Test
  public void padPlaysItsFretFlashesAndVibrates() throws Exception {
    SoloScreen solo = new SoloScreen();
    // Index 12 is row 1, column 3. At offset 0 that is fret 3, so the expected rate is
    // 2^((3-12)/12) = 2^(-9/12) on row 1's sample, the second file.
    org.anddev.andengine.d.e.b pad = solo.track.getPad(9 + 3);
    solo.touch(pad);
    assertEquals(Math.pow(2, -9 / 12.0), lastRate(solo, "acoustic_2.ogg"), 1e-6);
    assertTrue(pad.g() > 0.5f);
    Vibrator vibrator = (Vibrator) solo.activity.getSystemService(Context.VIBRATOR_SERVICE);
    assertEquals(25, shadowOf(vibrator).getMilliseconds());
    SoloScreen.tick(700);
    assertEquals(0, pad.g(), 0);
  }

  @Test
  public void vibrationAndFlashOnlyWithTheirPreferences() throws Exception {
    SoloScreen solo = new SoloScreen();
    solo.activity.getSharedPreferences(solo.activity.getPackageName(), 0).edit()
        .putBoolean("vibration", false).putBoolean("animation", false).commit();
    // Cycles the activity so that the edited preference values are picked up before the touch.
    solo.controller.pause().resume();
    solo.touch(solo.track.getPad(0));
    Vibrator vibrator = (Vibrator) solo.activity.getSystemService(Context.VIBRATOR_SERVICE);
    assertEquals(0, shadowOf(vibrator).getMilliseconds());
    assertEquals(0, solo.track.getPad(0).g(), 0);
    // The sound still plays once with both toggles off.
    assertEquals(1, solo.plays("acoustic_1.ogg"));
  }

  @Test
  public void arrowsShiftTheNeckBetweenZeroAndNine() throws Exception {
    SoloScreen solo = new SoloScreen();
    NoteTrack track = solo.track;
    assertEquals(3, track.getMarkers().size());
    // Ten presses of the right arrow; the neck is expected to stop at offset 9, with the right
    // arrow taken away.
    for (int i = 0; i < 10; i++) {
      solo.touch(track.getRightArrow());
    }
    assertFalse(solo.attached(track.getRightArrow()));
    assertTrue(solo.attached(track.getLeftArrow()) && solo.attached(track.getShiftIndicator()));
    assertFalse(solo.attached(track.getStartIndicator()));
    // Frets 9 to 17: one dot at 9, 15 and 17, two at 12.
    assertEquals(5, track.getMarkers().size());
    for (org.anddev.andengine.d.e.b marker : track.getMarkers()) {
      assertTrue(solo.attached(marker));
    }
    solo.touch(track.getPad(8));
    // Pad 8 at offset 9 is fret 17, so the expected rate is 2^((17-12)/12) = 2^(5/12).
    assertEquals(Math.pow(2, 5 / 12.0), lastRate(solo, "acoustic_1.ogg"), 1e-6);
    for (int i = 0; i < 10; i++) {
      solo.touch(track.getLeftArrow());
    }
    assertTrue(solo.attached(track.getStartIndicator()) && solo.attached(track.getRightArrow()));
    assertFalse(solo.attached(track.getLeftArrow()) || solo.attached(track.getShiftIndicator()));
    // Back at offset 0 the markers are for frets 3, 5 and 7; fret 9 would fall on column 9,
    // outside the board.
    assertEquals(3, track.getMarkers().size());
    solo.touch(track.getPad(0));
    // Pad 0 at offset 0 is fret 0, so the expected rate is 2^(-12/12) = 0.5.
    assertEquals(0.5, lastRate(solo, "acoustic_1.ogg"), 1e-6);
  }
}
