/*
 * A callback that carries board touches and played notes out of NoteTrack's Touchable and
 * SamplePlayer.play.
 */
package br.com.dalvelio.probass;

/** Told of each touched button (buttonType 1: a pad, 2: any other button) and of each note a pad plays. */
public interface BeatListener {
  void onButtonClicked(org.anddev.andengine.d.e.b button, int buttonType);

  /**
   * string is the board row, and fret is the column plus SamplePlayer's offset.
   */
  void onNote(int string, int fret);
}
