// Stand-in for the 2D engine's texture options.
package org.anddev.andengine.opengl.c;

public enum d_2 {
  b
}
