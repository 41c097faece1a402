package br.com.dalvelio.probass;

/** The solo screen's buttons, as NoteTrack hands on their touches. */
public interface GameControls {
  void shiftUp();

  void shiftDown();

  void onLoad();

  void onClear();

  void onReset();

  void requestPlayback();

  void stopPlayback();

  void onKitChange();
}
