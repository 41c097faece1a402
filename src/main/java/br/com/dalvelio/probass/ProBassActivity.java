/*
 * Registers itself as SoloActivity's parent and then opens the solo screen, so that exiting from
 * the solo screen can finish both activities.
 */
package br.com.dalvelio.probass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher: opens the solo screen, which closes this one too on exit. */
public class ProBassActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before startActivity so that the parent is already known when the solo screen is
    // created.
    SoloActivity.setParentActivity(this);
    startActivity(new Intent(this, SoloActivity.class));
  }
}
