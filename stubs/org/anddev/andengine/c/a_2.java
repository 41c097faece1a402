// Stand-in for the 2D engine's Engine (no rendering): once it has a scene it ticks on the main looper, running
// the queued runnables and the engine's and the scene's update handlers, and maps the render view's touches
// to the camera before handing them to the scene.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
  private static final long TICK_MS = 10;
  private final org.anddev.andengine.c.c.a_2 options;
  private final List<Runnable> queue = new ArrayList<>();
  private final List<org.anddev.andengine.c.b.a> handlers = new ArrayList<>();
  private final org.anddev.andengine.opengl.c.c textureManager = new org.anddev.andengine.opengl.c.c();
  private final Handler looper = new Handler(Looper.getMainLooper());
  private org.anddev.andengine.e.a.a.a.b touchController;
  private org.anddev.andengine.d.c.b scene;
  private long lastTick;
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      long now = SystemClock.uptimeMillis();
      a((now - lastTick) / 1000f);
      lastTick = now;
      looper.postDelayed(this, TICK_MS);
    }
  };

  public a_2(org.anddev.andengine.c.c.a_2 options) {
    this.options = options;
  }

  /** Sets the multi-touch controller: with it, second fingers reach the scene too. */
  public void a(org.anddev.andengine.e.a.a.a.b controller) {
    this.touchController = controller;
  }

  public void a(org.anddev.andengine.c.b.a handler) {
    this.handlers.add(handler);
  }

  public void b(org.anddev.andengine.c.b.a handler) {
    this.handlers.remove(handler);
  }

  public org.anddev.andengine.opengl.c.c h() {
    return this.textureManager;
  }

  /** Sets the scene and starts ticking. */
  public void a(org.anddev.andengine.d.c.b scene) {
    this.scene = scene;
    this.lastTick = SystemClock.uptimeMillis();
    this.looper.removeCallbacks(this.tick);
    this.looper.postDelayed(this.tick, TICK_MS);
  }

  /** Stops ticking. */
  public void b() {
    this.looper.removeCallbacks(this.tick);
  }

  public void a(Runnable runnable) {
    this.queue.add(runnable);
  }

  /** One tick: the queued runnables, then the update handlers (copies: handlers unregister themselves). */
  public void a(float seconds) {
    List<Runnable> runnables = new ArrayList<>(this.queue);
    this.queue.clear();
    for (Runnable runnable : runnables) {
      runnable.run();
    }
    for (org.anddev.andengine.c.b.a handler : new ArrayList<>(this.handlers)) {
      handler.a(seconds);
    }
    this.scene.a(seconds);
  }

  /** A finger going down on the render view, in camera coordinates, goes to the scene. */
  public boolean a(View view, MotionEvent event) {
    int action = event.getActionMasked();
    // Only finger-down actions reach the scene in this stub; AndEngine's engine also passes moves
    // and lifts on to the scene.
    boolean down = action == MotionEvent.ACTION_DOWN
        || (action == MotionEvent.ACTION_POINTER_DOWN && this.touchController != null);
    if (!down || this.scene == null) {
      return down;
    }
    int index = event.getActionIndex();
    org.anddev.andengine.c.a.a_2 camera = this.options.b();
    return this.scene.a(event.getX(index) * camera.e() / view.getWidth(), event.getY(index) * camera.f() / view.getHeight());
  }
}
