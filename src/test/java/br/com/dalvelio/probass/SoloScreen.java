/*
 * Builds SoloActivity from the intent the launcher starts and reads its private fields by
 * reflection. Time passes only in tick, which idles the main looper, so engine ticks and posted
 * work run only there. Plays are read from the shared SoundPool by the file path each sample was
 * copied to.
 */
package br.com.dalvelio.probass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.anddev.andengine.d.b_2;
import org.anddev.andengine.d.c.b;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Starts the solo screen as the launcher does and drives it: engine ticks and touches on its render view. */
class SoloScreen {
  final ProBassActivity launcher = Robolectric.setupActivity(ProBassActivity.class);
  final ActivityController<SoloActivity> controller;
  final SoloActivity activity;
  final NoteTrack track;
  final b scene;

  SoloScreen() throws Exception {
    Intent intent = shadowOf(this.launcher).getNextStartedActivity();
    this.controller = Robolectric.buildActivity(SoloActivity.class, intent).setup();
    this.activity = this.controller.get();
    // The game activity posts its resource and scene loading after onResume, so 20 ms are idled to
    // let that load run before the fields are read.
    tick(20);
    this.track = (NoteTrack) field("noteTrack");
    this.scene = (b) field("scene");
  }

  /**
   * getDeclaredField finds only fields declared on SoloActivity itself; a wrong name throws
   * NoSuchFieldException.
   */
  Object field(String name) throws Exception {
    Field field = SoloActivity.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(this.activity);
  }

  static void tick(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  void touch(org.anddev.andengine.d.e.b sprite) {
    // Aims at the sprite's centre: at x 100 with width 40, the touch is at 120.
    this.activity.findViewById(R.id.xmllayoutRenderSurfaceView).dispatchTouchEvent(MotionEvent.obtain(0, 0,
        MotionEvent.ACTION_DOWN, sprite.h() + sprite.j() / 2, sprite.i() + sprite.k() / 2, 0));
    // About two of the engine's 10 ms ticks run before the caller checks.
    tick(20);
  }

  boolean attached(org.anddev.andengine.d.e.b sprite) {
    return this.scene.b((b_2) sprite) > -1;
  }

  /** The playbacks of one sample, as the sound factory's pool kept them. */
  List<ShadowSoundPool.Playback> playbacks(String sample) {
    File file = new File(this.activity.getCacheDir(), sample);
    return shadowOf(org.anddev.andengine.a.b.b.a()).getPathPlaybacks(file.getPath());
  }

  int plays(String sample) {
    return playbacks(sample).size();
  }
}
