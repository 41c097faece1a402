// Stand-in for the 2D engine's scene (no drawing): its children in drawing order, its touch areas and its
// update handlers. A touch goes to the topmost touch area that contains it.
package org.anddev.andengine.d.c;

import org.anddev.andengine.d.b_2;

import java.util.ArrayList;
import java.util.List;

public class b extends b_2 {
  /** Touch area: a(x, y) tells whether it contains the point, b(x, y) is its touch. */
  public interface c {
    boolean a(float x, float y);

    void b(float x, float y);
  }

  private final List<b_2> children = new ArrayList<>();
  private final List<c> touchAreas = new ArrayList<>();
  private final List<org.anddev.andengine.c.b.a> handlers = new ArrayList<>();
  private boolean touchAreasEnabled;

  public void c(b_2 entity) {
    this.children.add(entity);
  }

  public void d(b_2 entity) {
    this.children.remove(entity);
  }

  /** The entity's index among the children, -1 when it is not attached. */
  public int b(b_2 entity) {
    return this.children.indexOf(entity);
  }

  public void a(c area) {
    this.touchAreas.add(area);
  }

  public void b(c area) {
    this.touchAreas.remove(area);
  }

  /** Whether the touch areas get the touches. */
  public void c(boolean enabled) {
    this.touchAreasEnabled = enabled;
  }

  public void a(org.anddev.andengine.c.b.a handler) {
    this.handlers.add(handler);
  }

  public void b(org.anddev.andengine.c.b.a handler) {
    this.handlers.remove(handler);
  }

  /** One engine tick for the scene's update handlers (a copy: handlers unregister themselves). */
  public void a(float seconds) {
    for (org.anddev.andengine.c.b.a handler : new ArrayList<>(this.handlers)) {
      handler.a(seconds);
    }
  }

  /** A touch at (x, y): the topmost touch area containing it gets it. */
  public boolean a(float x, float y) {
    if (!this.touchAreasEnabled) {
      return false;
    }
    c top = null;
    for (c area : this.touchAreas) {
      if (area.a(x, y) && (top == null || this.children.indexOf(area) > this.children.indexOf(top))) {
        top = area;
      }
    }
    if (top != null) {
      top.b(x, y);
    }
    return top != null;
  }
}
