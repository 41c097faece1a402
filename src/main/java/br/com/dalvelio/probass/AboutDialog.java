/*
 * Shows a one-button dialog titled with the application's label, whose message is the
 * about_version string filled with the package's version name.
 */
package br.com.dalvelio.probass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/** A dialog with the app's label and version. */
public class AboutDialog {
  public static void show(Activity activity) {
    String version;
    try {
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = "?";
    }
    new AlertDialog.Builder(activity)
        .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
        .setMessage(activity.getString(R.string.about_version, version))
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }
}
