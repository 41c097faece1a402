/*
 * A mutable holder of texture regions. The loader fills each field through its setter, and
 * NoteTrack's constructor then reads them all once, so every setter must have run before that
 * point or the matching sprite is built with a null region. The fields are independent of each
 * other, and the setters check nothing.
 */
package br.com.dalvelio.probass;

import org.anddev.andengine.opengl.c.b.a;

/** The texture regions of the solo screen, as SoloActivity loads them and NoteTrack uses them. */
public class PadTextures {
  private a header;
  private a logo;
  /**
   * Used by the header button that opens the recording menu, in the third square from the right.
   */
  private a plusButton;
  private a backButton;
  private a playButton;
  private a stopButton;
  /**
   * Used by the touchable record button in the fourth header square.
   */
  private a recordActiveButton;
  /**
   * Shown at the same spot as the active record image; this one has no touch action.
   */
  private a recordInactiveButton;
  private a configButton;
  /**
   * Fills the whole board for startIndicator; secondBackground does the same for shiftIndicator.
   */
  private a firstBackground;
  private a secondBackground;
  /**
   * One marker each at frets 3, 5, 7, 9, 15 and 17 when those frets are visible.
   */
  private a firstDot;
  /**
   * Used twice at fret 12, at a quarter and at three quarters of the board's height.
   */
  private a secondDot;
  private a leftArrow;
  private a rightArrow;
  /**
   * Shared by every pad, whether there are 36 or 45 of them.
   */
  private a glow;

  public a getHeader() { return header; }
  public void setHeader(a header) { this.header = header; }
  public a getLogo() { return logo; }
  public void setLogo(a logo) { this.logo = logo; }
  public a getPlusButton() { return plusButton; }
  public void setPlusButton(a plusButton) { this.plusButton = plusButton; }
  public a getBackButton() { return backButton; }
  public void setBackButton(a backButton) { this.backButton = backButton; }
  public a getPlayButton() { return playButton; }
  public void setPlayButton(a playButton) { this.playButton = playButton; }
  public a getStopButton() { return stopButton; }
  public void setStopButton(a stopButton) { this.stopButton = stopButton; }
  public a getRecordActiveButton() { return recordActiveButton; }
  public void setRecordActiveButton(a recordActiveButton) { this.recordActiveButton = recordActiveButton; }
  public a getRecordInactiveButton() { return recordInactiveButton; }
  public void setRecordInactiveButton(a recordInactiveButton) { this.recordInactiveButton = recordInactiveButton; }
  public a getConfigButton() { return configButton; }
  public void setConfigButton(a configButton) { this.configButton = configButton; }
  public a getFirstBackground() { return firstBackground; }
  public void setFirstBackground(a firstBackground) { this.firstBackground = firstBackground; }
  public a getSecondBackground() { return secondBackground; }
  public void setSecondBackground(a secondBackground) { this.secondBackground = secondBackground; }
  public a getFirstDot() { return firstDot; }
  public void setFirstDot(a firstDot) { this.firstDot = firstDot; }
  public a getSecondDot() { return secondDot; }
  public void setSecondDot(a secondDot) { this.secondDot = secondDot; }
  public a getLeftArrow() { return leftArrow; }
  public void setLeftArrow(a leftArrow) { this.leftArrow = leftArrow; }
  public a getRightArrow() { return rightArrow; }
  public void setRightArrow(a rightArrow) { this.rightArrow = rightArrow; }
  public a getGlow() { return glow; }
  public void setGlow(a glow) { this.glow = glow; }
}
