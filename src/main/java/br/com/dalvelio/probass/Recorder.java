/*
 * Keeps recording and playing apart: startRecording and play both call stop first, and every
 * change of state ends in showState. addNote stores notes only while recording. play registers
 * this object on the scene so that a(float) receives the ticks, and reaching the end of the take
 * is handed to controls.stopPlayback instead of being handled here.
 */
package br.com.dalvelio.probass;

import android.os.SystemClock;

import org.anddev.andengine.d.e.b;

import java.util.ArrayList;

/**
 * Records a take (each note a pad plays, with its time) and plays it again at those times through an update
 * handler on the scene. The header shows stop while playing, play otherwise, and the active record image
 * only while recording.
 */
public class Recorder implements org.anddev.andengine.c.b.a {
  private final GameControls controls;
  private final org.anddev.andengine.d.c.b scene;
  private final b playButton;
  private final b stopButton;
  private final b recordButton;
  private final SamplePlayer player;
  /** Each note: its time in ms from the start of the take, its string and its fret. */
  private final ArrayList<long[]> notes = new ArrayList<>();
  private boolean recording;
  private boolean playing;
  /**
   * The uptimeMillis value when recording began; note times are offsets from it.
   */
  private long startTime;
  /**
   * Seconds since playback began, summed from the tick deltas.
   */
  private float playTime;
  /**
   * The index of the first note not yet sounded; notes are in time order because addNote only
   * appends times measured from a fixed start on a monotonic clock.
   */
  private int nextNote;

  public Recorder(GameControls controls, org.anddev.andengine.d.c.b scene, b playButton, b stopButton, b recordButton,
      SamplePlayer player) {
    this.controls = controls;
    this.scene = scene;
    this.playButton = playButton;
    this.stopButton = stopButton;
    this.recordButton = recordButton;
    this.player = player;
    // Sets the header images for the idle state before any other call.
    showState();
  }

  public void startRecording() {
    // Ends any playback first, so a replay never runs while a new take is being recorded.
    stop();
    // Clearing discards the previous take, so only one take exists at a time.
    this.notes.clear();
    this.startTime = SystemClock.uptimeMillis();
    this.recording = true;
    showState();
  }

  public void addNote(int string, int fret) {
    if (this.recording) {
      // Packs the time, string and fret into one long array; for example, a tap 1500 ms after the
      // start on row 2 at fret 7 stores {1500, 2, 7}.
      this.notes.add(new long[] {SystemClock.uptimeMillis() - this.startTime, string, fret});
    }
  }

  /** Ends recording or playback. */
  public void stop() {
    if (this.playing) {
      // The handler is unregistered only while playing, since only play registers it.
      this.scene.b(this);
    }
    this.recording = false;
    this.playing = false;
    showState();
  }

  public void play() {
    stop();
    this.playTime = 0;
    this.nextNote = 0;
    this.playing = true;
    // Registers the handler after resetting the position, so the first tick counts from time zero.
    this.scene.a(this);
    showState();
  }

  /** An engine tick while playing: the notes whose time has come sound, and the end stops playback. */
  @Override
  public void a(float seconds) {
    this.playTime += seconds;
    // Compares in milliseconds. For example, after ticks of 0.016 s and 0.017 s, playTime is
    // 0.033, so every note up to 33 ms sounds, and several notes can sound in one tick.
    while (this.nextNote < this.notes.size() && this.notes.get(this.nextNote)[0] <= this.playTime * 1000) {
      long[] note = this.notes.get(this.nextNote++);
      this.player.playNote((int) note[1], (int) note[2]);
    }
    // This is also true for an empty take, so playing with no notes ends on the first tick.
    if (this.nextNote == this.notes.size()) {
      this.controls.stopPlayback();
    }
  }

  public boolean isPlaying() {
    return this.playing;
  }

  public boolean isRecording() {
    return this.recording;
  }

  private void showState() {
    this.playButton.a(!this.playing);
    this.stopButton.a(this.playing);
    this.recordButton.a(this.recording);
  }
}
