package app;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

/**
 * Game screen for one level: the player joins pairs of endpoint cells with coloured paths on a
 * grid of cells. Each finished path is a Vector of cell indices guarded by its own boolean flag.
 */
public final class LevelCanvas
extends Canvas {
    private StartMidlet midlet;
    public int pairCount = 0;
    private int lineStartX = 0;
    private int lineStartY = 0;
    private int lineEndX = 0;
    private int lineEndY = 0;
    private int dragX;
    private int dragY;
    private int hoveredCell;
    public static int level = 0;
    public static int connectedPairs;
    public static int lives = 5;
    public static int health;
    /**
     * Starts off the board, so no tap has been recorded yet.
     */
    private int lastTapX = -100;
    private int lastTapY = -100;
    private int boardLeft;
    private int boardTop;
    private int cellIndex = -1;
    private int cellWidth;
    private int cellHeight;
    private int filledTiles;
    private int cellCol;
    private int cellRow;
    private int activeIndex;
    private int activeRow;
    private int activeColumn;
    public int level2;
    boolean dragging;
    private boolean showButtons = false;
    private boolean dragMoved;
    private boolean autoPlay;
    boolean hintShown;
    private boolean boardLocked;
    private boolean gameOver = false;
    boolean grid5 = false;
    boolean grid8 = false;
    boolean paused = false;
    boolean paused2 = false;
    private boolean cellsCleared = false;
    private boolean boardReady = false;
    private boolean group6Matched = false;
    private boolean group10Matched = false;
    private boolean greyPathSet = false;
    private boolean bluePathSet = false;
    private boolean group12Matched = false;
    private boolean achievementShown = false;
    private boolean group16Matched = false;
    private int[][] cellGrid;
    private int lastTouchX;
    private int lastTouchY;
    private static int activeTile;
    private static int endCell;
    private static int buttonY;
    private Vector selectedCells;
    private Vector lineStartYs;
    private Vector hintCells;
    private Vector lineEndYs;
    private Vector lineWidths;
    private Vector blockedCells;
    private Vector group14Cells;
    private Vector greenPath;
    private Vector cellXs;
    private Vector cellYs;
    private Vector cellValues;
    private Vector bestPath;
    private Vector boardLog;
    private Vector group16Cells;
    private int[] pathCells;
    private Image boardImage;
    private boolean gameStarted = false;
    boolean[] cellMarked;
    boolean firstShow = false;
    private boolean allPathsDone = false;

    private void checkLevelComplete() {
        // pairCount counts endpoints, so the target is pairCount / 2 connections. For example, 8
        // endpoints need 4 connected pairs; an odd count such as 7 rounds down to 3.
        if (connectedPairs == this.pairCount / 2) {
            this.midlet.board.allConnected = true;
        }
        // the number of path colours that must be set depends on how many endpoints the level has
        if (this.pathCells.length == 4) {
            if (this.cellsCleared && this.boardReady) {
                this.allPathsDone = true;
                int i = 0;
                // gameStarted ends true if any cell is still unmarked and false only when every
                // cell is marked. If cellMarked is empty, the loop never runs and gameStarted
                // keeps its previous value.
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                // The level ends only when all required paths are set, every cell is covered, and
                // autoPlay is off. The path flags are reset before switching to the board screen
                // so they do not carry into the next level.
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.boardReady = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 6) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.boardReady = false;
                    this.greyPathSet = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 8) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.boardReady = false;
                    this.greyPathSet = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 10) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched && this.bluePathSet) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.group6Matched = false;
                    this.boardReady = false;
                    this.bluePathSet = false;
                    this.greyPathSet = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 12) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched && this.bluePathSet && this.group10Matched) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.group10Matched = false;
                    this.group6Matched = false;
                    this.boardReady = false;
                    this.bluePathSet = false;
                    this.greyPathSet = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 14) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched && this.bluePathSet && this.group10Matched && this.group12Matched) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.group10Matched = false;
                    this.group6Matched = false;
                    this.boardReady = false;
                    this.bluePathSet = false;
                    this.greyPathSet = false;
                    this.group12Matched = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 16) {
            if (this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched && this.bluePathSet && this.group10Matched && this.group12Matched && this.achievementShown) {
                this.allPathsDone = true;
                int i = 0;
                while (i < this.cellMarked.length) {
                    if (!this.cellMarked[i]) {
                        this.gameStarted = true;
                        break;
                    }
                    this.gameStarted = false;
                    ++i;
                }
                if (!this.gameStarted && !this.autoPlay) {
                    this.cellsCleared = false;
                    this.group10Matched = false;
                    this.group6Matched = false;
                    this.boardReady = false;
                    this.bluePathSet = false;
                    this.greyPathSet = false;
                    this.group12Matched = false;
                    this.achievementShown = false;
                    if (this.midlet.settings.soundEnabled) {
                        this.midlet.input.play();
                    }
                    this.midlet.display.setCurrent(this.midlet.board);
                }
            }
        } else if (this.pathCells.length == 18 && this.cellsCleared && this.boardReady && this.greyPathSet && this.group6Matched && this.bluePathSet && this.group10Matched && this.group12Matched && this.achievementShown && this.group16Matched) {
            this.allPathsDone = true;
            int i = 0;
            while (i < this.cellMarked.length) {
                if (!this.cellMarked[i]) {
                    this.gameStarted = true;
                    break;
                }
                this.gameStarted = false;
                ++i;
            }
            if (!this.gameStarted && !this.autoPlay) {
                this.cellsCleared = false;
                this.group10Matched = false;
                this.group16Matched = false;
                this.group6Matched = false;
                this.boardReady = false;
                this.bluePathSet = false;
                this.greyPathSet = false;
                this.group12Matched = false;
                this.achievementShown = false;
                if (this.midlet.settings.soundEnabled) {
                    this.midlet.input.play();
                }
                this.midlet.display.setCurrent(this.midlet.board);
            }
        }
    }

    // Each finished path is drawn as a thick line made of several parallel strokes.
    private void drawPaths(Graphics graphics) {
        int i;
        if (this.cellsCleared) {
            graphics.setColor(97, 245, 129);
            i = 0;
            // Each path Vector holds cell indices in drawing order. Element 0 is the start, and
            // every later element is joined to the one before it.
            while (i < this.greenPath.size()) {
                if (i == 0) {
                    // Elements are parsed from their string form, so each must print as a plain
                    // integer or parseInt throws.
                    this.activeColumn = Integer.parseInt(this.greenPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.greenPath.elementAt(i).toString());
                    // Sets lineStartX/Y and lineEndX/Y for this segment; lineStartY and lineEndY
                    // are relative to the board and get boardTop added below.
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    // Cells are marked while painting. checkLevelComplete reads these marks, so a
                    // path's cells count as covered only after it has been drawn.
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    // offset starts at 0 and only falls, so "offset > 1" never holds and the loop
                    // runs for step 1 to 7. For a segment starting at (10, 20) with boardTop 30,
                    // the seven strokes start at x 11 to 17 and y 50 down to 44.
                    while (step < 8 || offset > 1) {
                        // While cellIndex is exactly one away from activeIndex, the segment gets
                        // no strokes.
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    // The end of this segment becomes the start of the next one.
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            // Colour goes back to white so later drawing does not inherit the path colour.
            graphics.setColor(255, 255, 255);
        }
        // Red path, stored in cellXs and shown while boardReady is set. It uses the same stroke
        // pattern as the green path.
        if (this.boardReady) {
            graphics.setColor(248, 72, 48);
            i = 0;
            while (i < this.cellXs.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.cellXs.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.cellXs.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Grey path, stored in cellYs and shown while greyPathSet is set.
        if (this.greyPathSet) {
            graphics.setColor(128, 125, 125);
            i = 0;
            while (i < this.cellYs.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.cellYs.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.cellYs.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Purple path, stored in cellValues and shown while group6Matched is set.
        if (this.group6Matched) {
            graphics.setColor(146, 91, 255);
            i = 0;
            while (i < this.cellValues.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.cellValues.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.cellValues.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Light blue path, stored in bestPath and shown while bluePathSet is set.
        if (this.bluePathSet) {
            graphics.setColor(91, 201, 255);
            i = 0;
            while (i < this.bestPath.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.bestPath.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.bestPath.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Orange path, stored in boardLog and shown while group10Matched is set.
        if (this.group10Matched) {
            graphics.setColor(242, 142, 108);
            i = 0;
            while (i < this.boardLog.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.boardLog.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.boardLog.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Yellow path, stored in blockedCells and shown while group12Matched is set.
        if (this.group12Matched) {
            graphics.setColor(255, 206, 28);
            i = 0;
            while (i < this.blockedCells.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.blockedCells.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.blockedCells.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Magenta path, stored in group14Cells and shown while achievementShown is set.
        if (this.achievementShown) {
            graphics.setColor(255, 20, 228);
            i = 0;
            while (i < this.group14Cells.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.group14Cells.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.group14Cells.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
        // Dark blue path, stored in group16Cells and shown while group16Matched is set.
        if (this.group16Matched) {
            graphics.setColor(49, 52, 255);
            i = 0;
            while (i < this.group16Cells.size()) {
                if (i == 0) {
                    this.activeColumn = Integer.parseInt(this.group16Cells.elementAt(0).toString());
                }
                if (i > 0) {
                    this.activeRow = Integer.parseInt(this.group16Cells.elementAt(i).toString());
                    this.computeLineEndpoints(this.activeColumn, this.activeRow);
                    this.cellMarked[this.activeColumn] = true;
                    this.cellMarked[this.activeRow] = true;
                    int offset = 0;
                    int step = 1;
                    while (step < 8 || offset > 1) {
                        if (this.cellIndex == this.activeIndex + 1 || this.cellIndex == this.activeIndex - 1) break;
                        graphics.drawLine(this.lineStartX + step, this.lineStartY + offset + this.boardTop, this.lineEndX + step, this.lineEndY + offset + this.boardTop);
                        ++step;
                        --offset;
                    }
                    this.activeColumn = this.activeRow;
                }
                ++i;
            }
            graphics.setColor(255, 255, 255);
        }
    }

    protected final void showNotify() {
        // Entering level 0 while the game is not over resets lives to 5 and starts the timer. At a
        // later level, the timer restarts only if paused2 is set.
        if (level == 0 && !this.gameOver) {
            this.firstShow = true;
            lives = 5;
            this.startTimer();
        } else if (level != 0 && this.paused2) {
            this.startTimer();
        }
        // Restores the health value that hideNotify stashed in hoveredCell. This must run before
        // hoveredCell is reset to -1 below.
        if (this.boardLocked) {
            health = this.hoveredCell;
        }
        // Becoming visible with no lives left switches to the game-over state.
        if (lives == 0) {
            this.gameOver = true;
        }
        MenuCanvas.hidden = false;
        if (DeviceUtil.hasSound()) {
            this.midlet.settings.resume();
        }
        // hoveredCell goes back to -1 on every show, so a stashed health value is consumed once.
        this.hoveredCell = -1;
        return;
    }

    protected final void hideNotify() {
        // While paused2 is set, a non-zero health is stashed in hoveredCell and boardLocked is set
        // so showNotify restores it.
        if (this.paused2 && health != 0) {
            this.hoveredCell = health;
            this.boardLocked = true;
        }
        // Any half-drawn selection is dropped when the screen is hidden.
        this.clearSelection();
        this.clearAllSelections();
        this.stopTimer();
        MenuCanvas.hidden = true;
        // Sound is paused only when DeviceUtil does not already report a paused state.
        if (DeviceUtil.hasSound() && !DeviceUtil.isPaused()) {
            this.midlet.settings.pause();
        }
    }

    protected final void pointerPressed(int x, int y) {
        // gameStarted with allPathsDone means every path is set but some cells are still
        // uncovered. In that state a press only records a drag start at dragX/dragY and does not
        // touch the board.
        if (this.gameStarted && this.allPathsDone && !this.autoPlay) {
            this.dragging = true;
            this.dragMoved = false;
            this.dragX = x;
            this.dragY = y;
        } else {
            // The hit area stops 5 pixels short of the board image's right and bottom edges.
            if (x > this.boardLeft && x < this.boardLeft + this.boardImage.getWidth() - 5 && y > this.boardTop && y < this.boardTop + this.boardImage.getHeight() - 5) {
                this.dragging = true;
                this.dragMoved = false;
                this.lastTapX = x;
                this.lastTapY = y;
                // The column is x divided by cellWidth with no boardLeft offset.
                this.cellCol = this.lastTapX / this.cellWidth;
                // The row is measured from boardTop. For example, with boardTop 30 and cellHeight
                // 40, y = 115 gives row 2.
                this.cellRow = (this.lastTapY - this.boardTop) / this.cellHeight;
                // cellGrid is indexed [row][col] and holds the cell index for that grid position.
                this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];
                int tappedCell = this.cellIndex;
                LevelCanvas levelCanvas = this;
                // endpoints are stored in pairs: find the partner of the tapped endpoint
                int pairIndex = 0;
                // The search is bounded by pairCount, not pathCells.length. If the tapped cell is
                // no endpoint, activeTile and endCell keep their previous values.
                while (pairIndex < levelCanvas.pairCount) {
                    if (tappedCell == levelCanvas.pathCells[pairIndex]) {
                        // Pairs sit at even index i and i + 1, so the partner of an even slot is
                        // the next slot and the partner of an odd slot is the previous one.
                        if (pairIndex % 2 == 0) {
                            activeTile = tappedCell;
                            endCell = levelCanvas.pathCells[pairIndex + 1];
                        } else {
                            endCell = levelCanvas.pathCells[pairIndex - 1];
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
                // allPathsDone and autoPlay.
                if (this.greenPath.size() > 0 && (touchedCell == Integer.parseInt(this.greenPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.greenPath.elementAt(this.greenPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.cellsCleared = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.greenPath.size()) {
                        // The cells are unmarked before removeAllElements, because this loop reads
                        // the indices from the Vector being cleared.
                        this.cellMarked[Integer.parseInt(this.greenPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.greenPath.removeAllElements();
                }
                if (this.cellXs.size() > 0 && (touchedCell == Integer.parseInt(this.cellXs.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.cellXs.elementAt(this.cellXs.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.boardReady = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.cellXs.size()) {
                        this.cellMarked[Integer.parseInt(this.cellXs.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.cellXs.removeAllElements();
                }
                if (this.cellYs.size() > 0 && (touchedCell == Integer.parseInt(this.cellYs.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.cellYs.elementAt(this.cellYs.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.greyPathSet = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.cellYs.size()) {
                        this.cellMarked[Integer.parseInt(this.cellYs.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.cellYs.removeAllElements();
                }
                if (this.cellValues.size() > 0 && (touchedCell == Integer.parseInt(this.cellValues.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.cellValues.elementAt(this.cellValues.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.group6Matched = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.cellValues.size()) {
                        this.cellMarked[Integer.parseInt(this.cellValues.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.cellValues.removeAllElements();
                }
                if (this.bestPath.size() > 0 && (touchedCell == Integer.parseInt(this.bestPath.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.bestPath.elementAt(this.bestPath.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.bluePathSet = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.bestPath.size()) {
                        this.cellMarked[Integer.parseInt(this.bestPath.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.bestPath.removeAllElements();
                }
                if (this.boardLog.size() > 0 && (touchedCell == Integer.parseInt(this.boardLog.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.boardLog.elementAt(this.boardLog.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.group10Matched = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.boardLog.size()) {
                        this.cellMarked[Integer.parseInt(this.boardLog.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.boardLog.removeAllElements();
                }
                if (this.blockedCells.size() > 0 && (touchedCell == Integer.parseInt(this.blockedCells.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.blockedCells.elementAt(this.blockedCells.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.group12Matched = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.blockedCells.size()) {
                        this.cellMarked[Integer.parseInt(this.blockedCells.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.blockedCells.removeAllElements();
                }
                if (this.group14Cells.size() > 0 && (touchedCell == Integer.parseInt(this.group14Cells.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.group14Cells.elementAt(this.group14Cells.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.achievementShown = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.group14Cells.size()) {
                        this.cellMarked[Integer.parseInt(this.group14Cells.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.group14Cells.removeAllElements();
                }
                if (this.group16Cells.size() > 0 && (touchedCell == Integer.parseInt(this.group16Cells.elementAt(0).toString()) || touchedCell == Integer.parseInt(this.group16Cells.elementAt(this.group16Cells.size() - 1).toString()))) {
                    --this.filledTiles;
                    this.group16Matched = false;
                    this.allPathsDone = false;
                    this.autoPlay = false;
                    i = 0;
                    while (i < this.group16Cells.size()) {
                        this.cellMarked[Integer.parseInt(this.group16Cells.elementAt(i).toString())] = false;
                        ++i;
                    }
                    this.group16Cells.removeAllElements();
                }
                // With activeIndex at -100, the ±1 adjacency test in drawPaths can only match if
                // cellIndex is -99 or -101.
                this.activeIndex = -100;
                // The in-progress selection is dropped on every board tap, including taps that
                // removed a path.
                this.selectedCells.removeAllElements();
                this.lineStartYs.removeAllElements();
                this.hintCells.removeAllElements();
                this.lineEndYs.removeAllElements();
                this.lineWidths.removeAllElements();
            }
            // The button area is centred horizontally on the width of homeIcon and spans the
            // height of resetBackSelected from buttonY. It is tested even when the tap also landed
            // on the board.
            if (x > this.getWidth() / 2 - GameImages.homeIcon.getWidth() / 2 && x < this.getWidth() / 2 + GameImages.homeIcon.getWidth() / 2 && y > buttonY && y < buttonY + this.midlet.data.resetBackSelected.getHeight()) {
                this.midlet.sound.play();
            }
        }
        // Every press, in either branch, shows the buttons, records the touch point and repaints.
        this.showButtons = true;
        this.lastTouchX = x;
        this.lastTouchY = y;
        this.repaint();
    }

}
