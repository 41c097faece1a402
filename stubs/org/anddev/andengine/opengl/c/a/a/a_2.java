// Stand-in for the 2D engine's texture atlas: the stand-in draws nothing, so it holds no pixels.
package org.anddev.andengine.opengl.c.a.a;

public class a_2 {
  public a_2(int width, int height, org.anddev.andengine.opengl.c.d_2 options) {
  }

  /** Clears the atlas: nothing is held. */
  public void h() {
  }
}
