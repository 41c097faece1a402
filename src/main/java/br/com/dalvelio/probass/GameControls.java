/*
 * The actions triggered by NoteTrack's header buttons and arrows: the right arrow calls shiftUp
 * and the left arrow shiftDown. Recorder calls stopPlayback when a take ends.
 */
package br.com.dalvelio.probass;

/** The solo screen's buttons, as NoteTrack hands on their touches. */
public interface GameControls {
  void shiftUp();

  void shiftDown();

  void openMenu();

  void openRecordingMenu();

  void requestLeave();

  void requestPlayback();

  void stopPlayback();

  void requestRecording();
}
