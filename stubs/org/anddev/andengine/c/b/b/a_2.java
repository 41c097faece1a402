// Stand-in for the 2D engine's timer callback.
package org.anddev.andengine.c.b.b;

public interface a_2 {
  void a(b timer);
}
