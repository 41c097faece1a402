// Stand-in for the 2D engine's texture region: the stand-in draws nothing, so a region holds no pixels.
package org.anddev.andengine.opengl.c.b;

public class a {
}
