package br.com.dalvelio.probass;

/** The dialogs' side of the solo screen. */
public interface EngineListener {
  void onSelect(int pos);

  void handleAction(int action);

  void finishAll();
}
