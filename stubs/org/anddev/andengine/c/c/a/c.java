// Stand-in for the 2D engine's fixed-ratio resolution policy; the stand-in draws nothing to scale.
package org.anddev.andengine.c.c.a;

public class c {
  public c(float width, float height) {
  }
}
