/*
 * Robolectric tests of the solo screen's menu and leave flow in an 800 × 480 landscape
 * configuration, driven through SoloScreen. The first test goes through all five menu entries in
 * order and checks the activity started, the dialog shown or the toast raised. The second checks
 * that both the back key and the header's back button ask before leaving, and that only the solo
 * screen finishes.
 */
package br.com.dalvelio.probass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {
  /**
   * Opens the menu with the config button, expects it to be guia's only child with five entries,
   * clicks one, and checks that guia is empty again, since MenuView's click handler removes the
   * menu.
   */
  private static void chooseFromMenu(SoloScreen solo, int item) {
    solo.touch(solo.track.getConfigButton());
    RelativeLayout guia = solo.activity.findViewById(R.id.guia);
    br.com.dalvelio.probass.a.MenuView menu = (br.com.dalvelio.probass.a.MenuView) guia.getChildAt(0);
    assertEquals(5, menu.getChildCount());
    menu.getChildAt(item).performClick();
    assertEquals(0, guia.getChildCount());
  }

  private static String nextStarted(SoloScreen solo) {
    android.content.Intent intent = shadowOf(solo.activity).getNextStartedActivity();
    // Explicit intents are compared by class name and view intents by their data URI.
    return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
  }

  @Test
  public void menuItemsReachTheirResults() throws Exception {
    SoloScreen solo = new SoloScreen();
    chooseFromMenu(solo, 0);
    assertEquals(PreferencesSoloActivity.class.getName(), nextStarted(solo));
    chooseFromMenu(solo, 1);
    AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Bass Pad", shadowOf(about).getTitle().toString());
    // The message comes from about_version filled with the package's version name.
    assertEquals("Version 1.0", shadowOf(about).getMessage().toString());
    chooseFromMenu(solo, 2);
    assertEquals("market://details?id=br.com.dalvelio.probass", nextStarted(solo));
    chooseFromMenu(solo, 3);
    // The package name without its last segment, as DialogHelper.showMoreApps builds it.
    assertEquals("market://search?q=br.com.dalvelio", nextStarted(solo));
    // The first exit choice only shows a toast; choosing it a second time finishes both the solo
    // screen and the launcher.
    chooseFromMenu(solo, 4);
    assertEquals(solo.activity.getString(R.string.dialog_exit_prompt), ShadowToast.getTextOfLatestToast());
    assertFalse(solo.activity.isFinishing());
    chooseFromMenu(solo, 4);
    assertTrue(solo.activity.isFinishing() && solo.launcher.isFinishing());
  }

  @Test
  public void backAsksBeforeLeaving() throws Exception {
    SoloScreen solo = new SoloScreen();
    solo.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(solo.activity.getString(R.string.dialog_leave), shadowOf(dialog).getMessage().toString());
    // The cancel button has no listener, so nothing should finish.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    SoloScreen.tick(0);
    assertFalse(solo.activity.isFinishing());
    solo.touch(solo.track.getBackButton());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    SoloScreen.tick(0);
    assertTrue(solo.activity.isFinishing());
    // Leaving through the dialog finishes only the solo screen, unlike the exit menu entry.
    assertFalse(solo.launcher.isFinishing());
  }
}
