// Stand-in for the 2D engine's update handler: called on each engine tick.
package org.anddev.andengine.c.b;

public interface a {
  void a(float seconds);
}
