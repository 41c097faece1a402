// Stand-in for the 2D engine's sound: a sample in an android.media.SoundPool, played at its rate.
package org.anddev.andengine.a.b;

import android.media.SoundPool;

public class a {
  private final SoundPool pool;
  private final int id;
  private float rate = 1;

  a(SoundPool pool, int id) {
    this.pool = pool;
    this.id = id;
  }

  public void a(float rate) {
    this.rate = rate;
  }

  public void b() {
    this.pool.play(this.id, 1, 1, 1, 0, this.rate);
  }

  public void c() {
    this.pool.unload(this.id);
  }
}
