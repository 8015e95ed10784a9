package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

/**
 * Canvas for the level screen, the level end screens and the reset prompt. It lays out menu items
 * in midlet.game, draws them, and turns pointer releases into screen changes. The screen changes
 * happen inside paint, not in the pointer callbacks.
 */
public final class MainCanvas extends Canvas {

    /**
     * Compared by reference (==) everywhere, so it must hold one of the screenNames elements
     * themselves, or null. Null means this canvas is not showing any of its screens.
     */
    String screen;
    /**
     * Last label read from midlet.game.hoveredLabel. It is compared by reference against string
     * literals, so it only matches labels that come from the same interned literals.
     */
    String selection;

    private StartMidlet midlet;
    private String[] menuItemTexts;
    private int menuItemIds[];
    private int menuItemX[];
    private int menuItemY[];
    private Image[] icons;
    private Image[] selectedIcons;
    private Image[] firstIcons;
    private Image[] secondIcons;
    /**
     * Must stay at 5 or below, the length of every per-item array.
     */
    private int menuItemCount;
    private int buttonHeight = 40;
    private int buttonWidth = 40;
    private int buttonTop = 0;
    private int buttonBottom = 0;
    private boolean unsupported = false;

    /**
     * Set to -10 whenever the pointer is cleared, which puts it off-screen so no item counts as
     * hovered.
     */
    private int tempPointerX;
    private int tempPointerY;
    /**
     * Index order matters. Code throughout refers to these by position (0 level complete, 1 level
     * failed, 2 level select, 3 menu, 4 game start, 5 game play, 6 reset).
     */
    String screenNames[] = {"levelCompleteScreen",
        "levelFailedScreen", "levelScreen", "menuScreen",
        "gameStartScreen", "gamePlayScreen", "resetScreen"};

    public MainCanvas(StartMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        menuItemTexts = new String[5];
        menuItemIds = new int[5];
        menuItemX = new int[5];
        menuItemY = new int[5];
        firstIcons = new Image[5];
        secondIcons = new Image[5];
        selectedIcons = new Image[5];
        icons = new Image[5];
        // Every new canvas starts from level 0.
        LevelCanvas.level = 0;
    }

    public final void sizeChanged(int w, int h) {
        // Only a width of 360 or a height of 640 is supported
        if (w == 360 || h == 640) {
            // Resume
            showNotify();
            unsupported = false;
        } else {
            // Pause
            hideNotify();
            // While this is set, paint draws only the rotate notice and returns before any pending
            // action is handled.
            unsupported = true;
        }
    }

    /**
     * Rebuilds midlet.game's items for the current screen. It only appends, so every caller runs
     * midlet.game.clear() first; without that, items would pile up on each call. Slots at or
     * above menuItemCount keep whatever an earlier call left in them.
     */
    public final void layoutItems() {
        // Both button sizes are capped at 50 px. Smaller values reported by DeviceUtil are used as
        // they are.
        if (DeviceUtil.getButtonHeight() > 50) {
            buttonHeight = 50;
        } else {
            buttonHeight = DeviceUtil.getButtonHeight();
        }
        if (DeviceUtil.getButtonWidth() > 50) {
            buttonWidth = 50;
        } else {
            buttonWidth = DeviceUtil.getButtonWidth();
        }

        // menuScreen has no branch here, so on that screen menuItemCount keeps its previous value.
        if (screen == screenNames[0]) {
            menuItemCount = 2;
        } else if (screen == screenNames[1]) {
            menuItemCount = 3;
        } else if (screen == screenNames[2]) {
            menuItemCount = 4;
        } else if (screen == screenNames[4]) {
            menuItemCount = 2;
        } else if (screen == screenNames[5]) {
            menuItemCount = 1;
        } else if (screen == screenNames[6]) {
            menuItemCount = 2;
        }
        // Item ids are just the slot indexes 0..menuItemCount-1.
        for (int i = 0; i < menuItemCount; i++) {
            menuItemIds[i] = i;
        }

        if (screen == screenNames[0]) {
            menuItemTexts[0] = "Main Menu";
            menuItemTexts[1] = "Well Done";

            selectedIcons[0] = icons[0] = midlet.data.mainMenu;
            selectedIcons[1] = icons[1] = GameImages.levelCompleteModeImage;

            firstIcons[0] = midlet.data.mainBackground;
            firstIcons[1] = null;
            secondIcons[0] = secondIcons[1] = null;
            // Positions are proportional to the settings size. At 360x640 the first item is
            // centred at (270, 76) and the second at (180, 256).
            menuItemX[0] = (midlet.settings.screenWidth * 3) / 4;
            menuItemY[0] = (midlet.settings.screenHeight * 12) / 100;
            menuItemX[1] = midlet.settings.screenWidth / 2;
            menuItemY[1] = (midlet.settings.screenHeight * 4) / 10;
        } else if (screen == screenNames[1]) {
            // no items are set up for this screen
        } else if (screen == screenNames[2]) {

            // The four size branches below set identical items. Which size is chosen only affects
            // the highlighted icon that paint draws on top.
            if (midlet.sound.size5x5) {
                menuItemTexts[0] = "5x5";
                menuItemTexts[1] = "6x6";
                menuItemTexts[2] = "7x7";
                menuItemTexts[3] = "8x8";
                icons[0] = GameImages.grid5x5Unselected;
                selectedIcons[0] = GameImages.grid5x5Selected;
                icons[1] = GameImages.grid6x6Unselected;
                selectedIcons[1] = GameImages.grid6x6Selected;
                icons[2] = GameImages.grid7x7Unselected;
                selectedIcons[2] = GameImages.grid7x7Selected;
                icons[3] = GameImages.grid8x8Unselected;
                selectedIcons[3] = GameImages.grid8x8Selected;
                // All four size buttons are spaced from grid5x5Selected's size: step 1.5 widths,
                // shifted left by a quarter height. Example with a 60x40 image: x = 50, 140, 230,
                // 320 and y = 100. paint reuses these same formulas, so the two must change
                // together.
                menuItemX[0] = GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemY[3] = menuItemY[2] = menuItemY[1] = menuItemY[0] = (GameImages.grid5x5Selected.getHeight() * 5) / 2;
                menuItemX[1] = (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[2] = (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[3] = (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                firstIcons[3] = firstIcons[2] = firstIcons[1] = firstIcons[0] = null;

            } else if (midlet.sound.size6x6) {
                menuItemTexts[0] = "5x5";
                menuItemTexts[1] = "6x6";
                menuItemTexts[2] = "7x7";
                menuItemTexts[3] = "8x8";
                icons[0] = GameImages.grid5x5Unselected;
                selectedIcons[0] = GameImages.grid5x5Selected;
                icons[1] = GameImages.grid6x6Unselected;
                selectedIcons[1] = GameImages.grid6x6Selected;
                icons[2] = GameImages.grid7x7Unselected;
                selectedIcons[2] = GameImages.grid7x7Selected;
                icons[3] = GameImages.grid8x8Unselected;
                selectedIcons[3] = GameImages.grid8x8Selected;
                menuItemX[0] = GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemY[3] = menuItemY[2] = menuItemY[1] = menuItemY[0] = (GameImages.grid5x5Selected.getHeight() * 5) / 2;
                menuItemX[1] = (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[2] = (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[3] = (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                firstIcons[3] = firstIcons[2] = firstIcons[1] = firstIcons[0] = null;
            } else if (midlet.sound.size7x7) {
                menuItemTexts[0] = "5x5";
                menuItemTexts[1] = "6x6";
                menuItemTexts[2] = "7x7";
                menuItemTexts[3] = "8x8";
                icons[0] = GameImages.grid5x5Unselected;
                selectedIcons[0] = GameImages.grid5x5Selected;
                icons[1] = GameImages.grid6x6Unselected;
                selectedIcons[1] = GameImages.grid6x6Selected;
                icons[2] = GameImages.grid7x7Unselected;
                selectedIcons[2] = GameImages.grid7x7Selected;
                icons[3] = GameImages.grid8x8Unselected;
                selectedIcons[3] = GameImages.grid8x8Selected;
                menuItemX[0] = GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemY[3] = menuItemY[2] = menuItemY[1] = menuItemY[0] = (GameImages.grid5x5Selected.getHeight() * 5) / 2;
                menuItemX[1] = (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[2] = (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[3] = (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                firstIcons[3] = firstIcons[2] = firstIcons[1] = firstIcons[0] = null;
            } else if (midlet.sound.size8x8) {
                menuItemTexts[0] = "5x5";
                menuItemTexts[1] = "6x6";
                menuItemTexts[2] = "7x7";
                menuItemTexts[3] = "8x8";
                icons[0] = GameImages.grid5x5Unselected;
                selectedIcons[0] = GameImages.grid5x5Selected;
                icons[1] = GameImages.grid6x6Unselected;
                selectedIcons[1] = GameImages.grid6x6Selected;
                icons[2] = GameImages.grid7x7Unselected;
                selectedIcons[2] = GameImages.grid7x7Selected;
                icons[3] = GameImages.grid8x8Unselected;
                selectedIcons[3] = GameImages.grid8x8Selected;
                menuItemX[0] = GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemY[3] = menuItemY[2] = menuItemY[1] = menuItemY[0] = (GameImages.grid5x5Selected.getHeight() * 5) / 2;
                menuItemX[1] = (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[2] = (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4;
                menuItemX[3] = (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4;
                firstIcons[3] = firstIcons[2] = firstIcons[1] = firstIcons[0] = null;
            }
        } else if (screen == screenNames[3]) {
            // no items are set up for this screen
        } else if (screen == screenNames[4]) {
            // no items are set up for this screen
        } else if (screen == screenNames[5]) {
            menuItemTexts[0] = "Main Menu";
            selectedIcons[0] = icons[0] = midlet.data.mainMenu;
            firstIcons[0] = midlet.data.mainBackground;
            secondIcons[0] = null;
            menuItemX[0] = (midlet.settings.screenWidth * 3) / 4;
            menuItemY[0] = (midlet.settings.screenHeight * 12) / 100;
        } else if (screen == screenNames[6]) {
            menuItemTexts[0] = "Yes";
            menuItemTexts[1] = "No";
            icons[0] = GameImages.okButtonUnselected;
            selectedIcons[0] = GameImages.okButtonSelected;
            icons[1] = GameImages.cancelButtonUnselected;
            selectedIcons[1] = GameImages.cancelButtonSelected;

            firstIcons[0] = GameImages.okPromptBackground;
            firstIcons[1] = GameImages.cancelPromptBackground;
            secondIcons[1] = null;
            secondIcons[0] = null;
            // Yes sits at one sixth of the width and No at four fifths, both at four fifths of the
            // height. At 360x640 that is x = 60 and x = 288, y = 512.
            menuItemX[0] = getWidth() / 6;
            menuItemY[1] = menuItemY[0] = getHeight() - getHeight() / 5;
            menuItemX[1] = getWidth() - getWidth() / 5;
        }
        for (int i = 0; i < menuItemCount; i++) {

            this.midlet.game.add(menuItemTexts[i], menuItemIds[i], firstIcons[i], secondIcons[i], selectedIcons[i], icons[i], menuItemX[i], menuItemY[i]);
        }
        // build() runs once, after all of this screen's items have been added.
        this.midlet.game.build();
    }

    /**
     * Paints the current screen and then, if a pointer release is pending, acts on it. Doing the
     * action here means it sees the hover and selection state that midlet.game had when the
     * release was repainted.
     */
    protected final void paint(Graphics g) {
        try {
            System.gc();
            g.setColor(0x000000);
            g.fillRect(0, 0, midlet.settings.screenWidth, midlet.settings.screenHeight);
            g.setColor(255, 255, 255);
            if (unsupported) {
                MainCanvas canvas = this;
                Graphics gx = g;
                int w = canvas.getWidth();
                int h = canvas.getHeight();
                gx.setColor(0);
                gx.fillRect(0, 0, w, h);
                gx.setColor(0xFFFFFF);
                gx.setFont(LevelSelectCanvas.font);
                // White rounded box, four text lines tall, starting one line above the centre. The
                // two message lines are drawn inside it.
                gx.fillRoundRect(0, h / 2 - LevelSelectCanvas.font.getHeight(), w, LevelSelectCanvas.font.getHeight() << 2, 20, 20);
                gx.setColor(0x000000);
                gx.drawString("Not supported in this mode", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
                gx.drawString("Please turn to Portrait mode", w / 2, h / 2 + LevelSelectCanvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                // The early return leaves actionPending set. Any release made in this state is
                // discarded later by showNotify.
                return;
            }
            if (screen == screenNames[0] || screen == screenNames[1] || screen == screenNames[4] || screen == screenNames[5]) {
                g.drawImage(midlet.data.levelBackground, midlet.settings.screenWidth / 2, midlet.settings.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

                midlet.game.paint(g);
                // Drawn after the items, so this header image covers anything beneath it.
                g.drawImage(midlet.data.levelSelectBackground, midlet.data.levelSelectBackground.getWidth() / 2 - 20, (midlet.settings.screenHeight * 12) / 100 + 10, Graphics.VCENTER | Graphics.HCENTER);
            } else if (screen == screenNames[2]) {
                g.drawImage(midlet.data.levelBackground, midlet.settings.screenWidth / 2, midlet.settings.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.levels.paint(g);
                if (midlet.sound.size5x5) {

                    // The grid images are all placed using gridEasy's size, so they are expected
                    // to share its dimensions.
                    g.drawImage(GameImages.gridEasy, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.game.paint(g);
                    // The selected icon for the current size is drawn again, after game.paint, at
                    // that item's own centre. That keeps it highlighted whatever the hover state
                    // is.
                    g.drawImage(GameImages.grid5x5Selected, GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.sound.size6x6) {
                    g.drawImage(GameImages.grid6x6, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.game.paint(g);
                    g.drawImage(GameImages.grid6x6Selected, (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.sound.size7x7) {
                    g.drawImage(GameImages.grid7x7, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.game.paint(g);
                    g.drawImage(GameImages.grid7x7Selected, (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.sound.size8x8) {

                    g.drawImage(GameImages.grid8x8, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.game.paint(g);
                    g.drawImage(GameImages.grid8x8Selected, (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                }
            } else if (screen == screenNames[6]) {
                g.drawImage(midlet.data.levelBackground, midlet.settings.screenWidth / 2, midlet.settings.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.levels.paint(g);
                // The reset prompt redraws the level screen underneath it. Anchor 0 means
                // top-left, so each item's centre x is reduced by half an icon width.
                g.drawImage(GameImages.gridEasy, 0, (3 * GameImages.grid5x5Selected.getHeight()) / 2, 0);
                g.drawImage(GameImages.grid5x5Selected, GameImages.grid5x5Selected.getWidth() / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid6x6Unselected, (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid7x7Unselected, (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid8x8Unselected, (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                // Drawing order is dimming layer, then prompt background, then the Yes/No items,
                // so the buttons end up on top.
                g.drawImage(GameImages.transparentBg, midlet.settings.screenWidth / 2, midlet.settings.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(midlet.data.resetBackground, midlet.settings.screenWidth / 2, midlet.settings.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.game.paint(g);
            }
            if (DeviceUtil.hasTouch()) {
                // Screens not listed here keep the buttonTop/buttonBottom values left by the
                // previous paint.
                if (screen == screenNames[0] || screen == screenNames[1] || screen == screenNames[4] || screen == screenNames[5]) {
                    buttonTop = 2;
                    buttonBottom = 555;
                } else if (screen == screenNames[2]) {
                    buttonTop = 130;
                    // The bottom button sits above the resetBack image with a 35 px margin.
                    buttonBottom = midlet.settings.screenHeight - 35 - midlet.data.resetBack.getHeight() - buttonHeight;
                } else if (screen == screenNames[6]) {
                    buttonTop = midlet.settings.screenHeight / 2 - midlet.data.resetBackground.getHeight() / 2 - buttonWidth;
                    buttonBottom = midlet.settings.screenHeight / 2 + midlet.data.resetBackground.getHeight() / 2;
                }
                // The bounds run to buttonBottom + buttonHeight so that the whole second button is
                // included.
                DeviceUtil.setLayoutBounds(midlet.settings.screenWidth, midlet.settings.screenHeight, buttonTop, buttonBottom + buttonHeight);
                // The first button's height is buttonWidth. pointerPressed hit-tests the same
                // height, so the two must stay in step.
                DeviceUtil.setFirstButtonSize(DeviceUtil.getFirstButtonWidth(), buttonWidth);
                DeviceUtil.setSecondButtonSize(DeviceUtil.getSecondButtonWidth(), buttonHeight);
                DeviceUtil.drawFirstButton(g);
                DeviceUtil.drawSecondButton(g);
            }
            if (!MenuCanvas.actionPending) {
                return;
            }
            // Both flags are cleared before handleSelection runs, because handleSelection calls
            // repaint(). Clearing them afterwards would let that repaint act on the same release a
            // second time.
            MenuCanvas.releasePending = false;
            MenuCanvas.actionPending = false;
            if (screen == screenNames[5]) {
                handleSelection();
                midlet.game.clearPointer();

            } else if (screen == screenNames[2]) {
                handleSelection();
                // After an action on the level screen the selection label becomes "N/A", so the
                // next release does not repeat it.
                midlet.game.hoveredLabel = "N/A";
                midlet.levels.reset();
            } else if (screen == screenNames[6]) {
                handleSelection();
                midlet.levels.reset();
            } else {
                handleSelection();
                midlet.game.clearPointer();
            }
            // -10 moves every pointer off-screen, which leaves no item hovered after the action.
            tempPointerX = -10;
            tempPointerY = -10;
            midlet.game.pointerX = -10;
            midlet.game.pointerY = -10;
            midlet.game.hoveredIndex = -1;

        } catch (Exception e) {
            g.setColor(255, 255, 255);
            g.drawString(String.valueOf(e.getMessage()), getWidth() / 2 - 100, getHeight() / 2, 0);
        }
    }

    /**
     * Presses only move pointers and fire the touch buttons. Menu actions wait for
     * pointerReleased.
     */
    protected final void pointerPressed(int x, int y) {
        if (screen == screenNames[5]) {
            midlet.game.setPointer(x, y);
        } else if (screen == screenNames[2]) {
            // On the level screen, presses at or below the list's topY go to the level list and
            // presses above it go to the game items.
            if (y >= midlet.levels.topY) {
                midlet.levels.pointerPressed(x, y);
            } else {
                midlet.game.setPointer(x, y);
            }
        } else if (screen == screenNames[6]) {
            midlet.game.setPointer(x, y);
        }


        if (DeviceUtil.hasTouch()) {
            // Both hit tests use strict bounds and are centred horizontally on the canvas. The
            // first button is checked first, so where the two overlap the first one wins.
            if (x > getWidth() / 2 - DeviceUtil.getFirstButtonWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getFirstButtonWidth() / 2 && y > buttonTop && y < buttonTop + buttonWidth) {
                DeviceUtil.onFirstPressed();
            } else if (x > getWidth() / 2 - DeviceUtil.getSecondButtonWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getSecondButtonWidth() / 2 && y > buttonBottom && y < buttonBottom + buttonHeight) {
                DeviceUtil.onSecondPressed();
            }
        }

        repaint();
    }

    /**
     * Only records the release and flags it. The next paint carries out the action.
     */
    protected final void pointerReleased(int x, int y) {
        tempPointerX = x;
        tempPointerY = y;
        MenuCanvas.releasePending = true;
        MenuCanvas.actionPending = true;
        repaint();
    }

    protected final void pointerDragged(int x, int y) {
        if (screen == screenNames[5]) {
            midlet.game.setPointerAndReset(x, y);
        } else if (screen == screenNames[2]) {
            if (y >= midlet.levels.topY && y <= midlet.levels.bottomY) {
                midlet.levels.pointerDragged(x, y);
            } else {
                midlet.game.setPointerAndReset(x, y);
            }
        }
        // This runs for every screen. The game pointer follows the drag even when the drag has
        // also been sent to the level list.
        midlet.game.setPointerAndReset(x, y);
        repaint();
    }

    // Acts on the menu item chosen by the last pointer release.
    private void handleSelection() {
        selection = midlet.game.hoveredLabel;
        if (selection == "Main Menu") {
            midlet.settings.currentScreen = midlet.settings.screenNames[0];
            midlet.game.clear();
            // With screen null, no branch of paint or layoutItems matches until a screen is
            // assigned again.
            this.screen = null;
            midlet.settings.buildMenu();
            if (DeviceUtil.hasTouch()) {
                DeviceUtil.showDisplayable(midlet.settings);
            } else {
                midlet.display.setCurrent(midlet.settings);
            }
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "Yes") {
            if (midlet.sound.gameTypeE) {
                if (midlet.sound.normalGame) {
                    try {
                        // The store name is the game type letter, then the mode, then
                        // selectedMode, for example "ENormal2" for size index 2. If the delete
                        // fails, for instance because the store does not exist, the stack trace is
                        // printed and the reset carries on.
                        RecordStore.deleteRecordStore(midlet.store.oneTouchDbNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("ENormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    // The in-memory progress for this size is set back to 1 to match the deleted
                    // store.
                    midlet.dbScores[midlet.selectedMode] = 1;
                    // Called after layoutItems, so the size button for selectedMode shows as
                    // selected again.
                    updateSizeSelection();
                    // The level list is placed between the top margin plus the header image height
                    // and the screen height minus the bottom margin and footer.
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.sound.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.virusDbNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("ESurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.virusScores[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            } else if (midlet.sound.gameTypeC) {
                if (midlet.sound.normalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.oneTouchNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("CNormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.oneTouchScores[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.sound.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.touchNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("CSurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.touchScores[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            } else if (midlet.sound.gameTypeM) {
                if (midlet.sound.normalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.oneNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("MNormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.oneScores[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.sound.grid5 = true;
                    midlet.sound.grid6 = false;
                    midlet.sound.grid7 = false;
                    midlet.sound.grid8 = false;
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.sound.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.dataNames[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("MSurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.game.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.dataScores[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            }
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "No") {
            // Cancelling returns to the level screen without touching any record store.
            selection = "N/A";
            midlet.game.hoveredLabel = "N/A";
            this.screen = screenNames[2];
            midlet.game.clear();
            layoutItems();
            System.out.println("inside the cancel button block of code");
            midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                    midlet.levelCounts[midlet.selectedMode]);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (midlet.levels.selectedIndex != -1) {
            try {
                // Levels at or above firstLevels for this size do nothing apart from the repaint
                // at the end.
                if (midlet.levels.selectedIndex < midlet.firstLevels[midlet.selectedMode]) {
                    // -100 is overwritten with -1 by whichever game type branch runs. If no game
                    // type flag is set, the value stays -100.
                    midlet.sound.dotX = -100;
                    midlet.sound.dotY = -100;
                    midlet.game.clear();
                    midlet.stateHelper.screen = midlet.stateHelper.screenNames[4];
                    midlet.stateHelper.layoutItems();
                    // The picked level is stored in LevelCanvas.level. firstShow, the first
                    // level's intro, is cleared here for any other level.
                    if ((LevelCanvas.level = midlet.levels.selectedIndex) != 0) {
                        midlet.sound.firstShow = false;
                    }
                    if (midlet.sound.gameTypeE) {
                        midlet.sound.dotY = -1;
                        midlet.sound.dotX = -1;
                        // The grid flags copy the size flags, so the game starts on the grid size
                        // shown on the level screen.
                        if (midlet.sound.normalGame || midlet.sound.survivalGame) {
                            if (midlet.sound.size5x5) {
                                midlet.sound.grid5 = true;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size6x6) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = true;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size7x7) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = true;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size8x8) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = true;
                            }
                        }
                        midlet.sound.selectPattern();
                        midlet.sound.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.sound);
                        } else {
                            midlet.display.setCurrent(midlet.sound);
                        }
                    } else if (midlet.sound.gameTypeC) {
                        midlet.sound.dotY = -1;
                        midlet.sound.dotX = -1;
                        if (midlet.sound.normalGame || midlet.sound.survivalGame) {
                            if (midlet.sound.size5x5) {
                                midlet.sound.grid5 = true;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size6x6) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = true;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size7x7) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = true;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size8x8) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = true;
                            }
                        }
                        midlet.sound.KillGame();
                        midlet.sound.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.sound);
                        } else {
                            midlet.display.setCurrent(midlet.sound);
                        }
                    } else if (midlet.sound.gameTypeM) {
                        midlet.sound.dotY = -1;
                        midlet.sound.dotX = -1;
                        if (midlet.sound.normalGame || midlet.sound.survivalGame) {
                            if (midlet.sound.size5x5) {
                                midlet.sound.grid5 = true;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size6x6) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = true;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size7x7) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = true;
                                midlet.sound.grid8 = false;
                            } else if (midlet.sound.size8x8) {
                                midlet.sound.grid5 = false;
                                midlet.sound.grid6 = false;
                                midlet.sound.grid7 = false;
                                midlet.sound.grid8 = true;
                            }
                        }
                        midlet.sound.loadLayout();
                        midlet.sound.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.sound);
                        } else {
                            midlet.display.setCurrent(midlet.sound);
                        }
                    }
                    if (midlet.settings.soundOn) {
                        midlet.input.playTap();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (midlet.soundEnabled) {
            this.screen = screenNames[6];
            midlet.game.clear();
            layoutItems();
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (midlet.vibrateEnabled) {
            midlet.settings.currentScreen = midlet.settings.screenNames[4];
            midlet.game.clear();
            this.screen = null;
            midlet.settings.buildMenu();
            // selectedMode is -1 until a size is chosen again. Anything that indexes levelCounts
            // or firstLevels with it must not run before then.
            midlet.selectedMode = -1;
            if (DeviceUtil.hasTouch()) {
                DeviceUtil.showDisplayable(midlet.settings);
            } else {
                midlet.display.setCurrent(midlet.settings);
            }
            System.out.println("ddeeeeeeeeeeeeeeeeeesssssssired  " + midlet.selectedMode);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "6x6") {
            // selectedMode and LevelCanvas.gridIndex share the mapping 0..3 for 5x5..8x8.
            // selectedMode also indexes levelCounts, firstLevels and the per-mode progress
            // arrays.
            midlet.selectedMode = 1;
            midlet.sound.size5x5 = false;
            midlet.sound.size6x6 = true;
            LevelCanvas.gridIndex = 1;
            midlet.sound.size7x7 = false;
            midlet.sound.size8x8 = false;
            midlet.sound.grid6 = true;
            midlet.sound.grid5 = false;
            midlet.sound.grid7 = false;
            midlet.sound.grid8 = false;
            midlet.stateHelper.screen = midlet.stateHelper.screenNames[2];
            midlet.game.clear();
            midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.stateHelper);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "7x7") {
            midlet.selectedMode = 2;
            midlet.sound.size5x5 = false;
            midlet.sound.size6x6 = false;
            LevelCanvas.gridIndex = 2;
            midlet.sound.size7x7 = true;
            midlet.sound.size8x8 = false;
            midlet.sound.grid7 = true;
            midlet.sound.grid5 = false;
            midlet.sound.grid6 = false;
            midlet.sound.grid8 = false;
            midlet.stateHelper.screen = midlet.stateHelper.screenNames[2];
            midlet.game.clear();
            midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.stateHelper);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "8x8") {
            midlet.selectedMode = 3;
            midlet.sound.size5x5 = false;
            midlet.sound.size6x6 = false;
            midlet.sound.size7x7 = false;
            LevelCanvas.gridIndex = 3;
            midlet.sound.size8x8 = true;
            midlet.sound.grid8 = true;
            midlet.sound.grid7 = false;
            midlet.sound.grid5 = false;
            midlet.sound.grid6 = false;
            midlet.stateHelper.screen = midlet.stateHelper.screenNames[2];
            midlet.game.clear();
            midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.stateHelper);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        } else if (selection == "5x5") {
            midlet.selectedMode = 0;
            midlet.sound.size5x5 = true;
            midlet.sound.size6x6 = false;
            midlet.sound.size7x7 = false;
            LevelCanvas.gridIndex = 0;
            midlet.sound.size8x8 = false;
            midlet.sound.grid5 = true;
            midlet.sound.grid6 = false;
            midlet.sound.grid7 = false;
            midlet.sound.grid8 = false;
            midlet.stateHelper.screen = midlet.stateHelper.screenNames[2];
            midlet.game.clear();
            midlet.levels.setup(midlet.data.levelSelectBackground, midlet.data.lockIcon, midlet.settings.screenWidth, midlet.settings.screenHeight, midlet.tickCount + midlet.data.levelSelectBackground.getHeight(), midlet.settings.screenHeight - midlet.frameCount - midlet.frameDelay,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.stateHelper);
            if (midlet.settings.soundOn) {
                midlet.input.playTap();
            }
        }
        repaint();
    }

    /**
     * Called by the platform and also from sizeChanged. It clears any pending release so nothing
     * made before hiding is acted on, then moves the pointers off-screen.
     */
    protected final void showNotify() {
        midlet.settings.startTimer();

        MenuCanvas.hidden = false;
        MenuCanvas.actionPending = false;
        MenuCanvas.releasePending = false;
        if (screen == screenNames[5]) {
            midlet.game.clearPointer();
        } else if (screen == screenNames[2]) {
            // The level screen resets its list state instead of clearing the game pointer.
            midlet.levels.reset();
        } else {
            midlet.game.clearPointer();
        }
        tempPointerX = -10;
        tempPointerY = -10;
        midlet.game.pointerX = -10;
        midlet.game.pointerY = -10;
        midlet.game.hoveredIndex = -1;
    }

    /**
     * Marks the size button that matches selectedMode. Any other value, such as -1, leaves the
     * label as it is.
     */
    private void updateSizeSelection() {
        if (midlet.selectedMode == 0) {
            midlet.game.hoveredLabel = "5x5";
        } else if (midlet.selectedMode == 1) {
            midlet.game.hoveredLabel = "6x6";
        } else if (midlet.selectedMode == 2) {
            midlet.game.hoveredLabel = "7x7";
        } else if (midlet.selectedMode == 3) {
            midlet.game.hoveredLabel = "8x8";
        }
    }

    protected final void hideNotify() {
        tempPointerX = -10;
        tempPointerY = -10;
        midlet.game.pointerX = -10;
        midlet.game.pointerY = -10;
        midlet.game.hoveredIndex = -1;
        MenuCanvas.hidden = true;
        // settings.stopTimer is skipped while DeviceUtil reports a suspend. The pointer reset and the
        // hidden flag above still apply.
        if (!DeviceUtil.isSuspended()) {
            midlet.settings.stopTimer();
        }
    }
}
