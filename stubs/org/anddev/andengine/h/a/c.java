// Stand-in for the 2D engine's game activity (no rendering): builds the engine, shows the layout, hands the
// render view's touches to the engine and loads the resources and the scene once, after the first onResume.
package org.anddev.andengine.h.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public abstract class c extends Activity {
  protected org.anddev.andengine.c.a_2 b_3;
  private boolean loaded;

  public abstract org.anddev.andengine.c.a_2 c();

  public abstract void f();

  public abstract org.anddev.andengine.d.c.b g();

  public abstract void h();

  protected abstract int i();

  protected abstract int j();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.b_3 = c();
    setContentView(i());
    findViewById(j()).setOnTouchListener((view, event) -> this.b_3.a(view, event));
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!this.loaded) {
      this.loaded = true;
      // Posted, so that the subclass's onResume has returned (and stored the ad size) before g() runs.
      new Handler(getMainLooper()).post(() -> {
        f();
        this.b_3.a(g());
        h();
      });
    }
  }

  @Override
  protected void onDestroy() {
    this.b_3.b();
    super.onDestroy();
  }

  /** Runs the runnable on the next engine tick. */
  public void a(Runnable runnable) {
    this.b_3.a(runnable);
  }
}
