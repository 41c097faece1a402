/*
 * Shows the solo screen's prompts, the exit toast and a store search, and keeps the last dialog so
 * callers can ask whether it is on screen. Confirming a prompt calls the listener's handleAction
 * with the same id the dialog was opened with, so ids 1 and 2 also serve as action codes.
 * Cancelling only closes the dialog.
 */
package br.com.dalvelio.probass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** The solo screen's dialogs: 1 asks to play the take, 2 asks to leave; OK hands the id on as an action. */
public class DialogHelper {
  private final Activity activity;
  private final EngineListener listener;
  /**
   * Only the most recent dialog is held, because each showDialog replaces the reference, so
   * isShowingDialog reflects that dialog alone.
   */
  private AlertDialog dialog;

  public DialogHelper(Activity activity, EngineListener listener, GameControls controls) {
    this.activity = activity;
    this.listener = listener;
  }

  public void showDialog(final int id) {
    this.dialog = new AlertDialog.Builder(this.activity)
        .setMessage(id == 1 ? R.string.dialog_play : R.string.dialog_leave)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> this.listener.handleAction(id))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }

  public void showExitPrompt() {
    Toast.makeText(this.activity, R.string.dialog_exit_prompt, Toast.LENGTH_SHORT).show();
  }

  /** The store's search for the maker's apps: those whose package shares this one's prefix. */
  public void showMoreApps() {
    String packageName = this.activity.getPackageName();
    // Drops the last dot-separated segment, so br.com.dalvelio.probass gives br.com.dalvelio. A
    // name with no dot would make lastIndexOf return -1, and substring would then throw.
    String maker = packageName.substring(0, packageName.lastIndexOf('.'));
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker)));
  }

  /** Whether the on-screen state of the helper's dialogs is the one asked for (true: one of them shows). */
  public boolean isShowingDialog(boolean showing) {
    // Before any dialog has been shown, dialog is null and counts as not showing, so
    // isShowingDialog(false) returns true.
    return (this.dialog != null && this.dialog.isShowing()) == showing;
  }
}
