/*
 * Runs the level-select screen with its four grid-size buttons, the end-of-level screens and a
 * Yes/No prompt that deletes saved progress, all on one full-screen canvas. The screen field picks
 * the branch taken in layoutItems, paint, the pointer callbacks and handleSelection. layoutItems
 * fills the midlet's shared button group, paint draws that group, and the pointer callbacks move a
 * pointer over it. A pointer release only sets MenuCanvas flags and repaints. The next paint draws
 * the frame and then calls handleSelection, which reads the hovered label or the level grid's
 * selection and changes the screen, game flags, record stores or the current displayable.
 * sizeChanged, showNotify and hideNotify reset pointer state and start or stop the menu canvas
 * timer.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

/**
 * Canvas for the level screen, the level end screens and the reset prompt. It lays out menu items
 * in midlet.buttonGroup, draws them, and turns pointer releases into screen changes. The screen changes
 * happen inside paint, not in the pointer callbacks.
 */
public final class MainCanvas extends Canvas {

    /**
     * Current screen: an element of screenNames, or null after a return to the menu. Every check
     * compares it with == against screenNames entries, so it must be assigned from that array or
     * the same interned literal. An equal string built at run time would match no branch.
     */
    String screen;
    /**
     * Last label read from midlet.buttonGroup.hoveredLabel. It is compared by reference against string
     * literals, so it only matches labels that come from the same interned literals.
     */
    String selection;

    private StartMidlet midlet;
    /**
     * Per-slot item data that layoutItems hands to buttonGroup.add. Index i in each array
     * describes the same item. Five slots are allocated and at most four are filled, by the level
     * screen.
     */
    private String[] menuItemTexts;
    private int menuItemIds[];
    private int menuItemX[];
    private int menuItemY[];
    /**
     * icons holds a slot's normal image and selectedIcons its highlighted one; on the end screens
     * both point at the same image. backgroundIcons and overlayIcons may hold null for a slot.
     */
    private Image[] icons;
    private Image[] selectedIcons;
    private Image[] backgroundIcons;
    private Image[] overlayIcons;
    private int menuItemCount;
    /**
     * Both start at 40. Each layoutItems call replaces them with the DeviceUtil sizes, capped at
     * 50. buttonWidth also serves as the height of the first touch button.
     */
    private int buttonHeight = 40;
    private int buttonWidth = 40;
    /**
     * Vertical positions of the two touch buttons. paint sets them for the current screen and
     * pointerPressed hit-tests against them, so a press uses the values from the last paint.
     */
    private int buttonTop = 0;
    private int buttonBottom = 0;
    /**
     * Set by sizeChanged. While it is true, paint draws only the portrait-mode message and returns
     * before the buttons and any pending action.
     */
    private boolean unsupported = false;

    private int tempPointerX;
    private int tempPointerY;
    /**
     * Screen ids. The rest of the class uses them only by index: 0 levelCompleteScreen, 1
     * levelFailedScreen, 2 levelScreen, 3 menuScreen, 4 gameStartScreen, 5 gamePlayScreen, 6
     * resetScreen.
     */
    String screenNames[] = {"levelCompleteScreen",
        "levelFailedScreen", "levelScreen", "menuScreen",
        "gameStartScreen", "gamePlayScreen", "resetScreen"};

    /**
     * Allocates five slots for each item array and resets the static LevelCanvas.level to 0.
     * screen stays null until a caller assigns a screenNames entry, so layoutItems matches no
     * layout branch before that.
     */
    public MainCanvas(StartMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        menuItemTexts = new String[5];
        menuItemIds = new int[5];
        menuItemX = new int[5];
        menuItemY = new int[5];
        backgroundIcons = new Image[5];
        overlayIcons = new Image[5];
        selectedIcons = new Image[5];
        icons = new Image[5];
        LevelCanvas.level = 0;
    }

    /**
     * Either test is enough: 360x640 and 640x640 pass, while a rotated 640x360 fails both and sets
     * unsupported. showNotify and hideNotify are called directly, so the timer and pointer state
     * change just as they would if the canvas were shown or hidden.
     */
    public final void sizeChanged(int w, int h) {
        // Only a width of 360 or a height of 640 is supported
        if (w == 360 || h == 640) {
            // Resume
            showNotify();
            // Cleared after showNotify has run. paint reads the flag on its next call, and this
            // method requests no repaint itself.
            unsupported = false;
        } else {
            // Pause
            hideNotify();
            unsupported = true;
        }
    }

    /**
     * Rebuilds midlet.buttonGroup's items for the current screen. It only appends, so every caller runs
     * midlet.buttonGroup.clear() first; without that, items would pile up on each call. Slots at or
     * above menuItemCount keep whatever an earlier call left in them.
     */
    public final void layoutItems() {
        // Caps at 50: a reported height of 64 becomes 50, while 36 stays 36. The width below is
        // capped the same way.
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

        // Number of slots passed to the group for each screen. menuScreen and a null screen match
        // no case here, so they keep the count from the previous call.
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
        // Each id is just the slot index, 0 to menuItemCount - 1. handleSelection goes by label,
        // not by id.
        for (int i = 0; i < menuItemCount; i++) {
            menuItemIds[i] = i;
        }

        // levelCompleteScreen gets a Main Menu button and a Well Done banner, each using one image
        // for both states. Positions come from the menu canvas size, not this canvas's size. On
        // 360x640 the button is at (270, 76) and the banner at (180, 256).
        if (screen == screenNames[0]) {
            menuItemTexts[0] = "Main Menu";
            menuItemTexts[1] = "Well Done";

            selectedIcons[0] = icons[0] = midlet.gameImages.mainMenu;
            selectedIcons[1] = icons[1] = GameImages.levelCompleteModeImage;

            backgroundIcons[0] = midlet.gameImages.mainBackground;
            backgroundIcons[1] = null;
            overlayIcons[0] = overlayIcons[1] = null;
            menuItemX[0] = (midlet.menuCanvas.screenWidth * 3) / 4;
            menuItemY[0] = (midlet.menuCanvas.screenHeight * 12) / 100;
            menuItemX[1] = midlet.menuCanvas.screenWidth / 2;
            menuItemY[1] = (midlet.menuCanvas.screenHeight * 4) / 10;
        } else if (screen == screenNames[1]) {
            // no items are set up for this screen
        } else if (screen == screenNames[2]) {

            // All four size branches lay out the same four buttons; only paint marks the current
            // size, by redrawing its selected icon. Positions come from the 5x5 selected icon.
            // With a 60x40 icon the centres are x = 50, 140, 230 and 320, all at y = 100. That is
            // one and a half icon widths apart, shifted left by a quarter of the icon height.
            if (midlet.levelCanvas.size5x5) {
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
                // Size buttons have no background image.
                backgroundIcons[3] = backgroundIcons[2] = backgroundIcons[1] = backgroundIcons[0] = null;

            } else if (midlet.levelCanvas.size6x6) {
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
                backgroundIcons[3] = backgroundIcons[2] = backgroundIcons[1] = backgroundIcons[0] = null;
            } else if (midlet.levelCanvas.size7x7) {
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
                backgroundIcons[3] = backgroundIcons[2] = backgroundIcons[1] = backgroundIcons[0] = null;
            } else if (midlet.levelCanvas.size8x8) {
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
                backgroundIcons[3] = backgroundIcons[2] = backgroundIcons[1] = backgroundIcons[0] = null;
            }
        } else if (screen == screenNames[3]) {
            // no items are set up for this screen
        } else if (screen == screenNames[4]) {
            // no items are set up for this screen
        } else if (screen == screenNames[5]) {
            // gamePlayScreen has only the Main Menu button, placed where it is on
            // levelCompleteScreen.
            menuItemTexts[0] = "Main Menu";
            selectedIcons[0] = icons[0] = midlet.gameImages.mainMenu;
            backgroundIcons[0] = midlet.gameImages.mainBackground;
            overlayIcons[0] = null;
            menuItemX[0] = (midlet.menuCanvas.screenWidth * 3) / 4;
            menuItemY[0] = (midlet.menuCanvas.screenHeight * 12) / 100;
        } else if (screen == screenNames[6]) {
            // The reset prompt has Yes and No buttons, each with its own background. Positions use
            // this canvas's getWidth and getHeight, not the menu canvas size. On 360x640, Yes sits
            // at (60, 512) and No at (288, 512).
            menuItemTexts[0] = "Yes";
            menuItemTexts[1] = "No";
            icons[0] = GameImages.okButtonUnselected;
            selectedIcons[0] = GameImages.okButtonSelected;
            icons[1] = GameImages.cancelButtonUnselected;
            selectedIcons[1] = GameImages.cancelButtonSelected;

            backgroundIcons[0] = GameImages.okPromptBackground;
            backgroundIcons[1] = GameImages.cancelPromptBackground;
            overlayIcons[1] = null;
            overlayIcons[0] = null;
            menuItemX[0] = getWidth() / 6;
            menuItemY[1] = menuItemY[0] = getHeight() - getHeight() / 5;
            menuItemX[1] = getWidth() - getWidth() / 5;
        }
        // Adds the filled slots in index order, then calls build once after all the adds.
        for (int i = 0; i < menuItemCount; i++) {

            this.midlet.buttonGroup.add(menuItemTexts[i], menuItemIds[i], backgroundIcons[i], overlayIcons[i], selectedIcons[i], icons[i], menuItemX[i], menuItemY[i]);
        }
        this.midlet.buttonGroup.build();
    }

    /**
     * Paints the current screen and then, if a pointer release is pending, acts on it. Doing the
     * action here means it sees the hover and selection state that midlet.buttonGroup had when the
     * release was repainted.
     */
    protected final void paint(Graphics g) {
        try {
            System.gc();
            g.setColor(0x000000);
            // Clears the full frame to black using the menu canvas size, so every branch below
            // starts from an empty frame.
            g.fillRect(0, 0, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight);
            g.setColor(255, 255, 255);
            if (unsupported) {
                int w = getWidth();
                int h = getHeight();
                g.setColor(0);
                g.fillRect(0, 0, w, h);
                g.setColor(0xFFFFFF);
                g.setFont(LevelSelectCanvas.font);
                // The white rounded panel is four font lines tall and starts one line above the
                // centre. Both message lines, drawn from h/2 and from h/2 plus one line, therefore
                // fall inside it.
                g.fillRoundRect(0, h / 2 - LevelSelectCanvas.font.getHeight(), w, LevelSelectCanvas.font.getHeight() << 2, 20, 20);
                g.setColor(0x000000);
                g.drawString("Not supported in this mode", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Please turn to Portrait mode", w / 2, h / 2 + LevelSelectCanvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
                // Returns before the touch buttons and before the pending-release check. The flags
                // are not touched here, and the showNotify call in sizeChanged clears them when
                // the size becomes supported again.
                return;
            }
            // The two end screens, gameStartScreen and gamePlayScreen share one look: background,
            // then buttons, then the level-select header. The header is drawn last, so it lies
            // over any button beneath it.
            if (screen == screenNames[0] || screen == screenNames[1] || screen == screenNames[4] || screen == screenNames[5]) {
                g.drawImage(midlet.gameImages.levelBackground, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

                midlet.buttonGroup.paint(g);
                g.drawImage(midlet.gameImages.levelSelectBackground, midlet.gameImages.levelSelectBackground.getWidth() / 2 - 20, (midlet.menuCanvas.screenHeight * 12) / 100 + 10, Graphics.VCENTER | Graphics.HCENTER);
            } else if (screen == screenNames[2]) {
                g.drawImage(midlet.gameImages.levelBackground, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.levelGrid.paint(g);
                if (midlet.levelCanvas.size5x5) {

                    // The size picture is anchored top-left, at the x that would centre gridEasy.
                    // The 6x6, 7x7 and 8x8 pictures below reuse gridEasy's size for this
                    // placement.
                    g.drawImage(GameImages.gridEasy, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.buttonGroup.paint(g);
                    // The selected icon for the current size is drawn again, after buttonGroup.paint, at
                    // that item's own centre. That keeps it highlighted whatever the hover state
                    // is.
                    g.drawImage(GameImages.grid5x5Selected, GameImages.grid5x5Selected.getWidth() - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.levelCanvas.size6x6) {
                    g.drawImage(GameImages.grid6x6, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.buttonGroup.paint(g);
                    // Uses the same formulas as menuItemX[1] and menuItemY in layoutItems, so the
                    // highlight lands on the 6x6 button.
                    g.drawImage(GameImages.grid6x6Selected, (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.levelCanvas.size7x7) {
                    g.drawImage(GameImages.grid7x7, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.buttonGroup.paint(g);
                    g.drawImage(GameImages.grid7x7Selected, (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                } else if (midlet.levelCanvas.size8x8) {

                    g.drawImage(GameImages.grid8x8, getWidth() / 2 - GameImages.gridEasy.getWidth() / 2, GameImages.gridEasy.getHeight() / 2, 0);
                    midlet.buttonGroup.paint(g);
                    g.drawImage(GameImages.grid8x8Selected, (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, Graphics.VCENTER | Graphics.HCENTER);

                }
            } else if (screen == screenNames[6]) {
                // Reset prompt: the level screen is drawn underneath, then transparentBg and
                // resetBackground cover it, and the Yes/No buttons go on top.
                g.drawImage(midlet.gameImages.levelBackground, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.levelGrid.paint(g);
                g.drawImage(GameImages.gridEasy, 0, (3 * GameImages.grid5x5Selected.getHeight()) / 2, 0);
                // These size icons use anchor 0 (top-left). Each x therefore subtracts half the
                // icon width from the level screen's centre for that button, so they line up
                // horizontally with the centred size buttons. The 5x5 term, w/2 - h/4, equals
                // menuItemX[0] minus w/2.
                g.drawImage(GameImages.grid5x5Selected, GameImages.grid5x5Selected.getWidth() / 2 - GameImages.grid5x5Selected.getHeight() / 4, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid6x6Unselected, (GameImages.grid5x5Selected.getWidth() * 5) / 2 - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid7x7Unselected, (GameImages.grid5x5Selected.getWidth() * 4) - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.grid8x8Unselected, (GameImages.grid5x5Selected.getWidth() * 11) / 2 - GameImages.grid5x5Selected.getHeight() / 4 - GameImages.grid5x5Selected.getWidth() / 2, (GameImages.grid5x5Selected.getHeight() * 5) / 2, 0);
                g.drawImage(GameImages.transparentBg, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(midlet.gameImages.resetBackground, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                midlet.buttonGroup.paint(g);
            }
            // The DeviceUtil touch buttons are sized and drawn after the screen, so they sit on
            // top. The first spans buttonTop to buttonTop + buttonWidth and the second spans
            // buttonBottom to buttonBottom + buttonHeight. pointerPressed tests the same ranges.
            if (DeviceUtil.hasTouch()) {
                if (screen == screenNames[0] || screen == screenNames[1] || screen == screenNames[4] || screen == screenNames[5]) {
                    buttonTop = 2;
                    // The end screens use fixed rows at 2 and 555 pixels, whatever the screen
                    // height.
                    buttonBottom = 555;
                } else if (screen == screenNames[2]) {
                    buttonTop = 130;
                    // On the level screen the second button sits 35 pixels, plus the resetBack
                    // height, plus one button height above the bottom. With height 640, resetBack
                    // 40 and buttonHeight 40 that is 525.
                    buttonBottom = midlet.menuCanvas.screenHeight - 35 - midlet.gameImages.resetBack.getHeight() - buttonHeight;
                } else if (screen == screenNames[6]) {
                    // On the reset prompt the buttons frame the centred resetBackground: the first
                    // ends at its top edge and the second starts at its bottom edge. For height
                    // 640, a 200-pixel background and buttonWidth 40, buttonTop is 180 and
                    // buttonBottom is 420.
                    buttonTop = midlet.menuCanvas.screenHeight / 2 - midlet.gameImages.resetBackground.getHeight() / 2 - buttonWidth;
                    buttonBottom = midlet.menuCanvas.screenHeight / 2 + midlet.gameImages.resetBackground.getHeight() / 2;
                }
                // The layout bounds run from buttonTop down to the bottom edge of the second
                // button.
                DeviceUtil.setLayoutBounds(midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, buttonTop, buttonBottom + buttonHeight);
                // The first button's height comes from buttonWidth, which matches the buttonTop +
                // buttonWidth range tested in pointerPressed.
                DeviceUtil.setFirstButtonSize(DeviceUtil.getFirstButtonWidth(), buttonWidth);
                DeviceUtil.setSecondButtonSize(DeviceUtil.getSecondButtonWidth(), buttonHeight);
                DeviceUtil.drawFirstButton(g);
                DeviceUtil.drawSecondButton(g);
            }
            // Without a pending release this frame is only a redraw. The action part below runs
            // once for each release.
            if (!MenuCanvas.actionPending) {
                return;
            }
            // Both flags are cleared before handleSelection, because it ends with repaint(). If
            // they stayed set, that next paint would act on the same release again.
            MenuCanvas.releasePending = false;
            MenuCanvas.actionPending = false;
            // The condition is tested before handleSelection runs, so the cleanup after it belongs
            // to the screen the release happened on, even when handleSelection has moved screen
            // elsewhere.
            if (screen == screenNames[5]) {
                handleSelection();
                midlet.buttonGroup.clearPointer();

            } else if (screen == screenNames[2]) {
                handleSelection();
                // N/A matches no label in handleSelection, so the size label just handled is not
                // acted on again. The level grid is then reset.
                midlet.buttonGroup.hoveredLabel = "N/A";
                midlet.levelGrid.reset();
            } else if (screen == screenNames[6]) {
                handleSelection();
                midlet.levelGrid.reset();
            } else {
                handleSelection();
                midlet.buttonGroup.clearPointer();
            }
            // -10 lies outside every screen, so after the action no item stays under the pointer,
            // and hoveredIndex -1 marks none as hovered.
            tempPointerX = -10;
            tempPointerY = -10;
            midlet.buttonGroup.pointerX = -10;
            midlet.buttonGroup.pointerY = -10;
            midlet.buttonGroup.hoveredIndex = -1;

        } catch (Exception e) {
            // Any exception from drawing or from the action is shown as text near the centre.
            // String.valueOf turns a null message into the text null instead of throwing again.
            g.setColor(255, 255, 255);
            g.drawString(String.valueOf(e.getMessage()), getWidth() / 2 - 100, getHeight() / 2, 0);
        }
    }

    /**
     * Routes a press by screen. On the game-play and reset screens it goes to the button group. On
     * the level screen it goes to the level grid when y is at or below the grid's top edge, and to
     * the buttons above it. On the other screens a press moves no pointer, and only the touch
     * buttons react.
     */
    protected final void pointerPressed(int x, int y) {
        if (screen == screenNames[5]) {
            midlet.buttonGroup.setPointer(x, y);
        } else if (screen == screenNames[2]) {
            if (y >= midlet.levelGrid.topY) {
                midlet.levelGrid.pointerPressed(x, y);
            } else {
                midlet.buttonGroup.setPointer(x, y);
            }
        } else if (screen == screenNames[6]) {
            midlet.buttonGroup.setPointer(x, y);
        }


        if (DeviceUtil.hasTouch()) {
            // Both touch buttons are centred horizontally and every range test is strict, so a
            // press exactly on an edge hits neither. If the two ranges overlap, the first button
            // wins because it is tested first.
            if (x > getWidth() / 2 - DeviceUtil.getFirstButtonWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getFirstButtonWidth() / 2 && y > buttonTop && y < buttonTop + buttonWidth) {
                DeviceUtil.onFirstPressed();
            } else if (x > getWidth() / 2 - DeviceUtil.getSecondButtonWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getSecondButtonWidth() / 2 && y > buttonBottom && y < buttonBottom + buttonHeight) {
                DeviceUtil.onSecondPressed();
            }
        }

        repaint();
    }

    /**
     * Nothing is acted on here. The two flags make the next paint call handleSelection after it
     * has drawn the released state. The coordinates are kept in tempPointerX and tempPointerY.
     */
    protected final void pointerReleased(int x, int y) {
        tempPointerX = x;
        tempPointerY = y;
        MenuCanvas.releasePending = true;
        MenuCanvas.actionPending = true;
        repaint();
    }

    /**
     * On the level screen, a drag inside the grid's top-to-bottom band goes to the grid, and a
     * drag outside it goes to the buttons. After the branch, the button group pointer follows the
     * drag on every screen.
     */
    protected final void pointerDragged(int x, int y) {
        if (screen == screenNames[5]) {
            midlet.buttonGroup.setPointerAndReset(x, y);
        } else if (screen == screenNames[2]) {
            if (y >= midlet.levelGrid.topY && y <= midlet.levelGrid.bottomY) {
                midlet.levelGrid.pointerDragged(x, y);
            } else {
                midlet.buttonGroup.setPointerAndReset(x, y);
            }
        }
        midlet.buttonGroup.setPointerAndReset(x, y);
        repaint();
    }

    // Acts on the menu item chosen by the last pointer release.
    private void handleSelection() {
        // The checks run in a fixed order: the Main Menu, Yes and No labels, then a level picked
        // in the grid, then the midlet's reset and back flags, and the size labels last. A size
        // label is therefore handled only when no level is selected and neither flag is set.
        // Labels are compared by reference, which works for labels that come from the literals
        // layoutItems passes to the group.
        selection = midlet.buttonGroup.hoveredLabel;
        if (selection == "Main Menu") {
            // Main Menu returns to the menu canvas's first screen. The shared group is cleared and
            // screen becomes null, so this canvas matches no screen branch until it is given one
            // again. Touch devices switch through DeviceUtil, others through the Display.
            midlet.menuCanvas.currentScreen = midlet.menuCanvas.screenNames[0];
            midlet.buttonGroup.clear();
            this.screen = null;
            midlet.menuCanvas.buildMenu();
            if (DeviceUtil.hasTouch()) {
                DeviceUtil.showDisplayable(midlet.menuCanvas);
            } else {
                midlet.display.setCurrent(midlet.menuCanvas);
            }
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "Yes") {
            // Yes deletes the saved data for the current game type, play style and size index,
            // then reopens the level screen with only level 1 unlocked. If no game type flag or no
            // play style flag is set, only the tap sound plays.
            if (midlet.levelCanvas.gameTypeE) {
                if (midlet.levelCanvas.normalGame) {
                    // Two stores are deleted for each reset: one named in the store table, and one
                    // built from a prefix plus the size index, such as ENormal2 for index 2. Both
                    // deletes share one try. If the first throws, for example because the store
                    // does not exist, the second is skipped and the error is only printed.
                    try {
                        RecordStore.deleteRecordStore(midlet.store.easyNormalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("ENormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The group is cleared before layoutItems, which only appends, so the level
                    // screen gets exactly its four size buttons.
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    // Progress for this combination drops back to 1.
                    midlet.levelsENormal[midlet.selectedMode] = 1;
                    // Sets the group's hovered label to the label for the current selectedMode.
                    updateSizeSelection();
                    // The grid fills the band from below the level-select header (topMargin plus
                    // the header height) down to the screen height minus bottomMargin and
                    // footerHeight. It is given levelCounts[selectedMode] as its level count.
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.levelCanvas.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.easySurvivalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("ESurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.levelsESurvival[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            } else if (midlet.levelCanvas.gameTypeC) {
                if (midlet.levelCanvas.normalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.challengerNormalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("CNormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.levelsCNormal[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.levelCanvas.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.challengerSurvivalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("CSurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.levelsCSurvival[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            } else if (midlet.levelCanvas.gameTypeM) {
                if (midlet.levelCanvas.normalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.masterNormalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("MNormal" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.levelsMNormal[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levelCanvas.grid5 = true;
                    midlet.levelCanvas.grid6 = false;
                    midlet.levelCanvas.grid7 = false;
                    midlet.levelCanvas.grid8 = false;
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                } else if (midlet.levelCanvas.survivalGame) {
                    try {
                        RecordStore.deleteRecordStore(midlet.store.masterSurvivalStores[midlet.selectedMode]);
                        RecordStore.deleteRecordStore("MSurvival" + midlet.selectedMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    midlet.buttonGroup.clear();
                    this.screen = screenNames[2];
                    layoutItems();
                    midlet.levelsMSurvival[midlet.selectedMode] = 1;
                    updateSizeSelection();
                    midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                            midlet.levelCounts[midlet.selectedMode]);
                }
            }
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "No") {
            // No closes the prompt without touching saved data. The local selection and the
            // group's hovered label both become N/A, which no branch matches.
            selection = "N/A";
            midlet.buttonGroup.hoveredLabel = "N/A";
            this.screen = screenNames[2];
            midlet.buttonGroup.clear();
            layoutItems();
            System.out.println("inside the cancel button block of code");
            midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                    midlet.levelCounts[midlet.selectedMode]);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (midlet.levelGrid.selectedIndex != -1) {
            try {
                if (midlet.levelGrid.selectedIndex < midlet.unlockedCount[midlet.selectedMode]) {
                    // The dot position is first parked at -100, then set to -1 by whichever
                    // game-type branch runs. If no game type is set, it stays at -100.
                    midlet.levelCanvas.dotX = -100;
                    midlet.levelCanvas.dotY = -100;
                    midlet.buttonGroup.clear();
                    // screen moves to gameStartScreen before the level canvas is shown. This
                    // canvas therefore holds the start screen's layout when it is shown again.
                    screen = screenNames[4];
                    layoutItems();
                    // The picked level is stored in LevelCanvas.level. firstShow, the first
                    // level's intro, is cleared here for any other level.
                    if ((LevelCanvas.level = midlet.levelGrid.selectedIndex) != 0) {
                        midlet.levelCanvas.firstShow = false;
                    }
                    // Each game type sets the grid flag of the first size flag found and clears
                    // the other three. It then loads the level with its own loader (selectPattern,
                    // loadChallengerLevel or loadLayout), calls setupBoard, and only then switches
                    // to the level canvas.
                    if (midlet.levelCanvas.gameTypeE) {
                        midlet.levelCanvas.dotY = -1;
                        midlet.levelCanvas.dotX = -1;
                        if (midlet.levelCanvas.normalGame || midlet.levelCanvas.survivalGame) {
                            if (midlet.levelCanvas.size5x5) {
                                midlet.levelCanvas.grid5 = true;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size6x6) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = true;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size7x7) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = true;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size8x8) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = true;
                            }
                        }
                        midlet.levelCanvas.selectPattern();
                        midlet.levelCanvas.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.levelCanvas);
                        } else {
                            midlet.display.setCurrent(midlet.levelCanvas);
                        }
                    } else if (midlet.levelCanvas.gameTypeC) {
                        midlet.levelCanvas.dotY = -1;
                        midlet.levelCanvas.dotX = -1;
                        if (midlet.levelCanvas.normalGame || midlet.levelCanvas.survivalGame) {
                            if (midlet.levelCanvas.size5x5) {
                                midlet.levelCanvas.grid5 = true;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size6x6) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = true;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size7x7) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = true;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size8x8) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = true;
                            }
                        }
                        midlet.levelCanvas.loadChallengerLevel();
                        midlet.levelCanvas.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.levelCanvas);
                        } else {
                            midlet.display.setCurrent(midlet.levelCanvas);
                        }
                    } else if (midlet.levelCanvas.gameTypeM) {
                        midlet.levelCanvas.dotY = -1;
                        midlet.levelCanvas.dotX = -1;
                        if (midlet.levelCanvas.normalGame || midlet.levelCanvas.survivalGame) {
                            if (midlet.levelCanvas.size5x5) {
                                midlet.levelCanvas.grid5 = true;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size6x6) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = true;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size7x7) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = true;
                                midlet.levelCanvas.grid8 = false;
                            } else if (midlet.levelCanvas.size8x8) {
                                midlet.levelCanvas.grid5 = false;
                                midlet.levelCanvas.grid6 = false;
                                midlet.levelCanvas.grid7 = false;
                                midlet.levelCanvas.grid8 = true;
                            }
                        }
                        midlet.levelCanvas.loadLayout();
                        midlet.levelCanvas.setupBoard();
                        if (DeviceUtil.hasTouch()) {
                            DeviceUtil.switchDisplayable(midlet.levelCanvas);
                        } else {
                            midlet.display.setCurrent(midlet.levelCanvas);
                        }
                    }
                    if (midlet.menuCanvas.soundOn) {
                        midlet.soundPlayer.playTap();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (midlet.resetPressed) {
            // The reset flag opens the Yes/No prompt. The group is cleared first, so layoutItems
            // lays out only the two prompt buttons.
            this.screen = screenNames[6];
            midlet.buttonGroup.clear();
            layoutItems();
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (midlet.backPressed) {
            // Back returns the menu canvas to its screenNames[4] screen and sets selectedMode to
            // -1, which matches none of the 0 to 3 size indexes used here.
            midlet.menuCanvas.currentScreen = midlet.menuCanvas.screenNames[4];
            midlet.buttonGroup.clear();
            this.screen = null;
            midlet.menuCanvas.buildMenu();
            midlet.selectedMode = -1;
            if (DeviceUtil.hasTouch()) {
                DeviceUtil.showDisplayable(midlet.menuCanvas);
            } else {
                midlet.display.setCurrent(midlet.menuCanvas);
            }
            System.out.println("ddeeeeeeeeeeeeeeeeeesssssssired  " + midlet.selectedMode);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "6x6") {
            // Each size label sets selectedMode and LevelCanvas.gridIndex to the same index and
            // sets exactly the matching size and grid flags. For 6x6 the index is 1, so only
            // size6x6 and grid6 end up true, and the grid is set up with levelCounts[1] levels.
            midlet.selectedMode = 1;
            midlet.levelCanvas.size5x5 = false;
            midlet.levelCanvas.size6x6 = true;
            LevelCanvas.gridIndex = 1;
            midlet.levelCanvas.size7x7 = false;
            midlet.levelCanvas.size8x8 = false;
            midlet.levelCanvas.grid6 = true;
            midlet.levelCanvas.grid5 = false;
            midlet.levelCanvas.grid7 = false;
            midlet.levelCanvas.grid8 = false;
            screen = screenNames[2];
            midlet.buttonGroup.clear();
            midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.mainCanvas);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "7x7") {
            midlet.selectedMode = 2;
            midlet.levelCanvas.size5x5 = false;
            midlet.levelCanvas.size6x6 = false;
            LevelCanvas.gridIndex = 2;
            midlet.levelCanvas.size7x7 = true;
            midlet.levelCanvas.size8x8 = false;
            midlet.levelCanvas.grid7 = true;
            midlet.levelCanvas.grid5 = false;
            midlet.levelCanvas.grid6 = false;
            midlet.levelCanvas.grid8 = false;
            screen = screenNames[2];
            midlet.buttonGroup.clear();
            midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.mainCanvas);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "8x8") {
            midlet.selectedMode = 3;
            midlet.levelCanvas.size5x5 = false;
            midlet.levelCanvas.size6x6 = false;
            midlet.levelCanvas.size7x7 = false;
            LevelCanvas.gridIndex = 3;
            midlet.levelCanvas.size8x8 = true;
            midlet.levelCanvas.grid8 = true;
            midlet.levelCanvas.grid7 = false;
            midlet.levelCanvas.grid5 = false;
            midlet.levelCanvas.grid6 = false;
            screen = screenNames[2];
            midlet.buttonGroup.clear();
            midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.mainCanvas);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        } else if (selection == "5x5") {
            // 5x5 is checked last and follows the same pattern, with index 0.
            midlet.selectedMode = 0;
            midlet.levelCanvas.size5x5 = true;
            midlet.levelCanvas.size6x6 = false;
            midlet.levelCanvas.size7x7 = false;
            LevelCanvas.gridIndex = 0;
            midlet.levelCanvas.size8x8 = false;
            midlet.levelCanvas.grid5 = true;
            midlet.levelCanvas.grid6 = false;
            midlet.levelCanvas.grid7 = false;
            midlet.levelCanvas.grid8 = false;
            screen = screenNames[2];
            midlet.buttonGroup.clear();
            midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
                    midlet.levelCounts[midlet.selectedMode]);
            midlet.display.setCurrent(midlet.mainCanvas);
            if (midlet.menuCanvas.soundOn) {
                midlet.soundPlayer.playTap();
            }
        }
        // Repaints whatever screen is now current. paint has already cleared the pending flags, so
        // this repaint only draws.
        repaint();
    }

    /**
     * Runs when the canvas becomes visible and from sizeChanged. The pending flags are cleared so
     * a release from before the canvas was hidden is not acted on. The pointer is parked at -10 so
     * nothing shows as hovered. On the level screen the grid is reset instead of the group
     * pointer.
     */
    protected final void showNotify() {
        midlet.menuCanvas.startTimer();

        MenuCanvas.hidden = false;
        MenuCanvas.actionPending = false;
        MenuCanvas.releasePending = false;
        if (screen == screenNames[5]) {
            midlet.buttonGroup.clearPointer();
        } else if (screen == screenNames[2]) {
            midlet.levelGrid.reset();
        } else {
            midlet.buttonGroup.clearPointer();
        }
        tempPointerX = -10;
        tempPointerY = -10;
        midlet.buttonGroup.pointerX = -10;
        midlet.buttonGroup.pointerY = -10;
        midlet.buttonGroup.hoveredIndex = -1;
    }

    /**
     * Maps selectedMode 0 to 3 to that size's label. Any other value, such as the -1 set by the
     * back action, leaves hoveredLabel as it was.
     */
    private void updateSizeSelection() {
        if (midlet.selectedMode == 0) {
            midlet.buttonGroup.hoveredLabel = "5x5";
        } else if (midlet.selectedMode == 1) {
            midlet.buttonGroup.hoveredLabel = "6x6";
        } else if (midlet.selectedMode == 2) {
            midlet.buttonGroup.hoveredLabel = "7x7";
        } else if (midlet.selectedMode == 3) {
            midlet.buttonGroup.hoveredLabel = "8x8";
        }
    }

    /**
     * Parks the pointer off screen and sets MenuCanvas.hidden before deciding whether to stop the
     * timer.
     */
    protected final void hideNotify() {
        tempPointerX = -10;
        tempPointerY = -10;
        midlet.buttonGroup.pointerX = -10;
        midlet.buttonGroup.pointerY = -10;
        midlet.buttonGroup.hoveredIndex = -1;
        MenuCanvas.hidden = true;
        // menuCanvas.stopTimer is skipped while DeviceUtil reports a suspend. The pointer reset and the
        // hidden flag above still apply.
        if (!DeviceUtil.isSuspended()) {
            midlet.menuCanvas.stopTimer();
        }
    }
}
