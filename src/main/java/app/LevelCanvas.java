package app;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

/**
 * Static fields such as level, lives, health, connectedPairs, activeTile, endCell and best belong
 * to the class, so every LevelCanvas instance and any other class reading them sees one value,
 * while the board, paths and touch state are per instance.
 */
public final class LevelCanvas extends Canvas {


    /**
     * Owning MIDlet; screen switches, sounds, vibration, the other canvases and the record store
     * helper are all reached through it.
     */
    private StartMidlet midlet;
    /**
     * Board side in cells, 0 until a loader sets 5, 6, 7 or 8. setupBoard sizes cellGrid,
     * cellMarked and cellFixed from it and divides by it, and pointerDragged and checkMatch use it
     * as the offset to the cell directly above or below.
     */
    private int gridSize = 0;
    /**
     * Length of the endpoint table, which is twice the number of pairs: a table of 10 entries
     * gives 10, not 5. setupBoard derives progressStep from dotCount / 2, and pointerPressed
     * bounds its endpoint search with it.
     */
    public int dotCount = 0;
    private int lastDragX = -100;

    private int lastDragY = -100;
    /**
     * lineStartX to lineEndY hold the result of the latest computeSegment call: cell centres whose
     * x is measured from the screen's left edge without boardLeft, and whose y is measured from
     * boardTop, which drawPaths and addSegment add afterwards.
     */
    private int lineStartX = 0;
    private int lineStartY = 0;
    private int lineEndX = 0;
    private int lineEndY = 0;
    /**
     * Pointer position recorded while the level dialog is up; paint tests it against the Back,
     * Keep playing and Skip rectangles to set the hit flags, and setupBoard parks it at -100,
     * outside every rectangle.
     */
    private int dragX;
    private int dragY;
    /**
     * Health saved by hideNotify in survival mode and put back by showNotify; -1 whenever no saved
     * value is pending.
     */
    private int stashedHealth;
    /**
     * Zero-based number of the current level, shared by all instances. The loaders switch on it
     * with cases 0 to 49, setupBoard indexes the best-score arrays with it and paint shows level +
     * 1.
     */
    public static int level = 0;
    /**
     * Pairs connected in the current attempt. checkMatch and pointerReleased raise it, resetBoard
     * sets it to 0, and checkLevelComplete compares it with dotCount / 2.
     */
    public static int connectedPairs;
    /**
     * Starts at 5 and is set back to 5 when level 0 is shown with gameOver clear; a frame painted
     * during a press on the level 0 prompt drops it to 0.
     */
    public static int lives = 5;
    /**
     * Survival value set by setupBoard from the game type and board size; paint shows it in red
     * and leaves for resultCanvas once it is 0 or less.
     */
    public static int health;
    /**
     * Where the last press or release landed on the board; used to pick the tapped cell and to
     * test the top and bottom overlay bands.
     */
    private int lastTapX = -100;
    private int lastTapY = -100;
    /**
     * Latest drag point over the board, from which pointerDragged takes the cell.
     */
    private int anchorX = -100;
    private int anchorY = -100;
    /**
     * Release point over the board, from which pointerReleased takes the cell.
     */
    private int boardReleaseX = -100;
    private int boardReleaseY = -100;
    /**
     * Screen position of the board image's top-left corner, set by setupBoard; every cell, dot,
     * line and touch test is measured from here.
     */
    private int boardLeft;
    private int boardTop;
    /**
     * Cell number under the latest press, drag or release, counted row by row from 0; -1 before
     * the first touch.
     */
    private int cellIndex = -1;
    /**
     * Board image size divided by gridSize and rounded down; the same value turns touches into
     * cells and places dots and line ends.
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * fromCol to toRow are scratch values: paint and computeSegment write each one before reading
     * it, so they carry nothing between calls.
     */
    private int fromCol = 0;
    private int fromRow = 0;
    private int fromX = 0;
    private int fromY = 0;
    private int toX = 0;
    private int toY = 0;
    private int toCol = 0;
    private int toRow = 0;
    /**
     * Progress shown after "Tiles :" in paint, recomputed on every frame from filledTiles and
     * progressStep.
     */
    private int percentFilled;
    /**
     * Count of finished paths: checkMatch adds one for each completed pair and every removal of a
     * finished path subtracts one.
     */
    private int filledTiles;
    /**
     * Percent credited per finished pair, 100 / (dotCount / 2) rounded down; for six pairs it is
     * 16.
     */
    private int progressStep;
    /**
     * Zero-based column and row of the latest touch on the board.
     */
    private int cellCol;
    private int cellRow;
    /**
     * Running counter used only while setupBoard numbers the cells of cellGrid.
     */
    private int cellCounter;
    private int tileValue = 0;
    /**
     * Cell the drag was over at the previous pointerDragged event. A press on the board sets it to
     * -100, which is no cell and neighbours no cell, so the first drag event only records its
     * position.
     */
    private int activeIndex;
    /**
     * segmentStart and segmentEnd walk consecutive cells of a stored path inside drawPaths.
     */
    private int segmentEnd;
    private int segmentStart;
    /**
     * Y passed to DeviceUtil for the bottom overlay, taken from the bottom-bar image height on
     * each frame.
     */
    private int footerY = 0;
    /**
     * Copy of the last segment passed to addSegment, with boardTop already added to the y values;
     * setupBoard sets all four to -100.
     */
    private int connStartX;
    private int connStartY;
    private int connEndX;
    private int connEndY;
    /**
     * -100 means no release action is pending; pointerReleased sets it to 0 for a release that
     * should drop the current drag and back to -100 afterwards.
     */
    private int lastHitIndex;
    /**
     * Top-left of the last dot paint drew; the touch handlers park both at -100.
     */
    public int dotX;
    public int dotY;
    /**
     * True from a press until the next drag event or release. paint uses it to highlight dialog
     * buttons and to notice a press while the level 0 prompt is showing.
     */
    boolean dragging;
    /**
     * True between a press and its release; paint shows the bottom-bar highlight only while it is
     * set.
     */
    private boolean showButtons = false;
    /**
     * Set by each release and cleared by each press or drag event, so paint runs
     * checkLevelComplete only on frames painted after a release.
     */
    private boolean dragMoved;
    /**
     * Scratch flag inside releaseBrokenPath, raised when a colour's path contains the cut cell and
     * lowered again once that path has been removed.
     */
    private boolean pathCut = false;
    /**
     * Set by the Keep playing button. While true the level dialog stays hidden and
     * checkLevelComplete stays on this screen even with every path done; removing any finished
     * path clears it.
     */
    boolean keepPlaying;
    /**
     * Set by paint when survival health runs out; setupBoard clears it.
     */
    boolean timeUp;
    /**
     * True while stashedHealth holds a value that showNotify has to restore.
     */
    private boolean healthStashed;
    /**
     * Blocks the level 0 reset in showNotify. It is set when lives is 0 or when a press lands on
     * the level 0 prompt, and cleared by setupBoard.
     */
    private boolean gameOver = false;
    /**
     * grid5 to grid8 pick the divisor paint and computeSegment use to turn a cell number into
     * column and row, and the gridIndex resetBoard derives; every test runs in the order grid5,
     * grid6, grid7, grid8 and the first set flag wins.
     */
    boolean grid5 = false;
    boolean grid6 = false;
    boolean grid7 = false;
    boolean grid8 = false;
    /**
     * normalGame and survivalGame choose the mode: the loaders change nothing unless one of them
     * is set, and survival adds the health value, its display and the countdown timer.
     */
    boolean normalGame = false;
    boolean survivalGame = false;
    /**
     * gameTypeE, gameTypeC and gameTypeM choose which loader Skip calls (selectPattern,
     * loadChallengerLevel or loadLayout) and which best-score array and health values setupBoard
     * uses.
     */
    boolean gameTypeC = false;
    boolean gameTypeM = false;
    /**
     * size5x5 to size8x8 choose the table set inside each loader and the survival health; every
     * test runs in that order and only the first set flag takes effect.
     */
    boolean size5x5 = false;
    boolean size6x6 = false;
    boolean size7x7 = false;
    boolean size8x8 = false;
    /**
     * backHit, keepPlayingHit and skipHit record which dialog button paint last highlighted under
     * a held press; pointerReleased acts on a button only when its flag is set.
     */
    private boolean backHit;
    private boolean keepPlayingHit;
    private boolean skipHit;
    /**
     * One flag per colour, true while that colour's vector holds a finished path. checkMatch sets
     * them; pointerPressed, releaseBrokenPath, checkLevelComplete and setupBoard clear them.
     */
    private boolean greenPathSet = false;
    private boolean redPathSet = false;
    private boolean purplePathSet = false;
    private boolean orangePathSet = false;
    private boolean greyPathSet = false;
    private boolean lightBluePathSet = false;
    private boolean yellowPathSet = false;
    private boolean magentaPathSet = false;
    private boolean darkBluePathSet = false;
    /**
     * gridSize by gridSize table with cellGrid[row][col] = row * gridSize + col, filled by
     * setupBoard and read by every touch handler to get the touched cell.
     */
    private int[][] cellGrid;
    /**
     * HUD strings, rebuilt by paint on every frame from level, best, gridSize and percentFilled.
     */
    private String levelText;
    private String bestText;
    private String sizeText;
    private String tilesText;
    /**
     * Point of the held press for the bottom-bar highlight; pointerReleased sets -100 so nothing
     * stays highlighted afterwards.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Endpoint the current path starts from, set when a press lands on an endpoint and kept
     * through presses on other cells. computeSegment, checkMatch and pointerDragged all compare
     * against it.
     */
    private static int activeTile;
    /**
     * Partner of activeTile in dotCells, found from the even or odd position of the pressed
     * endpoint.
     */
    private static int endCell;
    /**
     * 0 to 3 for grid5 to grid8; resetBoard uses it to lower the bottom button row for larger
     * boards.
     */
    static int gridIndex;
    /**
     * Top y of the bottom button row, computed by resetBoard and used by paint and every touch
     * handler.
     */
    private static int buttonY;
    /**
     * Best stored score for the current level and mode as read by setupBoard; 0 leaves "Best: "
     * blank in the HUD.
     */
    static int best;
    static int bestTime;
    /**
     * lineStartXs, lineStartYs, lineEndXs and lineEndYs hold the screen coordinates of the drag in
     * progress, one entry per segment, as decimal strings. addSegment appends to all four together
     * and every clear empties all four, so they keep the same length.
     */
    private Vector lineStartXs;
    /**
     * greenPath and the eight other colour vectors each hold the cells of one finished path as
     * decimal strings, in drag order from one endpoint to the other.
     */
    private Vector greenPath;
    private Vector lineStartYs;
    private Vector lineEndXs;
    private Vector lineEndYs;
    private Vector redPath;
    private Vector greyPath;
    private Vector purplePath;
    private Vector lightBluePath;
    private Vector orangePath;
    private Vector yellowPath;
    private Vector magentaPath;
    private Vector darkBluePath;
    /**
     * Cells of the drag in progress as decimal strings; its last entry is the cell the path
     * currently ends on, which pointerDragged and checkMatch test before extending it.
     */
    private Vector currentPath;
    /**
     * Endpoint table of the current level, the very array the loader filled. Entries 2k and 2k+1
     * form pair k, and k picks the colour: pair 0 green, 1 red, 2 grey, 3 purple, 4 light blue, 5
     * orange, 6 yellow, 7 magenta and 8 dark blue.
     */
    private int[] dotCells;
    /**
     * Board background for the current gridSize, chosen in setupBoard; its size sets the cell size
     * and the touch area.
     */
    private Image boardImage;
    private Image dotImage;
    private Font hudFont;
    boolean gameTypeE = false;
    /**
     * True when checkLevelComplete found an unmarked cell after every required path was set;
     * together with allPathsDone and a clear keepPlaying it brings up the level dialog.
     */
    private boolean cellsLeft = false;
    boolean soundPending = false;
    /**
     * One entry per cell, true while the cell lies on a finished path or on the drag in progress;
     * drawPaths marks the cells of every finished path again on each frame.
     */
    boolean[] cellMarked;
    /**
     * One entry per cell, true for the cells listed in dotCells; setupBoard sets it once per
     * board.
     */
    private boolean[] cellFixed;
    /**
     * Set by showNotify on level 0 and cleared once the prompt is dismissed; while set, paint may
     * show the mode prompt.
     */
    boolean firstShow = false;
    boolean levelStarted, moveMade, firstRun, dirty, saved, unlocked;
    /**
     * True once checkLevelComplete has seen every required colour set; removing any finished path
     * clears it.
     */
    private boolean allPathsDone = false;
    /**
     * Repeating countdown timer, or null when none runs; startTimer and stopTimer keep that rule.
     */
    private Timer gameTimer;

    // ─── Timer ──────────────────────────────────────────────────────────────
    private static final int TIMER_INTERVAL_MS = 1000; // 1 second per tick

    private int[] tileLayout;            // current board mapping (tile cell indices)
    private int[] levelData;             // values for the current level
    /**
     * Each call to loadEasy8x8, loadChallenger8x8 or loadMaster8x8 gives this a new array.
     */
    private int[] cells;
    /**
     * Endpoint table chosen by loadChallengerLevel for size5x5 and size6x6; dotCells then refers
     * to this same array.
     */
    private int[] levelPattern;

    // ─── Pattern ──────────────────────────────────────────────────────────
    // Cell values making up the current level's pattern
    private int[]  pattern;

    /**
     * Endpoint table chosen by loadLayout for size5x5 and size6x6; dotCells then refers to this
     * same array.
     */
    private int[] layout;

    /**
     * Endpoint table chosen by loadMaster7x7; dotCells then refers to this same array.
     */
    private int[] levelTable;

    /**
     * Creates the empty vectors and the HUD font only. cellGrid, cellMarked, cellFixed, dotCells
     * and boardImage stay null here, so a loader and setupBoard have to run before the canvas is
     * painted or touched.
     */
    LevelCanvas(StartMidlet midlet) {
        this.midlet = midlet;
        // Asks for the whole display, so getWidth and getHeight cover the area the layout code
        // centres on.
        setFullScreenMode(true);
        hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);

        // Vector(initial capacity, increment): the line and drag vectors start with room for 5
        // entries and grow by 4, the colour paths start with 10 and grow by 2.
        lineStartXs = new Vector(5, 4);
        greenPath = new Vector(10, 2);
        lineStartYs = new Vector(5, 4);
        lineEndXs = new Vector(5, 4);
        lineEndYs = new Vector(5, 4);
        redPath = new Vector(10, 2);
        greyPath = new Vector(10, 2);
        purplePath = new Vector(10, 2);
        lightBluePath = new Vector(10, 2);
        orangePath = new Vector(10, 2);
        yellowPath = new Vector(10, 2);
        magentaPath = new Vector(10, 2);
        darkBluePath = new Vector(10, 2);
        currentPath = new Vector(5, 4);

        cellCol = 0;
        cellRow = 0;
        dragging = false;
        // -100 marks that no release action is pending.
        lastHitIndex = -100;
        dragMoved = false;
        this.midlet = midlet;
    }

    /**
     * Draws one frame and also moves game state forward: through drawPaths it marks finished path
     * cells, it stops or starts the timer, runs checkLevelComplete after a release, sets the
     * dialog hit flags and can switch to resultCanvas when survival health runs out. Drawing order
     * is background, board, HUD, bottom bar, drag lines, finished paths, dots, then the dialog,
     * prompts and overlays on top.
     */
    protected final void paint(Graphics graphics) {
        // White fill first, so any area the background image does not cover starts clean on every
        // frame.
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // The background is centred on the screen.
        graphics.drawImage(GameImages.gamePlayScreen, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        // Anchor 0 is top-left, so the board's corner lands exactly on boardLeft, boardTop, the
        // origin the touch handlers use.
        graphics.drawImage(boardImage, boardLeft, boardTop, 0);
        // Anchored by its top-left corner at the screen's bottom-right corner.
        graphics.drawImage(GameImages.transparentBg, getWidth(), getHeight(), 0);
        graphics.setColor(0);
        // level counts from 0, so level 4 is shown as "Level: 5".
        levelText = (new StringBuffer("Level: ")).append(level + 1).toString();
        if (best == 0) {
            bestText = "Best: ";
        } else {
            bestText = (new StringBuffer("Best: ")).append(best).toString();
        }
        // For example, gridSize 6 gives "6X6".
        sizeText = (new StringBuffer(String.valueOf(gridSize))).append("X").append(gridSize).toString();
        // Example: dotCount 6 gives progressStep 33, three finished paths give 99, and the clamp
        // below shows that as 100; one finished path shows 33.
        percentFilled = filledTiles * progressStep;
        if (percentFilled >= 95) {
            percentFilled = 100;
        }
        tilesText = (new StringBuffer("Tiles :")).append(percentFilled).append("%").toString();
        graphics.setFont(hudFont);
        // Level and board size share a row 2.5 font heights above the board; best score and tiles
        // share a lower row, half a cell plus 10 px above it.
        graphics.drawString(levelText, 0, boardTop - 5 * hudFont.getHeight() / 2, 0);
        graphics.drawString(bestText, 0, boardTop - cellHeight / 2 - 10, 0);
        // gridSize divides cellWidth here, so it must be non-zero before the first paint. The
        // constructor leaves it at 0.
        graphics.drawString(sizeText, getWidth() - hudFont.stringWidth(sizeText) - cellWidth / gridSize, boardTop - 5 * hudFont.getHeight() / 2, 0);
        graphics.drawString(tilesText, getWidth() - hudFont.stringWidth(tilesText) - cellWidth / gridSize, boardTop - cellHeight / 2 - 10, 0);
        // Bottom bar: back image at the left edge, refresh centred and home at the right edge, all
        // with their top at buttonY.
        graphics.drawImage(midlet.gameImages.resetBack, 0, buttonY, 0);
        graphics.drawImage(GameImages.refreshIcon, getWidth() / 2 - midlet.gameImages.resetButton.getWidth() / 2, buttonY, 0);
        graphics.drawImage(GameImages.homeIcon, getWidth() - GameImages.homeIcon.getWidth(), buttonY, 0);
        // highlight the bottom-bar button under the last touch
        if (showButtons && (!cellsLeft || !allPathsDone)) {
            // The left hit area uses the selected back image's size, from x 0 to its width.
            if (lastTouchX > 0 && lastTouchX < midlet.gameImages.resetBackSelected.getWidth() && lastTouchY > buttonY && lastTouchY < buttonY + midlet.gameImages.resetBackSelected.getHeight()) {
                graphics.drawImage(midlet.gameImages.resetBackSelected, 0, buttonY, 0);
            } else if (lastTouchX > getWidth() / 2 - GameImages.homeIcon.getWidth() / 2 && lastTouchX < getWidth() / 2 + GameImages.homeIcon.getWidth() / 2 && lastTouchY > buttonY && lastTouchY < buttonY + midlet.gameImages.resetBackSelected.getHeight()) {
                // The middle hit area is homeIcon wide around the screen centre, while the
                // highlight is placed with resetSelected's width.
                graphics.drawImage(GameImages.refreshIconSelected, getWidth() / 2 - midlet.gameImages.resetSelected.getWidth() / 2, buttonY, 0);
            } else if (lastTouchX > getWidth() - GameImages.homeIcon.getWidth() && lastTouchX < getWidth() && lastTouchY > buttonY && lastTouchY < buttonY + midlet.gameImages.resetBackSelected.getHeight()) {
                graphics.drawImage(GameImages.homeIconSelected, getWidth() - GameImages.homeIcon.getWidth(), buttonY, 0);
            }
        }
        // the line colour follows the dot pair the active tile belongs to
        for (int pathIndex = 0; pathIndex < lineStartXs.size(); pathIndex++) {
            // dotCells must have at least 18 entries whenever lineStartXs is non-empty, because
            // up to index 17 is read here. If activeTile matches none of them, the previous colour
            // stays in effect.
            if (activeTile == dotCells[0] || activeTile == dotCells[1]) {
                // The RGB triples here are the ones drawPaths uses for each pair's path, so a drag
                // is drawn in the colour its pair will get once finished.
                graphics.setColor(97, 245, 129);
            } else if (activeTile == dotCells[2] || activeTile == dotCells[3]) {
                graphics.setColor(248, 72, 48);
            } else if (activeTile == dotCells[4] || activeTile == dotCells[5]) {
                graphics.setColor(128, 125, 125);
            } else if (activeTile == dotCells[6] || activeTile == dotCells[7]) {
                graphics.setColor(146, 91, 255);
            } else if (activeTile == dotCells[8] || activeTile == dotCells[9]) {
                graphics.setColor(91, 201, 255);
            } else if (activeTile == dotCells[10] || activeTile == dotCells[11]) {
                graphics.setColor(242, 142, 108);
            } else if (activeTile == dotCells[12] || activeTile == dotCells[13]) {
                graphics.setColor(255, 206, 28);
            } else if (activeTile == dotCells[14] || activeTile == dotCells[15]) {
                graphics.setColor(255, 20, 228);
            } else if (activeTile == dotCells[16] || activeTile == dotCells[17]) {
                graphics.setColor(49, 52, 255);
            }
            // offset starts at 0 and falls while step rises from 1, so offset > 1 never holds and
            // the loop draws seven copies of each segment, 1 to 7 px to the right and 0 to 6 px
            // higher, forming a thick band. Because cellIndex and activeIndex do not change inside
            // the loop, either all seven copies are drawn or, when cellIndex is directly beside
            // activeIndex, none.
            int offset = 0;

            for (int step = 1; (step < 8 || offset > 1) && (cellIndex != activeIndex + 1 && cellIndex != activeIndex - 1); step++, offset--) {
                // The vectors hold boxed values that are parsed back through toString, so every
                // element must be integer text. lineEndXs, lineStartYs and lineEndYs need at least
                // as many entries as lineStartXs.
                graphics.drawLine(Integer.parseInt(lineStartXs.elementAt(pathIndex).toString()) + step, Integer.parseInt(lineStartYs.elementAt(pathIndex).toString()) + offset, Integer.parseInt(lineEndXs.elementAt(pathIndex).toString()) + step, Integer.parseInt(lineEndYs.elementAt(pathIndex).toString()) + offset);
            }
        }

        // Finished paths are drawn after the drag lines so they cover them where both overlap.
        drawPaths(graphics);

        // One dot per table entry, so two per pair.
        for (int cellNo = 0; cellNo < dotCells.length; cellNo++) {
            tileValue = dotCells[cellNo];

            // convert the cell index into a pixel position for the current grid size
            if (grid5) {
                // Example for grid5: tile 13 gives column 3 and row 2.
                fromCol = tileValue % 5;
                fromRow = (tileValue - fromCol) / 5;
                dotX = boardLeft + cellWidth * fromCol;
                dotY = boardTop + fromRow * cellHeight;
            } else if (grid6) {
                // For grid6 the same tile 13 gives column 1 and row 2.
                fromCol = tileValue % 6;
                fromRow = (tileValue - fromCol) / 6;
                dotX = boardLeft + cellWidth * fromCol;
                dotY = boardTop + fromRow * cellHeight;
            } else if (grid7) {
                // For grid7 tile 13 gives column 6 and row 1.
                fromCol = tileValue % 7;
                fromRow = (tileValue - fromCol) / 7;
                dotX = boardLeft + cellWidth * fromCol;
                dotY = boardTop + fromRow * cellHeight;
            } else if (grid8) {
                // For grid8 tile 13 gives column 5 and row 1.
                fromCol = tileValue % 8;
                fromRow = (tileValue - fromCol) / 8;
                dotX = boardLeft + cellWidth * fromCol;
                dotY = boardTop + fromRow * cellHeight;
            }

            // The image follows the entry's position in the table, so both ends of pair k share
            // one image; positions past 17 reuse whichever image was chosen last.
            if (cellNo == 0 || cellNo == 1) {
                dotImage = GameImages.dot1;
            } else if (cellNo == 2 || cellNo == 3) {
                dotImage = GameImages.dot2;
            } else if (cellNo == 4 || cellNo == 5) {
                dotImage = GameImages.dot3;
            } else if (cellNo == 6 || cellNo == 7) {
                dotImage = GameImages.dot9;
            } else if (cellNo == 8 || cellNo == 9) {
                dotImage = GameImages.dot4;
            } else if (cellNo == 10 || cellNo == 11) {
                dotImage = GameImages.dot6;
            } else if (cellNo == 12 || cellNo == 13) {
                dotImage = GameImages.dot5;
            } else if (cellNo == 14 || cellNo == 15) {
                dotImage = GameImages.dot7;
            } else if (cellNo == 16 || cellNo == 17) {
                dotImage = GameImages.dot10;
            }

            // Every image is centred in its cell using dot9's width and height, so an image of
            // another size would sit off centre.
            graphics.drawImage(dotImage, dotX + cellWidth / 2 - GameImages.dot9.getWidth() / 2, dotY + cellHeight / 2 - GameImages.dot9.getHeight() / 2, 0);
        }

        // level-complete dialog, with the button under the pointer highlighted
        if (cellsLeft && allPathsDone && !keepPlaying) {
            // Stopping on every dialog frame halts the countdown while the dialog is shown; Keep
            // playing starts it again.
            stopTimer();
            graphics.drawImage(GameImages.transparentBg, getWidth() / 2 - GameImages.transparentBg.getWidth() / 2, getHeight() / 2 - GameImages.transparentBg.getHeight() / 2, 0);
            graphics.drawImage(GameImages.levelPrompt, getWidth() / 2 - GameImages.levelPrompt.getWidth() / 2, getHeight() / 2 - GameImages.levelPrompt.getHeight() / 2 - GameImages.okPromptBackground.getHeight(), 0);
            // Back, Keep playing and Skip sit in one row near the bottom; pointerReleased tests
            // the same rectangles when the finger lifts.
            graphics.drawImage(GameImages.backIcon, getWidth() / 10 - GameImages.okPromptBackground.getWidth() / 2, getHeight() - 5 * GameImages.okPromptBackground.getHeight() / 2, 0);
            graphics.drawImage(GameImages.keepPlayingUnselected, getWidth() / 2 - GameImages.keepPlayingUnselected.getWidth() / 2, getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16, 0);
            graphics.drawImage(GameImages.skipUnselected, getWidth() - GameImages.skipUnselected.getWidth(), getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15, 0);

            // Each hit rectangle matches the place where its button is drawn. A hit sets exactly
            // one of backHit, keepPlayingHit and skipHit and clears the other two.
            if (dragging) {
                if (dragX > getWidth() / 10 - GameImages.okPromptBackground.getWidth() / 2 && dragX < getWidth() / 10 + GameImages.okPromptBackground.getWidth() / 2 && dragY > getHeight() - 5 * GameImages.okPromptBackground.getHeight() / 2 && dragY < getHeight() - 3 * GameImages.okPromptBackground.getHeight() / 2) {
                    backHit = true;
                    keepPlayingHit = false;
                    skipHit = false;
                    graphics.drawImage(GameImages.backIconSelected, getWidth() / 10 - GameImages.okPromptBackground.getWidth() / 2, getHeight() - 5 * GameImages.okPromptBackground.getHeight() / 2, 0);
                }

                if (dragX > getWidth() / 2 - GameImages.keepPlayingSelected.getWidth() / 2 && dragX < getWidth() / 2 + GameImages.keepPlayingUnselected.getWidth() / 2 && dragY > getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16 && dragY < getHeight() - 5 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16) {
                    backHit = false;
                    keepPlayingHit = true;
                    skipHit = false;
                    graphics.drawImage(GameImages.keepPlayingSelected, getWidth() / 2 - GameImages.keepPlayingUnselected.getWidth() / 2, getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16, 0);
                }

                if (dragX > getWidth() - GameImages.skipUnselected.getWidth() && dragX < getWidth() && dragY > getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15 && dragY < getHeight() - 3 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15) {
                    backHit = false;
                    keepPlayingHit = false;
                    skipHit = true;
                    graphics.drawImage(GameImages.skipSelected, getWidth() - GameImages.skipUnselected.getWidth(), getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15, 0);
                }
            }
        }

        // Runs on each frame after a release until the next press or drag event clears dragMoved,
        // so completion is checked only once the finger is up.
        if (dragMoved) {
            checkLevelComplete();
        }

        if (survivalGame && (!allPathsDone || !cellsLeft || keepPlaying)) {
            // In survival mode, the timer is restarted on each repaint while health is above zero.
            // At zero or below, health is clamped to 0, the display switches to midlet.resultCanvas and
            // timeUp is set.
            if (health > 0) {
                startTimer();
            }

            if (health <= 0) {
                health = 0;
                midlet.display.setCurrent(midlet.resultCanvas);
                timeUp = true;
            }

            // Health is drawn in red with its right edge at the screen centre, on the same row as
            // the best score.
            graphics.setColor(255, 0, 0);
            graphics.drawString((new StringBuffer()).append(health).toString(), getWidth() / 2 - hudFont.stringWidth((new StringBuffer()).append(health).toString()), boardTop - cellHeight / 2 - 10, 0);
        }

        // On level 0 the mode prompt shows until a frame is painted while a press is held: that
        // frame sets lives 0 and gameOver and stops the timer, and the next frame without a press
        // clears firstShow, so the prompt does not return.
        if (level == 0) {
            if (dragging && firstShow) {
                lives = 0;
                gameOver = true;
                stopTimer();
            }

            if (!dragging && firstShow) {
                if (lives > 0) {
                    startTimer();
                    if (normalGame) {
                        graphics.drawImage(GameImages.normalPrompt, getWidth() / 2 - GameImages.normalPrompt.getWidth() / 2, getHeight() / 2 - GameImages.normalPrompt.getHeight() / 4, 0);
                    }

                    if (survivalGame) {
                        graphics.drawImage(GameImages.survivalPrompt, getWidth() / 2 - GameImages.survivalPrompt.getWidth() / 2, getHeight() / 2 - GameImages.normalPrompt.getHeight() / 2, 0);
                    }
                } else {
                    firstShow = false;
                    lives = 0;
                }
            }
        }

        // top and bottom overlays drawn by the device helper
        if ((!cellsLeft || !allPathsDone || keepPlaying) && DeviceUtil.isActive()) {
            // The overlays receive the canvas size on every frame before they are positioned and
            // drawn.
            DeviceUtil.setScreen(getWidth(), getHeight(), 30, getHeight());
            if (DeviceUtil.isTopVisible()) {
                DeviceUtil.setTopPosition(DeviceUtil.getTopX(), DeviceUtil.getTopY());
                DeviceUtil.drawTop(graphics);

                // An expired overlay is reset and hidden, so it is not drawn again until
                // DeviceUtil marks it visible.
                if (DeviceUtil.isTopExpired()) {
                    DeviceUtil.resetTop();
                    DeviceUtil.setTopVisible(false);
                }
            }

            if (DeviceUtil.isBottomVisible()) {
                footerY = midlet.gameImages.resetBack.getHeight() - 10;
                DeviceUtil.setBottomPosition(DeviceUtil.getBottomX(), footerY);
                DeviceUtil.drawBottom(graphics);
                if (DeviceUtil.isBottomExpired()) {
                    DeviceUtil.resetBottom();
                    DeviceUtil.setBottomVisible(false);
                }
            }
        }
    }

    /**
     * Called from paint after a release. When every pair the table needs is connected it sets
     * allPathsDone and scans for uncovered cells; with none left and keepPlaying off it clears the
     * path flags, plays the level sound and switches to resultCanvas, otherwise paint shows the
     * level dialog on the following frames.
     */
    private void checkLevelComplete() {
        // dotCount counts endpoints, so the target is dotCount / 2 connections. For example, 8
        // endpoints need 4 connected pairs; an odd count such as 7 rounds down to 3.
        if (connectedPairs == this.dotCount / 2) {
            // This method only sets bestMoveMade on resultCanvas; it never clears it.
            this.midlet.resultCanvas.bestMoveMade = true;
        }
        // the number of path colours that must be set depends on how many endpoints the level has
        if (this.dotCells.length == 4) {
            // Table lengths 4 to 18 each need the first length / 2 colours, in the pair order
            // checkMatch uses; a length not in that list matches no branch and only the
            // bestMoveMade check above takes effect.
            if (this.greenPathSet && this.redPathSet) {
                this.allPathsDone = true;
                int i = 0;
                // cellsLeft ends true if any cell is still unmarked and false only when every
                // cell is marked. If cellMarked is empty, the loop never runs and cellsLeft
                // keeps its previous value.
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                // The level ends only when all required paths are set, every cell is covered, and
                // keepPlaying is off. The path flags are reset before switching to the board screen
                // so they do not carry into the next level.
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.redPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        // The sound plays before the screen switch and only when the menu's sound
                        // option is on.
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    // resultCanvas takes over the display; the board state stays as it is until
                    // setupBoard runs again.
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 6) {
            // Six entries are three pairs, which checkMatch stores as green, red and grey.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.redPathSet = false;
                    this.greyPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 8) {
            // Eight entries are four pairs, adding purple for the pair at entries 6 and 7.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.redPathSet = false;
                    this.greyPathSet = false;
                    this.purplePathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 10) {
            // Ten entries need five colours; the reset below clears the same five flags in a
            // different order, which leaves the same result.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet && this.lightBluePathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.purplePathSet = false;
                    this.redPathSet = false;
                    this.lightBluePathSet = false;
                    this.greyPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 12) {
            // Twelve entries need six colours, up to orange for the pair at entries 10 and 11.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet && this.lightBluePathSet && this.orangePathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.orangePathSet = false;
                    this.purplePathSet = false;
                    this.redPathSet = false;
                    this.lightBluePathSet = false;
                    this.greyPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 14) {
            // Fourteen entries need seven colours, up to yellow.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet && this.lightBluePathSet && this.orangePathSet && this.yellowPathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.orangePathSet = false;
                    this.purplePathSet = false;
                    this.redPathSet = false;
                    this.lightBluePathSet = false;
                    this.greyPathSet = false;
                    this.yellowPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 16) {
            // Sixteen entries need eight colours, up to magenta.
            if (this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet && this.lightBluePathSet && this.orangePathSet && this.yellowPathSet && this.magentaPathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.cellsLeft = true;
                        break;
                    }
                    this.cellsLeft = false;
                    ++i;
                }
                if (!this.cellsLeft && !this.keepPlaying) {
                    this.greenPathSet = false;
                    this.orangePathSet = false;
                    this.purplePathSet = false;
                    this.redPathSet = false;
                    this.lightBluePathSet = false;
                    this.greyPathSet = false;
                    this.yellowPathSet = false;
                    this.magentaPathSet = false;
                    if (this.midlet.menuCanvas.soundOn) {
                        this.midlet.soundPlayer.playLevelComplete();
                    }
                    this.midlet.display.setCurrent(this.midlet.resultCanvas);
                }
            }
        } else if (this.dotCells.length == 18 && this.greenPathSet && this.redPathSet && this.greyPathSet && this.purplePathSet && this.lightBluePathSet && this.orangePathSet && this.yellowPathSet && this.magentaPathSet && this.darkBluePathSet) {
            // Eighteen entries need all nine colours; here the flag test sits in the else-if
            // itself, so with one flag missing the method ends without any change.
            this.allPathsDone = true;
            int i = 0;
            while (i < this.cellMarked.length) {
                if (!this.cellMarked[i]) {
                    this.cellsLeft = true;
                    break;
                }
                this.cellsLeft = false;
                ++i;
            }
            if (!this.cellsLeft && !this.keepPlaying) {
                this.greenPathSet = false;
                this.orangePathSet = false;
                this.darkBluePathSet = false;
                this.purplePathSet = false;
                this.redPathSet = false;
                this.lightBluePathSet = false;
                this.greyPathSet = false;
                this.yellowPathSet = false;
                this.magentaPathSet = false;
                if (this.midlet.menuCanvas.soundOn) {
                    this.midlet.soundPlayer.playLevelComplete();
                }
                this.midlet.display.setCurrent(this.midlet.resultCanvas);
            }
        }
    }

    // Each finished path is drawn as a thick line made of several parallel strokes.
    private void drawPaths(Graphics graphics) {
        // Each of the nine blocks below repeats the same steps for its own vector and colour; i is
        // shared and reset to 0 by each block.
        int i;
        if (this.greenPathSet) {
            graphics.setColor(97, 245, 129);
            i = 0;
            // Example: greenPath holding "2", "7", "12" on a 5-wide board draws 2 to 7 and then 7
            // to 12; a path with a single entry draws nothing.
            while (i < this.greenPath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.greenPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.greenPath.elementAt(i).toString());
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    // Marking here restores cellMarked for every finished path on each frame;
                    // checkMatch relies on it, because clearSelection unmarks a just-finished
                    // path's cells and only the last two are marked again there.
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        // boardTop is added to y here; x is used as computeSegment left it.
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    // Each segment's end becomes the next segment's start, so the path is drawn as
                    // one connected chain.
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            // White is set after each path so later drawing does not inherit the path colour.
            graphics.setColor(255, 255, 255);
        }
        // Red path, stored in redPath and shown while redPathSet is set. It uses the same stroke
        // pattern as the green path.
        if (this.redPathSet) {
            graphics.setColor(248, 72, 48);
            i = 0;
            while (i < this.redPath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.redPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.redPath.elementAt(i).toString());
                    // A step from activeTile onto another pair's endpoint leaves the segment
                    // fields unchanged in computeSegment, so the previous segment is drawn again
                    // in its place.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Grey path, stored in greyPath and shown while greyPathSet is set.
        if (this.greyPathSet) {
            graphics.setColor(128, 125, 125);
            i = 0;
            while (i < this.greyPath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.greyPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.greyPath.elementAt(i).toString());
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    // Marks use the stored numbers directly as indexes, so every entry must be a
                    // cell below gridSize * gridSize.
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Purple path, stored in purplePath and shown while purplePathSet is set.
        if (this.purplePathSet) {
            graphics.setColor(146, 91, 255);
            i = 0;
            while (i < this.purplePath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.purplePath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.purplePath.elementAt(i).toString());
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    // Purple is pair 3, entries 6 and 7 of dotCells.
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Light blue path, stored in lightBluePath and shown while lightBluePathSet is set.
        if (this.lightBluePathSet) {
            graphics.setColor(91, 201, 255);
            i = 0;
            while (i < this.lightBluePath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.lightBluePath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.lightBluePath.elementAt(i).toString());
                    // Light blue is pair 4, entries 8 and 9 of dotCells.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Orange path, stored in orangePath and shown while orangePathSet is set.
        if (this.orangePathSet) {
            graphics.setColor(242, 142, 108);
            i = 0;
            while (i < this.orangePath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.orangePath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.orangePath.elementAt(i).toString());
                    // Orange is pair 5, entries 10 and 11 of dotCells.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Yellow path, stored in yellowPath and shown while yellowPathSet is set.
        if (this.yellowPathSet) {
            graphics.setColor(255, 206, 28);
            i = 0;
            while (i < this.yellowPath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.yellowPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.yellowPath.elementAt(i).toString());
                    // Yellow is pair 6, entries 12 and 13 of dotCells.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Magenta path, stored in magentaPath and shown while magentaPathSet is set.
        if (this.magentaPathSet) {
            graphics.setColor(255, 20, 228);
            i = 0;
            while (i < this.magentaPath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.magentaPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.magentaPath.elementAt(i).toString());
                    // Magenta is pair 7, entries 14 and 15 of dotCells.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Dark blue path, stored in darkBluePath and shown while darkBluePathSet is set.
        if (this.darkBluePathSet) {
            graphics.setColor(49, 52, 255);
            i = 0;
            while (i < this.darkBluePath.size()) {
                if (i == 0) {
                    this.segmentStart = Integer.parseInt(this.darkBluePath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.segmentEnd = Integer.parseInt(this.darkBluePath.elementAt(i).toString());
                    // Dark blue is pair 8, entries 16 and 17, so it only appears on 18-entry
                    // tables.
                    this.computeSegment(this.segmentStart, this.segmentEnd);
                    this.cellMarked[this.segmentStart] = true;
                    this.cellMarked[this.segmentEnd] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.segmentStart = this.segmentEnd;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
    }

    /**
     * Runs each time the canvas becomes visible: level 0 begins a fresh run with the prompt, later
     * survival levels resume the countdown, health stashed by hideNotify comes back, and the
     * menu's timer is started when DeviceUtil reports sound.
     */
    protected final void showNotify() {
        // Entering level 0 while the game is not over resets lives to 5 and starts the timer. At a
        // later level, the timer restarts only if survivalGame is set.
        if (level == 0 && !this.gameOver) {
            this.firstShow = true;
            lives = 5;
            this.startTimer();
        } else if (level != 0 && this.survivalGame) {
            this.startTimer();
        }
        // Restores the health value that hideNotify stashed in stashedHealth. This must run before
        // stashedHealth is reset to -1 below.
        if (this.healthStashed) {
            health = this.stashedHealth;
            this.healthStashed = false;
        }
        if (lives == 0) {
            this.gameOver = true;
        }
        // MenuCanvas.hidden is a static flag that showNotify clears and hideNotify sets, so it
        // follows this canvas's visibility.
        MenuCanvas.hidden = false;
        // The menu timer starts only when DeviceUtil.hasSound() is true; hideNotify stops it under
        // the same test plus a not-paused check.
        if (DeviceUtil.hasSound()) {
            this.midlet.menuCanvas.startTimer();
        }
        // stashedHealth goes back to -1 on every show, so a stashed health value is consumed once.
        this.stashedHealth = -1;
        return;
    }

    /**
     * Runs when another screen replaces this one: stashes survival health, drops the drag in
     * progress, stops the countdown and stops the menu timer.
     */
    protected final void hideNotify() {
        // While survivalGame is set, a non-zero health is stashed in stashedHealth and healthStashed is set
        // so showNotify restores it.
        if (this.survivalGame && health != 0) {
            this.stashedHealth = health;
            this.healthStashed = true;
        }
        // clearSelection runs here and once more inside clearAllSelections; both empty the drag,
        // so a half-drawn path is lost whenever the canvas is hidden.
        this.clearSelection();
        this.clearAllSelections();
        // With the timer stopped, the countdown does not run while hidden; showNotify restarts it
        // for level 0 and for survival levels.
        this.stopTimer();
        MenuCanvas.hidden = true;
        // The menu timer is left running if DeviceUtil reports a pause.
        if (DeviceUtil.hasSound() && !DeviceUtil.isPaused()) {
            this.midlet.menuCanvas.stopTimer();
        }
    }

    /**
     * A press either records the start of a dialog button press or, on the board, picks the
     * touched cell, sets activeTile and endCell if it is an endpoint, removes any finished path
     * ending there and drops the lines of the drag in progress. A press on the middle bottom
     * button rebuilds the board at once.
     */
    protected final void pointerPressed(int x, int y) {
        // cellsLeft with allPathsDone means every path is set but some cells are still
        // uncovered. In that state a press only records a drag start at dragX/dragY and does not
        // touch the board.
        if (this.cellsLeft && this.allPathsDone && !this.keepPlaying) {
            this.dragging = true;
            this.dragMoved = false;
            this.dragX = x;
            this.dragY = y;
        } else {
            // The board's touch area stops 5 px short of the image's right and bottom edges, so
            // the last column and row have a slightly smaller target.
            if (x > this.boardLeft && x < this.boardLeft + this.boardImage.getWidth() - 5 && y > this.boardTop && y < this.boardTop + this.boardImage.getHeight() - 5) {
                this.dragging = true;
                this.dragMoved = false;
                this.lastTapX = x;
                this.lastTapY = y;
                // The column is measured from boardLeft, as the row is from boardTop.
                this.cellCol = (this.lastTapX - this.boardLeft) / this.cellWidth;
                this.cellRow = (this.lastTapY - this.boardTop) / this.cellHeight;
                // Example: a 300 px board of 6 cells has 50 px cells; a tap 130 px right of and 70
                // px below the board corner gives column 2, row 1 and cell 8.
                this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];
                int tappedCell = this.cellIndex;
                // endpoints are stored in pairs: find the partner of the tapped endpoint
                int pairIndex = 0;
                // The search is bounded by dotCount, not dotCells.length. If the tapped cell is
                // no endpoint, activeTile and endCell keep their previous values.
                while (pairIndex < this.dotCount) {
                    if (tappedCell == this.dotCells[pairIndex]) {
                        // Even positions start a pair, so the partner is the next entry; odd
                        // positions take the previous one. With {4, 18, 6, 17}, a tap on 17 sets
                        // activeTile 17 and endCell 6.
                        if (pairIndex % 2 == 0) {
                            activeTile = tappedCell;
                            endCell = this.dotCells[pairIndex + 1];
                        } else {
                            endCell = this.dotCells[pairIndex - 1];
                            activeTile = tappedCell;
                        }
                        break;
                    }
                    ++pairIndex;
                }
                // tapping either end of a finished path removes that path
                int touchedCell = this.cellIndex;
                int i;
                // Each path is checked on its own, so a cell that ends more than one stored path
                // clears all of them. Every removal decrements filledTiles once and clears
                // allPathsDone and keepPlaying.
                if (this.greenPath.size() > 0 && (touchedCell == Integer.parseInt(this.greenPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.greenPath.elementAt(this.greenPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.greenPathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.greenPath.size()) {
                        // The whole path is unmarked, both endpoints included, before its vector
                        // is emptied.
                        this.cellMarked[Integer.parseInt(this.greenPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.greenPath.removeAllElements();
                }
                if (this.redPath.size() > 0 && (touchedCell == Integer.parseInt(this.redPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.redPath.elementAt(this.redPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.redPathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.redPath.size()) {
                        this.cellMarked[Integer.parseInt(this.redPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.redPath.removeAllElements();
                }
                if (this.greyPath.size() > 0 && (touchedCell == Integer.parseInt(this.greyPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.greyPath.elementAt(this.greyPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.greyPathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.greyPath.size()) {
                        this.cellMarked[Integer.parseInt(this.greyPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.greyPath.removeAllElements();
                }
                if (this.purplePath.size() > 0 && (touchedCell == Integer.parseInt(this.purplePath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.purplePath.elementAt(this.purplePath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.purplePathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.purplePath.size()) {
                        this.cellMarked[Integer.parseInt(this.purplePath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.purplePath.removeAllElements();
                }
                if (this.lightBluePath.size() > 0 && (touchedCell == Integer.parseInt(this.lightBluePath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.lightBluePath.elementAt(this.lightBluePath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.lightBluePathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.lightBluePath.size()) {
                        this.cellMarked[Integer.parseInt(this.lightBluePath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.lightBluePath.removeAllElements();
                }
                if (this.orangePath.size() > 0 && (touchedCell == Integer.parseInt(this.orangePath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.orangePath.elementAt(this.orangePath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.orangePathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.orangePath.size()) {
                        this.cellMarked[Integer.parseInt(this.orangePath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.orangePath.removeAllElements();
                }
                if (this.yellowPath.size() > 0 && (touchedCell == Integer.parseInt(this.yellowPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.yellowPath.elementAt(this.yellowPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.yellowPathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.yellowPath.size()) {
                        this.cellMarked[Integer.parseInt(this.yellowPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.yellowPath.removeAllElements();
                }
                if (this.magentaPath.size() > 0 && (touchedCell == Integer.parseInt(this.magentaPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.magentaPath.elementAt(this.magentaPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.magentaPathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.magentaPath.size()) {
                        this.cellMarked[Integer.parseInt(this.magentaPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.magentaPath.removeAllElements();
                }
                if (this.darkBluePath.size() > 0 && (touchedCell == Integer.parseInt(this.darkBluePath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.darkBluePath.elementAt(this.darkBluePath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.darkBluePathSet = false;
                    this.allPathsDone = false;
                    this.keepPlaying = false;
                    i = 0;
                    while (i < this.darkBluePath.size()) {
                        this.cellMarked[Integer.parseInt(this.darkBluePath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.darkBluePath.removeAllElements();
                }
                // -100 plus or minus 1 or gridSize is never a cell number, so the first drag event
                // after a press cannot count as a step to a neighbour.
                this.activeIndex = -100;
                // The drag lines are cleared so paint stops drawing a drag the new press has
                // ended; currentPath is emptied with them.
                this.lineStartXs.removeAllElements();
                this.lineStartYs.removeAllElements();
                this.lineEndXs.removeAllElements();
                this.lineEndYs.removeAllElements();
                this.currentPath.removeAllElements();
            }
            // Tested for every press outside the dialog, on the board or not; the middle button
            // rebuilds the current level on press, and its release only plays the tap sound.
            if (x > this.getWidth() / 2 - GameImages.homeIcon.getWidth() / 2 && x < this.getWidth() / 2 + GameImages.homeIcon.getWidth() / 2 && y > buttonY && y < buttonY + this.midlet.gameImages.resetBackSelected.getHeight()) {
                this.setupBoard();
            }
        }
        // The touch point drives the bottom-bar highlight, which paint shows until the release.
        this.showButtons = true;
        this.lastTouchX = x;
        this.lastTouchY = y;
        this.repaint();
    }

 /**
  * Each drag event maps the pointer to a cell and, once it has reached a new cell, either starts a
  * path from the pressed endpoint, extends currentPath by one neighbour, completes a pair through
  * checkMatch, or cuts paths through breakPair and releaseBrokenPath. Dragging off the board
  * abandons the drag in progress but keeps finished paths.
  */
 protected final void pointerDragged(int x, int y) {
  
  // With the dialog up, a drag only tracks the point; clearing dragging ends the button highlight
  // in paint.
  if ((this.cellsLeft) && (this.allPathsDone) && (!this.keepPlaying))
  {
 	 this.dragging = false;
 	 this.dragMoved = false;
 	 this.dragX = x;
 	 this.dragY = y;
  }
  else if ((x > this.boardLeft) && (x < this.boardLeft + this.boardImage.getWidth() - 5) &&
   (y > this.boardTop) && (y < this.boardTop + this.boardImage.getHeight() - 5))
  {
 	 // dragging is cleared as soon as the finger moves, which also ends the level 0 prompt's press
 	 // detection.
 	 this.dragging = false;
 	 this.dragMoved = false;
 	 this.anchorX = x;
 	 this.anchorY = y;
 	 this.cellCol = ((this.anchorX - this.boardLeft) / this.cellWidth);
 	 this.cellRow = ((this.anchorY - this.boardTop) / this.cellHeight);
 	 this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];

 	 // Events within the same cell change nothing beyond the activeIndex update at the end.
 	 if (this.activeIndex != this.cellIndex)
 	 {
 	  // Dragging back onto the starting endpoint discards the path drawn so far.
 	  if (this.cellIndex == activeTile)
 	  {
 	   clearSelection();
 	  }
 	  // only a move onto a neighbouring cell continues the path
 	  if ((this.cellIndex == this.activeIndex + 1) || (this.cellIndex == this.activeIndex - 1) ||
 	   (this.cellIndex == this.activeIndex - this.gridSize) ||
 	   (this.cellIndex == this.activeIndex + this.gridSize)) {
 	   // Example of the neighbour rule on a 6-wide board: from cell 14, only 13, 15, 8 and 20
 	   // pass.
 	   if (this.activeIndex != this.cellIndex) {
 	    // First case, the new cell is an endpoint. The inner loop stops at its first decision:
 	    // breakPair when the previous cell is itself an endpoint, otherwise checkMatch when the
 	    // previous cell is a marked cell that is not an endpoint.
 	    for (int i = 0; i < this.dotCells.length; i++) {
 	     if (this.cellIndex == this.dotCells[i]) {
 	      for (int j = 0; j < this.dotCells.length; j++)
 	      {
 	       if (this.activeIndex == this.dotCells[j]) {
 	        breakPair();
 	        break;
 	       }
 	       if ((this.activeIndex != this.dotCells[j]) && (cellMarked[this.activeIndex]) && (!cellFixed[this.activeIndex])) {
 	        checkMatch();
 	        break;
 	       }
 	      }
 	     }

 	     // Second case, the previous cell is an endpoint not yet on any path, so the drag is
 	     // leaving it.
 	     if ((this.activeIndex == this.dotCells[i]) && (cellFixed[this.activeIndex]) && (!cellMarked[this.activeIndex])) {
 	      for (int j = 0; j < this.dotCells.length; j++)
 	      {
 	       if (this.cellIndex == this.dotCells[j]) {
 	        breakPair();
 	        break;
 	       }
 	       // Entering a marked free cell here may cut a finished path through releaseBrokenPath;
 	       // the loop then goes on with the next j.
 	       if ((cellMarked[this.cellIndex]) && (!cellFixed[this.cellIndex])) {
 	        releaseBrokenPath();
 	       }
 	       else if ((!cellMarked[this.cellIndex]) && 
 	        (this.activeIndex == activeTile))
 	       {
 	        // The first step from the pressed endpoint onto a free, unmarked cell starts a path:
 	        // both cells are marked and the first segment is stored.
 	        this.cellMarked[this.activeIndex] = true;
 	        this.cellMarked[this.cellIndex] = true;
 	        computeSegment(this.activeIndex, this.cellIndex);
 	        addSegment(this.lineStartX, this.lineStartY, this.lineEndX, this.lineEndY);

 	        // currentPath begins with two entries, the endpoint and the first cell; each later
 	        // step adds one entry through addPathStep.
 	        this.currentPath.addElement(new StringBuffer(String.valueOf(this.activeIndex)).toString());
 	        this.currentPath.addElement(new StringBuffer(String.valueOf(this.cellIndex)).toString());

 	        break;
 	       }
 	      }
 	     }
 	    }
 	   }

 	   // Moving from one marked free cell onto another, such as a cell of a finished path, hands
 	   // the decision to releaseBrokenPath.
 	   if ((cellMarked[this.cellIndex]) && (!cellFixed[this.cellIndex]) && (cellMarked[this.activeIndex]) && (!cellFixed[this.activeIndex]))
 	   {
 	    releaseBrokenPath();
 	   }

 	   // Stepping from a marked cell onto an unmarked one.
 	   if ((!cellMarked[this.cellIndex]) && (cellMarked[this.activeIndex]))
 	   {
 	    // An unmarked fixed cell is an endpoint not yet joined; checkMatch decides whether it
 	    // closes the path, except for a single step from activeTile straight onto endCell.
 	    if (cellFixed[this.cellIndex])
 	    {
 	     if ((this.activeIndex != activeTile) || (this.cellIndex != endCell))
 	     {
 	      checkMatch();
 	     }
 	    }
 	    else if ((this.currentPath.size() > 0) && 
 	     (this.activeIndex == Integer.parseInt(this.currentPath.elementAt(this.currentPath.size() - 1).toString())) && (
 	     (this.cellIndex == this.activeIndex + 1) || 
 	     (this.cellIndex == this.activeIndex - 1) || 
 	     (this.cellIndex == this.activeIndex - this.gridSize) || 
 	     (this.cellIndex == this.activeIndex + this.gridSize))) {
 	     // A free cell is added only when the drag continues from the tail of currentPath and
 	     // moves to a neighbour, which keeps the stored path contiguous.
 	     this.cellMarked[this.cellIndex] = true;
 	     this.cellMarked[this.activeIndex] = true;
 	     addPathStep(this.activeIndex, this.cellIndex);
 	    }
 	   }
 	  }
 	 }
 	 // Updated on every board event, including ones that changed nothing, so the next event is
 	 // compared against this cell.
 	 this.activeIndex = this.cellIndex;
  }
  else
  {
 	 // Leaving the board drops the drag in progress: its cells are unmarked and its lines removed.
 	 // Finished paths stay.
 	 if (this.currentPath.size() > 0)
 	 {
 	  for (int i = 0; i < this.currentPath.size(); i++)
 	   this.cellMarked[Integer.parseInt(this.currentPath.elementAt(i).toString())] = false;
 	 }

 	 this.currentPath.removeAllElements();
 	 this.lineStartXs.removeAllElements();
 	 this.lineStartYs.removeAllElements();
 	 this.lineEndXs.removeAllElements();
 	 this.lineEndYs.removeAllElements();
  }
  // Repaints after every drag event so the line follows the finger.
  repaint();
 }

 /**
  * A release ends a touch: in the dialog it activates the button that was pressed; elsewhere it
  * drops an unfinished drag, records overlay clicks and handles the left and right bottom buttons.
  */
 protected final void pointerReleased(int x, int y)
 {
  // Clearing the touch point removes the bottom-bar highlight on the next frame.
  this.showButtons = false;
  this.lastTouchX = -100;
  this.lastTouchY = -100;
  // Once every path is done, taps go to the end-of-level buttons instead of the board. backHit,
  // keepPlayingHit and skipHit gate each button.
  if ((this.cellsLeft) && (this.allPathsDone) && (!this.keepPlaying))
   {
   this.dragging = false;
   // dragMoved makes the next frame run checkLevelComplete.
   this.dragMoved = true;
   this.dragX = x;
   this.dragY = y;
   // Same rectangle as the Back button drawn in paint.
   if ((this.dragX > getWidth() / 10 - GameImages.okPromptBackground.getWidth() / 2) && (this.dragX < getWidth() / 10 + GameImages.okPromptBackground.getWidth() / 2) &&
    (this.dragY > getHeight() - 5 * GameImages.okPromptBackground.getHeight() / 2) && (this.dragY < getHeight() - 3 * GameImages.okPromptBackground.getHeight() / 2)) {
    // Acts only if the press also landed on Back, since paint sets backHit only under a held
    // press.
    if (this.backHit)
    {
     this.dotX = -100;
     this.dotY = -100;
     // Returns to the level grid: mainCanvas switches to screenNames[2] and lays out its items,
     // and levelGrid is rebuilt with the chosen mode's level count before mainCanvas is shown.
     this.midlet.mainCanvas.screen = this.midlet.mainCanvas.screenNames[2];
     this.midlet.mainCanvas.layoutItems();
     this.midlet.levelGrid.setup(this.midlet.gameImages.levelSelectBackground, this.midlet.gameImages.lockIcon, this.midlet.menuCanvas.screenWidth, this.midlet.menuCanvas.screenHeight, this.midlet.topMargin + this.midlet.gameImages.levelSelectBackground.getHeight(), this.midlet.menuCanvas.screenHeight - this.midlet.bottomMargin - this.midlet.footerHeight, this.midlet.levelCounts[this.midlet.selectedMode]);
     this.midlet.display.setCurrent(this.midlet.mainCanvas);
    }
   }
   else if ((this.dragX > getWidth() / 2 - GameImages.keepPlayingSelected.getWidth() / 2) && (this.dragX < getWidth() / 2 + GameImages.keepPlayingUnselected.getWidth() / 2) && (this.dragY > getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16) &&
    (this.dragY < getHeight() - 5 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16))
   {
    if (this.keepPlayingHit)
    {
     // keepPlaying hides the dialog and lets the player keep editing the board; the countdown
     // restarts.
     this.keepPlaying = true;
     startTimer();
    }
   }
    else if ((this.dragX > getWidth() - GameImages.skipUnselected.getWidth()) && (this.dragX < getWidth()) && 
     (this.dragY > getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15) && 
     (this.dragY < getHeight() - 3 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15)) {
     if (this.skipHit)
    {
     // Scores are saved before the level changes, both on the last level and on any other.
     this.midlet.resultCanvas.saveScores();
     // the last level has nothing to skip to
     if (level + 1 == 50) {
      System.out.println("Inside the skip block ");
      this.midlet.mainCanvas.screen = this.midlet.mainCanvas.screenNames[2];
      this.midlet.mainCanvas.layoutItems();
      this.midlet.levelGrid.setup(this.midlet.gameImages.levelSelectBackground, this.midlet.gameImages.lockIcon, this.midlet.menuCanvas.screenWidth, this.midlet.menuCanvas.screenHeight, this.midlet.topMargin + this.midlet.gameImages.levelSelectBackground.getHeight(), this.midlet.menuCanvas.screenHeight - this.midlet.bottomMargin - this.midlet.footerHeight, this.midlet.levelCounts[this.midlet.selectedMode]);
      this.midlet.display.setCurrent(this.midlet.mainCanvas);
     }
     else
     {
      // The level is advanced before the next layout is loaded for the game type (gameTypeE,
      // gameTypeC or gameTypeM). setupBoard then rebuilds the board for it.
      this.level += 1;
      if (this.gameTypeE) {
       selectPattern();
      }
     else if (this.gameTypeC) {
       loadChallengerLevel();
      }
      else if (this.gameTypeM) {
       loadLayout();
      }
     // setupBoard needs the new table, so it runs after the loader; for example Skip on level 48
     // loads and builds level 49.
     setupBoard();
     }
    }
   }
   else
   {
    // A release outside the three buttons clears every hit flag, so the next press has to land on
    // a button again.
    this.skipHit = false;
    this.backHit = false;
    this.keepPlayingHit = false;
   }
  }
  else
  {
   // The release ends the drag gesture; dragMoved lets the next frame check for completion.
   this.dragging = false;
   this.dragMoved = true;
   this.lastDragX = -100;
   this.lastDragY = -100;
   this.lastTapX = x;
   this.lastTapY = y;
   // Only the clicked flags of the overlays are set here.
   if (DeviceUtil.isActive())
   {
    // A release in the band from 20 px down to 20 + 2 * the top overlay height counts as a click
    // on the top overlay.
    if ((DeviceUtil.hasTopBar()) && (this.lastTapX > 0) && (this.lastTapX < getWidth()) && (this.lastTapY > 20) && (this.lastTapY < 20 + 2 * DeviceUtil.getTopHeight()))
    {
     DeviceUtil.setTopClicked(true);
    }
    if ((DeviceUtil.hasBottomBar()) && (this.lastTapX > 0) && (this.lastTapX < getWidth()) &&
     (this.lastTapY > getHeight() - DeviceUtil.getBottomHeight() - 5) && (this.lastTapY < getHeight()))
    {
     DeviceUtil.setBottomClicked(true);
    }
   }
   // Release over the board: decides whether the drag in progress is dropped.
   if ((x > this.boardLeft) && (x < this.boardLeft + this.boardImage.getWidth() - 5) && (y > this.boardTop) && (y < this.boardTop + this.boardImage.getHeight() - 5))
   {
    this.boardReleaseX = x;
    this.boardReleaseY = y;
    this.cellCol = ((this.boardReleaseX - this.boardLeft) / this.cellWidth);
    this.cellRow = ((this.boardReleaseY - this.boardTop) / this.cellHeight);
    this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];
    // A release counts as the end of the drag unless it lands on endCell while that cell is
    // marked; that case leaves lastHitIndex at -100 and keeps the drag.
    if ((this.cellIndex != endCell) || (!cellMarked[this.cellIndex])) {
     this.lastHitIndex = 0;
    }
    if (this.lastHitIndex != -100)
    {
     // connectedPairs rises by one whenever the dropped drag still has cells in currentPath.
     if (this.currentPath.size() > 0)
     {
      this.connectedPairs += 1;
     }
     // The drag in progress is discarded on release; only a match during the drag, through
     // checkMatch, keeps a path.
     clearSelection();
     // Reset so the next release decides afresh.
     this.lastHitIndex = -100;
    }
   }
    // Left bottom button: tap sound, then back to the level grid, rebuilt the same way as from the
    // dialog's Back.
    if ((x > 0) && (x < this.midlet.gameImages.resetBack.getWidth()) && (y > buttonY) && (y < buttonY + this.midlet.gameImages.resetBack.getHeight()))
   {
    if (this.midlet.menuCanvas.soundOn)
    {
     this.midlet.soundPlayer.playTap();
    }
    this.dotX = -100;
    this.dotY = -100;
    this.midlet.mainCanvas.screen = this.midlet.mainCanvas.screenNames[2];
    this.midlet.mainCanvas.layoutItems();
    this.midlet.levelGrid.setup(this.midlet.gameImages.levelSelectBackground, this.midlet.gameImages.lockIcon, this.midlet.menuCanvas.screenWidth, this.midlet.menuCanvas.screenHeight, this.midlet.topMargin + this.midlet.gameImages.levelSelectBackground.getHeight(), this.midlet.menuCanvas.screenHeight - this.midlet.bottomMargin - 20, this.midlet.levelCounts[this.midlet.selectedMode]);
    this.midlet.display.setCurrent(this.midlet.mainCanvas);
   }

   
   // Right bottom button: back to the main menu with every mode, size and game type flag cleared.
   if ((x > getWidth() - GameImages.homeIcon.getWidth()) && (x < getWidth()) && (y > buttonY) && 
    (y < buttonY + this.midlet.gameImages.resetBack.getHeight())) 
   {
    this.dotX = -100;
    this.dotY = -100;
    // -1 for mode and level means neither is chosen.
    this.midlet.selectedMode = -1;
    
    this.midlet.selectedLevel = -1;
    this.midlet.buttonGroup.clear();
    this.midlet.menuCanvas.currentScreen = this.midlet.menuCanvas.screenNames[0];
    this.midlet.menuCanvas.buildMenu();
    // Every cell is unmarked; the colour vectors keep their contents until setupBoard runs
    // resetBoard.
    for (int i = 0; i < this.cellMarked.length; i++)
    {
     this.cellMarked[i] = false;
    }
    // With these flags cleared, selectPattern, loadChallengerLevel and loadLayout load nothing
    // until new flags are set.
    this.gameTypeE = false;
    this.gameTypeC = false;
    this.gameTypeM = false;
    this.grid5 = false;
    this.grid6 = false;
    this.grid7 = false;
    this.grid8 = false;
    this.normalGame = false;
    this.survivalGame = false;
    this.size5x5 = false;
    this.size6x6 = false;
    this.size7x7 = false;
    this.size8x8 = false;
    this.midlet.display.setCurrent(this.midlet.menuCanvas);
    if (this.midlet.menuCanvas.soundOn)
    {
     this.midlet.soundPlayer.playTap();
    }
   }
  }
  // Only the tap sound belongs to the release here; the middle button's board reset already
  // happened on press.
  if ((x > getWidth() / 2 - GameImages.homeIcon.getWidth() / 2) && (x < getWidth() / 2 + GameImages.homeIcon.getWidth() / 2) && (y > buttonY) &&
   (y < buttonY + this.midlet.gameImages.resetBack.getHeight()) && (this.midlet.menuCanvas.soundOn))
  {
  this.midlet.soundPlayer.playTap();
  }

  // repaint only queues a frame, so dotX and dotY are parked here before paint next writes them.
  repaint();
  this.dotX = -100;
  this.dotY = -100;
 }
 /**
  * Discards the drag in progress: removes its line segments and unmarks every cell in currentPath.
  * While currentPath has entries, activeIndex must be a valid cell number, because it is unmarked
  * on each pass of the loop.
  */
 private void clearSelection(){
 this.lineStartXs.removeAllElements();
 this.lineStartYs.removeAllElements();
 lineEndXs.removeAllElements();
 lineEndYs.removeAllElements();
 for (int i =0; i < this.currentPath.size(); i++) {
  this.cellMarked[this.activeIndex] = false;
 this.cellMarked[Integer.parseInt(this.currentPath.elementAt(i).toString())] = false;
 }
 this.currentPath.removeAllElements();
}
 
 /**
  * Called when the drag moves between endpoints. For each pair containing activeIndex, a move onto
  * a cell outside that pair drops the drag, while a move onto that pair's other cell returns with
  * nothing changed. Example: with {4, 18, 6, 17}, activeIndex 6 and cellIndex 4, pair (6, 17) does
  * not contain 4, so clearSelection runs.
  */
 private void breakPair()
 {
 // Stepping by 2 with the bound length - 1 visits each full pair exactly once.
 for (int i = 0; i < this.dotCells.length - 1; i += 2)
 {
    if ((this.activeIndex == this.dotCells[i]) || (this.activeIndex == this.dotCells[(i + 1) ]))
     if ((this.cellIndex != this.dotCells[(i + 1) ]) && (this.cellIndex != this.dotCells[i])) {
    clearSelection();
     }
      else {
       return;
  }
}
}
 
 /**
  * Clears the four line vectors and then calls clearSelection, which clears them again and also
  * unmarks and empties the drag.
  */
 private void clearAllSelections(){
  
    this.lineStartXs.removeAllElements();
    this.lineStartYs.removeAllElements();
    lineEndXs.removeAllElements();
    lineEndYs.removeAllElements();
    
    clearSelection();
 }


 /**
  * Builds a fresh board for the table the last loader chose: picks the board image, loads the best
  * score, computes board and cell geometry, resets all per-level state, numbers the cells, marks
  * endpoints as fixed, empties the paths through resetBoard and sets survival health. It must run
  * after a loader has set gridSize, dotCount and dotCells.
  */
 public final void setupBoard() {
  try      {
   // Only grid sizes 5 to 8 have a board image. Any other gridSize keeps the previously assigned image.
   if (this.gridSize == 5) 
    this.boardImage = GameImages.boardEasy;     
   else if (this.gridSize == 6)
   this.boardImage = GameImages.boardMedium;     
    else if (this.gridSize == 7)
    this.boardImage = GameImages.boardHard;     
     else if (this.gridSize == 8)
     this.boardImage = GameImages.boardExpert;        
     }
   catch (Exception e)             {
   System.out.println("problem in the selected image for board");     
   }
   
   // buttonY is 0 here until resetBoard computes the real row below.
   this.showButtons = false;
   gridIndex = 0;
   buttonY = 0;
   
   // The best score's source depends on type and mode: Easy normal reads its record store right
   // here, the other five combinations call midlet.store loaders. With no type or mode flag set,
   // best keeps its previous value.
   if (this.gameTypeE) {
   if (this.normalGame){
   
   // temps is midlet.store itself; its key and value arrays are replaced below.
   RecordStorage temps=this.midlet.store;

   int tempm=this.midlet.selectedMode;
   try {
    // The store name is "ENormal" followed by the mode number, created if missing; mode 2 reads
    // "ENormal2".
    RecordStore rs = RecordStore.openRecordStore(new StringBuffer("ENormal").append(tempm).toString(), true);
    // temps serves as the RecordComparator, so records come back in the order it defines;
    // keepUpdated is true.
    RecordEnumeration re = rs.enumerateRecords(null, temps, true);
    // The arrays are sized to the record count before reading, so index z stays inside them.
    temps.recordCount = rs.getNumRecords();
    temps.easyNormalKeys = new int[temps.recordCount];
    temps.easyNormalValues = new int[temps.recordCount];
    int z = 0;
    while (re.hasNextElement()) {
   
    // Each record holds two ints, a key and then a value, read in big-endian order by
    // DataInputStream.
    int i = re.nextRecordId();
    ByteArrayInputStream baos = new ByteArrayInputStream(rs.getRecord(i));
    DataInputStream das = new DataInputStream(baos);
    temps.easyNormalKeys[z] = das.readInt();
    temps.easyNormalValues[z] = das.readInt();
    z++;
    baos.reset();
    baos.close();
    das.close();
    System.out.println("Inside moves database easy normal");
    }
    // The store is closed once every record has been read.
    rs.closeRecordStore();
    }
   catch (Exception e) {
   // On any failure the message is printed and whatever entries were read so far stay in the
   // arrays.
   System.out.println("Problem in the reading of moves Easy-Normal");
   }



   // exitPending is raised when records exist and cleared after the lookup below.
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   // best is looked up by position in enumeration order, at index level, not by the key read
   // beside each value. A missing index or a value of 0 or less gives 0.
   if (temps.easyNormalValues.length > this.level)
   {
    if (temps.easyNormalValues[this.level] > 0)
   best = temps.easyNormalValues[this.level];
   	  else
   	   best =0;
   }
    else
   	 best =0;
   this.midlet.exitPending = false;
    }
    else
   	 best =0;
  
   }
   else if (this.survivalGame)
   {
   // The survival path reads the static RecordStorage.easySurvivalValues after loadEasySurvival
   // has filled it.
   this.midlet.store.loadEasySurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (RecordStorage.easySurvivalValues.length > level){
   if(RecordStorage.easySurvivalValues[this.level]>0)
   best = RecordStorage.easySurvivalValues[this.level];
   else
   best =0;
   }
   else
	best =0;
   this.midlet.exitPending = false;
   }
   else
   best =0;
   
   }
   }
   else if (this.gameTypeC)
   {
   if (this.normalGame)
   {
   // Challenger normal scores come from loadCNormal and follow the same lookup rule as above.
   this.midlet.store.loadCNormal(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.cNormalValues.length > this.level) {
   if (this.midlet.store.cNormalValues[this.level]>0)
    best = this.midlet.store.cNormalValues[this.level];
   else
   best =0;
   }
   else
	   best =0;

   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   else if (this.survivalGame)
   {
   // Challenger survival scores come from loadCSurvival.
   this.midlet.store.loadCSurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.cSurvivalValues.length > this.level){
   if (this.midlet.store.cSurvivalValues[this.level]>0)
   best = this.midlet.store.cSurvivalValues[this.level];
   else
   best =0;
   }
   else
   best =0;
   
   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   }
   else if (this.gameTypeM)
   {
   if (this.normalGame)
   {
   // Master normal scores come from loadMNormal.
   this.midlet.store.loadMNormal(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.mNormalValues.length > this.level){
   if (this.midlet.store.mNormalValues[this.level]>0)
   best = this.midlet.store.mNormalValues[this.level];
   else
    best =0;
   }
   
   else
    best =0;
   this.midlet.exitPending = false;
   }
   else
    best =0;
   }
   else if (this.survivalGame)
   {
   // Master survival scores come from loadMSurvival.
   this.midlet.store.loadMSurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.mSurvivalValues.length > this.level){
   if (this.midlet.store.mSurvivalValues[this.level]>0)
   best = this.midlet.store.mSurvivalValues[this.level];
   	  else
   	    best =0;
   }
   else
   best =0;
   
   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   }
   
   // The board is centred horizontally and placed 40 px below vertical centre. Cell size is the
   // image size split into gridSize parts. For example, a 300 px image with gridSize 6 gives 50 px
   // cells.
   this.boardLeft = (getWidth() / 2 - this.boardImage.getWidth() / 2);
   this.boardTop = (getHeight() / 2 - this.boardImage.getHeight() / 2 + 40);
    // Division rounds down: a 302 px image with gridSize 6 gives 50 px cells and leaves 2 px
    // beyond the last column.
    this.cellWidth = (this.boardImage.getWidth() / this.gridSize);
    
   this.cellHeight = (this.boardImage.getHeight() / this.gridSize);
   // The stash is dropped so health from an earlier level cannot be restored into this one.
   this.healthStashed = false;
   this.stashedHealth = -1;
   this.connStartX = -100;
   this.connStartY = -100;
   this.connEndX = -100;
   this.connEndY = -100;
   // Dialog hit flags, drag positions and path flags all start clear for the new board.
   this.backHit = false;
   this.keepPlayingHit = false;
   this.skipHit = false;
   this.lastDragX = -100;
   this.lastDragY = -100; 
   this.anchorX = -100;
   this.anchorY = -100;
   this.boardReleaseX = -100;
   this.boardReleaseY = -100;
   this.cellCol =0; 
   this.cellRow =0; 
   this.dragging =false;
   this.lastHitIndex = -100;
   this.orangePathSet =false;
   this.purplePathSet =false;
   this.redPathSet =false;
   // gameOver is cleared so showNotify can run its level 0 setup again.
   this.gameOver =false;
   this.greenPathSet =false;
   this.lightBluePathSet = false;
   this.greyPathSet = false;
   this.yellowPathSet =false;
   this.magentaPathSet =false;
   this.darkBluePathSet =false;
   this.cellsLeft =false;
   this.allPathsDone =false;
   // Allocated here from the new gridSize; resetBoard and the touch handlers write into these
   // arrays, so they must exist first.
   this.cellGrid = new int[this.gridSize][this.gridSize];
   this.cellMarked = new boolean[this.gridSize * this.gridSize];
   this.cellFixed = new boolean[this.gridSize * this.gridSize];
   this.dragX = -100;
   this.dragY = -100;
   this.cellCounter =0;
   // Pairs are dotCount / 2 and each connected pair is worth progressStep percent. For example,
   // dotCount 10 gives 5 pairs and a step of 20. With fewer than 2 endpoints the divisor is 0 and
   // this throws ArithmeticException.
   this.progressStep = (100 / (this.dotCount / 2));
   this.filledTiles =0; 
   this.percentFilled = (this.filledTiles * this.progressStep);
   // keepPlaying and timeUp are cleared so the dialog and the survival end can happen again on
   // this board.
   this.keepPlaying =false;
   this.timeUp =false;
   this.soundPending =true;
   int i;
   // Cells are numbered row by row, so index = row * gridSize + col. For example, with gridSize 5, row 2
   // and col 3 give 13. That is why neighbours elsewhere are index ±1 and index ±gridSize.
   for (i = 0; i < this.gridSize; i++) {
   for (int j = 0; j < this.gridSize; j++) {
   this.cellGrid[i][j] = this.cellCounter;
   this.cellCounter += 1;
   }
   }
   // endpoint cells are fixed, all others start free
   for (i = 0; i < this.gridSize * this.gridSize; i++) {
   // A cell found in dotCells breaks out still fixed; any other cell goes through every j and ends
   // free. Example with {4, 18, 6, 17}: cell 4 stops at j = 0, cell 5 ends unfixed.
   for (int j = 0; j < this.dotCount; j++) {
   if (i == this.dotCells[j]) {
   this.cellMarked[i] =false;
   this.cellFixed[i] =true;
   break;
   }
   this.cellMarked[i] =false;
    this.cellFixed[i] =false;
   }
   }
  // resetBoard writes cellMarked and reads cellHeight and boardTop, so it must follow the
  // allocation and geometry above.
  resetBoard();
   // Health is set only in survival mode. Otherwise it keeps its earlier value. Within each of
   // gameTypeE, gameTypeC and gameTypeM, size5x5 gives the least health and size8x8 the most.
   if (this.survivalGame){
   // Health depends on both game type and board size; a type without a matching size flag leaves
   // health as it was.
   if (this.gameTypeE){
   if (this.size5x5)
   this.health = 30;
   else if (this.size6x6)
   this.health = 40;
   else if (this.size7x7)
   this.health = 50;
   else if (this.size8x8)
   this.health = 60;}
   else if (this.gameTypeC){
   if (this.size5x5)
   this.health = 25;
   else if (this.size6x6)
   this.health = 30;
   else if (this.size7x7)
    this.health = 45;
   else if (this.size8x8)
    this.health = 50;}
   else if (this.gameTypeM){
   if (this.size5x5)
    this.health = 20;
   else if (this.size6x6)
   health = 25;
   else if (this.size7x7)
   this.health = 40;
   else if (this.size8x8)
   this.health = 45;}
   }
 
 }

/**
 * Empties all colour paths and the drag, unmarks every cell, zeroes connectedPairs, resets two
 * resultCanvas flags and places the bottom button row.
 */
private void resetBoard(){
 // saveState -1 and gameCleared false reset resultCanvas's flags for the new board.
 this.midlet.resultCanvas.saveState = -1;
 this.dragMoved =false;
 this.greenPath.removeAllElements();
 this.redPath.removeAllElements();
 this.greyPath.removeAllElements();
 this.purplePath.removeAllElements();
 this.lightBluePath.removeAllElements();
 this.orangePath.removeAllElements();
 this.yellowPath.removeAllElements();
 this.magentaPath.removeAllElements();
 this.darkBluePath.removeAllElements();
 this.currentPath.removeAllElements();
 lineStartXs.removeAllElements();
 lineStartYs.removeAllElements();
 lineEndXs.removeAllElements();
 lineEndYs.removeAllElements();
 // Set through the instance, but connectedPairs is static, so the count restarts for the whole
 // class.
 this.connectedPairs =0;

 // cellMarked must already hold gridSize * gridSize entries.
 for (int i = 0; i < this.gridSize * this.gridSize; i++) {
 this.cellMarked[i] =false;
 }
 
 this.midlet.resultCanvas.gameCleared =false;
 // gridIndex 0 to 3 follows grid5 to grid8 and lowers the button row by a seventh of the bar height
 // per step. For example, with boardTop 100, cellHeight 50, gridSize 5, a 28 px bar and gridIndex 0,
 // buttonY = 100 + 300 - 140 / 4 = 365. gridSize must not be 1.
 if (this.grid5) 
 this.gridIndex =0;
 else if (this.grid6) 
 this.gridIndex =1;
 else if (this.grid7)
 this.gridIndex =2;
 else if (this.grid8) 
 this.gridIndex =3;
 
    // vertical position of the bottom button row below the board
    this.buttonY = (this.boardTop + this.cellHeight * (this.gridSize + 1) - this.gridSize * this.midlet.gameImages.resetBack.getHeight() / (this.gridSize - 1) + this.gridIndex * this.midlet.gameImages.resetBack.getHeight() / 7);

}

        /*---if the current cell lies on no finished path, break any finished path crossed by the next cell---*/
        private void releaseBrokenPath()
        {
                // The first pass only finds out whether activeIndex lies on any finished path.
                // It changes no state, and the order of the checks does not affect the result.
                boolean currentOnPath = false;
                // Only set paths are searched; a colour whose flag is clear is skipped whatever
                // its vector holds.
                if (greenPathSet)
                {
                        for (int k = 0; k < greenPath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(greenPath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                // Any match among the nine colours makes currentOnPath true, and nothing in this
                // pass clears it again.
                if (darkBluePathSet)
                {
                        for (int k = 0; k < darkBluePath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(darkBluePath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (redPathSet)
                {
                        for (int k = 0; k < redPath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(redPath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (greyPathSet)
                {
                        for (int k = 0; k < greyPath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(greyPath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (purplePathSet)
                {
                        for (int k = 0; k < purplePath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(purplePath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (lightBluePathSet)
                {
                        for (int k = 0; k < lightBluePath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(lightBluePath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (orangePathSet)
                {
                        for (int k = 0; k < orangePath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(orangePath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (yellowPathSet)
                {
                        for (int k = 0; k < yellowPath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(yellowPath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (magentaPathSet)
                {
                        for (int k = 0; k < magentaPath.size(); k++)
                        {
                                if (activeIndex == Integer.parseInt(magentaPath.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                // Runs only when the current cell is free. Then each finished path that contains
                // cellIndex is dropped whole: its cells are deselected, its list emptied, its
                // flag cleared and filledTiles lowered by one.
                if (!currentOnPath)
                {
                        // Example: a drag from a free cell onto any cell of the set green path
                        // drops the whole green path and lowers filledTiles by one.
                        if (greenPathSet)
                        {
                                for (int k = 0; k < greenPath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(greenPath.elementAt(k).toString()))
                                        {
                                                // The break stops the search at the first hit, so a
                                                // path lowers filledTiles at most once however many
                                                // of its cells match.
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                // pathCut is lowered after the removal so the next colour starts
                                // its own test.
                                if (pathCut)
                                {
                                        greenPathSet = false;
                                        for (int k = 0; k < greenPath.size(); k++)
                                                cellMarked[Integer.parseInt(greenPath.elementAt(k).toString())] = false;
                                        greenPath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        // Red is handled like green, and so is each colour after it.
                        if (redPathSet)
                        {
                                for (int k = 0; k < redPath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(redPath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        redPathSet = false;
                                        for (int k = 0; k < redPath.size(); k++)
                                                cellMarked[Integer.parseInt(redPath.elementAt(k).toString())] = false;
                                        redPath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (greyPathSet)
                        {
                                for (int k = 0; k < greyPath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(greyPath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        greyPathSet = false;
                                        for (int k = 0; k < greyPath.size(); k++)
                                                cellMarked[Integer.parseInt(greyPath.elementAt(k).toString())] = false;
                                        greyPath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (purplePathSet)
                        {
                                for (int k = 0; k < purplePath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(purplePath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        purplePathSet = false;
                                        for (int k = 0; k < purplePath.size(); k++)
                                                cellMarked[Integer.parseInt(purplePath.elementAt(k).toString())] = false;
                                        purplePath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (lightBluePathSet)
                        {
                                for (int k = 0; k < lightBluePath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(lightBluePath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        lightBluePathSet = false;
                                        for (int k = 0; k < lightBluePath.size(); k++)
                                                cellMarked[Integer.parseInt(lightBluePath.elementAt(k).toString())] = false;
                                        lightBluePath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (orangePathSet)
                        {
                                for (int k = 0; k < orangePath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(orangePath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        orangePathSet = false;
                                        for (int k = 0; k < orangePath.size(); k++)
                                                cellMarked[Integer.parseInt(orangePath.elementAt(k).toString())] = false;
                                        orangePath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (yellowPathSet)
                        {
                                for (int k = 0; k < yellowPath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(yellowPath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        yellowPathSet = false;
                                        for (int k = 0; k < yellowPath.size(); k++)
                                                cellMarked[Integer.parseInt(yellowPath.elementAt(k).toString())] = false;
                                        yellowPath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (magentaPathSet)
                        {
                                for (int k = 0; k < magentaPath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(magentaPath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        magentaPathSet = false;
                                        for (int k = 0; k < magentaPath.size(); k++)
                                                cellMarked[Integer.parseInt(magentaPath.elementAt(k).toString())] = false;
                                        magentaPath.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        // Dark blue is the last colour tested.
                        if (darkBluePathSet)
                        {
                                for (int k = 0; k < darkBluePath.size(); k++)
                                {
                                        if (cellIndex == Integer.parseInt(darkBluePath.elementAt(k).toString()))
                                        {
                                                filledTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        darkBluePathSet = false;
                                        for (int k = 0; k < darkBluePath.size(); k++)
                                                cellMarked[Integer.parseInt(darkBluePath.elementAt(k).toString())] = false;
                                        darkBluePath.removeAllElements();
                                        pathCut = false;
                                        // Both returns end the method at the point where it would
                                        // end anyway.
                                        return;
                                }
                                return;
                        }
                }
        }

        /*---pixel centres of the two cells of a path step---*/
        private void computeSegment(int from, int to)
        {
                // A step starting at activeTile toward any pair endpoint other than
                // endCell is skipped.
                boolean skip = false;
                // activeTile and endCell come from the last press on an endpoint.
                if (from == activeTile)
                {
                        for (int k = 0; k < dotCells.length; k++)
                        {
                                // Example: with table {0, 20, 1, 21} on a 5-wide board, activeTile
                                // 0 and endCell 20, a step from 0 onto 1 is skipped because 1 is
                                // another pair's endpoint.
                                if (to == dotCells[k] && to != endCell)
                                {
                                        skip = true;
                                        break;
                                }
                        }
                }
                // On a skip, lineStartX/lineStartY/lineEndX/lineEndY keep the values from the previous
                // call, and addPathStep still stores them as a new line.
                if (!skip)
                {
                        // the target row is derived with the source column; the step to the left is corrected below
                        if (grid5)
                        {
                                // The grid flags are tested in the order 5, 6, 7, 8; with none
                                // set, every coordinate keeps its previous value.
                                fromCol = from % 5;
                                fromRow = (from - fromCol) / 5;
                                // Cell centre from column and row. With cellWidth 40 and column 2:
                                // 40/2 + 40*2 = 100. These coordinates are relative to the board,
                                // and addSegment adds boardTop later.
                                fromX = cellWidth / 2 + cellWidth * fromCol;
                                fromY = cellHeight / 2 + fromRow * cellHeight;
                                // Column of the target cell, read from its own number.
                                toCol = to % 5;
                                toRow = (to - fromCol) / 5;
                                toX = cellWidth / 2 + cellWidth * toCol;
                                toY = cellHeight / 2 + toRow * cellHeight;
                        } else if (grid6)
                        {
                                // The 6-wide branch repeats the 5-wide steps with divisor 6.
                                fromCol = from % 6;
                                fromRow = (from - fromCol) / 6;
                                fromX = cellWidth / 2 + cellWidth * fromCol;
                                fromY = cellHeight / 2 + fromRow * cellHeight;
                                toCol = to % 6;
                                toRow = (to - fromCol) / 6;
                                toX = cellWidth / 2 + cellWidth * toCol;
                                toY = cellHeight / 2 + toRow * cellHeight;
                        } else if (grid7)
                        {
                                fromCol = from % 7;
                                fromRow = (from - fromCol) / 7;
                                fromX = cellWidth / 2 + cellWidth * fromCol;
                                fromY = cellHeight / 2 + fromRow * cellHeight;
                                toCol = to % 7;
                                toRow = (to - fromCol) / 7;
                                toX = cellWidth / 2 + cellWidth * toCol;
                                toY = cellHeight / 2 + toRow * cellHeight;
                        } else if (grid8)
                        {
                                // Example on grid8: from 10 to 18 gives column 2 for both, with
                                // rows 1 and 2, so the segment runs vertically between the two
                                // cell centres.
                                fromCol = from % 8;
                                fromRow = (from - fromCol) / 8;
                                fromX = cellWidth / 2 + cellWidth * fromCol;
                                fromY = cellHeight / 2 + fromRow * cellHeight;
                                toCol = to % 8;
                                toRow = (to - fromCol) / 8;
                                toX = cellWidth / 2 + cellWidth * toCol;
                                toY = cellHeight / 2 + toRow * cellHeight;
                        }
                        // Example on a 5-wide board: from 7 (column 2, row 1) to 6 gives toRow =
                        // (6-2)/5 = 0. That differs from row 1, so one cellHeight is added and the
                        // end sits on row 1.
                        if (from > to && to == from - 1 && toRow != fromRow)
                                toY += cellHeight;
                        // The four results feed addSegment during a drag and drawPaths for
                        // finished paths.
                        lineStartX = fromX;
                        lineStartY = fromY;
                        lineEndX = toX;
                        lineEndY = toY;
                }
        }

        /**
         * Appends one segment to the drag lines paint draws. y values get boardTop here and x
         * values are kept as given. All four vectors grow together, which paint relies on when it
         * reads them with one index.
         */
        private void addSegment(int x1, int y1, int x2, int y2)
        {
                connStartX = x1;
                connStartY = y1 + boardTop;
                connEndX = x2;
                connEndY = y2 + boardTop;
                // Stored as decimal strings; paint parses them back with Integer.parseInt.
                lineStartXs.addElement(String.valueOf(connStartX));
                lineStartYs.addElement(String.valueOf(connStartY));
                lineEndXs.addElement(String.valueOf(connEndX));
                lineEndYs.addElement(String.valueOf(connEndY));
        }

        /**
         * Adds one cell to the drag: the new cell goes on the end of currentPath first, so the
         * tail test in pointerDragged and checkMatch sees it next time, then its segment is
         * computed and stored.
         */
        private void addPathStep(int from, int to)
        {
                currentPath.addElement(String.valueOf(to));
                computeSegment(from, to);
                addSegment(lineStartX, lineStartY, lineEndX, lineEndY);
        }

        /*---check match--*/
        private void checkMatch()
        {
                // Any exception inside, such as elementAt(-1) on an empty currentPath, is caught
                // and printed, and changes made before it stay.
                try
                {
                        // Runs only when the drag's tail is activeIndex and the new cell is a
                        // neighbour of it.
                        if (activeIndex == Integer.parseInt(currentPath.elementAt(currentPath.size() - 1).toString()) && (cellIndex == activeIndex + 1 || cellIndex == activeIndex - 1 || cellIndex == activeIndex - gridSize || cellIndex == activeIndex + gridSize))
                        {
                                // Walks dotCells two entries at a time. The bound length - 1
                                // ignores an odd trailing entry, and only pairs 0 to 8 (i up to
                                // 16) lead to any action.
                                for (int i = 0, j = 1; i < dotCells.length - 1; i += 2, j += 2)
                                {
                                        // Matches in either direction: with {0, 20, 1, 21},
                                        // activeTile 21 and cellIndex 1 hit i = 2 and finish the
                                        // red path.
                                        if ((activeTile == dotCells[i] && cellIndex == dotCells[j]) || (activeTile == dotCells[j] && cellIndex == dotCells[i]))
                                        {
                                                if (i == 0)
                                                {
                                                        // addPathStep appends the closing endpoint before
                                                        // the copy, so the stored path holds both endpoints
                                                        // and every cell between them.
                                                        addPathStep(activeIndex, cellIndex);
                                                        greenPathSet = true;
                                                        // filledTiles and connectedPairs both rise once for
                                                        // each finished pair.
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        // Appends every entry of the finished drag to the
                                                        // green vector.
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                greenPath.addElement(currentPath.elementAt(k));
                                                        // clearSelection unmarks the copied cells; the two
                                                        // lines below mark the last step again, and
                                                        // drawPaths marks the rest on the next frame.
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        // Display.vibrate takes milliseconds, so this is a
                                                        // 300 ms buzz when vibration is enabled in the menu.
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 2)
                                                {
                                                        // Pair 1, entries 2 and 3, becomes the red path by
                                                        // the same steps.
                                                        addPathStep(activeIndex, cellIndex);
                                                        redPathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                redPath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 4)
                                                {
                                                        // Pair 2, entries 4 and 5, becomes the grey path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        greyPathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                greyPath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 6)
                                                {
                                                        // Pair 3, entries 6 and 7, becomes the purple path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        purplePathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                purplePath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 8)
                                                {
                                                        // Pair 4, entries 8 and 9, becomes the light blue
                                                        // path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        lightBluePathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                lightBluePath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 10)
                                                {
                                                        // Pair 5, entries 10 and 11, becomes the orange
                                                        // path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        orangePathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                orangePath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 12)
                                                {
                                                        // Pair 6, entries 12 and 13, becomes the yellow
                                                        // path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        yellowPathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                yellowPath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 14)
                                                {
                                                        // Pair 7, entries 14 and 15, becomes the magenta
                                                        // path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        magentaPathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                magentaPath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 16)
                                                {
                                                        // Pair 8, entries 16 and 17, becomes the dark blue
                                                        // path.
                                                        addPathStep(activeIndex, cellIndex);
                                                        darkBluePathSet = true;
                                                        filledTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < currentPath.size(); k++)
                                                                darkBluePath.addElement(currentPath.elementAt(k));
                                                        clearSelection();
                                                        cellMarked[cellIndex] = true;
                                                        cellMarked[activeIndex] = true;
                                                        if (midlet.menuCanvas.soundOn) midlet.soundPlayer.playPathComplete();
                                                        if (midlet.menuCanvas.vibrationOn) midlet.display.vibrate(300);
                                                }
                                        }
                                }
                        }
                } catch (Exception err)
                {
                        // Only a message is printed; pointerDragged goes on with its remaining
                        // checks.
                        System.out.println("Inside the draw method catch block");
                }
        }

        /**
         * Public way for other classes to ask for a repaint of this canvas.
         */
        public final void redraw()
        {
                repaint();
        }

        /**
         * Creates the countdown only when none is running, so repeated calls, such as those paint
         * makes on every frame, never stack timers.
         */
        private void startTimer()
        {
                System.out.println("Timer is Started");
                if (gameTimer == null)
                {
                        gameTimer = new Timer();
                        // Delay 0 runs the first tick at once; the task then repeats every
                        // TIMER_INTERVAL_MS.
                        gameTimer.schedule(new CountdownTask(this, this), 0, TIMER_INTERVAL_MS);
                }
        }

        /**
         * Cancels and forgets the timer.
         */
        private void stopTimer()
        {
                if (gameTimer != null)
                {
                        gameTimer.cancel();
                        // A cancelled java.util.Timer cannot schedule again, so startTimer always
                        // builds a new one after this.
                        gameTimer = null;
                }
        }

    /**
     * Loads the table for the current level and mode, but only in the Easy game with a mode chosen. Easy is
     * checked before hard, and hard before either larger size. Only the first flag that is set has
     * any effect, so setting size5x5 and size6x6 together always gives the easy table.
     */
    public final void selectPattern() {
        // Loads happen only in the Easy game and with one of the two mode flags set.
        // Outside that state nothing is changed, so the previous table, dotCount and gridSize stay
        // in force.
        if (!gameTypeE || (!normalGame && !survivalGame)) {
            return;
        }
        // Tables of this set use cells 0 to 24 of the 5-wide board.
        if (size5x5) {
            // level picks the case; there is no default, so a level outside 0 to 49 keeps the
            // previous tileLayout.
            switch (level) {
                case 0: {
                    // Five pairs, each joining a top-row cell with the cell four rows below it:
                    // (0, 20), (1, 21), (2, 22), (3, 23) and (4, 24).
                    tileLayout = new int[]{0, 20, 1, 21, 2, 22, 3, 23, 4, 24};
                    break;
                }
                case 1: {
                    // Three pairs, (20, 24), (21, 23) and (12, 22); progressStep becomes 33.
                    tileLayout = new int[]{20, 24, 21, 23, 12, 22};
                    break;
                }
                case 2: {
                    // Two pairs, so progressStep is 50 and checkLevelComplete needs only green and
                    // red.
                    tileLayout = new int[]{4, 18, 6, 17};
                    break;
                }
                case 3: {
                    // Five pairs need green, red, grey, purple and light blue before the level can
                    // end.
                    tileLayout = new int[]{2, 22, 5, 20, 0, 21, 4, 23, 9, 24};
                    break;
                }
                case 4: {
                    // Cell 8 is row 1, column 3 and cell 10 is row 2, column 0 on the 5-wide
                    // board.
                    tileLayout = new int[]{8, 10, 5, 12, 15, 19, 0, 14};
                    break;
                }
                case 5: {
                    tileLayout = new int[]{0, 12, 5, 16};
                    break;
                }
                case 6: {
                    tileLayout = new int[]{4, 23, 2, 18, 7, 22, 0, 16, 5, 21};
                    break;
                }
                case 7: {
                    tileLayout = new int[]{20, 24, 6, 21, 3, 19, 4, 14};
                    break;
                }
                case 8: {
                    tileLayout = new int[]{15, 19, 0, 14, 5, 12, 8, 10};
                    break;
                }
                case 9: {
                    tileLayout = new int[]{4, 20, 6, 21, 9, 24};
                    break;
                }
                case 10: {
                    tileLayout = new int[]{5, 20, 0, 9, 4, 17, 14, 24};
                    break;
                }
                case 11: {
                    tileLayout = new int[]{14, 16, 12, 19, 5, 9, 10, 24};
                    break;
                }
                case 12: {
                    tileLayout = new int[]{12, 24, 8, 19};
                    break;
                }
                case 13: {
                    tileLayout = new int[]{14, 18, 4, 20, 3, 7};
                    break;
                }
                case 14: {
                    tileLayout = new int[]{3, 21, 5, 12, 16, 20, 0, 2};
                    break;
                }
                case 15: {
                    tileLayout = new int[]{4, 16, 15, 22, 0, 8, 1, 3};
                    break;
                }
                case 16: {
                    tileLayout = new int[]{13, 20, 19, 21, 0, 14, 4, 6};
                    break;
                }
                case 17: {
                    tileLayout = new int[]{2, 4, 3, 6, 19, 22};
                    break;
                }
                case 18: {
                    tileLayout = new int[]{10, 20, 5, 21, 3, 18, 0, 4};
                    break;
                }
                case 19: {
                    tileLayout = new int[]{7, 20, 0, 24, 4, 17};
                    break;
                }
                case 20: {
                    tileLayout = new int[]{19, 20, 6, 17, 4, 14, 21, 24};
                    break;
                }
                case 21: {
                    tileLayout = new int[]{3, 12, 4, 20, 0, 7};
                    break;
                }
                case 22: {
                    tileLayout = new int[]{4, 7, 9, 22, 18, 21, 10, 20};
                    break;
                }
                case 23: {
                    // Five pairs; the pair (11, 13) joins two cells of row 2 with cell 12 between
                    // them.
                    tileLayout = new int[]{4, 20, 3, 15, 18, 16, 11, 13, 6, 8};
                    break;
                }
                case 24: {
                    tileLayout = new int[]{19, 22, 9, 17, 4, 6, 8, 20, 0, 15};
                    break;
                }
                case 25: {
                    tileLayout = new int[]{1, 11, 3, 24, 4, 14, 20, 23, 0, 2};
                    break;
                }
                case 26: {
                    tileLayout = new int[]{1, 5, 2, 6, 13, 24, 4, 16};
                    break;
                }
                case 27: {
                    tileLayout = new int[]{4, 10, 20, 24, 21, 23};
                    break;
                }
                case 28: {
                    // Five pairs, so progressStep is 20 and each finished path adds 20 percent.
                    tileLayout = new int[]{10, 14, 4, 18, 1, 3, 0, 16, 7, 17};
                    break;
                }
                case 29: {
                    tileLayout = new int[]{13, 24, 6, 8, 10, 19};
                    break;
                }
                case 30: {
                    tileLayout = new int[]{3, 20, 4, 7, 6, 14, 22, 24, 19, 21};
                    break;
                }
                case 31: {
                    tileLayout = new int[]{22, 24, 14, 20, 9, 15, 4, 5};
                    break;
                }
                case 32: {
                    tileLayout = new int[]{11, 20, 7, 16, 0, 18, 4, 23};
                    break;
                }
                case 33: {
                    tileLayout = new int[]{4, 10, 9, 15, 19, 20, 0, 2};
                    break;
                }
                case 34: {
                    tileLayout = new int[]{5, 20, 0, 6, 4, 21, 8, 23};
                    break;
                }
                case 35: {
                    tileLayout = new int[]{10, 14, 11, 19, 15, 17, 20, 24, 0, 4};
                    break;
                }
                case 36: {
                    tileLayout = new int[]{3, 11, 4, 16, 1, 21, 2, 6, 22, 24};
                    break;
                }
                case 37: {
                    tileLayout = new int[]{4, 15, 19, 20, 17, 24, 12, 18};
                    break;
                }
                case 38: {
                    tileLayout = new int[]{5, 8, 0, 10, 20, 24, 21, 23};
                    break;
                }
                case 39: {
                    tileLayout = new int[]{8, 16, 11, 18, 15, 19, 0, 10};
                    break;
                }
                case 40: {
                    tileLayout = new int[]{10, 23, 18, 20, 0, 9};
                    break;
                }
                case 41: {
                    tileLayout = new int[]{8, 22, 4, 18, 19, 23, 3, 20, 6, 21};
                    break;
                }
                case 42: {
                    tileLayout = new int[]{4, 21, 18, 20, 0, 10, 7, 9};
                    break;
                }
                case 43: {
                    tileLayout = new int[]{5, 12, 0, 11, 8, 20, 4, 7};
                    break;
                }
                case 44: {
                    tileLayout = new int[]{8, 14, 6, 24, 9, 23};
                    break;
                }
                case 45: {
                    tileLayout = new int[]{4, 19, 15, 24, 7, 20, 0, 10};
                    break;
                }
                case 46: {
                    tileLayout = new int[]{0, 2, 4, 10, 9, 15, 19, 20};
                    break;
                }
                case 47: {
                    tileLayout = new int[]{11, 13, 16, 18, 4, 6};
                    break;
                }
                case 48: {
                    tileLayout = new int[]{10, 19, 13, 24, 6, 8};
                    break;
                }
                case 49: {
                    // Last table of this set; Skip on this level returns to the level grid instead
                    // of loading a level 50.
                    tileLayout = new int[]{0, 4, 3, 18, 5, 21, 10, 20};
                    break;
                }
            }
            // dotCount counts entries, so the 10-entry level 0 gives 10.
            dotCount = tileLayout.length;
            // dotCells and tileLayout are now the same array.
            dotCells = tileLayout;
            // Set only after the table is in place, so gridSize 5 always goes with an easy-sized
            // table.
            gridSize = 5;
            return;
        }
        // Tables of this set use cells 0 to 35 of the 6-wide board.
        if (size6x6) {
            switch (level) {
                case 0: {
                    // Cell 35 is the bottom-right corner, row 5 and column 5; four pairs give
                    // progressStep 25.
                    tileLayout = new int[]{1, 25, 0, 20, 8, 24, 2, 35};
                    break;
                }
                case 1: {
                    tileLayout = new int[]{5, 22, 4, 17, 14, 16};
                    break;
                }
                case 2: {
                    tileLayout = new int[]{0, 18, 1, 5, 14, 23, 16, 29, 15, 24};
                    break;
                }
                case 3: {
                    tileLayout = new int[]{28, 35, 7, 29, 10, 25, 3, 17, 9, 12};
                    break;
                }
                case 4: {
                    tileLayout = new int[]{24, 35, 7, 25, 18, 15, 10, 21, 9, 20};
                    break;
                }
                case 5: {
                    tileLayout = new int[]{5, 7, 4, 13, 0, 21, 3, 15};
                    break;
                }
                case 6: {
                    tileLayout = new int[]{1, 31, 17, 32, 23, 35, 11, 25, 5, 7};
                    break;
                }
                case 7: {
                    // Six pairs: progressStep is 100 / 6 = 16, and 6 * 16 = 96 is shown as 100.
                    tileLayout = new int[]{19, 21, 1, 34, 30, 28, 0, 24, 4, 17, 3, 10};
                    break;
                }
                case 8: {
                    tileLayout = new int[]{7, 30, 8, 24, 18, 20, 0, 21};
                    break;
                }
                case 9: {
                    tileLayout = new int[]{17, 35, 30, 34, 12, 21, 6, 19, 11, 20};
                    break;
                }
                case 10: {
                    tileLayout = new int[]{5, 18, 0, 15, 19, 34, 24, 33, 11, 35, 1, 3};
                    break;
                }
                case 11: {
                    tileLayout = new int[]{23, 30, 24, 27, 5, 28, 3, 15, 4, 14, 0, 18};
                    break;
                }
                case 12: {
                    tileLayout = new int[]{17, 30, 9, 11, 5, 8, 7, 24, 1, 6, 21, 28};
                    break;
                }
                case 13: {
                    tileLayout = new int[]{25, 35, 8, 29, 9, 23, 0, 11, 6, 13, 12, 27};
                    break;
                }
                case 14: {
                    tileLayout = new int[]{19, 22, 16, 23, 27, 31, 8, 15};
                    break;
                }
                case 15: {
                    tileLayout = new int[]{14, 30, 0, 23, 22, 35, 27, 34, 24, 20};
                    break;
                }
                case 16: {
                    tileLayout = new int[]{25, 28, 24, 23, 8, 22, 5, 7, 9, 17};
                    break;
                }
                case 17: {
                    tileLayout = new int[]{23, 34, 30, 33, 4, 19, 3, 14, 5, 28, 15, 27};
                    break;
                }
                case 18: {
                    tileLayout = new int[]{3, 10, 0, 35, 22, 33, 20, 32, 14, 30, 7, 24};
                    break;
                }
                case 19: {
                    tileLayout = new int[]{27, 30, 7, 25, 15, 19, 33, 35};
                    break;
                }
                case 20: {
                    // loadChallengerLevel's size6x6 level 7 uses this same list.
                    tileLayout = new int[]{1, 6, 10, 34, 4, 35, 14, 31, 7, 30, 8, 21};
                    break;
                }
                case 21: {
                    tileLayout = new int[]{7, 21, 6, 20, 5, 14};
                    break;
                }
                case 22: {
                    tileLayout = new int[]{16, 29, 32, 35, 0, 21, 1, 5, 13, 31, 12, 30};
                    break;
                }
                case 23: {
                    tileLayout = new int[]{0, 5, 11, 32, 10, 28, 6, 9, 7, 20, 18, 31};
                    break;
                }
                case 24: {
                    tileLayout = new int[]{10, 30, 11, 20, 7, 14, 18, 26, 16, 35, 17, 29};
                    break;
                }
                case 25: {
                    tileLayout = new int[]{0, 30, 2, 31, 11, 20, 10, 17, 22, 26};
                    break;
                }
                case 26: {
                    tileLayout = new int[]{0, 8, 12, 24, 28, 30, 20, 35, 1, 15, 5, 16};
                    break;
                }
                case 27: {
                    tileLayout = new int[]{0, 15, 10, 14, 21, 25, 26, 30, 23, 34};
                    break;
                }
                case 28: {
                    // Seven pairs, up to yellow; 100 / 7 = 14, and 7 * 14 = 98 is shown as 100.
                    tileLayout = new int[]{15, 22, 9, 20, 2, 25, 7, 18, 24, 31, 32, 35, 3, 11};
                    break;
                }
                case 29: {
                    tileLayout = new int[]{5, 8, 2, 10, 12, 14, 20, 25, 19, 22, 21, 28};
                    break;
                }
                case 30: {
                    tileLayout = new int[]{31, 35, 7, 30, 6, 29, 10, 17, 3, 11, 14, 26};
                    break;
                }
                case 31: {
                    tileLayout = new int[]{25, 32, 0, 35, 2, 13, 3, 15, 5, 21, 11, 28};
                    break;
                }
                case 32: {
                    tileLayout = new int[]{27, 35, 11, 23, 5, 7, 0, 15, 20, 34, 19, 30};
                    break;
                }
                case 33: {
                    tileLayout = new int[]{12, 20, 5, 26, 7, 11, 3, 21, 18, 30};
                    break;
                }
                case 34: {
                    tileLayout = new int[]{10, 32, 16, 30, 28, 31, 0, 13};
                    break;
                }
                case 35: {
                    tileLayout = new int[]{10, 24, 2, 12, 8, 17, 7, 28, 25, 30};
                    break;
                }
                case 36: {
                    tileLayout = new int[]{1, 13, 2, 7, 3, 10, 4, 16, 14, 25, 20, 23};
                    break;
                }
                case 37: {
                    tileLayout = new int[]{16, 30, 7, 25, 5, 31, 3, 21};
                    break;
                }
                case 38: {
                    tileLayout = new int[]{0, 7, 6, 28, 10, 25, 18, 32, 23, 26};
                    break;
                }
                case 39: {
                    tileLayout = new int[]{0, 34, 22, 33, 26, 30, 6, 25, 11, 14};
                    break;
                }
                case 40: {
                    tileLayout = new int[]{5, 25, 17, 19, 29, 34, 4, 14, 2, 12};
                    break;
                }
                case 41: {
                    tileLayout = new int[]{11, 21, 5, 6, 7, 30, 15, 35, 17, 26};
                    break;
                }
                case 42: {
                    tileLayout = new int[]{10, 17, 8, 12, 0, 35, 28, 31, 21, 30, 18, 20};
                    break;
                }
                case 43: {
                    tileLayout = new int[]{20, 34, 5, 21, 14, 28};
                    break;
                }
                case 44: {
                    tileLayout = new int[]{7, 10, 4, 18, 16, 34, 20, 28, 5, 35, 24, 32};
                    break;
                }
                case 45: {
                    tileLayout = new int[]{8, 33, 5, 10, 11, 28, 24, 32, 0, 18};
                    break;
                }
                case 46: {
                    tileLayout = new int[]{7, 20, 13, 33, 28, 32, 5, 16, 4, 8};
                    break;
                }
                case 47: {
                    tileLayout = new int[]{5, 28, 11, 14, 13, 25, 3, 12};
                    break;
                }
                case 48: {
                    tileLayout = new int[]{3, 5, 2, 12, 15, 28, 19, 32, 18, 31};
                    break;
                }
                case 49: {
                    // Last level of this set; Skip from here returns to the level grid.
                    tileLayout = new int[]{0, 4, 5, 28, 6, 29, 18, 25, 24, 32, 9, 21};
                    break;
                }
            }
            // Again the number of entries. Hard level 7 holds 12 values, so dotCount becomes 12.
            dotCount = tileLayout.length;
            dotCells = tileLayout;
            // gridSize 6 marks a table from the hard set.
            gridSize = 6;
            return;
        }
        // The 7x7 and 8x8 sizes leave dotCount and gridSize as the last easy or hard load set them. Any
        // change to those values happens inside loadEasy7x7.
        if (size7x7) {
            // loadEasy7x7 sets dotCount, dotCells and gridSize 7 itself.
            loadEasy7x7();
            return;
        }
        if (size8x8) {
            // loadEasy8x8 likewise sets its own table, dotCount and gridSize 8.
            loadEasy8x8();
        }
    }

    /**
     * Fills levelData with the table of the current level, stores its
     * length and moves on to gridSize 7.
     */
    private void loadEasy7x7() {
        // Cells of these tables run from 0 to 48 on the 7-wide board.
        switch (level) {
            case 0:
                // Six pairs; cell 42 is row 6, column 0 and cell 48 the bottom-right corner.
                levelData = new int[]{2, 42, 8, 43, 3, 25, 4, 38, 5, 47, 6, 48};
                break;
            case 1:
                levelData = new int[]{24, 32, 12, 36, 6, 42, 13, 43, 19, 37};
                break;
            case 2:
                levelData = new int[]{13, 43, 16, 45, 38, 44, 6, 42, 17, 47, 18, 48};
                break;
            case 3:
                levelData = new int[]{2, 42, 1, 35, 0, 28, 3, 17, 10, 33, 24, 48};
                break;
            case 4:
                levelData = new int[]{17, 31, 10, 25, 18, 42, 8, 47, 5, 48, 12, 40};
                break;
            case 5:
                levelData = new int[]{6, 21, 29, 38, 32, 47, 28, 40, 19, 36};
                break;
            case 6:
                // The first pair lists 43 before 34; pointerPressed accepts either end of a pair
                // as the start, so the order within a pair does not matter to the touch code.
                levelData = new int[]{43, 34, 6, 36, 9, 25, 0, 42, 10, 40, 19, 31};
                break;
            case 7:
                levelData = new int[]{1, 45, 0, 40, 8, 30, 25, 36, 15, 18};
                break;
            case 8:
                levelData = new int[]{21, 36, 8, 22, 9, 6, 5, 40, 4, 39};
                break;
            case 9:
                levelData = new int[]{2, 44, 9, 41, 45, 48, 19, 34, 3, 24, 4, 6};
                break;
            case 10:
                levelData = new int[]{6, 21, 13, 22, 20, 36, 29, 48, 24, 38, 31, 33};
                break;
            case 11:
                // Fourteen entries, seven pairs, up to yellow.
                levelData = new int[]{5, 48, 4, 47, 3, 18, 2, 42, 31, 37, 0, 36, 15, 30};
                break;
            case 12:
                levelData = new int[]{16, 48, 35, 40, 31, 36, 12, 26, 25, 27, 3, 28};
                break;
            case 13:
                levelData = new int[]{1, 48, 42, 47, 0, 23, 8, 12, 19, 32};
                break;
            case 14:
                levelData = new int[]{4, 6, 3, 21, 15, 34, 19, 30, 8, 24, 28, 48, 39, 41};
                break;
            case 15:
                levelData = new int[]{5, 23, 6, 30, 0, 4, 7, 11, 18, 41, 14, 48};
                break;
            case 16:
                levelData = new int[]{1, 6, 0, 23, 36, 46, 24, 45, 8, 47, 13, 48};
                break;
            case 17:
                levelData = new int[]{5, 42, 9, 43, 10, 40, 6, 18, 17, 45, 16, 44};
                break;
            case 18:
                levelData = new int[]{6, 43, 17, 42, 15, 10, 36, 39, 5, 40, 0, 4};
                break;
            case 19:
                levelData = new int[]{19, 35, 5, 28, 6, 8, 23, 37, 30, 32, 20, 42};
                break;
            case 20:
                levelData = new int[]{9, 12, 19, 38, 24, 47, 0, 36, 2, 48, 7, 31};
                break;
            case 21:
                levelData = new int[]{5, 14, 6, 25, 12, 29, 27, 36, 8, 48};
                break;
            case 22:
                levelData = new int[]{8, 17, 19, 47, 0, 48, 7, 45, 18, 46, 12, 30};
                break;
            case 23:
                levelData = new int[]{0, 34, 7, 41, 18, 32, 11, 25, 6, 26};
                break;
            case 24:
                levelData = new int[]{3, 6, 2, 8, 0, 42, 13, 31};
                break;
            case 25:
                levelData = new int[]{17, 29, 36, 38, 1, 24, 0, 22};
                break;
            case 26:
                levelData = new int[]{6, 26, 19, 33, 5, 46, 30, 44, 8, 45};
                break;
            case 27:
                levelData = new int[]{39, 42, 11, 40, 12, 26};
                break;
            case 28:
                levelData = new int[]{8, 13, 15, 19, 6, 20, 33, 41, 40, 48, 36, 38};
                break;
            case 29:
                levelData = new int[]{36, 39, 5, 40, 6, 10};
                break;
            case 30:
                levelData = new int[]{0, 22, 15, 34, 5, 26};
                break;
            case 31:
                levelData = new int[]{13, 42, 8, 40, 41, 45, 6, 10};
                break;
            case 32:
                levelData = new int[]{13, 18, 8, 19, 20, 36, 22, 48, 23, 26, 37, 41};
                break;
            case 33:
                levelData = new int[]{1, 37, 0, 42, 26, 47, 46, 48};
                break;
            case 34:
                levelData = new int[]{14, 24, 10, 30, 9, 29, 13, 21, 6, 31, 36, 40};
                break;
            case 35:
                levelData = new int[]{3, 35, 33, 36, 16, 37, 38, 40, 12, 42, 13, 26};
                break;
            case 36:
                levelData = new int[]{9, 12, 19, 30, 8, 24, 7, 25, 0, 41, 26, 48};
                break;
            case 37:
                levelData = new int[]{17, 27, 12, 26, 24, 40, 33, 42, 11, 30, 2, 35};
                break;
            case 38:
                levelData = new int[]{13, 14, 20, 41, 31, 48, 18, 32, 11, 33, 16, 40, 21, 42};
                break;
            case 39:
                // Eight pairs need every colour up to magenta; 100 / 8 = 12, and 8 * 12 = 96 is
                // shown as 100.
                levelData = new int[]{0, 9, 6, 10, 12, 39, 40, 48, 19, 47, 11, 37, 7, 44, 8, 36};
                break;
            case 40:
                levelData = new int[]{6, 18, 0, 44, 29, 37, 22, 30, 9, 45, 13, 46};
                break;
            case 41:
                levelData = new int[]{12, 36, 8, 33, 39, 48, 21, 38};
                break;
            case 42:
                levelData = new int[]{7, 42, 14, 38, 18, 37, 29, 32};
                break;
            case 43:
                levelData = new int[]{42, 44, 14, 37, 15, 45, 7, 18, 11, 40, 0, 16};
                break;
            case 44:
                levelData = new int[]{30, 48, 6, 41, 26, 32, 11, 25};
                break;
            case 45:
                levelData = new int[]{19, 24, 23, 42, 43, 47, 40, 48, 34, 36};
                break;
            case 46:
                levelData = new int[]{25, 36, 16, 48, 19, 22, 6, 21};
                break;
            case 47:
                levelData = new int[]{2, 23, 3, 20, 25, 27, 24, 42, 18, 29, 8, 40};
                break;
            case 48:
                levelData = new int[]{25, 34, 29, 48, 19, 36, 5, 21, 12, 22, 6, 32};
                break;
            case 49:
                levelData = new int[]{28, 18, 11, 19, 8, 26, 9, 15, 0, 37, 31, 40, 10, 30};
                break;
            // The default leaves levelData as it was; if it was never set, reading its length
            // below throws NullPointerException.
            default:
                break;
        }
        // Counts single values, not pairs: level 0 has 12 entries, so dotCount becomes 12. Every
        // table has an even length between 6 and 16.
        dotCount = levelData.length;
        // dotCells and levelData are now the same array.
        dotCells = levelData;
        // Set only after levelData and dotCount are both filled, so code acting on gridSize 7 sees
        // the new level's table and length.
        gridSize = 7;
    }

	

	// Picks the index table of the current level.
	private void loadEasy8x8() {
		// Cells run from 0 to 63 on the 8-wide board; there is no default, so a level outside 0 to
		// 49 keeps the previous cells.
		switch (level) {
		case 0:
			// Eight pairs on the first level of this set, so progressStep is 12.
			cells = new int[] { 5, 61, 13, 53, 1, 57, 10, 50, 2, 58, 4, 60, 21, 45, 18, 42 };
			break;
		case 1:
			// Three pairs; cell 56 is the bottom-left corner, row 7 and column 0.
			cells = new int[] { 45, 56, 9, 44, 3, 43 };
			break;
		case 2:
			cells = new int[] { 7, 62, 0, 54, 10, 56, 20, 57, 11, 35, 28, 58, 45, 59 };
			break;
		case 3:
			cells = new int[] { 0, 45, 8, 22, 30, 33, 34, 41, 35, 49 };
			break;
		case 4:
			cells = new int[] { 16, 30, 8, 22, 0, 10, 3, 40, 48, 59, 54, 56 };
			break;
		case 5:
			cells = new int[] { 7, 62, 25, 43, 18, 52, 8, 35, 29, 56 };
			break;
		case 6:
			cells = new int[] { 7, 48, 59, 63, 42, 46, 17, 49, 0, 6, 8, 38, 16, 28 };
			break;
		case 7:
			cells = new int[] { 0, 55, 47, 49, 10, 53, 11, 36, 19, 54 };
			break;
		case 8:
			cells = new int[] { 6, 49, 26, 28, 18, 20, 34, 10, 14, 50, 7, 51, 0, 63 };
			break;
		case 9:
			cells = new int[] { 24, 55, 9, 20, 10, 41, 36, 54, 7, 39, 56, 63 };
			break;
		case 10:
			cells = new int[] { 15, 56, 7, 54, 34, 53, 16, 35, 33, 8, 0, 45 };
			break;
		case 11:
			cells = new int[] { 56, 63, 57, 61, 30, 62, 0, 2, 1, 33 };
			break;
		case 12:
			cells = new int[] { 7, 54, 39, 49, 38, 50, 47, 43, 36, 51, 55, 62 };
			break;
		case 13:
			cells = new int[] { 59, 61, 53, 60, 50, 54, 28, 44 };
			break;
		case 14:
			cells = new int[] { 7, 49, 25, 40, 14, 17, 15, 59, 9, 45, 20, 44 };
			break;
		case 15:
			cells = new int[] { 7, 51, 54, 59, 23, 61, 22, 49, 9, 37, 15, 21 };
			break;
		case 16:
			cells = new int[] { 31, 48, 54, 56, 28, 39, 9, 44 };
			break;
		case 17:
			cells = new int[] { 51, 56, 10, 14, 13, 45, 9, 57 };
			break;
		case 18:
			// Eighteen entries, nine pairs, the largest table size: every colour through dark blue
			// is needed, and progressStep is 100 / 9 = 11.
			cells = new int[] { 7, 13, 14, 21, 4, 53, 38, 54, 8, 30, 9, 56, 10, 57, 34, 58, 43, 59 };
			break;
		case 19:
			cells = new int[] { 5, 48, 18, 56, 22, 45, 12, 37 };
			break;
		case 20:
			cells = new int[] { 0, 60, 8, 58, 18, 59, 21, 49, 36, 52 };
			break;
		case 21:
			cells = new int[] { 30, 63, 16, 38, 12, 44, 25, 56 };
			break;
		case 22:
			cells = new int[] { 31, 48, 17, 30, 0, 13, 39, 49, 42, 63, 50, 56 };
			break;
		case 23:
			cells = new int[] { 32, 55, 36, 54, 26, 49, 44, 63, 9, 14 };
			break;
		case 24:
			cells = new int[] { 8, 19, 0, 33, 2, 21, 6, 56, 14, 48, 20, 36 };
			break;
		case 25:
			cells = new int[] { 2, 63, 1, 45, 3, 30, 15, 55 };

			break;
		case 26:
			cells = new int[] { 14, 56, 20, 62, 9, 49, 48, 63, 51, 61 };

			break;
		case 27:
			cells = new int[] { 0, 62, 54, 60, 33, 61, 16, 18, 8, 10, 7, 22, 13, 28 };
			break;
		case 28:
			cells = new int[] { 4, 7, 12, 42, 9, 50, 34, 3, 28, 63, 22, 46 };

			break;
		case 29:
			cells = new int[] { 32, 44, 56, 58, 18, 57, 5, 63, 21, 52, 29, 53 };

			break;
		case 30:
			cells = new int[] { 7, 60, 6, 33, 25, 43, 12, 50, 0, 18, 24, 56 };

			break;
		case 31:
			cells = new int[] { 7, 27, 6, 19, 1, 13, 12, 45, 16, 39, 33, 35, 0, 25 };

			break;
		case 32:
			cells = new int[] { 0, 34, 9, 49, 1, 31, 14, 63, 22, 28, 19, 46 };

			break;
		case 33:
			cells = new int[] { 7, 10, 9, 50, 34, 49, 26, 33, 6, 54 };

			break;
		case 34:
			cells = new int[] { 0, 16, 24, 56, 25, 57, 26, 63, 19, 37, 10, 14, 4, 18 };

			break;
		case 35:
			cells = new int[] { 0, 51, 10, 56, 34, 57, 42, 61, 31, 62, 14, 30, 4, 45 };

			break;
		case 36:
			cells = new int[] { 4, 31, 7, 23, 6, 9, 5, 34, 37, 62, 54, 56 };

			break;
		case 37:
			cells = new int[] { 17, 42, 9, 15, 7, 16, 27, 48, 56, 62, 45, 63, 30, 35 };

			break;
		case 38:
			cells = new int[] { 7, 56, 15, 26, 18, 54, 30, 57 };

			break;
		case 39:
			cells = new int[] { 7, 20, 0, 54, 8, 49, 9, 19, 34, 53 };

			break;
		case 40:
			cells = new int[] { 12, 54, 13, 30, 27, 29, 4, 60, 5, 49 };
			break;
		case 41:
			cells = new int[] { 15, 56, 0, 17, 8, 48, 11, 34, 19, 45, 28, 37 };

			break;
		case 42:
			cells = new int[] { 7, 56, 6, 48, 5, 35, 11, 33, 3, 13, 18, 34 };

			break;
		case 43:
			cells = new int[] { 7, 35, 22, 28, 13, 44, 9, 54 };

			break;
		case 44:
			cells = new int[] { 22, 31, 39, 44, 12, 37, 48, 63, 9, 11, 10, 26, 54, 56 };

			break;
		case 45:
			cells = new int[] { 7, 16, 4, 8, 18, 28, 33, 37, 48, 54, 56, 61 };

			break;
		case 46:
			cells = new int[] { 5, 21, 9, 12, 13, 39, 38, 54, 42, 48, 22, 40 };

			break;
		case 47:
			// Another nine-pair table, needing dark blue.
			cells = new int[] { 2, 57, 8, 56, 0, 9, 19, 51, 28, 60, 45, 52, 15, 61, 7, 14, 31, 62 };

			break;
		case 48:
			cells = new int[] { 1, 6, 0, 23, 7, 22, 19, 28, 18, 60, 53, 59, 48, 54, 16, 49, 17, 34 };

			break;
		case 49:
			cells = new int[] { 11, 30, 14, 53, 35, 45, 28, 43, 9, 49, 13, 39, 50, 52 };

			break;
		}
		// dotCount takes the whole array length, so it counts entries, not pairs. Level 0 gives
		// 16, not 8.
		dotCount = cells.length;
		// dotCells and cells are now the same array.
		dotCells = cells;
		// gridSize changes only after cells and dotCount hold the new level's table.
		gridSize = 8;
	}

    // Picks the tile layout of the current level for the active mode.
    public final void loadChallengerLevel() {
        // Nothing changes unless at least one mode flag is set. With both clear, the method
        // returns and levelPattern, dotCount and gridSize stay as they were.
        if (normalGame || survivalGame) {
            // The modes are tried in a fixed order: easy, hard, size7x7, then size8x8. Each branch
            // returns, so when several flags are set only the first in that order takes effect.
            if (size5x5) {
                // Tables of this set use cells 0 to 24.
                switch (level) {
                    case 0:
                        // Four pairs; the last joins cells 0 and 24, opposite corners of the
                        // board.
                        this.levelPattern = new int[]{20, 22, 15, 17, 12, 23, 0, 24};
                        break;
                    case 1:
                        this.levelPattern = new int[]{13, 23, 4, 24, 8, 22, 3, 21, 0, 20};
                        break;
                    case 2:
                        this.levelPattern = new int[]{19, 23, 18, 22, 0, 11, 8, 20};
                        break;
                    case 3:
                        this.levelPattern = new int[]{3, 18, 4, 6, 17, 20};
                        break;
                    case 4:
                        this.levelPattern = new int[]{2, 4, 3, 7, 6, 16};
                        break;
                    case 5:
                        this.levelPattern = new int[]{0, 24, 8, 23, 5, 7, 10, 16, 22, 11};
                        break;
                    case 6:
                        this.levelPattern = new int[]{0, 20, 1, 21, 12, 24, 7, 9, 2, 4};
                        break;
                    case 7:
                        this.levelPattern = new int[]{2, 8, 13, 19, 18, 24, 0, 20, 5, 15};
                        break;
                    case 8:
                        this.levelPattern = new int[]{12, 21, 4, 20, 17, 24};
                        break;
                    case 9:
                        this.levelPattern = new int[]{10, 14, 6, 20, 21, 23, 8, 24, 7, 17};
                        break;
                    case 10:
                        this.levelPattern = new int[]{20, 24, 17, 19, 6, 8};
                        break;
                    case 11:
                        this.levelPattern = new int[]{3, 18, 4, 17, 2, 11, 0, 20};
                        break;
                    case 12:
                        this.levelPattern = new int[]{4, 19, 18, 24, 3, 20, 1, 16};
                        break;
                    case 13:
                        this.levelPattern = new int[]{1, 14, 4, 6, 15, 24};
                        break;
                    case 14:
                        this.levelPattern = new int[]{2, 4, 1, 13, 6, 18, 15, 17, 20, 24};
                        break;
                    case 15:
                        this.levelPattern = new int[]{8, 18, 12, 22, 5, 21, 0, 9};
                        break;
                    case 16:
                        this.levelPattern = new int[]{6, 12, 0, 11, 5, 20};
                        break;
                    case 17:
                        this.levelPattern = new int[]{1, 19, 0, 24, 2, 12};
                        break;
                    case 18:
                        this.levelPattern = new int[]{3, 18, 4, 20, 0, 15};
                        break;
                    case 19:
                        this.levelPattern = new int[]{4, 7, 18, 20, 6, 21};
                        break;
                    case 20:
                        this.levelPattern = new int[]{0, 9, 5, 8, 18, 20, 15, 22};
                        break;
                    case 21:
                        this.levelPattern = new int[]{4, 14, 3, 19, 6, 21, 20, 24};
                        break;
                    case 22:
                        this.levelPattern = new int[]{0, 11, 16, 18, 5, 14};
                        break;
                    case 23:
                        this.levelPattern = new int[]{5, 8, 10, 23, 3, 6, 16, 24};
                        break;
                    case 24:
                        this.levelPattern = new int[]{4, 24, 13, 22, 7, 20, 6, 21};
                        break;
                    case 25:
                        this.levelPattern = new int[]{20, 22, 4, 23, 1, 3, 2, 12, 0, 15};
                        break;
                    case 26:
                        this.levelPattern = new int[]{12, 19, 13, 24, 4, 16, 17, 20};
                        break;
                    case 27:
                        this.levelPattern = new int[]{8, 16, 6, 13, 5, 9, 14, 24};
                        break;
                    case 28:
                        this.levelPattern = new int[]{6, 21, 7, 20, 13, 22, 4, 24};
                        break;
                    case 29:
                        this.levelPattern = new int[]{4, 19, 14, 16, 3, 6};
                        break;
                    case 30:
                        this.levelPattern = new int[]{16, 6, 2, 12, 3, 19, 15, 24};
                        break;
                    case 31:
                        this.levelPattern = new int[]{0, 24, 1, 16, 17, 19, 8, 14, 2, 13};
                        break;
                    case 32:
                        this.levelPattern = new int[]{0, 20, 2, 11, 4, 17, 3, 18};
                        break;
                    case 33:
                        this.levelPattern = new int[]{0, 20, 3, 11, 13, 21, 4, 12, 14, 22};
                        break;
                    case 34:
                        // The first pair is written (20, 13), higher cell first; either end can be
                        // pressed to start it.
                        this.levelPattern = new int[]{20, 13, 9, 18, 0, 11, 5, 16, 2, 4};
                        break;
                    case 35:
                        this.levelPattern = new int[]{0, 22, 5, 16, 10, 21, 3, 18, 4, 23};
                        break;
                    case 36:
                        this.levelPattern = new int[]{8, 22, 9, 18, 6, 20, 1, 15};
                        break;
                    case 37:
                        this.levelPattern = new int[]{13, 23, 0, 21, 10, 20, 1, 4, 22, 24};
                        break;
                    case 38:
                        this.levelPattern = new int[]{4, 19, 16, 24, 12, 21, 0, 18, 1, 3};
                        break;
                    case 39:
                        this.levelPattern = new int[]{20, 22, 18, 21, 2, 5};
                        break;
                    case 40:
                        this.levelPattern = new int[]{3, 24, 2, 23, 7, 18, 8, 12};
                        break;
                    case 41:
                        this.levelPattern = new int[]{2, 20, 8, 9, 16, 24, 21, 23};
                        break;
                    case 42:
                        this.levelPattern = new int[]{2, 21, 12, 19, 3, 4, 22, 24};
                        break;
                    case 43:
                        this.levelPattern = new int[]{0, 8, 10, 12, 11, 20, 21, 23};
                        break;
                    case 44:
                        this.levelPattern = new int[]{2, 4, 1, 20, 21, 23, 12, 22, 9, 24};
                        break;
                    case 45:
                        this.levelPattern = new int[]{4, 21, 17, 20, 10, 18, 0, 2, 3, 5};
                        break;
                    case 46:
                        this.levelPattern = new int[]{19, 17, 4, 5, 14, 18, 12, 15, 16, 20};
                        break;
                    case 47:
                        this.levelPattern = new int[]{5, 20, 8, 10, 18, 21};
                        break;
                    case 48:
                        // Two pairs only, so progressStep is 50.
                        this.levelPattern = new int[]{7, 18, 6, 20};
                        break;
                    case 49:
                        this.levelPattern = new int[]{12, 18, 13, 20, 14, 21, 2, 9, 1, 10};
                        break;
                    default:
                        break;
                }
                // Unknown levels leave levelPattern unchanged; if it was never set, reading its
                // length throws NullPointerException.
                this.dotCount = this.levelPattern.length;
                this.dotCells = this.levelPattern;
                // The easy branch ends with gridSize 5 and the hard branch with gridSize 6. The 7x7
                // and 8x8 branches set no gridSize in this method.
                this.gridSize = 5;
                return;
            }
            if (size6x6) {
                switch (level) {
                    case 0:
                        // Tables of this set use cells 0 to 35; five pairs here.
                        this.levelPattern = new int[]{5, 21, 12, 35, 0, 13, 1, 8, 11, 15};
                        break;
                    case 1:
                        this.levelPattern = new int[]{7, 10, 11, 12, 13, 27, 28, 30, 18, 26};
                        break;
                    case 2:
                        this.levelPattern = new int[]{10, 28, 17, 21, 6, 30, 0, 2};
                        break;
                    case 3:
                        this.levelPattern = new int[]{17, 30, 20, 35, 1, 16, 2, 11, 0, 24, 32, 34};
                        break;
                    case 4:
                        this.levelPattern = new int[]{15, 35, 19, 31, 13, 30, 7, 9, 3, 6};
                        break;
                    case 5:
                        this.levelPattern = new int[]{11, 35, 3, 5, 7, 19, 14, 28, 15, 29, 30, 32};
                        break;
                    case 6:
                        this.levelPattern = new int[]{5, 8, 10, 28, 16, 20, 0, 2};
                        break;
                    case 7:
                        // Same list as selectPattern's size6x6 level 20.
                        this.levelPattern = new int[]{1, 6, 10, 34, 4, 35, 14, 31, 7, 30, 8, 21};
                        break;
                    case 8:
                        this.levelPattern = new int[]{14, 28, 15, 29, 21, 30};
                        break;
                    case 9:
                        this.levelPattern = new int[]{17, 19, 7, 20, 21, 35, 11, 22, 3, 5};
                        break;
                    case 10:
                        this.levelPattern = new int[]{18, 28, 13, 16, 17, 21, 0, 5};
                        break;
                    case 11:
                        this.levelPattern = new int[]{29, 34, 28, 31, 3, 30, 4, 16, 5, 22, 7, 14};
                        break;
                    case 12:
                        this.levelPattern = new int[]{10, 30, 16, 18, 1, 6, 21, 31, 23, 33};
                        break;
                    case 13:
                        this.levelPattern = new int[]{7, 35, 16, 25, 14, 34, 3, 5};
                        break;
                    case 14:
                        this.levelPattern = new int[]{5, 35, 15, 34, 0, 10, 4, 26};
                        break;
                    case 15:
                        this.levelPattern = new int[]{1, 15, 14, 30, 7, 21};
                        break;
                    case 16:
                        this.levelPattern = new int[]{2, 27, 25, 30, 7, 24, 3, 11, 17, 35};
                        break;
                    case 17:
                        this.levelPattern = new int[]{30, 32, 10, 26, 14, 21};
                        break;
                    case 18:
                        this.levelPattern = new int[]{27, 30, 25, 33, 21, 23, 10, 15, 13, 16, 7, 14};
                        break;
                    case 19:
                        this.levelPattern = new int[]{7, 30, 21, 24, 10, 22, 23, 32};
                        break;
                    case 20:
                        this.levelPattern = new int[]{26, 16, 22, 35, 30, 8, 5, 7};
                        break;
                    case 21:
                        this.levelPattern = new int[]{2, 31, 1, 30, 18, 21, 0, 15};
                        break;
                    case 22:
                        this.levelPattern = new int[]{23, 26, 27, 29, 10, 35, 7, 17, 2, 30};
                        break;
                    case 23:
                        this.levelPattern = new int[]{3, 19, 6, 20, 0, 7, 30, 35, 5, 28, 4, 27};
                        break;
                    case 24:
                        this.levelPattern = new int[]{0, 2, 3, 34, 1, 26, 5, 10, 11, 35};
                        break;
                    case 25:
                        this.levelPattern = new int[]{0, 28, 8, 34, 20, 35, 4, 11, 10, 17};
                        break;
                    case 26:
                        this.levelPattern = new int[]{5, 7, 13, 35, 16, 34};
                        break;
                    case 27:
                        this.levelPattern = new int[]{7, 25, 14, 18, 5, 29, 33, 35};
                        break;
                    case 28:
                        this.levelPattern = new int[]{28, 30, 22, 31, 14, 35, 20, 32};
                        break;
                    case 29:
                        this.levelPattern = new int[]{13, 28, 17, 26, 10, 31, 25, 30, 0, 2};
                        break;
                    case 30:
                        this.levelPattern = new int[]{7, 35, 14, 29, 10, 26, 18, 30};
                        break;
                    case 31:
                        this.levelPattern = new int[]{0, 13, 9, 30, 24, 27, 23, 35, 5, 17};
                        break;
                    case 32:
                        this.levelPattern = new int[]{24, 16, 20, 29, 30, 35, 0, 25};
                        break;
                    case 33:
                        // Matches selectPattern's size6x6 level 33 except that the third pair is
                        // written (11, 7) instead of (7, 11).
                        this.levelPattern = new int[]{12, 20, 5, 26, 11, 7, 3, 21, 18, 30};
                        break;
                    case 34:
                        this.levelPattern = new int[]{15, 24, 7, 25, 18, 21};
                        break;
                    case 35:
                        this.levelPattern = new int[]{5, 16, 7, 25, 22, 35};
                        break;
                    case 36:
                        this.levelPattern = new int[]{6, 9, 0, 27, 5, 28};
                        break;
                    case 37:
                        this.levelPattern = new int[]{13, 30, 18, 31, 19, 21};
                        break;
                    case 38:
                        this.levelPattern = new int[]{0, 25, 1, 12, 8, 10, 9, 21};
                        break;
                    case 39:
                        this.levelPattern = new int[]{0, 30, 1, 20, 25, 35, 9, 31};
                        break;
                    case 40:
                        this.levelPattern = new int[]{0, 28, 10, 19, 1, 21, 30, 32};
                        break;
                    case 41:
                        this.levelPattern = new int[]{10, 28, 17, 33, 1, 31, 0, 25, 12, 30};
                        break;
                    case 42:
                        this.levelPattern = new int[]{5, 18, 24, 26, 27, 30, 11, 28, 29, 34, 7, 14};
                        break;
                    case 43:
                        this.levelPattern = new int[]{0, 5, 1, 10, 4, 20, 16, 28};
                        break;
                    case 44:
                        this.levelPattern = new int[]{0, 10, 6, 27, 12, 26, 24, 35, 22, 29, 8, 23};
                        break;
                    case 45:
                        this.levelPattern = new int[]{3, 5, 9, 25, 14, 21};
                        break;
                    case 46:
                        this.levelPattern = new int[]{1, 5, 0, 30, 13, 24, 14, 16, 26, 28, 29, 32};
                        break;
                    case 47:
                        this.levelPattern = new int[]{0, 25, 12, 24, 1, 21, 10, 22, 23, 30};
                        break;
                    case 48:
                        this.levelPattern = new int[]{0, 5, 4, 22, 2, 21, 1, 20, 18, 35};
                        break;
                    case 49:
                        this.levelPattern = new int[]{19, 34, 14, 30, 26, 31, 10, 32};
                        break;
                    default:
                        break;
                }
                this.dotCount = this.levelPattern.length;
                this.dotCells = this.levelPattern;
                this.gridSize = 6;
                return;
            }
            if (size7x7) {
                // Returning here means size8x8 is never checked when size7x7 is also set.
                loadChallenger7x7();
                return;
            }
            // This is reached only when size5x5, size6x6 and size7x7 are all false. If size8x8 is
            // false too, no layout is loaded and the fields keep their earlier values.
            if (size8x8) {
                // loadChallenger8x8 sets cells, dotCount, dotCells and gridSize 8.
                loadChallenger8x8();
            }
        }
    }

    // ─── Load the pattern for the current level ───────────────────────────
    private void loadChallenger7x7() {
        // Picks the pattern for the current level, then sets dotCount and gridSize from it. Levels
        // are written in two forms: literal lists, and arrays filled slot by slot. Each
        // slot-filled array leaves exactly one slot unassigned, and Java starts int arrays at
        // zero, so those patterns hold one 0 cell among values from 1 to 48. A literal list holds
        // only values from 1 to 48. Rewriting a case from one form to the other changes the
        // pattern unless that 0 is carried over.
        switch (level) {
            // a0[0] is never assigned, so the pattern is {0, 32, 12, 40, 17, 37, 7, 36, 14, 42,
            // 15, 29} and the first (green) pair joins cell 0 with cell 32.
            case 0:  int[] a0 = new int[12]; a0[2] = 12;
                     a0[4] = 17; a0[11] = 29; a0[10] = 15;
                     a0[7] = 36; a0[6] = 7;   a0[5] = 37;
                     a0[3] = 40; a0[9] = 42;  a0[1] = 32;
                     a0[8] = 14;
                     pattern = a0; break;
            case 1:  pattern = new int[]{6, 43, 15, 40, 8, 21, 10, 42, 11, 36}; break;
            case 2:  pattern = new int[]{5, 14, 8, 48, 6, 36, 12, 29, 24, 33, 25, 31}; break;
            case 3:  pattern = new int[]{14, 31, 12, 24, 17, 29, 8, 42, 27, 43, 36, 40}; break;
            // a4[10] is never assigned, so pair 5 (orange) is (0, 13).
            case 4:  int[] a4 = new int[12]; a4[2] = 26;
                     a4[0] = 12; a4[1] = 48; a4[5] = 42; a4[4] = 14;
                     a4[11] = 13; a4[7] = 23; a4[8] = 7; a4[9] = 36;
                     a4[6] = 21; a4[3] = 43;
                     pattern = a4; break;
            // a5[6] is never assigned, so pair 3 (purple) is (0, 22).
            case 5:  int[] a5 = new int[14]; a5[4] = 18;
                     a5[0] = 1; a5[1] = 27; a5[2] = 15; a5[3] = 34; a5[7] = 22;
                     a5[8] = 24; a5[9] = 35; a5[13] = 41; a5[5] = 28;
                     a5[12] = 25; a5[10] = 42; a5[11] = 48;
                     pattern = a5; break;
            // a6[2] is never assigned, so pair 1 (red) is (0, 17).
            case 6:  int[] a6 = new int[12];
                     a6[0] = 12; a6[1] = 40; a6[3] = 17; a6[6] = 31;
                     a6[4] = 24; a6[5] = 27; a6[7] = 42; a6[8] = 7;
                     a6[9] = 35; a6[10] = 14; a6[11] = 28;
                     pattern = a6; break;
            case 7:  pattern = new int[]{8, 11, 12, 30, 38, 42, 27, 35, 15, 40}; break;
            case 8:  pattern = new int[]{21, 31, 8, 12, 19, 36, 15, 47, 38, 48, 24, 26}; break;
            // a9[8] is never assigned, so pair 4 (light blue) is (0, 14).
            case 9:  int[] a9 = new int[12]; a9[11] = 44;
                     a9[3] = 37; a9[5] = 25; a9[1] = 20; a9[0] = 11;
                     a9[10] = 27; a9[4] = 6; a9[2] = 10; a9[9] = 14;
                     a9[6] = 1; a9[7] = 32;
                     pattern = a9; break;
            case 10: int[] a10 = new int[12];
                     a10[1] = 20; a10[2] = 6; a10[7] = 36;
                     a10[6] = 24; a10[4] = 1; a10[5] = 5;
                     a10[8] = 34; a10[3] = 19; a10[9] = 38;
                     a10[10] = 35; a10[11] = 39;
                     pattern = a10; break;
            case 11: int[] a11 = new int[12]; a11[11] = 9;
                     a11[5] = 47; a11[7] = 48; a11[6] = 40; a11[2] = 13;
                     a11[3] = 26; a11[8] = 42; a11[9] = 45; a11[4] = 20;
                     a11[0] = 6; a11[1] = 25;
                     pattern = a11; break;
            case 12: pattern = new int[]{13, 18, 6, 35, 40, 42, 20, 47, 19, 38, 8, 25}; break;
            case 13: pattern = new int[]{19, 28, 6, 47, 40, 42}; break;
            case 14: pattern = new int[]{8, 42, 17, 22, 14, 24, 1, 7, 12, 21}; break;
            // a15[4] is never assigned, giving {13, 21, 6, 22, 0, 18, 37, 48}, so pair 2 (grey) is
            // (0, 18).
            case 15: int[] a15 = new int[8]; a15[1] = 21;
                     a15[0] = 13; a15[3] = 22; a15[2] = 6;
                     a15[5] = 18; a15[6] = 37; a15[7] = 48;
                     pattern = a15; break;
            case 16: pattern = new int[]{14, 17, 18, 29, 6, 31, 36, 41, 8, 48}; break;
            case 17: int[] a17 = new int[12];
                     a17[0] = 22; a17[1] = 43; a17[2] = 26; a17[3] = 48;
                     a17[11] = 6; a17[4] = 39; a17[5] = 41; a17[6] = 15;
                     a17[7] = 38; a17[9] = 42; a17[8] = 11;
                     pattern = a17; break;
            case 18: pattern = new int[]{8, 29, 1, 45, 3, 46, 26, 36, 2, 30, 16, 24, 11, 19}; break;
            case 19: pattern = new int[]{12, 40, 25, 36, 42, 48, 43, 45, 9, 29, 8, 22}; break;
            // a20[8] is never assigned, so in this 16-entry pattern pair 4 is (0, 25).
            case 20: int[] a20 = new int[16]; a20[3] = 36; a20[13] = 27;
                     a20[0] = 10; a20[1] = 23; a20[15] = 48; a20[6] = 32;
                     a20[14] = 34; a20[12] = 6; a20[2] = 16; a20[11] = 26;
                     a20[4] = 17; a20[5] = 39; a20[7] = 45; a20[9] = 25;
                     a20[10] = 5;
                     pattern = a20; break;
            // a21[0] is never assigned, so the first pair is (0, 23).
            case 21: int[] a21 = new int[10]; a21[8] = 26; a21[6] = 19;
                     a21[1] = 23; a21[5] = 36; a21[3] = 6; a21[7] = 39;
                     a21[4] = 8; a21[9] = 40; a21[2] = 3;
                     pattern = a21; break;
            case 22: pattern = new int[]{12, 23, 30, 32, 5, 25, 3, 18, 8, 16}; break;
            // a23[4] is never assigned, so pair 2 is (0, 36).
            case 23: int[] a23 = new int[10]; a23[3] = 29;
                     a23[9] = 31; a23[2] = 12; a23[0] = 5; a23[8] = 15;
                     a23[1] = 48; a23[5] = 36; a23[6] = 10; a23[7] = 30;
                     pattern = a23; break;
            case 24: pattern = new int[]{9, 29, 10, 22, 18, 32, 8, 21, 23, 36}; break;
            case 25: int[] a25 = new int[12]; a25[11] = 8;
                     a25[5] = 23; a25[3] = 48; a25[1] = 47; a25[4] = 12;
                     a25[7] = 30; a25[6] = 11; a25[0] = 9; a25[9] = 24;
                     a25[8] = 1; a25[2] = 4;
                     pattern = a25; break;
            // a26[0] is never assigned, so the first pair is (0, 15).
            case 26: int[] a26 = new int[14]; a26[8] = 26; a26[7] = 25;
                     a26[4] = 6; a26[2] = 2; a26[1] = 15; a26[10] = 21;
                     a26[6] = 5; a26[5] = 40; a26[3] = 39; a26[9] = 30;
                     a26[11] = 44; a26[13] = 48; a26[12] = 45;
                     pattern = a26; break;
            case 27: int[] a27 = new int[12];
                     a27[1] = 34; a27[2] = 19; a27[5] = 41; a27[0] = 9;
                     a27[9] = 42; a27[4] = 37; a27[3] = 48; a27[11] = 14;
                     a27[6] = 6; a27[8] = 23; a27[7] = 26;
                     pattern = a27; break;
            case 28: pattern = new int[]{2, 12, 8, 25, 36, 48, 6, 23, 19, 42, 1, 21}; break;
            // a29[0] is never assigned, so the first pair is (0, 48), opposite corners of the
            // board.
            case 29: int[] a29 = new int[10];
                     a29[2] = 24; a29[8] = 7; a29[5] = 36; a29[1] = 48;
                     a29[9] = 21; a29[6] = 28; a29[3] = 47;
                     a29[4] = 23; a29[7] = 46;
                     pattern = a29; break;
            case 30: int[] a30 = new int[12];
                     a30[10] = 30; a30[9] = 44; a30[3] = 13; a30[8] = 32;
                     a30[6] = 43; a30[4] = 6; a30[11] = 42; a30[7] = 47;
                     a30[2] = 9; a30[1] = 23; a30[5] = 48;
                     pattern = a30; break;
            case 31: pattern = new int[]{6, 42, 8, 33, 29, 44, 9, 13, 22, 31, 20, 40}; break;
            case 32: pattern = new int[]{2, 45, 3, 46, 9, 18, 8, 36, 12, 24, 25, 31}; break;
            case 33: int[] a33 = new int[12]; a33[1] = 36; a33[10] = 16;
                     a33[5] = 41; a33[7] = 6; a33[11] = 21;
                     a33[9] = 24; a33[8] = 15; a33[4] = 11; a33[3] = 48;
                     a33[6] = 4; a33[2] = 25;
                     pattern = a33; break;
            case 34: int[] a34 = new int[14]; a34[3] = 31;
                     a34[1] = 19; a34[8] = 35; a34[10] = 7; a34[13] = 44;
                     a34[12] = 13; a34[9] = 43; a34[7] = 16; a34[11] = 36;
                     a34[2] = 12; a34[4] = 18; a34[5] = 32; a34[6] = 6;
                     pattern = a34; break;
            case 35: int[] a35 = new int[12]; a35[6] = 1; a35[3] = 25;
                     a35[1] = 17; a35[2] = 2; a35[7] = 48; a35[0] = 3;
                     a35[11] = 42; a35[5] = 32; a35[4] = 12;
                     a35[9] = 43; a35[10] = 28;
                     pattern = a35; break;
            case 36: int[] a36 = new int[12]; a36[2] = 12;
                     a36[10] = 7; a36[0] = 21; a36[9] = 24; a36[6] = 34;
                     a36[5] = 27; a36[1] = 31; a36[7] = 48; a36[3] = 42;
                     a36[4] = 25; a36[11] = 16;
                     pattern = a36; break;
            case 37: int[] a37 = new int[10]; a37[1] = 30; a37[2] = 29;
                     a37[0] = 14; a37[4] = 7; a37[5] = 24; a37[3] = 33;
                     a37[9] = 16; a37[6] = 9; a37[7] = 12;
                     pattern = a37; break;
            case 38: pattern = new int[]{8, 36, 1, 16, 9, 18, 37, 39, 10, 48, 5, 19, 6, 20}; break;
            case 39: pattern = new int[]{1, 45, 46, 8, 15, 12, 39, 22, 18, 40, 37, 35, 42, 44}; break;
            case 40: pattern = new int[]{16, 48, 18, 47, 8, 45, 29, 46, 25, 30}; break;
            case 41: pattern = new int[]{5, 19, 6, 42, 29, 32, 8, 11, 10, 24, 4, 15}; break;
            case 42: pattern = new int[]{6, 42, 33, 43, 32, 44, 8, 20, 13, 23}; break;
            case 43: pattern = new int[]{1, 7, 14, 42, 43, 47, 10, 48, 2, 30, 5, 31, 6, 32}; break;
            // a44[2] is never assigned, so pair 1 is (0, 14).
            case 44: int[] a44 = new int[16]; a44[9] = 42; a44[6] = 10;
                     a44[8] = 29; a44[4] = 15; a44[0] = 34; a44[11] = 44;
                     a44[5] = 27; a44[10] = 30; a44[3] = 14;
                     a44[1] = 48; a44[12] = 9; a44[14] = 37;
                     a44[13] = 18; a44[15] = 39; a44[7] = 35;
                     pattern = a44; break;
            case 45: pattern = new int[]{45, 48, 13, 44, 6, 33, 11, 15, 4, 42, 16, 22, 18, 43}; break;
            case 46: int[] a46 = new int[12]; a46[2] = 26; a46[0] = 28;
                     a46[1] = 42; a46[5] = 6; a46[8] = 12; a46[6] = 1;
                     a46[7] = 37; a46[3] = 48; a46[9] = 39;
                     a46[10] = 5; a46[11] = 9;
                     pattern = a46; break;
            case 47: pattern = new int[]{42, 45, 33, 46, 7, 48, 19, 29, 10, 12, 24, 30}; break;
            case 48: pattern = new int[]{46, 48, 6, 45, 5, 36, 21, 35, 8, 42, 23, 25, 16, 18}; break;
            // a49[2] is never assigned, so pair 1 is (0, 8).
            case 49: int[] a49 = new int[12]; a49[3] = 8; a49[1] = 48;
                     a49[7] = 29; a49[5] = 23; a49[0] = 42; a49[8] = 3;
                     a49[4] = 7; a49[6] = 12; a49[9] = 32;
                     a49[11] = 41; a49[10] = 4;
                     pattern = a49; break;
            // Levels past 49 keep the previous pattern.
            default: break;
        }
        // If no case matched and pattern was never set, reading its length throws
        // NullPointerException.
        dotCount = pattern.length;
        dotCells = pattern;
        // Assigned last, so if the length read throws, gridSize keeps its earlier value.
        gridSize = 7;
    }

  // Picks the cell list of the current level; an unknown level keeps the previous list.
  private void loadChallenger8x8() {
    int[] sab = cells;
    switch (level) {
      // Six pairs; cell 63 is the bottom-right corner of the 8-wide board.
      case 0: sab = new int[] { 22, 34, 7, 39, 8, 63, 0, 33, 48, 54, 56, 62 }; break;
      case 1: sab = new int[] { 0, 31, 14, 18, 17, 45, 19, 44, 20, 34, 30, 49 }; break;
      case 2: sab = new int[] { 53, 63, 21, 37, 36, 62, 0, 15, 8, 61 }; break;
      case 3: sab = new int[] { 0, 63, 8, 43, 17, 38, 18, 53, 28, 49 }; break;
      case 4: sab = new int[] { 24, 63, 41, 43, 27, 56, 18, 53, 8, 30, 7, 31 }; break;
      case 5: sab = new int[] { 9, 54, 37, 56, 34, 53, 22, 41, 7, 26 }; break;
      case 6: sab = new int[] { 5, 27, 13, 42, 34, 53, 7, 63, 6, 28 }; break;
      case 7: sab = new int[] { 4, 54, 41, 53, 24, 42, 17, 59, 7, 28, 0, 13 }; break;
      case 8: sab = new int[] { 34, 48, 40, 56, 38, 42, 26, 46, 44, 54, 9, 22 }; break;
      case 9: sab = new int[] { 38, 44, 13, 45, 18, 21, 22, 39, 7, 42 }; break;
      case 10: sab = new int[] { 2, 22, 23, 33, 24, 38, 41, 44, 32, 56, 7, 9 }; break;
      case 11: sab = new int[] { 6, 34, 26, 58, 7, 49, 12, 32, 0, 45 }; break;
      case 12: sab = new int[] { 2, 63, 3, 28, 34, 36, 13, 62, 56, 61, 9, 53, 1, 8 }; break;
      case 13: sab = new int[] { 0, 45, 39, 51, 31, 36, 35, 49, 25, 27, 15, 19, 1, 7 }; break;
      case 14: sab = new int[] { 7, 51, 16, 52, 6, 8, 18, 43, 36, 48, 42, 56, 28, 40 }; break;
      // Sixteen entries, eight pairs, up to magenta.
      case 15: sab = new int[] { 3, 31, 14, 57, 49, 56, 50, 54, 11, 46, 2, 33, 0, 44, 1, 27 }; break;
      case 16: sab = new int[] { 6, 49, 42, 61, 14, 25, 18, 37, 12, 36 }; break;
      case 17: sab = new int[] { 15, 36, 9, 45, 46, 49, 24, 59, 60, 63, 26, 42, 25, 41, 7, 14 }; break;
      case 18: sab = new int[] { 0, 12, 8, 10, 4, 37, 7, 33, 25, 59, 27, 49, 15, 63 }; break;
      case 19: sab = new int[] { 7, 18, 6, 50, 35, 46, 44, 54, 8, 63, 0, 12 }; break;
      case 20: sab = new int[] { 54, 56, 33, 47, 27, 42, 21, 50 }; break;
      case 21: sab = new int[] { 33, 37, 17, 30, 18, 46, 16, 31, 27, 50, 49, 63 }; break;
      case 22: sab = new int[] { 13, 63, 14, 28, 34, 45, 0, 42, 12, 49, 27, 62 }; break;
      case 23: sab = new int[] { 32, 56, 36, 52, 18, 51, 7, 28, 17, 61, 22, 53 }; break;
      case 24: sab = new int[] { 6, 30, 7, 9, 10, 42, 35, 54, 19, 48, 0, 18, 45, 56 }; break;
      case 25: sab = new int[] { 35, 61, 10, 62, 2, 63, 21, 45, 18, 42, 8, 60, 0, 27 }; break;
      case 26: sab = new int[] { 7, 28, 18, 49, 13, 33, 32, 54 }; break;
      case 27: sab = new int[] { 17, 56, 20, 34, 11, 35, 14, 45, 9, 52, 55, 62 }; break;
      case 28: sab = new int[] { 34, 38, 5, 26, 7, 56, 6, 45, 0, 12, 8, 11 }; break;
      case 29: sab = new int[] { 3, 63, 52, 54, 29, 53, 14, 26, 0, 62, 9, 49 }; break;
      case 30: sab = new int[] { 1, 15, 4, 7, 0, 10, 42, 63, 25, 29, 30, 46 }; break;
      case 31: sab = new int[] { 19, 43, 36, 62, 28, 46, 1, 63, 0, 49, 16, 61 }; break;
      case 32: sab = new int[] { 21, 44, 27, 63, 8, 62, 0, 12, 11, 41, 35, 49, 5, 47, 6, 15 }; break;
      case 33: sab = new int[] { 5, 16, 9, 48, 7, 56, 6, 54, 26, 51 }; break;
      case 34: sab = new int[] { 11, 34, 49, 54, 32, 45, 17, 20, 24, 39, 14, 30 }; break;
      case 35: sab = new int[] { 4, 42, 34, 53, 14, 28, 10, 63, 0, 27 }; break;
      case 36: sab = new int[] { 17, 56, 14, 41, 36, 52 }; break;
      case 37: sab = new int[] { 26, 59, 0, 58, 7, 45, 10, 54, 13, 60 }; break;
      case 38: sab = new int[] { 4, 54, 46, 48, 43, 49, 22, 33, 9, 14, 3, 19 }; break;
      case 39: sab = new int[] { 22, 27, 18, 50, 34, 56, 37, 54, 7, 62, 17, 21 }; break;
      case 40: sab = new int[] { 7, 49, 20, 50, 19, 52, 0, 35, 14, 45, 15, 60 }; break;
      case 41: sab = new int[] { 0, 63, 1, 51, 2, 5, 7, 45, 37, 43, 15, 35 }; break;
      case 42: sab = new int[] { 2, 23, 11, 14, 22, 43, 9, 28, 24, 62, 53, 63, 29, 47, 1, 49 }; break;
      case 43: sab = new int[] { 40, 56, 15, 27, 18, 44, 30, 43, 50, 63, 7, 35 }; break;
      case 44: sab = new int[] { 0, 6, 7, 8, 30, 63, 26, 38, 35, 50, 16, 56 }; break;
      case 45: sab = new int[] { 7, 33, 20, 44, 21, 63, 3, 18, 4, 6 }; break;
      // Eighteen entries, nine pairs, needing dark blue.
      case 46: sab = new int[] { 7, 24, 9, 25, 21, 42, 41, 51, 34, 52, 19, 61, 36, 53, 22, 63, 14, 23 }; break;
      case 47: sab = new int[] { 14, 40, 2, 32, 9, 62, 54, 61, 22, 60, 21, 56, 19, 41 }; break;
      case 48: sab = new int[] { 0, 50, 49, 59, 27, 51, 10, 53, 22, 33, 7, 12, 13, 29, 39, 63 }; break;
      case 49: sab = new int[] { 42, 63, 33, 37, 5, 36, 7, 31, 2, 46, 3, 9, 4, 20 }; break;
      default: break;
    }
    // cells is shared with loadEasy8x8 and loadMaster8x8, so whichever of them ran last decides
    // the table.
    cells = sab;
    // dotCount holds the number of entries, not half of it; level 36 has 6 entries, so dotCount
    // becomes 6. Every list has an even length from 6 to 18.
    dotCount = cells.length;
    dotCells = cells;
    // gridSize changes only after both cells and dotCount match the new level.
    gridSize = 8;
  }


    // Picks the layout for the current level in the active mode, or hands off to the 7x7 and 8x8 loaders.
    public final void loadLayout() {
        // Nothing happens unless one of the two mode flags is set. Otherwise layout, dotCount
        // and gridSize all keep their old values.
        if (normalGame || survivalGame) {
            // Easy is checked first and returns early. If both size5x5 and size6x6 are set, the
            // easy table wins and the 7x7 and 8x8 flags are never looked at.
            if (size5x5) {
               // Tables of this set use cells 0 to 24.
               switch (level) {
                case 0:
                   // Three pairs, so progressStep is 33; cell 24 is the bottom-right corner.
                   this.layout = new int[]{6, 24, 14, 17, 0, 9};
                   break;
                case 1:
                   this.layout = new int[]{20, 24, 13, 17, 0, 10, 8, 11};
                   break;
                case 2:
                   this.layout = new int[]{7, 9, 0, 2, 10, 17, 11, 24, 18, 20};
                   break;
                case 3:
                   this.layout = new int[]{5, 7, 19, 20, 6, 10, 9, 12, 4, 8};
                   break;
                case 4:
                   this.layout = new int[]{1, 5, 2, 9, 16, 24, 12, 22};
                   break;
                case 5:
                   this.layout = new int[]{4, 17, 0, 24, 7, 20};
                   break;
                case 6:
                   this.layout = new int[]{16, 19, 18, 21, 1, 14, 0, 8};
                   break;
                case 7:
                   this.layout = new int[]{10, 20, 18, 21, 9, 22, 4, 7};
                   break;
                case 8:
                   this.layout = new int[]{14, 20, 9, 15, 4, 5, 22, 24};
                   break;
                case 9:
                   this.layout = new int[]{20, 23, 3, 24, 1, 11, 0, 2, 4, 14};
                   break;
                case 10:
                   this.layout = new int[]{4, 22, 1, 3, 0, 8, 15, 16};
                   break;
                case 11:
                   this.layout = new int[]{5, 9, 10, 24, 12, 19, 14, 16};
                   break;
                case 12:
                   this.layout = new int[]{5, 4, 0, 7, 6, 12, 9, 20};
                   break;
                case 13:
                   this.layout = new int[]{12, 23, 1, 24, 0, 20, 8, 17};
                   break;
                case 14:
                   this.layout = new int[]{15, 17, 22, 24, 7, 14, 0, 13, 4, 6};
                   break;
                case 15:
                   this.layout = new int[]{4, 11, 6, 15, 13, 24, 8, 19, 20, 22};
                   break;
                case 16:
                   this.layout = new int[]{8, 18, 12, 24, 20, 23, 1, 15, 2, 9};
                   break;
                case 17:
                   this.layout = new int[]{2, 16, 6, 15, 4, 18, 9, 23};
                   break;
                case 18:
                   this.layout = new int[]{0, 18, 5, 17, 15, 22, 2, 8, 4, 23};
                   break;
                case 19:
                   this.layout = new int[]{9, 20, 4, 5, 0, 7, 6, 12};
                   break;
                case 20:
                   this.layout = new int[]{15, 18, 8, 12, 17, 24, 1, 10};
                   break;
                case 21:
                   this.layout = new int[]{6, 18, 4, 19, 8, 16, 15, 21, 17, 24};
                   break;
                case 22:
                   this.layout = new int[]{4, 14, 2, 17, 3, 16, 12, 18, 19, 23};
                   break;
                case 23:
                   this.layout = new int[]{4, 24, 13, 21, 3, 11, 12, 20, 2, 10};
                   break;
                case 24:
                   this.layout = new int[]{6, 9, 12, 16, 0, 7, 14, 23};
                   break;
                case 25:
                   this.layout = new int[]{0, 4, 7, 11, 14, 24, 13, 16};
                   break;
                case 26:
                   this.layout = new int[]{19, 23, 15, 22, 0, 8, 2, 12};
                   break;
                case 27:
                   this.layout = new int[]{4, 21, 3, 18, 2, 16, 1, 5, 6, 20};
                   break;
                case 28:
                   this.layout = new int[]{0, 18, 7, 10, 15, 24};
                   break;
                case 29:
                   this.layout = new int[]{14, 20, 0, 4, 1, 3};
                   break;
                case 30:
                   this.layout = new int[]{6, 9, 1, 5, 8, 20, 14, 22, 18, 21};
                   break;
                case 31:
                   this.layout = new int[]{13, 17, 20, 24, 0, 10, 8, 11};
                   break;
                case 32:
                   // Three of the five pairs here are written higher cell first: (11, 4), (10, 3)
                   // and (23, 14).
                   this.layout = new int[]{6, 12, 11, 4, 10, 3, 15, 22, 23, 14};
                   break;
                case 33:
                   // Twelve entries, six pairs, up to orange.
                   this.layout = new int[]{2, 10, 6, 20, 4, 8, 9, 19, 7, 21, 13, 24};
                   break;
                case 34:
                   this.layout = new int[]{4, 5, 7, 18, 0, 3, 10, 20};
                   break;
                case 35:
                   this.layout = new int[]{1, 3, 0, 8, 10, 21, 16, 4, 22, 19};
                   break;
                case 36:
                   this.layout = new int[]{17, 20, 2, 15, 3, 6, 4, 14};
                   break;
                case 37:
                   this.layout = new int[]{6, 10, 4, 20, 17, 21};
                   break;
                case 38:
                   this.layout = new int[]{4, 11, 3, 5, 10, 24, 18, 20};
                   break;
                case 39:
                   this.layout = new int[]{2, 5, 7, 15, 18, 20, 4, 16, 9, 24};
                   break;
                case 40:
                   this.layout = new int[]{3, 18, 4, 11, 16, 20, 0, 7, 6, 15};
                   break;
                case 41:
                   this.layout = new int[]{6, 24, 7, 19, 2, 9, 16, 22, 1, 20};
                   break;
                case 42:
                   this.layout = new int[]{6, 18, 5, 20, 16, 8, 3, 9, 0, 7};
                   break;
                case 43:
                   this.layout = new int[]{7, 11, 0, 4, 14, 24, 13, 16};
                   break;
                case 44:
                   this.layout = new int[]{16, 22, 5, 11, 0, 6, 4, 24, 9, 19};
                   break;
                case 45:
                   this.layout = new int[]{15, 18, 19, 23, 4, 16, 2, 10, 3, 6};
                   break;
                case 46:
                   this.layout = new int[]{6, 16, 0, 12, 1, 4, 9, 23, 15, 22};
                   break;
                case 47:
                   this.layout = new int[]{10, 20, 7, 22, 8, 21, 6, 12, 1, 5};
                   break;
                case 48:
                   this.layout = new int[]{7, 14, 0, 13, 2, 4, 20, 19, 5, 18};
                   break;
                case 49:
                   this.layout = new int[]{3, 16, 6, 8, 4, 24, 1, 5};
                   break;
                default:
                   break;
               }

            // This runs even when the switch matched nothing. If layout is still null at that
            // point, reading its length throws NullPointerException before gridSize is set.
            this.dotCount = this.layout.length;
            // dotCells and layout are now the same array.
            this.dotCells = this.layout;
            // gridSize is set after the count, so gridSize 5 is only reached once dotCount holds the
            // new length.
            this.gridSize = 5;
            return;
            }

            // Only reached when size5x5 is off. Hard tables use a wider range than easy ones,
            // with entries from 0 to 35.
            if (size6x6) {
               // Tables of this set use cells 0 to 35.
               switch (level) {
                case 0:
                   // Five pairs, so progressStep is 20.
                   this.layout = new int[]{15, 35, 12, 16, 13, 28, 18, 34, 0, 5};
                   break;
                case 1:
                   this.layout = new int[]{17, 33, 2, 11, 7, 31, 25, 32, 15, 20};
                   break;
                case 2:
                   this.layout = new int[]{8, 20, 14, 21, 4, 34, 5, 35};
                   break;
                case 3:
                   // The pair (14, 0) joins cell 14, row 2 and column 2, with the top-left corner.
                   this.layout = new int[]{18, 16, 15, 28, 14, 0, 13, 24, 30, 32};
                   break;
                case 4:
                   this.layout = new int[]{7, 30, 6, 11, 10, 31, 17, 32, 33, 35};
                   break;
                case 5:
                   this.layout = new int[]{7, 17, 19, 22, 18, 14, 30, 35};
                   break;
                case 6:
                   // Twelve entries, six pairs, up to orange.
                   this.layout = new int[]{4, 27, 5, 35, 10, 32, 14, 31, 18, 30, 12, 19};
                   break;
                case 7:
                   this.layout = new int[]{4, 28, 29, 34, 14, 19, 22, 25, 9, 23, 5, 10};
                   break;
                case 8:
                   this.layout = new int[]{1, 6, 4, 7, 5, 32, 19, 31, 13, 30, 21, 28};
                   break;
                case 9:
                   this.layout = new int[]{5, 12, 8, 11, 7, 30, 20, 32, 21, 31, 17, 35};
                   break;
                case 10:
                   this.layout = new int[]{4, 34, 3, 18, 0, 12, 10, 24, 28, 30};
                   break;
                case 11:
                   this.layout = new int[]{6, 32, 7, 27, 0, 15, 9, 33, 5, 35};
                   break;
                case 12:
                   this.layout = new int[]{5, 35, 4, 33, 15, 24, 18, 25, 9, 13};
                   break;
                case 13:
                   this.layout = new int[]{25, 28, 17, 31, 1, 19, 7, 15, 0, 30, 3, 11};
                   break;
                case 14:
                   this.layout = new int[]{7, 24, 10, 19, 8, 33, 30, 32, 5, 35};
                   break;
                case 15:
                   this.layout = new int[]{5, 14, 13, 21, 0, 22, 30, 33};
                   break;
                case 16:
                   this.layout = new int[]{0, 11, 10, 28, 17, 20, 14, 25, 15, 26};
                   break;
                case 17:
                   this.layout = new int[]{0, 20, 23, 19, 7, 22, 1, 17, 30, 35};
                   break;
                case 18:
                   this.layout = new int[]{1, 26, 15, 24, 5, 7, 9, 34, 16, 28, 13, 20};
                   break;
                case 19:
                   this.layout = new int[]{0, 20, 4, 16, 5, 22, 26, 28, 29, 32};
                   break;
                case 20:
                   this.layout = new int[]{4, 21, 5, 30, 0, 3, 6, 24, 22, 25, 14, 16};
                   break;
                case 21:
                   this.layout = new int[]{3, 19, 0, 15, 4, 14, 30, 28, 5, 34};
                   break;
                case 22:
                   this.layout = new int[]{27, 13, 7, 22, 4, 11, 19, 35, 18, 25};
                   break;
                case 23:
                   this.layout = new int[]{15, 28, 2, 22, 3, 7, 19, 30, 27, 31};
                   break;
                case 24:
                   this.layout = new int[]{20, 31, 21, 30, 6, 13, 0, 8, 2, 35};
                   break;
                case 25:
                   this.layout = new int[]{15, 26, 25, 28, 13, 30, 0, 12};
                   break;
                case 26:
                   this.layout = new int[]{22, 34, 28, 33, 25, 32, 19, 31, 10, 21, 12, 15};
                   break;
                case 27:
                   this.layout = new int[]{5, 25, 15, 24, 21, 28, 9, 17, 0, 19, 6, 18};
                   break;
                case 28:
                   this.layout = new int[]{5, 19, 10, 28, 4, 30, 14, 32};
                   break;
                case 29:
                   this.layout = new int[]{28, 35, 20, 29, 9, 33, 7, 16, 5, 17, 1, 32};
                   break;
                case 30:
                   this.layout = new int[]{32, 34, 21, 35, 20, 22, 24, 31, 5, 18, 0, 4};
                   break;
                case 31:
                   this.layout = new int[]{0, 7, 6, 15, 2, 26, 19, 28, 18, 30, 3, 34};
                   break;
                case 32:
                   this.layout = new int[]{3, 29, 8, 28, 20, 35, 2, 26, 0, 30};
                   break;
                case 33:
                   this.layout = new int[]{0, 24, 30, 32, 16, 28, 7, 21, 6, 20, 3, 5};
                   break;
                case 34:
                   this.layout = new int[]{12, 26, 32, 35, 3, 22, 1, 14, 0, 5};
                   break;
                case 35:
                   this.layout = new int[]{14, 16, 1, 34, 5, 7, 11, 35, 18, 31, 25, 32};
                   break;
                case 36:
                   this.layout = new int[]{1, 3, 0, 14, 13, 15, 4, 11, 17, 30, 31, 35};
                   break;
                case 37:
                   this.layout = new int[]{0, 3, 4, 9, 8, 30, 16, 32, 15, 28};
                   break;
                case 38:
                   this.layout = new int[]{30, 32, 8, 31, 5, 10, 11, 28, 16, 33};
                   break;
                case 39:
                   this.layout = new int[]{0, 10, 4, 6, 7, 25, 23, 27};
                   break;
                case 40:
                   this.layout = new int[]{18, 25, 23, 27, 0, 35, 4, 7, 5, 14, 15, 17};
                   break;
                case 41:
                   this.layout = new int[]{28, 35, 30, 34, 9, 13, 0, 10, 5, 7};
                   break;
                case 42:
                   this.layout = new int[]{9, 23, 0, 3, 13, 32, 21, 34, 30, 35};
                   break;
                case 43:
                   this.layout = new int[]{30, 32, 23, 33, 7, 20, 3, 16, 4, 17};
                   break;
                case 44:
                   this.layout = new int[]{0, 7, 1, 5, 22, 26, 25, 35, 28, 30};
                   break;
                case 45:
                   this.layout = new int[]{3, 25, 5, 19, 4, 7, 22, 35};
                   break;
                case 46:
                   this.layout = new int[]{10, 21, 15, 28, 9, 30, 12, 13};
                   break;
                case 47:
                   this.layout = new int[]{1, 10, 9, 28, 27, 30, 14, 24, 5, 26};
                   break;
                case 48:
                   this.layout = new int[]{2, 18, 24, 33, 4, 28, 3, 10, 15, 20};
                   break;
                case 49:
                   this.layout = new int[]{6, 11, 3, 5, 7, 12, 21, 25, 22, 26};
                   break;
                default:
                   break;
               }

            // Easy level 0 has six entries, while hard level 0 has ten, so dotCount becomes 10
            // here.
            this.dotCount = this.layout.length;
            this.dotCells = this.layout;
            // The return keeps the 7x7 and 8x8 checks from running after a hard layout. A hard-mode call
            // never reaches loadMaster7x7 or loadMaster8x8.
            this.gridSize = 6;
            return;
            }
            // The 7x7 and 8x8 loads run only when neither mode flag is set. They leave layout, dotCount and
            // gridSize as they were.
            if (this.size7x7) {
               // The early return means size7x7 takes priority. With both of those flags set,
               // loadMaster8x8 is skipped.
               this.loadMaster7x7();
               // loadMaster7x7 has already set its table, dotCount and gridSize 7.
               return;
            }

            // Reached only when size7x7 is false. If size8x8 is also false, the call ends with no
            // state changed.
            if (this.size8x8) {
               // loadMaster8x8 sets cells, dotCount, dotCells and gridSize 8; it runs when a mode
               // flag is set and size8x8 is the first size flag found.
               this.loadMaster8x8();
            }


        }
    }

    // Loads the table for the current level, records its length and moves on to gridSize 7.
    private void loadMaster7x7() {

        // No default case, so a level outside 0 to 49 keeps the previous levelTable.
        switch (level) {
            case 0:
                levelTable = new int[]{1, 40, 27, 47, 6, 30, 2, 8, 3, 20};
                break;

            case 1:
                levelTable = new int[]{0, 37, 8, 38, 7, 24, 22, 42, 29, 43};
                break;

            case 2:
                // Sixteen entries, eight pairs, up to magenta.
                levelTable = new int[]{4, 42, 29, 35, 21, 23, 8, 13, 6, 12, 30, 32, 44, 46, 27, 47};
                break;

            case 3:
                levelTable = new int[]{9, 13, 10, 14, 28, 48, 43, 47, 29, 42, 24, 33, 12, 34};
                break;

            case 4:
                // Eighteen entries, nine pairs, needing dark blue; progressStep is 11.
                levelTable = new int[]{0, 22, 15, 17, 9, 45, 5, 46, 6, 40, 41,
                47, 30, 36, 37, 42, 4, 18};
                break;

            case 5:
                levelTable = new int[]{16, 17, 39, 48, 42, 44, 0, 18, 10, 26, 15, 23, 35, 47};
                break;

            case 6:
                levelTable = new int[]{3, 19, 12, 25, 2, 13, 9, 15, 22, 36, 16, 38, 4, 6};
                break;

            case 7:
                levelTable = new int[]{5, 13, 12, 33, 34, 46, 20, 37, 16, 27, 30, 32};
                break;

            case 8:
                levelTable = new int[]{5, 38, 6, 39, 18, 33, 17, 32, 4, 22, 0, 37,
                35, 48};
                break;

            case 9:
                levelTable = new int[]{6, 10, 5, 48, 20, 39, 1, 25, 36, 44, 0, 37};
                break;

            case 10:
                levelTable = new int[]{19, 36, 37, 46, 22, 47, 32, 48, 14, 43,
                               6, 7};
                break;

            case 11:
                levelTable = new int[]{13, 35, 0, 2, 23, 11, 26, 44, 31, 42, 12, 48};
                break;

            case 12:
                levelTable = new int[]{12, 39, 16, 24, 34, 43, 36, 47, 17, 48};
                break;

            case 13:
                // Eight entries, four pairs, so progressStep is 25.
                levelTable = new int[]{35, 40, 20, 44, 16, 27, 6, 31};
                break;

            case 14:
                levelTable = new int[]{10, 47, 18, 48, 8, 34, 1, 7, 11, 30};
                break;

            case 15:
                levelTable = new int[]{0, 21, 14, 17, 28, 12, 29, 40, 30, 33, 1, 20};
                break;

            case 16:
                levelTable = new int[]{11, 29, 8, 13, 2, 7, 42, 45, 38, 40, 14, 18};
                break;

            case 17:
                levelTable = new int[]{42, 48, 0, 41, 16, 37, 15, 31, 32, 46};
                break;

            case 18:
                levelTable = new int[]{11, 35, 17, 36, 0, 28, 6, 24, 34, 48, 39,
                               41};
                break;

            case 19:
                levelTable = new int[]{32, 48, 36, 42, 43, 45, 19, 30, 15, 29,
                               0, 6};
                break;

            case 20:
                levelTable = new int[]{0, 36, 35, 8, 9, 25, 6, 11, 20, 40};
                break;
            case 21:
                levelTable = new int[]{33, 48, 6, 27, 23, 26, 15, 24, 8, 29, 30, 36};
                break;
            case 22:
                levelTable = new int[]{6, 24, 5, 16, 4, 46, 35, 45, 28, 33};
                break;
            case 23:
                levelTable = new int[]{4, 26, 12, 32, 27, 46, 37, 45, 36, 42, 9,
                               35, 22, 33, 0, 21};
                break;
            case 24:
                levelTable = new int[]{9, 6, 1, 16, 0, 18, 20, 25, 23, 40, 43,
                               45, 28, 42};
                break;
            case 25:
                levelTable = new int[]{15, 42, 23, 43, 30, 44, 2, 16, 4, 39, 19, 24, 11, 48};
                break;
            case 26:
                levelTable = new int[]{6, 15, 1, 7, 2, 24, 8, 40, 5, 30, 4, 25};
                break;
            case 27:
                levelTable = new int[]{6, 8, 13, 22, 11, 24, 26, 32, 35, 43, 36, 46, 41, 47};
                break;
            case 28:
                levelTable = new int[]{3, 5, 1, 6, 4, 16, 30, 36, 37, 40, 26, 31};
                break;
            case 29:
                levelTable = new int[]{0, 43, 36, 41, 38, 40, 11, 25, 6, 10, 9, 23, 2, 26};
                break;
            case 30:
                levelTable = new int[]{28, 27, 15, 26, 16, 43, 38, 42};
                break;
            case 31:
                levelTable = new int[]{15, 25, 8, 32, 10, 23, 19, 47, 14, 36, 44, 46};
                break;
            case 32:
                levelTable = new int[]{10, 43, 22, 36, 12, 16, 19, 46, 23, 45,
                               32, 40, 7, 47};
                break;
            case 33:
                levelTable = new int[]{13, 42, 30, 35, 12, 29, 23, 40, 6, 10, 3, 8, 1, 28};
                break;
            case 34:
                levelTable = new int[]{36, 48, 16, 46, 31, 39, 29, 45, 1, 21, 2,
                               6, 12, 20};
                break;
            case 35:
                levelTable = new int[]{0, 14, 11, 21, 12, 36, 29, 40, 1, 32};
                break;
            case 36:
                levelTable = new int[]{6, 34, 11, 33, 2, 8, 1, 19, 21, 24, 28, 44, 31, 47, 32, 48};
                break;
            case 37:
                levelTable = new int[]{18, 48, 13, 26, 6, 44, 28, 43, 0, 21,
                29, 39};
                break;
            case 38:
                levelTable = new int[]{5, 18, 20, 47, 27, 48, 22, 43, 14, 25, 21, 42, 36, 38, 2,
                7, 6, 11};
                break;
            case 39:
                levelTable = new int[]{1, 21, 24, 35, 10, 44, 37, 42, 5, 46, 6, 41, 40, 48};
                break;
            case 40:
                levelTable = new int[]{6, 19, 0, 39, 40, 48, 43, 47, 19, 42, 8,
                               30, 7, 29};
                break;
            case 41:
                levelTable = new int[]{23, 40, 2, 29, 16, 43, 18, 26, 4, 27, 9, 14};
                break;
            case 42:
                levelTable = new int[]{4, 27, 12, 29, 22, 40, 36, 42, 21, 35,
                14, 17, 0, 3};
                break;
            case 43:
                levelTable = new int[]{3, 31, 24, 29, 13, 41, 42, 45, 4, 40, 32, 48, 2, 14, 6,
                19};
                break;
            case 44:
                levelTable = new int[]{6, 15, 0, 17, 16, 35, 36, 42, 37, 47,
                13, 48, 18, 32};
                break;
            case 45:
                levelTable = new int[]{3, 19, 27, 47, 42, 46, 28, 36, 12, 30,
                               2, 32, 0, 29, 9, 17};
                break;
            case 46:
                levelTable = new int[]{45, 41, 12, 24, 19, 25, 2, 26, 15, 38, 34, 40};
                break;
            case 47:
                levelTable = new int[]{13, 16, 15, 20, 0, 36, 35, 47, 32, 45, 12, 48};
                break;
            case 48:
                levelTable = new int[]{0, 3, 10, 33, 36, 24, 8, 46, 7, 21};
                break;

            case 49:
                levelTable = new int[]{1, 28, 2, 35, 42, 44, 39, 41, 24, 48, 26, 29};
                break;

        }
        // This is the table length, not the number of pairs. Every table has an even length from 8
        // to 18, so level 0 gives dotCount 10.
        dotCount = levelTable.length;
        // dotCells and levelTable are now the same array.
        dotCells = levelTable;
        // Because this runs after the length read, a failed load leaves gridSize unchanged.
        gridSize = 7;
    }

    // Loads the cell list of the current level, stores its length and switches to gridSize 8.
    private void loadMaster8x8()
    {
        // No default here either; an unknown level keeps the previous cells.
        switch (level)
        {
            // Entries are written two to a group, one group per pair: level 0 has seven groups, so
            // its table holds 14 entries.
            case 0: cells = new int[] { 7,24, 25,32, 27,48, 51,56, 21,53, 9,54, 4,8 }; break;
            case 1: cells = new int[] { 1,55, 2,19, 3,25, 9,18, 5,41, 45,49, 6,51, 14,38 }; break;
            // Nine groups, eighteen entries, needing dark blue.
            case 2: cells = new int[] { 0,15, 14,55, 12,63, 20,51, 37,52, 45,56, 16,32, 24,41, 8,19 }; break;
            case 3: cells = new int[] { 7,31, 6,39, 11,14, 1,32, 0,24, 34,60, 55,61, 26,47, 43,49 }; break;
            case 4: cells = new int[] { 6,30, 7,31, 27,55, 19,42, 28,45, 46,52, 13,63 }; break;
            case 5: cells = new int[] { 7,30, 18,21, 22,15, 31,37, 36,59, 49,54, 41,56, 1,24, 2,5 }; break;
            // Five groups, so five pairs and a progressStep of 20.
            case 6: cells = new int[] { 2,35, 23,45, 29,63, 59,62, 17,51 }; break;
            case 7: cells = new int[] { 9,56, 48,54, 44,53, 49,45, 2,32, 12,33 }; break;
            case 8: cells = new int[] { 7,21, 20,59, 52,55, 0,26, 8,48, 41,56, 9,58, 22,35 }; break;
            case 9: cells = new int[] { 56,38, 2,39, 6,15, 1,8, 33,28, 43,37, 50,54 }; break;
            case 10: cells = new int[] { 4,33, 9,16, 10,61, 28,49, 41,43, 8,46 }; break;
            case 11: cells = new int[] { 22,28, 10,21, 12,14, 0,30, 31,62, 56,61, 32,41, 43,45 }; break;
            case 12: cells = new int[] { 3,37, 19,63, 14,54, 56,60, 4,27, 25,43 }; break;
            case 13: cells = new int[] { 0,37, 9,14, 24,56, 34,52, 31,36, 19,39 }; break;
            case 14: cells = new int[] { 11,15, 14,47, 27,38, 44,46, 32,63, 33,56, 49,62, 12,16 }; break;
            case 15: cells = new int[] { 14,45, 37,51, 20,26, 2,11, 0,10, 8,34, 24,57 }; break;
            case 16: cells = new int[] { 4,44, 36,38, 22,28, 26,62, 41,63, 14,24, 12,16, 0,3 }; break;
            case 17: cells = new int[] { 7,39, 23,49, 27,52, 43,46, 47,54, 28,38 }; break;
            case 18: cells = new int[] { 32,38, 5,30, 12,42, 35,41, 17,46, 9,45, 6,31 }; break;
            case 19: cells = new int[] { 32,38, 5,30, 12,42, 35,41, 17,46, 9,45, 6,31 }; break;
            case 20: cells = new int[] { 5,37, 13,63, 51,62, 35,61, 11,24, 9,21, 32,34 }; break;
            case 21: cells = new int[] { 16,63, 40,60, 11,32, 18,35, 26,38, 21,62, 33,61 }; break;
            case 22: cells = new int[] { 3,34, 14,38, 22,56, 0,50, 1,42, 53,63 }; break;
            case 23: cells = new int[] { 5,38, 39,53, 54,61, 57,60, 20,56, 13,28, 9,34, 25,40, 1,24 }; break;
            case 24: cells = new int[] { 1,56, 33,40, 16,26, 0,9, 3,59, 5,30, 43,57, 23,45, 47,63 }; break;
            case 25: cells = new int[] { 3,56, 2,40, 26,48, 27,43, 50,52, 22,62, 23,63, 14,21 }; break;
            case 26: cells = new int[] { 8,57, 25,56, 9,40, 43,50, 12,54, 31,60, 39,62 }; break;
            case 27: cells = new int[] { 0,7, 2,5, 8,18, 15,42, 34,63, 33,49, 37,43, 29,36, 35,46 }; break;
            case 28: cells = new int[] { 0,42, 49,51, 8,12, 2,27, 36,46, 38,61 }; break;
            case 29: cells = new int[] { 55,56, 58,60, 61,63, 25,48, 10,24, 2,9, 12,28, 6,47, 14,45 }; break;
            case 30: cells = new int[] { 9,45, 15,19, 7,34, 24,28, 32,51 }; break;
            case 31: cells = new int[] { 16,39, 11,38, 33,17, 36,54, 46,56 }; break;
            case 32: cells = new int[] { 24,54, 45,47, 37,40, 27,41, 21,43, 56,60 }; break;
            case 33: cells = new int[] { 25,61, 9,54, 0,33, 19,51, 28,44 }; break;
            case 34: cells = new int[] { 5,63, 48,62, 1,49, 2,4, 3,18, 20,35 }; break;
            case 35: cells = new int[] { 0,56, 33,47, 18,39, 25,30, 31,36, 1,7 }; break;
            case 36: cells = new int[] { 0,36, 14,30, 13,33, 26,56, 48,51, 45,63, 8,18 }; break;
            case 37: cells = new int[] { 15,34, 14,49, 28,54, 20,55, 44,63, 0,33 }; break;
            case 38: cells = new int[] { 1,53, 0,14, 17,29, 36,54, 26,52, 16,60 }; break;
            case 39: cells = new int[] { 0,18, 1,7, 3,28, 16,45, 32,53, 33,52, 23,55, 15,63 }; break;
            case 40: cells = new int[] { 7,63, 9,53, 6,52, 11,58, 5,26 }; break;
            case 41: cells = new int[] { 31,58, 27,49, 28,62, 59,61, 7,11, 1,32 }; break;
            case 42: cells = new int[] { 33,63, 0,42, 35,39, 7,11, 21,38, 25,59 }; break;
            case 43: cells = new int[] { 14,24, 11,23, 20,25, 0,17, 48,59, 33,42, 35,46, 52,63 }; break;
            case 44: cells = new int[] { 3,14, 54,56, 37,44, 18,25, 0,33, 27,41, 21,47 }; break;
            case 45: cells = new int[] { 16,26, 50,60, 44,54, 6,30, 7,31, 10,29, 1,27 }; break;
            case 46: cells = new int[] { 18,28, 7,26, 1,22, 40,58, 59,54, 11,63 }; break;
            case 47: cells = new int[] { 42,58, 9,45, 4,13, 3,63, 19,53, 21,30, 22,31 }; break;
            case 48: cells = new int[] { 20,37, 16,19, 8,26, 25,50, 56,59, 0,42 }; break;
            case 49: cells = new int[] { 19,39, 4,24, 14,38, 20,63, 9,53, 33,40, 48,59, 43,49 }; break;
            default:
                break;
        }
        dotCount = cells.length;
        // dotCount counts entries, not the written groups: level 6's five groups give 10.
        dotCells = cells;
        // Set only after cells and dotCount are assigned, so if the length read throws, gridSize
        // keeps its previous value.
        gridSize = 8;
    }

}
