/*
 * Lays out every sprite of the solo screen from the screen size, the density and the banner size.
 * Each touchable sprite is wired to a GameControls call or a SamplePlayer note through the
 * Touchable subclass, which reports the touch to the BeatListener with a button type before
 * acting. Header buttons are squares as tall as the header and are placed right to left; the board
 * fills the rest of the screen between two arrows, each one sixteenth of the width. Fret markers
 * are not built with the rest: updateMarkers must run for the current offset before getMarkers
 * returns anything but null.
 */
package br.com.dalvelio.probass;

import org.anddev.andengine.d.e.b;
import org.anddev.andengine.opengl.c.b.a;

import java.util.ArrayList;

/**
 * The solo screen's sprites, built once: the header band on top (50 dp, or the banner's height) with the logo
 * at its left and the buttons right-aligned (config, back, then play/stop and record, or the plus button alone
 * when the space beside the centred banner can't hold them); below it the arrows at the edges and the board
 * between them, 9 fret columns by 4 or 5 string rows of pads (pad i = row * 9 + column).
 */
public class NoteTrack {
  /**
   * The number of frets shown at once, which is also the bound that keeps markers on the board.
   */
  private static final int COLUMNS = 9;
  /**
   * Frets that get one marker centred on the board's height; fret 12 gets two, at a quarter and at
   * three quarters of the height.
   */
  private static final int[] SINGLE_DOT_FRETS = {3, 5, 7, 9, 15, 17};
  private static final int DOUBLE_DOT_FRET = 12;
  private final PadTextures textures;
  /**
   * The board's geometry is kept so that updateMarkers can place markers after construction.
   */
  private final float boardLeft;
  private final float boardTop;
  private final float columnWidth;
  private final float boardHeight;
  /**
   * True when each side of a centred banner is narrower than four buttons.
   */
  private final boolean plusMode;
  private final b header;
  private final b logo;
  private final b plusButton;
  private final b backButton;
  private final b playButton;
  private final b stopButton;
  private final b recordButton;
  private final b recordInactiveButton;
  private final b configButton;
  private final b leftArrow;
  private final b rightArrow;
  private final b startIndicator;
  private final b shiftIndicator;
  private final ArrayList<b> pads = new ArrayList<>();
  /**
   * Null until updateMarkers runs; each call makes a new list rather than clearing this one.
   */
  private ArrayList<b> markers;

  public NoteTrack(float width, float height, float density, PadTextures textures, final GameControls controls,
      final BeatListener listener, int adWidth, int adHeight) {
    this.textures = textures;
    // The header height in pixels is the banner's height in dp if there is one, otherwise 50,
    // times the density; for example, 50 dp at density 2 gives 100 px.
    float headerHeight = (adHeight > 0 ? adHeight : 50) * density;
    float buttonSize = headerHeight;
    // Compares the free width on one side of the banner with four buttons. For example, a width of
    // 1200 px and a 320 dp banner at density 2 (640 px) leave 280 px per side, which is under 4 ×
    // 100, so plus mode is on; with no banner, half the width is compared.
    this.plusMode = (width - adWidth * density) / 2 < 4 * buttonSize;
    this.header = new b(0, 0, width, headerHeight, textures.getHeader());
    this.logo = new b(0, 0, 3 * headerHeight, headerHeight, textures.getLogo());
    // Buttons step left from the right edge: config in the last square, back before it, then plus,
    // play and stop sharing the third square, and record in the fourth.
    this.configButton = button(width - buttonSize, buttonSize, textures.getConfigButton(), listener, () -> controls.openMenu());
    this.backButton = button(width - 2 * buttonSize, buttonSize, textures.getBackButton(), listener, () -> controls.requestLeave());
    this.plusButton = button(width - 3 * buttonSize, buttonSize, textures.getPlusButton(), listener, () -> controls.openRecordingMenu());
    // Stop is a plain b with no touch handler, so touches at this spot reach only the play button.
    this.stopButton = new b(width - 3 * buttonSize, 0, buttonSize, buttonSize, textures.getStopButton());
    // Play and stop share one spot; only play is a touch area, and it stops while stop shows.
    this.playButton = button(width - 3 * buttonSize, buttonSize, textures.getPlayButton(), listener, () -> {
      if (this.stopButton.d()) {
        controls.stopPlayback();
      } else {
        controls.requestPlayback();
      }
    });
    // The inactive record image is also a plain b, placed at the same spot as the touchable active
    // one.
    this.recordInactiveButton = new b(width - 4 * buttonSize, 0, buttonSize, buttonSize, textures.getRecordInactiveButton());
    this.recordButton = button(width - 4 * buttonSize, buttonSize, textures.getRecordActiveButton(), listener, () -> controls.requestRecording());

    this.boardTop = headerHeight;
    this.boardHeight = height - headerHeight;
    // Each arrow is one sixteenth of the width, and the nine columns share the remaining 14/16;
    // for example, 1600 px gives 100 px arrows and columns of 1400 / 9 ≈ 155.6 px.
    float arrowWidth = width / 16;
    this.boardLeft = arrowWidth;
    this.columnWidth = (width - 2 * arrowWidth) / COLUMNS;
    // The left arrow calls shiftDown and the right arrow calls shiftUp; both report type 2.
    this.leftArrow = new Touchable(0, this.boardTop, arrowWidth, this.boardHeight, textures.getLeftArrow(), listener, 2, () -> controls.shiftDown());
    this.rightArrow = new Touchable(width - arrowWidth, this.boardTop, arrowWidth, this.boardHeight, textures.getRightArrow(), listener, 2, () -> controls.shiftUp());
    // Two backgrounds cover the same full board area, and the caller chooses which one to attach;
    // PadTest expects the first at offset 0 and the second after shifting.
    this.startIndicator = new b(this.boardLeft, this.boardTop, COLUMNS * this.columnWidth, this.boardHeight, textures.getFirstBackground());
    this.shiftIndicator = new b(this.boardLeft, this.boardTop, COLUMNS * this.columnWidth, this.boardHeight, textures.getSecondBackground());

    // Kit 1 gives five string rows and any other kit gives four, so Settings must be loaded before
    // construction.
    int rows = Settings.getKit() == 1 ? 5 : 4;
    float rowHeight = this.boardHeight / rows;
    for (int row = 0; row < rows; row++) {
      for (int column = 0; column < COLUMNS; column++) {
        // The loop values are copied into finals so that each pad's lambda keeps its own row and
        // column.
        final int string = row;
        final int fretColumn = column;
        // A pad's index is row * 9 + column, which matches getPad. The SamplePlayer is looked up
        // when the pad is touched, not when it is built.
        b pad = new Touchable(this.boardLeft + column * this.columnWidth, this.boardTop + row * rowHeight, this.columnWidth, rowHeight,
            textures.getGlow(), listener, 1, () -> EngineHelper.getSamplePlayer().play(string, fretColumn));
        pad.c(0);
        this.pads.add(pad);
      }
    }
  }

  /**
   * Builds a touchable square at the header's top edge that reports type 2.
   */
  private b button(float x, float size, a region, BeatListener listener, Runnable action) {
    return new Touchable(x, 0, size, size, region, listener, 2, action);
  }

  /** A sprite that tells the listener of its touch, then acts. */
  private static class Touchable extends b {
    private final BeatListener listener;
    private final int buttonType;
    private final Runnable action;

    Touchable(float x, float y, float width, float height, a region, BeatListener listener, int buttonType, Runnable action) {
      super(x, y, width, height, region);
      this.listener = listener;
      this.buttonType = buttonType;
      this.action = action;
    }

    /**
     * Reports to the listener first and then runs the action, so the listener sees the touch
     * before any change the action causes.
     */
    @Override
    public void b(float x, float y) {
      this.listener.onButtonClicked(this, this.buttonType);
      this.action.run();
    }
  }

  /** Rebuilds the fret markers for the frets that the columns show from this offset on. */
  public void updateMarkers(int offset) {
    // Starts a new list on each call; addMarker drops markers for frets outside the visible
    // columns.
    this.markers = new ArrayList<>();
    for (int fret : SINGLE_DOT_FRETS) {
      // The column is the fret minus the offset; for example, offset 9 puts fret 15 at column 6
      // and fret 3 at -6, which is skipped.
      addMarker(fret - offset, this.textures.getFirstDot(), 0.5f);
    }
    // Fret 12 gets two markers in the same column, at 25% and 75% of the board's height.
    addMarker(DOUBLE_DOT_FRET - offset, this.textures.getSecondDot(), 0.25f);
    addMarker(DOUBLE_DOT_FRET - offset, this.textures.getSecondDot(), 0.75f);
  }

  private void addMarker(int column, a region, float heightShare) {
    // Only columns 0 to 8 get a marker. At offset 0, fret 9 falls on column 9 and is left out, so
    // three markers remain (frets 3, 5 and 7).
    if (column >= 0 && column < COLUMNS) {
      // A marker is a square one third of a column wide, centred on the column's middle and at
      // heightShare of the board's height below its top.
      float size = this.columnWidth / 3;
      this.markers.add(new b(this.boardLeft + (column + 0.5f) * this.columnWidth - size / 2,
          this.boardTop + heightShare * this.boardHeight - size / 2, size, size, region));
    }
  }

  /**
   * Null until updateMarkers first runs.
   */
  public ArrayList<b> getMarkers() { return markers; }
  /**
   * The index is row * 9 + column; an index beyond the built pads throws from ArrayList.get.
   */
  public b getPad(int index) { return pads.get(index); }
  public boolean isPlusMode() { return plusMode; }
  public b getHeader() { return header; }
  public b getLogo() { return logo; }
  public b getPlusButton() { return plusButton; }
  public b getBackButton() { return backButton; }
  public b getPlayButton() { return playButton; }
  public b getStopButton() { return stopButton; }
  public b getRecordButton() { return recordButton; }
  public b getRecordInactiveButton() { return recordInactiveButton; }
  public b getConfigButton() { return configButton; }
  public b getLeftArrow() { return leftArrow; }
  public b getRightArrow() { return rightArrow; }
  public b getStartIndicator() { return startIndicator; }
  public b getShiftIndicator() { return shiftIndicator; }
}
