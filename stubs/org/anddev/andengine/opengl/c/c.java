// Stand-in for the 2D engine's texture manager: the stand-in draws nothing, so there is nothing to upload.
package org.anddev.andengine.opengl.c;

public class c {
  public void a(org.anddev.andengine.opengl.c.a.a.a_2... atlases) {
  }
}
