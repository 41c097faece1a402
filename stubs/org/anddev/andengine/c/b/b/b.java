// Stand-in for the 2D engine's timer handler: calls back once its time has passed, again only after a().
package org.anddev.andengine.c.b.b;

public class b implements org.anddev.andengine.c.b.a {
  private final float seconds;
  private final a_2 callback;
  private float elapsed;
  private boolean fired;

  public b(float seconds, a_2 callback) {
    this.seconds = seconds;
    this.callback = callback;
  }

  @Override
  public void a(float tick) {
    if (this.fired) {
      return;
    }
    this.elapsed += tick;
    if (this.elapsed >= this.seconds) {
      this.fired = true;
      this.callback.a(this);
    }
  }

  /** Resets the timer, so that it calls back again after its time (what passed beyond it counts: a steady period). */
  public void a() {
    this.elapsed -= this.seconds;
    this.fired = false;
  }
}
