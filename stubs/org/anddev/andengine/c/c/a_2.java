// Stand-in for the 2D engine's engine options; the stand-in engine has no sound or update thread to set up.
package org.anddev.andengine.c.c;

public class a_2 {
  public enum a_3 { LANDSCAPE }

  private final org.anddev.andengine.c.a.a_2 camera;

  public a_2(boolean fullscreen, a_3 orientation, org.anddev.andengine.c.c.a.c ratioPolicy, org.anddev.andengine.c.a.a_2 camera) {
    this.camera = camera;
  }

  /** Needs sound: the stand-in's sounds need nothing set up. */
  public a_2 a(boolean needsSound) {
    return this;
  }

  /** Update thread priority: the stand-in ticks on the main looper. */
  public void a(int priority) {
  }

  public org.anddev.andengine.c.a.a_2 b() {
    return this.camera;
  }
}
