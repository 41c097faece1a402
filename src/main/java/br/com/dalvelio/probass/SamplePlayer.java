/*
 * Holds up to five sample file names, loads them into sounds with loadSounds and clears them with
 * releaseSounds. playNote picks the sound by board row and sets its rate from the fret. play adds
 * the board offset to a column and reports the note to the listener, while replays call playNote
 * directly and are not reported. Loading, releasing and playing a note are synchronized on this
 * object, so none of them overlaps another.
 */
package br.com.dalvelio.probass;

import android.content.Context;

import java.io.IOException;

/**
 * Plays the five samples of a sound set through the engine's sound factory. Row r of the board (0 = top)
 * plays file r+1. Each sample is its string at the 12th fret, so fret f plays at rate 2^((f-12)/12).
 */
public class SamplePlayer {
  private final Context context;
  private final BeatListener listener;
  private final String[] files = new String[5];
  private final org.anddev.andengine.a.b.a[] sounds = new org.anddev.andengine.a.b.a[5];
  /**
   * The fret shown in column 0; it is 0 until setOffset is called.
   */
  private int offset;

  public SamplePlayer(Context context, BeatListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setFile1(String file) { this.files[0] = file; }
  public void setFile2(String file) { this.files[1] = file; }
  public void setFile3(String file) { this.files[2] = file; }
  public void setFile4(String file) { this.files[3] = file; }
  public void setFile5(String file) { this.files[4] = file; }

  public synchronized void loadSounds() {
    try {
      for (int i = 0; i < this.files.length; i++) {
        // A slot with no file name stays null and so stays silent. A file that fails to load stops
        // the loop with an IllegalStateException and leaves the later slots as they were.
        this.sounds[i] = this.files[i] == null ? null : org.anddev.andengine.a.b.b.a(this.context, this.files[i]);
      }
    } catch (IOException e) {
      throw new IllegalStateException("Sample missing", e);
    }
  }

  public synchronized void releaseSounds() {
    for (int i = 0; i < this.sounds.length; i++) {
      if (this.sounds[i] != null) {
        // Calls c() on the sound and then clears the slot, so playNote skips it until the next
        // load.
        this.sounds[i].c();
        this.sounds[i] = null;
      }
    }
  }

  /** The fret of the board's first column. */
  public void setOffset(int offset) {
    this.offset = offset;
  }

  /** Plays the pad at this row and column and reports the note. */
  public void play(int string, int column) {
    // For example, offset 9 and column 8 give fret 17.
    int fret = this.offset + column;
    playNote(string, fret);
    this.listener.onNote(string, fret);
  }

  /** Plays the note without reporting it: a take's replay. Released sounds are silent. */
  public synchronized void playNote(int string, int fret) {
    // string must be between 0 and 4; a higher value throws ArrayIndexOutOfBoundsException.
    org.anddev.andengine.a.b.a sound = this.sounds[string];
    if (sound != null) {
      // The rate doubles every 12 frets: fret 12 gives 1, fret 0 gives 0.5, and fret 17 gives
      // 2^(5/12) ≈ 1.335.
      sound.a((float) Math.pow(2, (fret - 12) / 12.0));
      sound.b();
    }
  }
}
