/*
 * Robolectric tests of recording a take on the solo screen and replaying it. recordedTake grants
 * storage, then touches record, three pads and play, and confirms the dialog that play shows. The
 * tests then advance the main looper with SoloScreen.tick and check sound pool play counts and
 * button visibility at the simulated times.
 */
package br.com.dalvelio.probass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RecordTest {
  private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

  private SoloScreen recordedTake() throws Exception {
    SoloScreen solo = new SoloScreen();
    shadowOf(solo.activity.getApplication()).grantPermissions(STORAGE);
    solo.touch(solo.track.getRecordButton());
    // touch already advances 20 ms, so with the 280 ms here pads 0, 9 and 18 are hit 300 ms apart,
    // the spacing the playback test expects.
    for (int string = 0; string < 3; string++) {
      solo.touch(solo.track.getPad(string * 9));
      SoloScreen.tick(280);
    }
    solo.touch(solo.track.getPlayButton());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // tick(0) runs only what the click posted and is already due, leaving the clock where playback
    // starts.
    SoloScreen.tick(0);
    return solo;
  }

  /**
   * Each of the three samples played once while recording, so the sum minus 3 counts replays: 0
   * before playback, 3 once the whole take has played.
   */
  private int played(SoloScreen solo) {
    return solo.plays("acoustic_1.ogg") + solo.plays("acoustic_2.ogg") + solo.plays("acoustic_3.ogg") - 3;
  }

  @Test
  public void recordingWaitsForStoragePermission() throws Exception {
    SoloScreen solo = new SoloScreen();
    Recorder recorder = (Recorder) solo.field("recorder");
    solo.touch(solo.track.getRecordButton());
    assertFalse(recorder.isRecording());
    assertEquals(1111, shadowOf(solo.activity).getLastRequestedPermission().requestCode);
    // Robolectric's permission checks read the shadow's grants, not the result array, so both are
    // set.
    shadowOf(solo.activity.getApplication()).grantPermissions(STORAGE);
    solo.activity.onRequestPermissionsResult(1111, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    // d() is the sprite stub's visibility flag.
    assertTrue(recorder.isRecording() && solo.track.getRecordButton().d());
  }

  @Test
  public void takePlaysAgainInOrderAndAtItsSpacing() throws Exception {
    SoloScreen solo = recordedTake();
    assertTrue(solo.track.getStopButton().d());
    assertFalse(solo.track.getPlayButton().d() || solo.track.getRecordButton().d());
    // Replays come 300 ms apart from the start of playback: at 100 ms only sample 1, at 400 ms
    // sample 2, and at 700 ms all three, after which play shows and stop hides.
    SoloScreen.tick(100);
    assertEquals(1, solo.plays("acoustic_1.ogg") - 1);
    assertEquals(0, solo.plays("acoustic_2.ogg") - 1);
    SoloScreen.tick(300);
    assertEquals(1, solo.plays("acoustic_2.ogg") - 1);
    assertEquals(0, solo.plays("acoustic_3.ogg") - 1);
    SoloScreen.tick(300);
    assertEquals(3, played(solo));
    assertTrue(solo.track.getPlayButton().d());
    assertFalse(solo.track.getStopButton().d());
  }

  @Test
  public void stopEndsTheTake() throws Exception {
    SoloScreen solo = recordedTake();
    SoloScreen.tick(100);
    // This touch lands where the play button sits while only stop is visible; after it, no further
    // note replays within the next second.
    solo.touch(solo.track.getPlayButton());
    SoloScreen.tick(1000);
    assertEquals(1, played(solo));
    assertFalse(((Recorder) solo.field("recorder")).isPlaying());
  }

  @Test
  @Config(qualifiers = "w600dp-h360dp-land")
  public void plusModeOpensTheRecordingMenu() throws Exception {
    SoloScreen solo = new SoloScreen();
    shadowOf(solo.activity.getApplication()).grantPermissions(STORAGE);
    // On the smaller 600 by 360 dp screen the track is in plus mode. The menu it opens in guia3
    // has two items while idle, the second of which starts recording and empties guia3, and one
    // item while recording, which stops it.
    assertTrue(solo.track.isPlusMode() && solo.attached(solo.track.getPlusButton()));
    assertFalse(solo.attached(solo.track.getPlayButton()));
    RelativeLayout guia = solo.activity.findViewById(R.id.guia3);
    solo.touch(solo.track.getPlusButton());
    br.com.dalvelio.probass.a.MenuView menu = (br.com.dalvelio.probass.a.MenuView) guia.getChildAt(0);
    assertEquals(2, menu.getChildCount());
    menu.getChildAt(1).performClick();
    assertEquals(0, guia.getChildCount());
    Recorder recorder = (Recorder) solo.field("recorder");
    assertTrue(recorder.isRecording());
    solo.touch(solo.track.getPlusButton());
    menu = (br.com.dalvelio.probass.a.MenuView) guia.getChildAt(0);
    assertEquals(1, menu.getChildCount());
    menu.getChildAt(0).performClick();
    assertFalse(recorder.isRecording());
  }
}
