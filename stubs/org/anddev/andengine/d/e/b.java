// Stand-in for the 2D engine's sprite (no drawing): a texture region at a position and size, with alpha,
// scale and visibility. It is a touch area; a subclass overrides b(x, y) to take touches.
package org.anddev.andengine.d.e;

import org.anddev.andengine.d.b_2;

public class b extends b_2 implements org.anddev.andengine.d.c.b.c {
  private final float x;
  private final float y;
  private final float width;
  private final float height;
  private float alpha = 1;
  private float scale = 1;
  private boolean visible = true;

  public b(float x, float y, float width, float height, org.anddev.andengine.opengl.c.b.a region) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public float h() {
    return this.x;
  }

  public float i() {
    return this.y;
  }

  public float j() {
    return this.width;
  }

  public float k() {
    return this.height;
  }

  public void c(float alpha) {
    this.alpha = alpha;
  }

  public float g() {
    return this.alpha;
  }

  public void b(float scale) {
    this.scale = scale;
  }

  public float f() {
    return this.scale;
  }

  public void a(boolean visible) {
    this.visible = visible;
  }

  public boolean d() {
    return this.visible;
  }

  @Override
  public boolean a(float px, float py) {
    return px >= this.x && px < this.x + this.width && py >= this.y && py < this.y + this.height;
  }

  @Override
  public void b(float px, float py) {
  }
}
