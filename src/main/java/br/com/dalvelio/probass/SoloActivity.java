/*
 * Runs the solo bass screen. It builds a landscape engine sized to the display, loads one of six
 * texture and sample sets chosen by Settings, and lays out pads, markers, arrows and buttons from
 * a NoteTrack for the current fret offset. Input comes back through the GameControls,
 * EngineListener and BeatListener callbacks: shiftUp and shiftDown move the offset between 0 and 9
 * and rebuild the scene, onNote feeds a Recorder, and menus and dialogs go through a DialogHelper
 * on the UI thread. Sample memory follows the lifecycle: onStop releases the sounds and clears
 * resourcesLoaded, and onStart reloads them on a background thread when that flag is false. A
 * banner ad is loaded once in onResume and, on its first load, stays invisible until the logo has
 * faded.
 */
package br.com.dalvelio.probass;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.anddev.andengine.d.b_2;
import org.anddev.andengine.opengl.c.d_2;

import br.com.dalvelio.probass.a.MenuItem;
import br.com.dalvelio.probass.a.MenuView;

/**
 * The activity is its own control handler, engine listener and beat listener, so NoteTrack,
 * SamplePlayer, Recorder and DialogHelper are all given this instance in place of separate
 * callback objects.
 */
public class SoloActivity extends org.anddev.andengine.h.a.c implements GameControls, EngineListener, BeatListener {
  /**
   * Static so it can be set through setParentActivity before this activity starts; finishAll
   * finishes it together with this activity.
   */
  private static ProBassActivity parentActivity;
  private org.anddev.andengine.c.a.a_2 camera;
  private org.anddev.andengine.d.c.b scene;
  private PadTextures textureSet;
  private SamplePlayer soundManager;
  private DisplayMetrics displayMetrics;
  private NoteTrack noteTrack;
  /**
   * Set to true when the scene is first built, so the first refreshScene skips the detach pass
   * because nothing has been attached yet.
   */
  private boolean skipNextUpdate;
  private Recorder recorder;
  /**
   * Current fret shift, kept between 0 and 9 by shiftUp and shiftDown and passed both to the
   * sample player and to NoteTrack.updateMarkers.
   */
  private int fretOffset;
  private Vibrator vibrator;
  /**
   * The first exit request shows a prompt and sets this flag; any later request finishes the
   * activities directly.
   */
  private boolean exitRequested = false;
  private DialogHelper dialogHelper;
  /**
   * Read from the banner's ad size in onResume; until then both stay zero, and those are the
   * values NoteTrack receives if the scene is built first.
   */
  private int adWidth;
  private int adHeight;
  private AdView adView;
  private RelativeLayout rootLayout;
  private AdRequest adRequest;
  /**
   * True while samples are loaded: onStop clears it after releasing them, and onStart reloads only
   * when it is false.
   */
  private boolean resourcesLoaded = false;
  /**
   * Makes the logo fade and the hidden-banner step run only for the first ad load after the ad
   * view is looked up.
   */
  private boolean firstAdLoad = true;
  private ProgressDialog loadingDialog;

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  @Override
  public org.anddev.andengine.c.a_2 c() {
    // Preferences are loaded here so the immersive flag is available before the display size is
    // measured.
    Preferences.load(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE));
    this.displayMetrics = new DisplayMetrics();
    // In immersive mode the bars are hidden, so the real metrics, which include the space taken by
    // system bars, give the size that will actually be drawn on; otherwise the usable area is
    // measured.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Preferences.isImmersiveMode()) {
      getWindowManager().getDefaultDisplay().getRealMetrics(this.displayMetrics);
    } else {
      getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    }
    // The camera always takes the longer side as its width, so the landscape engine gets the same
    // size in any current orientation, e.g. 1080x1920 portrait metrics give a 1920x1080 camera.
    if (this.displayMetrics.widthPixels > this.displayMetrics.heightPixels) {
      this.camera = new org.anddev.andengine.c.a.a_2(0, 0, this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
    } else {
      this.camera = new org.anddev.andengine.c.a.a_2(0, 0, this.displayMetrics.heightPixels, this.displayMetrics.widthPixels);
    }

    // The resolution policy uses the camera's own width and height, so the scene is laid out in
    // display pixels at a 1:1 scale.
    org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.a_2.a_3.LANDSCAPE,
        new org.anddev.andengine.c.c.a.c(this.camera.e(), this.camera.f()), this.camera).a(true);
    // Gives the engine the urgent audio thread priority from android.os.Process so sample playback
    // keeps pace with touches.
    options.a(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
    org.anddev.andengine.c.a_2 engine = new org.anddev.andengine.c.a_2(options);
    // A failure here leaves vibrator null; onButtonClicked catches the exception that use would
    // then throw.
    try {
      this.vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
    } catch (Exception ex) {
    }
    // The extension is attached only when the check on this activity passes; a failure of that
    // check is ignored and the engine is returned without it.
    try {
      if (org.anddev.andengine.e.a.a.a.a_2.a(this)) {
        engine.a(new org.anddev.andengine.e.a.a.a.b());
      }
    } catch (org.anddev.andengine.e.a.a.b.a_2 e) {
    }
    return engine;
  }

  @Override
  public void f() {
    // Runs after c(): the textures and sample player created here are used by g() and by the
    // lifecycle methods that follow.
    this.textureSet = new PadTextures();
    this.soundManager = new SamplePlayer(this, this);
    EngineHelper.setContext(this);
    // Asset base paths are set before any image or sound is loaded, so the file names below are
    // relative to gfx/ and sfx/.
    org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
    org.anddev.andengine.a.b.b.a("sfx/");

    org.anddev.andengine.opengl.c.a.a.a_2 texture;
    // One 2048x128 atlas holds the header, logo and buttons in a single row; the buttons sit 81
    // pixels apart, from 600 to 1086, and the header background follows at 1086 + 81 = 1167.
    texture = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 128, d_2.b);

    texture.h();

    this.textureSet.setHeader(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "cabecalho.png", 2, 0));
    org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "cabecalho_fundo.png", 1167, 0);

    this.textureSet.setLogo(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "logo.png", 5, 0));
    this.textureSet.setPlusButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_plus.png", 600, 0));
    this.textureSet.setBackButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_voltar.png", 681, 0));
    this.textureSet.setPlayButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_play.png", 762, 0));
    this.textureSet.setStopButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_stop.png", 843, 0));
    this.textureSet.setRecordActiveButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_record_ativo.png", 924, 0));
    this.textureSet.setRecordInactiveButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_record_inativo.png", 1005, 0));
    this.textureSet.setConfigButton(org.anddev.andengine.opengl.c.a.a.b.a(texture, this, "bt_config.png", 1086, 0));

    // The 1024x1024 kit atlas holds the two backgrounds at y 0 and y 430 and both dots at y 860 =
    // 2 * 430, with the second dot 46 pixels to the right.
    org.anddev.andengine.opengl.c.a.a.a_2 kitCommon = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 1024, d_2.b);
    kitCommon.h();


    // Settings.getSoundSet selects one of six sample sets, 0 to 5. Any other value leaves the textures
    // and sound files unset. Inside each case, kit 0 loads the "_4_" images and kit 1 loads the
    // "_5_" images.
    switch(Settings.getSoundSet()) {
      case 0:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_4_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_acoustic_4_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_acoustic_4_2.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_acoustic_5_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_acoustic_5_2.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("acoustic_1.ogg");
        this.soundManager.setFile2("acoustic_2.ogg");
        this.soundManager.setFile3("acoustic_3.ogg");
        this.soundManager.setFile4("acoustic_4.ogg");
        this.soundManager.setFile5("acoustic_5.ogg");
        break;
      case 1:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_fingered_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_fingered_4_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_fingered_4_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_fingered_4_2.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_fingered_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_fingered_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_fingered_5_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_fingered_5_2.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("electric_fingered_1.ogg");
        this.soundManager.setFile2("electric_fingered_2.ogg");
        this.soundManager.setFile3("electric_fingered_3.ogg");
        this.soundManager.setFile4("electric_fingered_4.ogg");
        this.soundManager.setFile5("electric_fingered_5.ogg");
        break;
      case 2:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_picked_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_picked_4_2.jpg", 0, 430));
            // The picked and slapped sets load the same dot image into both dot slots, while the
            // other sets use separate _1 and _2 images.
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_picked_4.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_picked_4.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_picked_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_picked_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_picked_5.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_picked_5.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("electric_picked_1.ogg");
        this.soundManager.setFile2("electric_picked_2.ogg");
        this.soundManager.setFile3("electric_picked_3.ogg");
        this.soundManager.setFile4("electric_picked_4.ogg");
        this.soundManager.setFile5("electric_picked_5.ogg");
        break;
      case 3:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_slapped_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_slapped_4_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_slapped_4.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_slapped_4.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_slapped_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_slapped_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_slapped_5.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_slapped_5.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("electric_slapped_1.ogg");
        this.soundManager.setFile2("electric_slapped_2.ogg");
        this.soundManager.setFile3("electric_slapped_3.ogg");
        this.soundManager.setFile4("electric_slapped_4.ogg");
        this.soundManager.setFile5("electric_slapped_5.ogg");
        break;
      case 4:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_synth_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_synth_4_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_4_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_4_2.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_synth_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_synth_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_5_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_5_2.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("synth_1.ogg");
        this.soundManager.setFile2("synth_2.ogg");
        this.soundManager.setFile3("synth_3.ogg");
        this.soundManager.setFile4("synth_4.ogg");
        this.soundManager.setFile5("synth_5.ogg");
        break;
      // Set 5 mixes assets: it shows the acoustic backgrounds with the synth dots and plays the
      // distorted samples.
      case 5:
        switch (Settings.getKit()) {
          case 0:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_4_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_4_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_4_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_4_2.png", 46, 860));
            break;
          case 1:
            this.textureSet.setFirstBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_5_1.jpg", 0, 0));
            this.textureSet.setSecondBackground(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "fundo_acoustic_5_2.jpg", 0, 430));
            this.textureSet.setFirstDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_5_1.png", 0, 860));
            this.textureSet.setSecondDot(org.anddev.andengine.opengl.c.a.a.b.a(kitCommon, this, "dot_synth_5_2.png", 46, 860));
            break;
        }
        this.soundManager.setFile1("electric_distorted_1.ogg");
        this.soundManager.setFile2("electric_distorted_2.ogg");
        this.soundManager.setFile3("electric_distorted_3.ogg");
        this.soundManager.setFile4("electric_distorted_4.ogg");
        this.soundManager.setFile5("electric_distorted_5.ogg");
        break;
    }

    // Setting resourcesLoaded after this call stops onStart from loading the same samples again on
    // its own thread.
    this.soundManager.loadSounds();
    this.resourcesLoaded = true;

    // A third 256x256 atlas holds the two arrows at x 0 and x 48 and the glow at x 100.
    org.anddev.andengine.opengl.c.a.a.a_2 arrowTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, d_2.b);
    arrowTexture.h();
    this.textureSet.setLeftArrow(org.anddev.andengine.opengl.c.a.a.b.a(arrowTexture, this, "seta_esquerda.png", 0, 0));
    this.textureSet.setRightArrow(org.anddev.andengine.opengl.c.a.a.b.a(arrowTexture, this, "seta_direita.png", 48, 0));
    this.textureSet.setGlow(org.anddev.andengine.opengl.c.a.a.b.a(arrowTexture, this, "brilho.png", 100, 0));
    // All three atlases built above are passed together in one call.
    b_3.h().a(texture, kitCommon, arrowTexture);

  }

  @Override
  public org.anddev.andengine.d.c.b g() {
    // Called after the resources are loaded, since NoteTrack builds its sprites from textureSet.
    this.scene = new org.anddev.andengine.d.c.b();
    // The camera size and display density let NoteTrack size its layout, and the ad dimensions are
    // whatever onResume has read by this time.
    this.noteTrack = new NoteTrack(this.camera.e(), this.camera.f(), this.displayMetrics.density, this.textureSet, this, this, this.adWidth, this.adHeight);
    this.skipNextUpdate = true;
    this.fretOffset = 0;
    // The sample player is shared through EngineHelper so other classes can reach the same
    // instance set up in f().
    EngineHelper.setSamplePlayer(this.soundManager);
    refreshScene();
    // Recorder gets the play, stop and record sprites from NoteTrack, so it must be built after
    // NoteTrack and uses the same button instances that refreshScene attaches.
    this.recorder = new Recorder(this, this.scene, this.noteTrack.getPlayButton(), this.noteTrack.getStopButton(), this.noteTrack.getRecordButton(), this.soundManager);
    this.scene.c(true);
    return this.scene;
  }

  /**
   * Called once from g() and after every offset change; a change of mode or kit outside these
   * calls would leave the scene out of step.
   */
  private void refreshScene() {
    // Detaches the previous sprites and attaches those for the current offset on the update thread
    a(new Runnable() {
      @Override
      public void run() {
        // Kit 0 has pads 0 to 35 (36 pads) and kit 1 has pads 0 to 44 (45 pads); any other kit
        // leaves lastPad at 0, so only pad 0 is handled.
        int lastPad = 0;
        switch (Settings.getKit()) {
          case 0: lastPad = 35; break;
          case 1: lastPad = 44; break;
        }
        if (SoloActivity.this.skipNextUpdate) {
          SoloActivity.this.skipNextUpdate = false;
        } else {
          // Markers are handled before updateMarkers runs, so this loop uses the list attached on
          // the previous pass and those sprites are the ones taken out.
          if (SoloActivity.this.noteTrack.getMarkers()!= null) {
            for (int i = 0; i < SoloActivity.this.noteTrack.getMarkers().size(); i++) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getMarkers().get(i));
            }
          }
          // Every pad is passed to both d and b, the counterparts of the c and a calls made when
          // the pads are attached below.
          for (int i = 0; i <= lastPad; i++) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getPad(i));
            SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getPad(i));
          }
          // Each element is removed only when this check returns a value above -1. Elements that
          // were not attached for the current fret offset or mode are skipped.
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getLeftArrow()) > -1) {
            SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getLeftArrow());
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getLeftArrow());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getShiftIndicator()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getShiftIndicator());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getRightArrow()) > -1) {
            SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getRightArrow());
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getRightArrow());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getStartIndicator()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getStartIndicator());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getHeader()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getHeader());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getLogo()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getLogo());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getBackButton()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getBackButton());
            SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getBackButton());
          }
          if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getConfigButton()) > -1) {
            SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getConfigButton());
            SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getConfigButton());
          }
          // Only the buttons of the current plus mode are handled, matching the branch that
          // attached them on the previous pass; a mode change between passes would leave the other
          // set in place.
          if (SoloActivity.this.noteTrack.isPlusMode()) {
            if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getPlusButton()) > -1) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getPlusButton());
              SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getPlusButton());
            }
          } else {
            if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getStopButton()) > -1) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getStopButton());
            }
            if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getPlayButton()) > -1) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getPlayButton());
              SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getPlayButton());
            }
            if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getRecordInactiveButton()) > -1) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getRecordInactiveButton());
            }
            if (SoloActivity.this.scene.b((b_2) SoloActivity.this.noteTrack.getRecordButton()) > -1) {
              SoloActivity.this.scene.d(SoloActivity.this.noteTrack.getRecordButton());
              SoloActivity.this.scene.b((org.anddev.andengine.d.c.b.c) SoloActivity.this.noteTrack.getRecordButton());
            }
          }
        }
        // The fret offset runs from 0 to 9. The start indicator appears only at 0, the left arrow only
        // above 0, and the right arrow only below 9.
        if (SoloActivity.this.fretOffset == 0) {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getStartIndicator());
        }
        if (SoloActivity.this.fretOffset > 0) {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getShiftIndicator());
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getLeftArrow());
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getLeftArrow());
        }
        if (SoloActivity.this.fretOffset < 9) {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getRightArrow());
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getRightArrow());
        }
        // Markers are rebuilt for the new offset only after the old ones have been handled above,
        // and they are attached before the pads.
        SoloActivity.this.noteTrack.updateMarkers(SoloActivity.this.fretOffset);
        if (SoloActivity.this.noteTrack.getMarkers() != null) {
          for (int i = 0; i < SoloActivity.this.noteTrack.getMarkers().size(); i++) {
            SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getMarkers().get(i));
          }
        }
        // The pads are re-added after the markers and backgrounds, and each pad is also passed to
        // a, as the arrows and active buttons are.
        for (int i = 0; i <= lastPad; i++) {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getPad(i));
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getPad(i));
        }
        // The header and logo are only passed to c, and the back and config buttons to both c and
        // a, which mirrors the detach checks above.
        SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getHeader());
        SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getLogo());
        SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getBackButton());
        SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getBackButton());
        SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getConfigButton());
        SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getConfigButton());
        if (SoloActivity.this.noteTrack.isPlusMode()) {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getPlusButton());
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getPlusButton());
        } else {
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getStopButton());
          // The stop button and the inactive record image are added without being passed to a;
          // only the play and record buttons are.
          SoloActivity.this.noteTrack.getStopButton().a(false);
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getPlayButton());
          SoloActivity.this.noteTrack.getPlayButton().a(true);
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getPlayButton());
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getRecordInactiveButton());
          SoloActivity.this.scene.c(SoloActivity.this.noteTrack.getRecordButton());
          SoloActivity.this.scene.a(SoloActivity.this.noteTrack.getRecordButton());
        }
      }
    });
  }

  /**
   * Left empty; nothing runs when this engine callback fires.
   */
  @Override
  public void h() {
  }


  @Override
  protected int i() {
    // The engine renders into a view inside this layout rather than a full-screen surface, which
    // leaves room for the ad banner and menu containers.
    return R.layout.main;
  }

  @Override
  protected int j() {
    return R.id.xmllayoutRenderSurfaceView;
  }

  @Override
  public void openMenu() {
    // Any playback or recording stops before the menu opens, so the recorder is idle while the
    // menu is on screen.
    this.stopPlayback();

    RelativeLayout guia = findViewById(R.id.guia);

    MenuView menu = new MenuView(this, 1);

    menu.addItem(new MenuItem(0, getResources().getString(R.string.menu_preferences), getResources().getDrawable(R.drawable.ic_preferences)));
    menu.addItem(new MenuItem(1, getResources().getString(R.string.menu_about), getResources().getDrawable(R.drawable.ic_about)));
    menu.addItem(new MenuItem(2, getResources().getString(R.string.menu_rate), getResources().getDrawable(R.drawable.ic_rate)));
    menu.addItem(new MenuItem(3, getResources().getString(R.string.menu_more_apps), getResources().getDrawable(R.drawable.ic_more_apps)));
    menu.addItem(new MenuItem(4, getResources().getString(R.string.menu_exit), getResources().getDrawable(R.drawable.ic_exit)));

    menu.setOnItemClickListener(new MenuView.MenuListener(){
      @Override
      public void onItemClick(MenuView menuView, int pos, int id) {
        // The ids 0 to 4 match the order of the items added above: preferences, about, rate, more
        // apps and exit.
        switch(id){
          case 0:
            startActivity(new Intent(getBaseContext(), PreferencesSoloActivity.class));
            break;
          case 1:  AboutDialog.show(SoloActivity.this); break;
          case 2:
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // The rate item opens this package's store page through a market URI built from
            // getPackageName.
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
            break;
          case 3:
            dialogHelper.showMoreApps();
            break;
          case 4:
            requestExit();
            break;
        }
      }
    });

    menu.show(guia);
  }

  /**
   * Needs dialogHelper, which onStart creates; any exception from the prompt or from finishing is
   * swallowed.
   */
  private void requestExit(){
    try {
      if(!exitRequested) {
        exitRequested = true;
        this.dialogHelper.showExitPrompt();
      } else {
        finishAll();
      }
    } catch (Exception ex) {
    }
  }

  @Override
  public void finishAll(){
    finish();
    SoloActivity.parentActivity.finish();
  }

  @Override
  public void onDestroy() {
    try {
      // The ad view is destroyed before super.onDestroy so the banner's resources go with the
      // activity.
      if (this.adView != null) {
        this.adView.destroy();
      }
    } catch (Exception ex) {
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
    boolean result = false;
    // Back opens the leave dialog (id 2) and returns false without calling super.onKeyDown, so the
    // default key handling is not run for it.
    if (pKeyCode == KeyEvent.KEYCODE_BACK) {
      openDialog(2);
    } else {
      result = super.onKeyDown(pKeyCode, pEvent);
    }
    return result;
  }

  @Override
  public void requestLeave() {
    openDialog(2);
  }

  @Override
  public void shiftUp() {
    // At offset 9 the call returns without touching the sample player or the scene; otherwise the
    // player's offset is updated before the scene is rebuilt, so sound and display change
    // together.
    if (this.fretOffset < 9) {
      this.fretOffset++;
    } else {
      return;
    }
    this.soundManager.setOffset(this.fretOffset);
    refreshScene();
  }

  @Override
  public void shiftDown() {
    // At offset 0 the call returns with nothing changed; e.g. from 3 it goes to 2, sets the player
    // to 2 and refreshes.
    if (this.fretOffset > 0) {
      this.fretOffset--;
    } else {
      return;
    }
    this.soundManager.setOffset(this.fretOffset);
    refreshScene();
  }

  @Override
  public synchronized void onButtonClicked(final org.anddev.andengine.d.e.b button, int buttonType) {
    try {
      if (Preferences.isAnimationEnabled()) {
        switch (buttonType) {
          case 1:
            // Type 1 sets the button's value to 1 and each tick lowers it by 0.1, so it reaches 0
            // after about ten ticks; then it is pinned at 0 and the timer is handed to b_3.b
            // instead of being re-armed.
            button.c(1);
            b_3.a(new org.anddev.andengine.c.b.b.b(0.05f, new org.anddev.andengine.c.b.b.a_2() {
                  @Override
                  public void a(org.anddev.andengine.c.b.b.b timer) {
                    button.c(button.g() - 0.1f);
                    if (button.g() > 0) {
                      timer.a();
                    } else {
                      button.c(0);
                      b_3.b(timer);
                    }
                  }
                }));
            break;
          case 2:
            // Type 2 raises the button's value by 0.025 per tick while it stays at or below 1.2;
            // from 1 that is about eight steps, after which the value goes back to 1 and the timer
            // is handed to b_3.b.
            b_3.a(new org.anddev.andengine.c.b.b.b(0.01f, new org.anddev.andengine.c.b.b.a_2() {
                  @Override
                  public void a(org.anddev.andengine.c.b.b.b timer) {
                    button.b(button.f() + 0.025f);
                    if (button.f() <= 1.2f) {
                      timer.a();
                    } else {
                      button.b(1);
                      b_3.b(timer);
                    }
                  }
                }));
            break;
        }
      }
      if (Preferences.isVibrationEnabled()){
        // A 25 millisecond pulse; if the vibrator could not be obtained the resulting exception is
        // caught below.
        vibrator.vibrate(25);
      }
    }catch (Exception ex){
    }
  }

  @Override
  public void openRecordingMenu() {
    RelativeLayout guia = findViewById(R.id.guia3);

    MenuView menu = new MenuView(this, 0);

    // Worked cases: idle shows play and record, playing without recording shows stop and record,
    // and recording shows stop only.
    if (!this.recorder.isPlaying() && !this.recorder.isRecording()) {
      menu.addItem(new MenuItem(0, null, getResources().getDrawable(R.drawable.bt_play)));
    } else {
      menu.addItem(new MenuItem(1, null, getResources().getDrawable(R.drawable.bt_stop)));
    }

    if (!this.recorder.isRecording()){
      menu.addItem(new MenuItem(2, null, getResources().getDrawable(R.drawable.bt_record_ativo)));
    }

    menu.setOnItemClickListener(new MenuView.MenuListener(){
      @Override
      public void onItemClick(MenuView menuView, int pos, int id) {
        // The ids are the ones given to the items above, so only items actually added can arrive
        // here.
        switch(id){
          case 0: requestPlayback(); break;
          case 1: stopPlayback(); break;
          case 2: requestRecording(); break;
        }
      }
    });

    menu.show(guia);

  }

  @Override
  public void requestRecording() {
    // Without permission nothing starts here; hasStoragePermission asks for it and
    // onRequestPermissionsResult calls this method again once it is granted.
    if (hasStoragePermission()){
      this.recorder.startRecording();
    }
  }

  @Override
  public void stopPlayback() {
    this.recorder.stop();
  }

  @Override
  public void requestPlayback() {
    try{
      // Playback is not started directly: dialog 1 is opened, and handleAction(1) is what calls
      // recorder.play.
      openDialog(1);
    }catch (Exception ex){
    }
  }

  @Override
  public void onNote(int string, int fret) {
    // Every note is handed to the recorder; whether it is kept is decided there.
    this.recorder.addNote(string, fret);
  }

  @Override
  protected void onPause() {
    // The recorder is null until the scene has been built, hence the check; stopping here ends any
    // playback or recording when the activity leaves the foreground.
    if (this.recorder != null) {
      this.recorder.stop();
    }
    if (this.adView != null) {
      this.adView.pause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloaded on every resume so changes made in PreferencesSoloActivity, such as animation,
    // vibration or immersive mode, apply on return.
    Preferences.load(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE));

    // The ad view, its size and the root layout are looked up once and kept for later resumes.
    if (this.adView == null){
      this.adView = this.findViewById(R.id.adView);
      this.adHeight = this.adView.getAdSize().getHeight();
      this.adWidth = this.adView.getAdSize().getWidth();
      this.rootLayout = this.findViewById(R.id.geral);
      this.firstAdLoad = true;
    }

    // A null adRequest means no ad has been requested yet: the listener is attached and the first
    // request sent; later resumes only resume the view.
    if (adRequest == null){
      this.adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // The root layout is laid out again on the UI thread so the banner's space is taken
              // into account after a load.
              rootLayout.requestLayout();
            }
          });
          if (firstAdLoad) {
            firstAdLoad = false;
            adView.setAlpha(0f);
            try {
              // Fades the logo out before the banner becomes visible
              b_3.a(new org.anddev.andengine.c.b.b.b(0.05f, new org.anddev.andengine.c.b.b.a_2() {
                // Counts 100 ticks, but only while noteTrack and its logo exist, so the fade waits
                // until the scene is built; between counter 50 and 30 (21 ticks) the logo drops
                // 0.05 per tick, 1.05 in total, and at 0 the logo is pinned at 0 and the banner
                // shown.
                int counter = 100;
                @Override
                public void a(org.anddev.andengine.c.b.b.b timer) {
                  if (noteTrack != null && noteTrack.getLogo() != null) {
                    counter--;
                  }
                  if (counter <= 50 && counter >= 30) {
                    noteTrack.getLogo().c(noteTrack.getLogo().g() - 0.05f);
                  }
                  if (counter > 0) {
                    timer.a();
                  } else {
                    noteTrack.getLogo().c(0);
                    adView.setAlpha(1f);
                    b_3.b(timer);
                  }
                }
              }));
            } catch (Exception ex) {
              // If the fade cannot be set up, the banner is made visible at once so it does not
              // stay hidden.
              adView.setAlpha(1f);
            }
          }
        }
      });
      this.adRequest = new AdRequest.Builder().build();
      this.adView.loadAd(this.adRequest);
    } else {
      this.adView.resume();
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          rootLayout.requestLayout();
        }
      });
    }

    try {
      // Removes the loading spinner from its parent; when it is missing because an earlier resume
      // already removed it, the exception is swallowed.
      ProgressBar progressBar = findViewById(R.id.loading);
      ((RelativeLayout) progressBar.getParent()).removeView(progressBar);
    } catch (Exception ex){
    }
  }

  /**
   * Must be called before finishAll runs, since finishAll uses this static reference without a
   * check.
   */
  public static void setParentActivity(ProBassActivity parentActivity) {
    SoloActivity.parentActivity = parentActivity;
  }

  private void initDialogHelper(){
    if(this.dialogHelper == null) {
      this.dialogHelper = new DialogHelper(this, this, this);
    }
  }

  @Override
  public void openDialog(final int id){
    // Dialogs are shown on the UI thread because openDialog is also called from engine callbacks.
    // Any failure is swallowed.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try{
          dialogHelper.showDialog(id);
        }catch (Exception ex){
        }
      }
    });
  }

  @Override
  public void handleAction(int action){
    switch (action) {
      case 1:
        try {
          SoloActivity.this.recorder.play();
        } catch (Exception ex) {
        }
        break;
      case 2:
        try {
          finish();
        } catch (Exception ex) {
        }
        break;
    }
  }

  @Override
  public void onStart(){
    super.onStart();
    // The dialog helper must exist before openDialog, openMenu or requestExit use it. Creating it
    // again is skipped if it already exists.
    this.initDialogHelper();
    // Reloading happens only after the first load has set up soundManager and a later onStop has
    // released the samples.
    if(this.soundManager != null && !this.resourcesLoaded){
      // The dialog is shown here, on the UI thread, so that it exists before the loading thread
      // can ask to hide it.
      setLoadingVisible(true);
      new Thread(new Runnable() {
        @Override
        public void run() {
          soundManager.loadSounds();
          // The spinner is hidden before resourcesLoaded is set, so the flag turns true only after
          // the hide request has been posted.
          setLoadingVisible(false);
          resourcesLoaded = true;
        }
      }).start();
    }
  }

  @Override
  public void onStop(){
    super.onStop();
    // Samples are kept while the dialog helper reports a dialog on screen, in which case
    // resourcesLoaded stays true and onStart will not reload them.
    if(this.soundManager != null && this.resourcesLoaded) {
      if (!this.dialogHelper.isShowingDialog(true)) {
        this.soundManager.releaseSounds();
        this.resourcesLoaded = false;
      }
    }
  }

  /**
   * Both showing and hiding run on the UI thread in the order they were posted; showing reuses an
   * existing dialog, and hiding clears the reference only when the dialog was actually showing.
   */
  private synchronized void setLoadingVisible(final Boolean visible){
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(visible){
          if(SoloActivity.this.loadingDialog == null) {
            SoloActivity.this.loadingDialog = ProgressDialog.show(SoloActivity.this, "" , getResources().getString(R.string.dialog_loading));
          }
        } else {
          if(SoloActivity.this.loadingDialog != null){
            try {
              if (SoloActivity.this.loadingDialog.isShowing()) {
                SoloActivity.this.loadingDialog.dismiss();
                SoloActivity.this.loadingDialog = null;
              }
            }catch (Exception ex){
            }
          }
        }
      }
    });
  }

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public synchronized void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The immersive flags are applied again on each focus gain, because the system can clear them,
    // for example while a dialog has focus.
    if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Preferences.isImmersiveMode()) {
      getWindow().getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                      | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public boolean hasStoragePermission(){
    // Below API 23 permissions are granted at install, so this returns true; from 23 on it returns
    // false and sends the request with code 1111 when read access is missing.
    boolean result = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1111);
        result = false;
      }
    }
    return result;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE, the first entry
    // in the request; when it is granted, requestRecording checks again and starts recording.
    if(requestCode == 1111) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        requestRecording();
      }
    }
  }
}
