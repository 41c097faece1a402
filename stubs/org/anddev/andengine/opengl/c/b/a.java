// Stand-in for the 2D engine's texture region: the image it was made from.
package org.anddev.andengine.opengl.c.b;

public class a {
  private final String name;

  public a(String name) {
    this.name = name;
  }

  public String a() {
    return this.name;
  }
}
