/*
 * Implemented by the solo screen; DialogHelper calls handleAction with the id of a confirmed
 * dialog.
 */
package br.com.dalvelio.probass;

/** The dialogs' side of the solo screen. */
public interface EngineListener {
  void openDialog(int id);

  void handleAction(int action);

  void finishAll();
}
