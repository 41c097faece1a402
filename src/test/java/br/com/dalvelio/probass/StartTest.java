/*
 * Checks what the launcher's solo screen shows on an 800 by 480 dp landscape display, and that
 * each string's sample plays. With plus mode off, all 36 pads, the start indicator, the right
 * arrow, config, back, play and record are in the scene, while the shift indicator, the left arrow
 * and plus are not.
 */
package br.com.dalvelio.probass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {
  @Test
  public void launcherOpensTheSoloScreenWithItsBoardAndSamples() throws Exception {
    SoloScreen solo = new SoloScreen();
    NoteTrack track = solo.track;
    for (int i = 0; i < 36; i++) {
      assertTrue(solo.attached(track.getPad(i)));
    }
    assertThrows(IndexOutOfBoundsException.class, () -> track.getPad(36));
    assertTrue(solo.attached(track.getStartIndicator()));
    assertFalse(solo.attached(track.getShiftIndicator()));
    assertTrue(solo.attached(track.getRightArrow()));
    assertFalse(solo.attached(track.getLeftArrow()));
    assertFalse(track.isPlusMode());
    assertTrue(solo.attached(track.getConfigButton()) && solo.attached(track.getBackButton())
        && solo.attached(track.getPlayButton()) && solo.attached(track.getRecordButton()));
    assertFalse(solo.attached(track.getPlusButton()));
    // One play per sample after playNote shows that none played while the screen loaded; strings 0
    // to 4 map to acoustic_1 to acoustic_5.
    for (int string = 0; string < 5; string++) {
      EngineHelper.getSamplePlayer().playNote(string, 12);
      assertEquals(1, solo.plays("acoustic_" + (string + 1) + ".ogg"));
    }
  }
}
