package br.com.dalvelio.probass;

/** Told of each touched button (orientation 1: a pad, 2: any other button) and of each note a pad plays. */
public interface BeatListener {
  void onButtonClicked(org.anddev.andengine.d.e.b button, int orientation);

  void onNote(int type, int noteAction);
}
