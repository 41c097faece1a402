// Stand-in for the 2D engine's camera: the visible area of the scene.
package org.anddev.andengine.c.a;

public class a_2 {
  private final float width;
  private final float height;

  /**
   * x and y are ignored here; the engine's camera keeps them.
   */
  public a_2(float x, float y, float width, float height) {
    this.width = width;
    this.height = height;
  }

  public float e() {
    return this.width;
  }

  public float f() {
    return this.height;
  }
}
