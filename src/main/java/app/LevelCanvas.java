package app;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

public final class LevelCanvas extends Canvas {

    private StartMidlet midlet;
    private int phase = 0;
    public int pairCount = 0;
    /**
     * -100 places these points off the canvas, so no hit test matches before a real touch.
     */
    private int lastDragX = -100;

    private int lastDragY = -100;
    private int lineStartX = 0;
    private int lineStartY = 0;
    private int lineEndX = 0;
    private int lineEndY = 0;
    private int dragX;
    private int dragY;
    private int hoveredCell;
    /**
     * level, lives, health and connectedPairs are static, so they persist across LevelCanvas
     * instances.
     */
    public static int level = 0;
    public static int connectedPairs;
    public static int lives = 5;
    public static int health;
    private int lastTapX = -100;
    private int lastTapY = -100;
    private int anchorX = -100;
    private int anchorY = -100;
    private int boardReleaseX = -100;
    private int boardReleaseY = -100;
    private int boardLeft;
    private int boardTop;
    private int cellIndex = -1;
    private int cellWidth;
    private int cellHeight;
    private int col1 = 0;
    private int row = 0;
    private int dirX = 0;
    private int dirY = 0;
    private int moveTicks = 0;
    private int spawnTicks = 0;
    private int animFrame = 0;
    private int row2 = 0;
    private int percentFilled;
    private int filledTiles;
    private int progressStep;
    private int cellCol;
    private int cellRow;
    private int cellCounter;
    private int tileValue = 0;
    private int activeIndex;
    private int activeRow;
    private int activeColumn;
    private int footerY = 0;
    private int lastCellA;
    private int lastCellB;
    private int fadeAlpha;
    private int fadeTicks;
    private int lastHitIndex;
    public int pendingX;
    public int level2;
    boolean dragging;
    private boolean showButtons = false;
    private boolean dragMoved;
    private boolean found = false;
    private boolean autoPlay;
    boolean hintShown;
    private boolean boardLocked;
    private boolean gameOver = false;
    boolean grid5 = false;
    boolean grid6 = false;
    boolean grid7 = false;
    boolean grid8 = false;
    boolean paused = false;
    boolean paused2 = false;
    boolean active = false;
    boolean ended = false;
    boolean easyMode = false;
    boolean hardMode = false;
    boolean bonusC = false;
    boolean bonusD = false;
    private boolean canHint;
    private boolean canPause;
    private boolean canSkip;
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
    private String levelText;
    private String bestText;
    private String scoreText;
    private String levelName;
    private int lastTouchX;
    private int lastTouchY;
    private static int activeTile;
    private static int endCell;
    private static int maxLevel;
    private static int buttonY;
    static int best;
    static int bestTime;
    private Vector selectedCells;
    private Vector greenPath;
    private Vector lineStartYs;
    private Vector hintCells;
    private Vector lineEndYs;
    private Vector cellXs;
    private Vector cellYs;
    private Vector cellValues;
    private Vector bestPath;
    private Vector boardLog;
    private Vector blockedCells;
    private Vector group14Cells;
    private Vector group16Cells;
    private Vector lineWidths;
    private int[] dotCells;
    private Image boardImage;
    private Image tileImage;
    private Font hudFont;
    boolean running = false;
    private boolean gameStarted = false;
    boolean imagesLoaded = false;
    boolean[] cellMarked;
    private boolean[] cellFixed;
    boolean firstShow = false;
    private boolean allPathsDone = false;
    private Timer gameTimer;

    LevelCanvas(StartMidlet midlet) {
        this.midlet = midlet;
        // Full-screen mode is set first so that getWidth and getHeight report the whole screen
        // when layout is computed.
        setFullScreenMode(true);
        // This asks for a monospace, plain, large font.
        hudFont = Font.getFont(32, 0, 16);

        // Vector(5, 4) starts with room for 5 elements and grows by 4 each time it fills.
        selectedCells = new Vector(5, 4);
        greenPath = new Vector(10, 2);
        lineStartYs = new Vector(5, 4);
        hintCells = new Vector(5, 4);
        lineEndYs = new Vector(5, 4);
        cellXs = new Vector(10, 2);
        cellYs = new Vector(10, 2);
        cellValues = new Vector(10, 2);
        bestPath = new Vector(10, 2);
        boardLog = new Vector(10, 2);
        blockedCells = new Vector(10, 2);
        group14Cells = new Vector(10, 2);
        group16Cells = new Vector(10, 2);
        lineWidths = new Vector(5, 4);

        cellCol = 0;
        cellRow = 0;
        dragging = false;
        lastHitIndex = -100;
        dragMoved = false;
        this.midlet = midlet;
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // Anchor 3 (HCENTER | VCENTER) centres the background on the screen.
        graphics.drawImage(GameImages.gamePlayScreen, getWidth() / 2, getHeight() / 2, 3);
        graphics.drawImage(boardImage, boardLeft, boardTop, 0);
        graphics.drawImage(GameImages.transparentBg, getWidth(), getHeight(), 0);
        graphics.setColor(0);
        // level is 0-based, so level 0 shows as "Level: 1".
        levelText = (new StringBuffer("Level: ")).append(level + 1).toString();
        // With best at 0, the label shows with no number.
        if (best == 0) {
            bestText = "Best: ";
        } else {
            bestText = (new StringBuffer("Best: ")).append(best).toString();
        }
        // For example, phase 6 gives "6X6".
        scoreText = (new StringBuffer(String.valueOf(phase))).append("X").append(phase).toString();
        // For example, 19 filled tiles at a step of 5 gives 95, which is shown as 100 so the
        // display can reach a full bar despite rounding in the step.
        percentFilled = filledTiles * progressStep;
        if (percentFilled >= 95) {
            percentFilled = 100;
        }
        levelName = (new StringBuffer("Tiles :")).append(percentFilled).append("%").toString();
        graphics.setFont(hudFont);
        graphics.drawString(levelText, 0, boardTop - 5 * hudFont.getHeight() / 2, 0);
        graphics.drawString(bestText, 0, boardTop - cellHeight / 2 - 10, 0);
        // phase divides cellWidth here, so it must be non-zero before the first paint. The
        // constructor leaves it at 0.
        graphics.drawString(scoreText, getWidth() - hudFont.stringWidth(scoreText) - cellWidth / phase, boardTop - 5 * hudFont.getHeight() / 2, 0);
        graphics.drawString(levelName, getWidth() - hudFont.stringWidth(levelName) - cellWidth / phase, boardTop - cellHeight / 2 - 10, 0);
        graphics.drawImage(midlet.data.resetBack, 0, buttonY, 0);
        graphics.drawImage(GameImages.refreshIcon, getWidth() / 2 - midlet.data.resetButton.getWidth() / 2, buttonY, 0);
        graphics.drawImage(GameImages.homeIcon, getWidth() - GameImages.homeIcon.getWidth(), buttonY, 0);
        // highlight the bottom-bar button under the last touch
        if (showButtons && (!gameStarted || !allPathsDone)) {
            if (lastTouchX > 0 && lastTouchX < midlet.data.resetBackSelected.getWidth() && lastTouchY > buttonY && lastTouchY < buttonY + midlet.data.resetBackSelected.getHeight()) {
                graphics.drawImage(midlet.data.resetBackSelected, 0, buttonY, 0);
            } else if (lastTouchX > getWidth() / 2 - GameImages.homeIcon.getWidth() / 2 && lastTouchX < getWidth() / 2 + GameImages.homeIcon.getWidth() / 2 && lastTouchY > buttonY && lastTouchY < buttonY + midlet.data.resetBackSelected.getHeight()) {
                graphics.drawImage(GameImages.refreshIconSelected, getWidth() / 2 - midlet.data.resetSelected.getWidth() / 2, buttonY, 0);
            } else if (lastTouchX > getWidth() - GameImages.homeIcon.getWidth() && lastTouchX < getWidth() && lastTouchY > buttonY && lastTouchY < buttonY + midlet.data.resetBackSelected.getHeight()) {
                graphics.drawImage(GameImages.homeIconSelected, getWidth() - GameImages.homeIcon.getWidth(), buttonY, 0);
            }
        }
        // the line colour follows the dot pair the active tile belongs to
        for (int pathIndex = 0; pathIndex < selectedCells.size(); pathIndex++) {
            // dotCells must have at least 18 entries whenever selectedCells is non-empty, because
            // up to index 17 is read here. If activeTile matches none of them, the previous colour
            // stays in effect.
            if (activeTile == dotCells[0] || activeTile == dotCells[1]) {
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
            int offset = 0;

            // The loop draws seven parallel one-pixel lines, each shifted one pixel right and one
            // pixel up, to thicken the stroke. Since offset only falls from 0, the offset > 1 test
            // never holds, so step < 8 alone ends the loop. Nothing is drawn while cellIndex is
            // next to activeIndex (one more or one less).
            for (int step = 1; (step < 8 || offset > 1) && (cellIndex != activeIndex + 1 && cellIndex != activeIndex - 1); step++, offset--) {
                // The vectors hold boxed values that are parsed back through toString, so every
                // element must be integer text. hintCells, lineStartYs and lineEndYs need at least
                // as many entries as selectedCells.
                graphics.drawLine(Integer.parseInt(selectedCells.elementAt(pathIndex).toString()) + step, Integer.parseInt(lineStartYs.elementAt(pathIndex).toString()) + offset, Integer.parseInt(hintCells.elementAt(pathIndex).toString()) + step, Integer.parseInt(lineEndYs.elementAt(pathIndex).toString()) + offset);
            }
        }

        drawPaths(graphics);

        for (int cellNo = 0; cellNo < dotCells.length; cellNo++) {
            tileValue = dotCells[cellNo];

            // convert the cell index into a pixel position for the current grid size
            if (grid5) {
                col1 = tileValue % 5;
                // For a 6-wide grid, tile 14 gives column 2 and row 2, so the dot sits two cells
                // right of and two cells below boardLeft, boardTop. If no grid flag is set, the
                // position from the previous dot is reused.
                row = (tileValue - col1) / 5;
                pendingX = boardLeft + cellWidth * col1;
                level2 = boardTop + row * cellHeight;
            } else if (grid6) {
                col1 = tileValue % 6;
                row = (tileValue - col1) / 6;
                pendingX = boardLeft + cellWidth * col1;
                level2 = boardTop + row * cellHeight;
            } else if (grid7) {
                col1 = tileValue % 7;
                row = (tileValue - col1) / 7;
                pendingX = boardLeft + cellWidth * col1;
                level2 = boardTop + row * cellHeight;
            } else if (grid8) {
                col1 = tileValue % 8;
                row = (tileValue - col1) / 8;
                pendingX = boardLeft + cellWidth * col1;
                level2 = boardTop + row * cellHeight;
            }

            // Dots are paired by index, so entries 2k and 2k+1 are the two ends of one colour. Any
            // entry past 17 keeps the last image chosen.
            if (cellNo == 0 || cellNo == 1) {
                tileImage = GameImages.dot1;
            } else if (cellNo == 2 || cellNo == 3) {
                tileImage = GameImages.dot2;
            } else if (cellNo == 4 || cellNo == 5) {
                tileImage = GameImages.dot8;
            } else if (cellNo == 6 || cellNo == 7) {
                tileImage = GameImages.dot9;
            } else if (cellNo == 8 || cellNo == 9) {
                tileImage = GameImages.dot4;
            } else if (cellNo == 10 || cellNo == 11) {
                tileImage = GameImages.dot6;
            } else if (cellNo == 12 || cellNo == 13) {
                tileImage = GameImages.dot5;
            } else if (cellNo == 14 || cellNo == 15) {
                tileImage = GameImages.dot7;
            } else if (cellNo == 16 || cellNo == 17) {
                tileImage = GameImages.dot10;
            }

            // Every dot is centred using dot9's size, so all dot images must share dot9's
            // dimensions.
            graphics.drawImage(tileImage, pendingX + cellWidth / 2 - GameImages.dot9.getWidth() / 2, level2 + cellHeight / 2 - GameImages.dot9.getHeight() / 2, 0);
        }

        // level-complete dialog, with the button under the pointer highlighted
        if (gameStarted && allPathsDone && !autoPlay) {
            // This runs on every repaint while the dialog shows, so the timer stays stopped for as
            // long as the level-complete state holds.
            stopTimer();
            graphics.drawImage(GameImages.transparentBg, getWidth() / 2 - GameImages.transparentBg.getWidth() / 2, getHeight() / 2 - GameImages.transparentBg.getHeight() / 2, 0);
            graphics.drawImage(GameImages.levelPrompt, getWidth() / 2 - GameImages.levelPrompt.getWidth() / 2, getHeight() / 2 - GameImages.levelPrompt.getHeight() / 2 - GameImages.dialogButton.getHeight(), 0);
            graphics.drawImage(GameImages.backIcon, getWidth() / 10 - GameImages.dialogButton.getWidth() / 2, getHeight() - 5 * GameImages.dialogButton.getHeight() / 2, 0);
            graphics.drawImage(GameImages.keepPlayingUnselected, getWidth() / 2 - GameImages.keepPlayingUnselected.getWidth() / 2, getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16, 0);
            graphics.drawImage(GameImages.skipUnselected, getWidth() - GameImages.skipUnselected.getWidth(), getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15, 0);

            // Each hit rectangle matches the place where its button is drawn. A hit sets exactly
            // one of canHint, canPause and canSkip and clears the other two.
            if (dragging) {
                if (dragX > getWidth() / 10 - GameImages.dialogButton.getWidth() / 2 && dragX < getWidth() / 10 + GameImages.dialogButton.getWidth() / 2 && dragY > getHeight() - 5 * GameImages.dialogButton.getHeight() / 2 && dragY < getHeight() - 3 * GameImages.dialogButton.getHeight() / 2) {
                    canHint = true;
                    canPause = false;
                    canSkip = false;
                    graphics.drawImage(GameImages.backIconSelected, getWidth() / 10 - GameImages.dialogButton.getWidth() / 2, getHeight() - 5 * GameImages.dialogButton.getHeight() / 2, 0);
                }

                if (dragX > getWidth() / 2 - GameImages.keepPlayingSelected.getWidth() / 2 && dragX < getWidth() / 2 + GameImages.keepPlayingUnselected.getWidth() / 2 && dragY > getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16 && dragY < getHeight() - 5 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16) {
                    canHint = false;
                    canPause = true;
                    canSkip = false;
                    graphics.drawImage(GameImages.keepPlayingSelected, getWidth() / 2 - GameImages.keepPlayingUnselected.getWidth() / 2, getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16, 0);
                }

                if (dragX > getWidth() - GameImages.skipUnselected.getWidth() && dragX < getWidth() && dragY > getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15 && dragY < getHeight() - 3 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15) {
                    canHint = false;
                    canPause = false;
                    canSkip = true;
                    graphics.drawImage(GameImages.skipSelected, getWidth() - GameImages.skipUnselected.getWidth(), getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15, 0);
                }
            }
        }

        // The completion check runs after drawing, so any state it changes shows on the next
        // paint.
        if (dragMoved) {
            checkLevelComplete();
        }

        if (paused2 && (!allPathsDone || !gameStarted || autoPlay)) {
            // In survival mode, the timer is restarted on each repaint while health is above zero.
            // At zero or below, health is clamped to 0, the display switches to midlet.board and
            // hintShown is set.
            if (health > 0) {
                startTimer();
            }

            if (health <= 0) {
                health = 0;
                midlet.display.setCurrent(midlet.board);
                hintShown = true;
            }

            graphics.setColor(255, 0, 0);
            // With x set to the centre minus the full string width, the number ends at the
            // horizontal centre.
            graphics.drawString((new StringBuffer()).append(health).toString(), getWidth() / 2 - hudFont.stringWidth((new StringBuffer()).append(health).toString()), boardTop - cellHeight / 2 - 10, 0);
        }

        if (level == 0) {
            // On the first level's intro, a drag during firstShow zeroes lives, marks the game
            // over and stops the timer.
            if (dragging && firstShow) {
                lives = 0;
                gameOver = true;
                stopTimer();
            }

            if (!dragging && firstShow) {
                // Once lives is 0, firstShow is cleared, so neither prompt nor timer restart
                // happens again.
                if (lives > 0) {
                    startTimer();
                    if (paused) {
                        graphics.drawImage(GameImages.normalPrompt, getWidth() / 2 - GameImages.normalPrompt.getWidth() / 2, getHeight() / 2 - GameImages.normalPrompt.getHeight() / 4, 0);
                    }

                    if (paused2) {
                        graphics.drawImage(GameImages.survivalPrompt, getWidth() / 2 - GameImages.survivalPrompt.getWidth() / 2, getHeight() / 2 - GameImages.normalPrompt.getHeight() / 2, 0);
                    }
                } else {
                    firstShow = false;
                    lives = 0;
                }
            }
        }

        // top and bottom overlays drawn by the device helper
        if ((!gameStarted || !allPathsDone || autoPlay) && DeviceUtil.isActive()) {
            DeviceUtil.setScreen(getWidth(), getHeight(), 30, getHeight());
            if (DeviceUtil.isTopVisible()) {
                DeviceUtil.setTopPosition(DeviceUtil.getTopX(), DeviceUtil.getTopY());
                DeviceUtil.drawTop(graphics);

                // An expired overlay is reset and hidden, so it is not drawn again until something
                // makes it visible.
                if (DeviceUtil.isTopExpired()) {
                    DeviceUtil.resetTop();
                    DeviceUtil.setTopVisible(false);
                }
            }

            if (DeviceUtil.isBottomVisible()) {
                footerY = midlet.data.resetBack.getHeight() - 10;
                DeviceUtil.setBottomPosition(DeviceUtil.getBottomX(), footerY);
                DeviceUtil.drawBottom(graphics);
                if (DeviceUtil.isBottomExpired()) {
                    DeviceUtil.resetBottom();
                    DeviceUtil.setBottomVisible(false);
                }
            }
        }
    }

}
