/*
 * Draws and drives the app's menu screens on a fixed 360x640 virtual layout: main menu, options, a
 * paged tutorial, mode select and grid select. currentScreen holds one element of screenNames and
 * is compared by reference. buildMenu fills parallel per-button arrays for that screen and hands
 * them to the owner's buttonGroup, and paint draws the matching backgrounds plus the group. Touch
 * handlers only move the group's pointer and, on a release over a button, set actionPending; the
 * next paint consumes it to switch screen, change a setting or hand off to another canvas. A
 * java.util.Timer started in showNotify runs an UpdateTask every second.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

/**
 * Layout math uses screenWidth and screenHeight for the virtual frame but getWidth and getHeight
 * for many button and image positions, so on a canvas whose real size differs the two sets of
 * coordinates no longer agree.
 */
public final class MenuCanvas extends Canvas {

    /**
     * Owner whose shared state this canvas reads and writes: margins, buttonGroup, the levelCanvas
     * flags, the selected level and mode, and the display used to switch canvases.
     */
    private StartMidlet midlet;
    /**
     * Holds most of the button art. Some tutorial and back images are read through
     * midlet.gameImages instead, and many others come from static GameImages fields.
     */
    private GameImages assets;

    // The app uses a fixed virtual resolution, not the device's real size
    int screenHeight = 640;
    /**
     * Virtual frame size. The constructor and buildMenu derive margins and spacing from these
     * values, for example itemSpacing = 640 / 10 = 64.
     */
    int screenWidth  = 360;

    /**
     * currentScreen is compared with these entries using ==, so it must always be assigned an
     * element of this array, never an equal string obtained some other way.
     */
    public String[] screenNames = {
            "menuScreen",
            "optionScreen",
            "HelpTutorialScreen",
            "HelpTutorialLastScreen",
            "ModeScreen",
            "SubModeScreen",
            "GridScreen"
    };

    /**
     * Starts null, which matches no entry, so no screen branch in buildMenu or paint runs until
     * the owner assigns a screen and calls buildMenu.
     */
    public String currentScreen;

    private String selectedItem;       // the button that was pressed
    private String[] labels;           // labels for buttons on the current screen
    private int itemCount, i;          // how many buttons and loop counter
    /**
     * Each entry equals its own slot number and is passed to buttonGroup.add as that button's
     * index.
     */
    private int[] itemIndices;         // indices for the buttons
    private int[] itemX, itemY;        // positions of each button on screen

    // Button spacing + Images
    private int itemSpacing;
    /**
     * Slot k of labels, the four image arrays, itemX and itemY together describe button k.
     * buildMenu writes only the slots a screen uses, so higher slots keep values from earlier
     * screens, but add is called only for slots below itemCount.
     */
    private Image[] normalImages;
    private Image[] selectedImages;
    private Image[] backgroundImages;
    private Image[] overlayImages;

    // settings
    protected boolean soundOn;
    /**
     * Both start true in the constructor. The Sound and Viberation actions flip them and rebuild
     * the options screen so the toggle art follows, and soundOn gates every tap sound in paint.
     */
    protected boolean vibrationOn;

    // current help page index
    private int helpPageIndex = -1;
    public boolean aboutShown = false;

    // Heights of the bottom and top areas
    private int bottomAreaHeight = 0;
    /**
     * Heights of the DeviceUtil top and bottom areas, each capped at 50 by buildMenu. paint and
     * the pointer hit tests both use them.
     */
    private int topAreaHeight = 0;

    /**
     * Vertical positions of the two areas, recomputed in every paint while DeviceUtil is enabled.
     * A screen with no case in paint keeps the previous screen's values.
     */
    private int topAreaY = 0;
    private int bottomAreaY = 0;

    private boolean unsupportedSize = false; // screen is not 360x640

    // user input press, release
    public static boolean releasePending = false;
    /**
     * Static, so these flags are shared across instances. pointerReleased sets both; the
     * button-handling block at the end of paint runs only while actionPending is true and clears
     * both afterwards. showNotify also clears them.
     */
    public static boolean actionPending = false;

    /**
     * Recorded on release and moved off the canvas after each rebuild or handled action.
     */
    private int pressX;
    private int pressY;

    // tick counter for periodic refresh
    private int idleTicks = 0;

    /**
     * Static flag that is true between hideNotify and showNotify; onTick passes it to
     * DeviceUtil.refresh.
     */
    public static boolean hidden = false;

    /**
     * Null whenever no refresh timer runs. startTimer creates one only when this is null, and
     * stopTimer nulls it after cancelling, so at most one timer exists at a time.
     */
    private Timer refreshTimer;

    // ============================================================
    // CONSTRUCTOR
    // ============================================================
    public MenuCanvas(StartMidlet owner, GameImages assetHolder) {

        // Sizes every per-button array to 6, the most buttons any screen builds (the mode screen
        // once a tier is chosen), sets the owner's margins and turns both settings on. No buttons
        // are built here, so buildMenu must run after currentScreen is set.
        setFullScreenMode(true); // use the whole screen, not just part

        midlet = owner;
        assets = assetHolder;

        // Create all the arrays (one slot per menu item)
        labels       = new String[6];
        itemIndices  = new int[6];
        itemX        = new int[6];
        itemY        = new int[6];

        backgroundImages = new Image[6];
        overlayImages    = new Image[6];
        selectedImages   = new Image[6];
        normalImages     = new Image[6];

        // not on about screen by default
        aboutShown = false;

        // Adjust size of on-screen elements depending on whether the top/bottom areas are enabled
        if (DeviceUtil.isEnabled()) {
            // With the areas enabled on a 640 frame, bottomMargin is 27*640/128 = 135 and
            // topMargin is 640/8 = 80; otherwise they are 15*640/128 = 75 and 640/32 = 20. The
            // owner reads them later, for example when the Normal and Survival actions size the
            // level grid.
            midlet.bottomMargin = 27 * screenHeight / 128;
            midlet.topMargin  = screenHeight / 8;
        } else {
            midlet.bottomMargin = 15 * screenHeight / 128;
            midlet.topMargin  = screenHeight / 32;
        }

        // 64 pixels on the 640 frame; only the options layout uses it.
        itemSpacing = screenHeight / 10;

        // default: both sound and vibration on
        soundOn = true;
        vibrationOn = true;
    }

    /**
     * Toggles unsupportedSize and reuses the lifecycle hooks. The supported branch runs
     * showNotify, which starts the timer and drops pending input. The other branch runs
     * hideNotify, which marks the canvas hidden and may stop the timer.
     */
    public final void sizeChanged(int width, int height) {

        if ((width == 360) || (height == 640)) {
            showNotify();
            unsupportedSize = false;
        } else {
            hideNotify();
            unsupportedSize = true;
        }
    }


    // ========================================================================
    // BUILDS BUTTONS FOR THE CURRENT SCREEN
    // It sets labels, positions, images and adds them to the button group.
    // ========================================================================
    public final void buildMenu() {

        // ======================================
        // Calculate size of top and bottom areas
        // ======================================
        bottomAreaHeight = DeviceUtil.getBottomHeight() > 50 ? 50 : DeviceUtil.getBottomHeight();
        // Each rebuild reads the current DeviceUtil sizes and caps each height at 50: a reported
        // 72 becomes 50, while 40 stays 40. buildMenu only adds buttons, so callers clear
        // buttonGroup first, as every screen change in paint does.
        topAreaHeight = DeviceUtil.getTopHeight() > 50 ? 50 : DeviceUtil.getTopHeight();

        // Margins are recomputed on every build so they follow the current DeviceUtil.isEnabled
        // value rather than the one seen at construction.
        if (DeviceUtil.isEnabled()) {
            midlet.bottomMargin = 27 * screenHeight / 128;
            midlet.topMargin = screenHeight / 8;
        } else {
            midlet.bottomMargin = 15 * screenHeight / 128;
            midlet.topMargin = screenHeight / 32;
        }

        // ======================================================
        // Decide how many items this screen needs (itemCount)
        // ======================================================
        if (currentScreen == screenNames[0]) {
            // Screens not matched by this chain leave itemCount at its value from the previous
            // build.
            itemCount = 5;

        } else if (currentScreen == screenNames[1]) {
            // The options screen gains a fifth RemoveAds button only when DeviceUtil reports
            // remove-ads as enabled.
            itemCount = DeviceUtil.isRemoveAdsEnabled() ? 5 : 4;

        } else if (currentScreen == screenNames[2]) {
            itemCount = 2;

        } else if (currentScreen == screenNames[3]) {
            itemCount = 1;

        } else if (currentScreen == screenNames[4]) {
            // The mode screen has 4 buttons (three tiers plus back) until one tier flag is set.
            // After that it has 6: Easy, Normal, Survival, Challenger, Master-Pro and back.
            itemCount = (midlet.levelCanvas.gameTypeE || midlet.levelCanvas.gameTypeC || midlet.levelCanvas.gameTypeM) ? 6 : 4;

        } else if (currentScreen == screenNames[6]) {
            itemCount = 4;
        }

        // create button indices
        for (i = 0; i < itemCount; i++) {
            // Because indices equal slot numbers, the index given to add for each button is its
            // position in these arrays.
            itemIndices[i] = i;
        }

        // =================================================
        // for the current screen, create  button visuals
        // =================================================
        if (currentScreen == screenNames[0]) {  // main menu screen
            labels[0]       = "Play";
            labels[1]       = "Options";
            labels[2]       = "FreeApps";
            labels[3]       = "Help";
            labels[4]       = "Exit";

            normalImages[0] = assets.playButtons[0];
            selectedImages[0] = assets.playButtons[1];
            normalImages[1] = assets.optionButtons[0];
            selectedImages[1] = assets.optionButtons[1];
            normalImages[2] = assets.moreAppsButtons[0];
            selectedImages[2] = assets.moreAppsButtons[1];
            normalImages[3] = assets.helpButton;
            selectedImages[3] = assets.helpSelected;
            normalImages[4] = assets.exitMenuButton;
            selectedImages[4] = GameImages.exitSelected;
            for (i = 0; i < itemCount; i++) {
                backgroundImages[i] = GameImages.buttonBackground;
                overlayImages[i] = null;
                // x is the canvas width, minus half the background width, plus a fifth of its
                // height. Row i sits at (i + 2.5) background heights, so a 60-pixel background
                // puts the rows at 150, 210, 270, 330 and 390. The i == 0 branch gives the same
                // 150 as the general formula.
                itemX[i] = getWidth() - GameImages.buttonBackground.getWidth() / 2 + GameImages.buttonBackground.getHeight() / 5;
                if (i == 0) {
                    itemY[i] = 2 * GameImages.buttonBackground.getHeight() + GameImages.buttonBackground.getHeight() / 2;
                } else {
                    itemY[i] = (i + 2) * GameImages.buttonBackground.getHeight() + GameImages.buttonBackground.getHeight() / 2;
                }
            }
            // Slot 5 is beyond this screen's five buttons and is never passed to add here.
            overlayImages[5] = null;

        } else if (currentScreen == screenNames[1]) {  // setting screen
                // Both branches build the same first four buttons. The remove-ads branch adds a
                // fifth and shifts the whole column down.
                if(DeviceUtil.isRemoveAdsEnabled()==false){
                    labels[0] = "Sound";
                    labels[1] = "Viberation";
                    labels[2] = "About";
                    labels[3] = "Main Menu";

                    for (i = 0; i < 4; i++) {
                        backgroundImages[i] = assets.mainBackground;
                        overlayImages[i] = null;
                    }
                    // Update toggle buttons (sound/vibration)
                    if (soundOn) {
                        // Normal and selected art are the same state image, so the button shows
                        // whether sound is on rather than a press highlight.
                        normalImages[0] = assets.soundOnSelected;
                        selectedImages[0] = assets.soundOnSelected;
                    } else {
                        normalImages[0] = assets.soundOffSelected;
                        selectedImages[0] = assets.soundOffSelected;
                    }
                    if (vibrationOn) {
                        normalImages[1] = assets.vibrationOnSelected;
                        selectedImages[1] = assets.vibrationOnSelected;
                    } else {
                        normalImages[1] = assets.vibrationOffSelected;
                        selectedImages[1] = assets.vibrationOffSelected;
                    }

                    normalImages[2] = assets.aboutOn;
                    selectedImages[2] = assets.aboutSelected;
                    normalImages[3] = GameImages.menuButtonUnselected;
                    selectedImages[3] = GameImages.menuButtonSelected;
                    // Buttons stacked vertically around the screen center
                    for (i = 0; i < 4; i++) {
                        itemX[i] = 3 * screenWidth / 4;
                        // Four rows are centred on y = 320, one step (button height + 64) apart.
                        // The product is formed before the halving, so a 40-pixel button gives a
                        // step of 104 and rows at 320-156 = 164, 268, 372 and 476, all at x =
                        // 3*360/4 = 270.
                        itemY[i] = screenHeight / 2 - (3 - 2 * i) * (selectedImages[0].getHeight() + itemSpacing) / 2;
                    }
                }else if(DeviceUtil.isRemoveAdsEnabled()){
                    labels[0] = "Sound";
                    labels[1] = "Viberation";
                    labels[2] = "About";
                    labels[3] = "Main Menu";
                    labels[4] = "RemoveAds";

                    for (i = 0; i < 5; i++) {
                        backgroundImages[i] = assets.mainBackground;
                        overlayImages[i] = null;
                    }

                    // Update toggle buttons (sound/vibration)
                    if (soundOn) {
                        normalImages[0] = assets.soundOnSelected;
                        selectedImages[0] = assets.soundOnSelected;
                    } else {
                        normalImages[0] = assets.soundOffSelected;
                        selectedImages[0] = assets.soundOffSelected;
                    }
                    if (vibrationOn) {
                        normalImages[1] = assets.vibrationOnSelected;
                        selectedImages[1] = assets.vibrationOnSelected;
                    } else {
                        normalImages[1] = assets.vibrationOffSelected;
                        selectedImages[1] = assets.vibrationOffSelected;
                    }

                    normalImages[2] = assets.aboutOn;
                    selectedImages[2] = assets.aboutSelected;
                    normalImages[3] = GameImages.menuButtonUnselected;
                    selectedImages[3] = GameImages.menuButtonSelected;
                    normalImages[4] = GameImages.removeAdsUnselected;
                    selectedImages[4] = GameImages.removeAdsSelected;
                    // Buttons stacked vertically, shifted down by a third of a step
                    for (i = 0; i < 5; i++) {
                        itemX[i] = 3 * screenWidth / 4;
                        // Same column as the four-button case, shifted down by a third of a step.
                        // With a 40-pixel button, 104/3 = 34, so the rows land at 198, 302, 406,
                        // 510 and 614.
                        itemY[i] = screenHeight / 2 - (3 - 2 * i) * (selectedImages[0].getHeight() + itemSpacing) / 2 + (selectedImages[0].getHeight() + itemSpacing) / 3;
                    }
                }

        } else if (currentScreen == screenNames[2]) {  // tutorial screen
            labels[0] = "Skip";
            labels[1] = "Next";

            // Skip and Next buttons
            normalImages[0] = midlet.gameImages.helpSkip;
            // Tutorial art comes from midlet.gameImages rather than assets, and both buttons draw
            // with no background or overlay.
            selectedImages[0] = midlet.gameImages.helpSkipSelected;
            selectedImages[1] = midlet.gameImages.helpNextSelected;
            normalImages[1] = midlet.gameImages.helpNext;

            backgroundImages[0] = null;
            backgroundImages[1] = null; // No background used here
            overlayImages[0] = null;
            overlayImages[1] = null;

            // Place buttons at bottom of screen
            itemX[0] = 24 * screenWidth / 100;
            itemX[1] = 5 * screenWidth / 6;
            // On the 360x640 frame this puts Skip at x = 8640/100 = 86 and Next at x = 300, both
            // at y = 512.
            itemY[0] = itemY[1] = 8 * screenHeight / 10;

        } else if (currentScreen == screenNames[3]) {  // final tutorial screen
            labels[0] = "Ok";
            normalImages[0] = GameImages.okButtonUnselected;
            selectedImages[0] = GameImages.okButtonSelected;

            backgroundImages[0] = GameImages.okPromptBackground;
            overlayImages[0] = null;

            itemX[0] = screenWidth / 2;
            // Centred at x = 180 and lifted one Ok-button height above y = 512.
            itemY[0] = 8 * screenHeight / 10 - GameImages.okButtonUnselected.getHeight();

        } else if (currentScreen == screenNames[4]) { // select mode screen

            // There are three typed layouts beside this untyped one, each for exactly one tier
            // flag set. The Easy, Challenger and Master-Pro actions each set exactly one flag, and
            // BackSelected clears all three.
            if (midlet.levelCanvas.gameTypeE == false && midlet.levelCanvas.gameTypeC == false && midlet.levelCanvas.gameTypeM == false) {
                labels[0] = "Easy";
                labels[1] = "Challenger";
                labels[2] = "Master-Pro";
                // Back is slot 3 here and slot 5 in the six-button layouts, so its index changes
                // with the layout while its label stays BackSelected.
                labels[3] = "BackSelected";

                for (i = 0; i < 3; i++) {
                    backgroundImages[i] = GameImages.modeBackground;
                    overlayImages[i] = null;
                }
                normalImages[0] = GameImages.easyLevel;
                selectedImages[0] = GameImages.easyLevelSelected;
                // "Challenger" button
                normalImages[1] = GameImages.challengerUnselected;
                selectedImages[1] = GameImages.challengerSelected;
                // "Master Pro" button
                normalImages[2] = GameImages.masterProUnselected;
                selectedImages[2] = GameImages.masterProSelected;
                // Back button
                normalImages[3] = midlet.gameImages.resetBack;
                selectedImages[3] = midlet.gameImages.resetBackSelected;
                backgroundImages[3] = GameImages.removeAdsPage;

                for (i = 0; i < 3; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 0) {
                        // The tiers stack around the canvas centre two background heights apart:
                        // -2h, 0 and +2h from getHeight()/2.
                        itemY[i] = getHeight() / 2 - 2 * GameImages.modeBackground.getHeight();
                    } else if (i == 1) {
                        itemY[i] = getHeight() / 2;
                    } else {
                        itemY[i] = getHeight() / 2 + 2 * GameImages.modeBackground.getHeight();
                    }
                }

                itemX[3] = getWidth() - midlet.gameImages.resetBackSelected.getWidth() / 2;
                itemY[3] = getHeight() - midlet.gameImages.resetBackSelected.getHeight();

            } else if (midlet.levelCanvas.gameTypeE == true && midlet.levelCanvas.gameTypeC == false && midlet.levelCanvas.gameTypeM == false) {

                labels[0] = "Easy";
                labels[1] = "Normal";
                labels[2] = "Survival";
                labels[3] = "Challenger";
                labels[4] = "Master-Pro";
                labels[5] = "BackSelected";

                for (i = 0; i < 5; i++) {
                    backgroundImages[i] = GameImages.modeBackground;
                    overlayImages[i] = null;
                }

                normalImages[0] = GameImages.easyLevel;
                selectedImages[0] = GameImages.easyLevelSelected;
                normalImages[1] = GameImages.normalMode;
                selectedImages[1] = GameImages.normalModeSelected;
                normalImages[2] = GameImages.survivalMode;
                selectedImages[2] = GameImages.survivalModeSelected;
                normalImages[3] = GameImages.challengerUnselected;
                selectedImages[3] = GameImages.challengerSelected;
                normalImages[4] = GameImages.masterProUnselected;
                selectedImages[4] = GameImages.masterProSelected;
                normalImages[5] = midlet.gameImages.resetBack;
                selectedImages[5] = midlet.gameImages.resetBackSelected;
                backgroundImages[5] = GameImages.removeAdsPage;

                // Easy keeps the top position. Normal and Survival share a row just below it at
                // -h/5, offset left and right by half the background width, while Challenger and
                // Master-Pro move down to +3h/2 and +3h. The pair therefore sits under the chosen
                // tier.
                for (i = 0; i < 3; i++) {
                    itemX[i] = getWidth() / 2;

                    if (i == 0) {
                        itemY[i] = getHeight() / 2 - 2 * GameImages.modeBackground.getHeight();

                    } else {
                        if (i == 1) {
                            itemX[i] = getWidth() / 2 - GameImages.modeBackground.getWidth() / 2;
                        } else {
                            itemX[i] = getWidth() / 2 + GameImages.modeBackground.getWidth() / 2;
                        }
                        itemY[i] = getHeight() / 2 - GameImages.modeBackground.getHeight() / 5;
                    }
                }

                for (i = 3; i < 5; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 3) {
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight() / 2;
                    } else {
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight();
                    }
                }

                // Bottom-right corner button
                itemX[5] = getWidth() - midlet.gameImages.resetBackSelected.getWidth() / 2;
                itemY[5] = getHeight() - midlet.gameImages.resetBackSelected.getHeight();

            } else if (midlet.levelCanvas.gameTypeE == false && midlet.levelCanvas.gameTypeC == true && midlet.levelCanvas.gameTypeM == false) {
                labels[0] = "Easy";
                labels[1] = "Normal";
                labels[2] = "Survival";
                labels[3] = "Challenger";
                labels[4] = "Master-Pro";
                labels[5] = "BackSelected";

                for (i = 0; i < 5; i++) {
                    backgroundImages[i] = GameImages.modeBackground;
                    overlayImages[i] = null;
                }

                normalImages[0] = GameImages.easyLevel;
                selectedImages[0] = GameImages.easyLevelSelected;
                normalImages[1] = GameImages.normalMode;
                selectedImages[1] = GameImages.normalModeSelected;
                normalImages[2] = GameImages.survivalMode;
                selectedImages[2] = GameImages.survivalModeSelected;
                normalImages[3] = GameImages.challengerUnselected;
                selectedImages[3] = GameImages.challengerSelected;
                normalImages[4] = GameImages.masterProUnselected;
                selectedImages[4] = GameImages.masterProSelected;
                normalImages[5] = midlet.gameImages.resetBack;
                selectedImages[5] = midlet.gameImages.resetBackSelected;
                backgroundImages[5] = GameImages.removeAdsPage;

                itemX[5] = getWidth() - midlet.gameImages.resetBackSelected.getWidth() / 2;
                itemY[5] = getHeight() - midlet.gameImages.resetBackSelected.getHeight();

                // Here Challenger moves to -h/5 and the Normal and Survival pair sits below it at
                // +3h/2. Easy stays at -2h and Master-Pro at +3h.
                for (i = 0; i < 3; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 0) {
                        itemY[i] = getHeight() / 2 - 2 * GameImages.modeBackground.getHeight();
                    } else {
                        if (i == 1) {
                            itemX[i] = getWidth() / 2 - GameImages.modeBackground.getWidth() / 2;
                        } else {
                            itemX[i] = getWidth() / 2 + GameImages.modeBackground.getWidth() / 2;
                        }
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight() / 2;
                    }
                }


                for (i = 3; i < 5; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 3) {
                        itemY[i] = getHeight() / 2 - GameImages.modeBackground.getHeight() / 5;
                    } else {
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight();
                    }
                }

            } else if (midlet.levelCanvas.gameTypeE == false && midlet.levelCanvas.gameTypeC == false && midlet.levelCanvas.gameTypeM == true) {
                labels[0] = "Easy";
                labels[1] = "Normal";
                labels[2] = "Survival";
                labels[3] = "Challenger";
                labels[4] = "Master-Pro";
                labels[5] = "BackSelected";

                for (i = 0; i < 5; i++) {
                    backgroundImages[i] = GameImages.modeBackground;
                    overlayImages[i] = null;
                }

                normalImages[0] = GameImages.easyLevel;
                selectedImages[0] = GameImages.easyLevelSelected;
                normalImages[1] = GameImages.normalMode;
                selectedImages[1] = GameImages.normalModeSelected;
                normalImages[2] = GameImages.survivalMode;
                selectedImages[2] = GameImages.survivalModeSelected;
                normalImages[3] = GameImages.challengerUnselected;
                selectedImages[3] = GameImages.challengerSelected;
                normalImages[4] = GameImages.masterProUnselected;
                selectedImages[4] = GameImages.masterProSelected;
                normalImages[5] = midlet.gameImages.resetBack;
                selectedImages[5] = midlet.gameImages.resetBackSelected;
                backgroundImages[5] = GameImages.removeAdsPage;

                itemX[5] = getWidth() - midlet.gameImages.resetBackSelected.getWidth() / 2;
                itemY[5] = getHeight() - midlet.gameImages.resetBackSelected.getHeight();

                // Here Challenger is at -h/5, Master-Pro at +3h/2 and the Normal and Survival pair
                // below it at +3h, with Easy still at -2h.
                for (i = 0; i < 3; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 0) {
                        itemY[i] = getHeight() / 2 - 2 * GameImages.modeBackground.getHeight();
                    } else {
                        if (i == 1) {
                            itemX[i] = getWidth() / 2 - GameImages.modeBackground.getWidth() / 2;
                        } else {
                            itemX[i] = getWidth() / 2 + GameImages.modeBackground.getWidth() / 2;
                        }
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight();
                    }
                }

                for (i = 3; i < 5; i++) {
                    itemX[i] = getWidth() / 2;
                    if (i == 3) {
                        itemY[i] = getHeight() / 2 - GameImages.modeBackground.getHeight() / 5;
                    } else {
                        itemY[i] = getHeight() / 2 + 3 * GameImages.modeBackground.getHeight() / 2;
                    }
                }
            }
        } else if (currentScreen == screenNames[6]) { // grid screen

            labels[0] = "5x5";
            labels[1] = "6x6";
            labels[2] = "7x7";
            labels[3] = "8x8";

            // All four grid buttons use the same pair of images; only their labels and positions
            // tell them apart.
            for (i = 0; i < itemCount; i++) {
                normalImages[i] = GameImages.exitButton;
                selectedImages[i] = GameImages.exitSelected;
            }

            for (i = 0; i < 4; i++) {
                backgroundImages[i] = assets.mainBackground;
                overlayImages[i] = null;
            }

            for (i = 0; i < 4; i++) {
                itemX[i] = getWidth() / 2;
                if (i == 0) {
                    // On a 640-high canvas the rows land at 160, 320, 448 and 560.
                    itemY[i] = getHeight() / 2 - getHeight() / 4;
                } else if (i == 1) {
                    itemY[i] = getHeight() / 2;
                } else if (i == 2) {
                    itemY[i] = getHeight() / 2 + getHeight() / 5;
                } else {
                    itemY[i] = getHeight() / 2 + getHeight() / 4 + getHeight() / 8;
                }
            }
        }

        // =====================================================
        // Add each button to the ButtonGroup so it can be drawn
        // =====================================================
        for (int count = 0; count < itemCount; count++) {
            // Only slots below itemCount are passed, so stale values in higher slots never reach
            // the group.
            midlet.buttonGroup.add(
                    labels[count],
                    itemIndices[count],
                    backgroundImages[count],
                    overlayImages[count],
                    selectedImages[count],
                    normalImages[count],
                    itemX[count],
                    itemY[count]
            );
        }

        // Build layout and reset pointer 
        midlet.buttonGroup.build();

        // -100 lies off the canvas, so the freshly built group shows nothing hovered until the
        // next press.
        pressX = -100;
        pressY = -100;
        midlet.buttonGroup.pointerX = -100;
        midlet.buttonGroup.pointerY = -100;
    }

    /**
     * Each paint draws the current screen, positions and draws the DeviceUtil areas, then performs
     * any queued button action. Screen switches and rebuilds therefore happen in the paint that
     * follows a release, not in pointerReleased.
     */
    protected final void paint(Graphics g) {

        // base black screen
        g.setColor(0x000000);
        // Fills the virtual 360x640 frame. The unsupported-size branch below also fills the real
        // canvas size.
        g.fillRect(0, 0, screenWidth, screenHeight);

        // if window size isn't 360x640, show error message instead
        if (unsupportedSize) {
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.setFont(LevelSelectCanvas.font);
            // The white panel starts one font height above centre and is four font heights tall,
            // which covers the two lines drawn at the centre and one font height below it.
            g.fillRoundRect(0, getHeight() / 2 - LevelSelectCanvas.font.getHeight(), getWidth(), LevelSelectCanvas.font.getHeight() << 2, 20, 20);
            g.setColor(0x000000);
            g.drawString("Not supported in this mode", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please turn to Portrait mode", getWidth() / 2, getHeight() / 2 + LevelSelectCanvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            // Returning here skips area drawing and action handling, so a queued action waits
            // until the size is supported again.
            return;
        }

        // ================================================================
        // DRAWING FOR DIFFERENT SCREENS: BACKGROUNDS, MENUS, GAMEPLAY...
        // ================================================================
        if (currentScreen == screenNames[0]) { // menu screen

            g.drawImage(GameImages.background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // Panel and title are placed from the button-background height. With a 60-pixel
            // background on a 640 canvas, the panel top is 320 - 240 = 80 and the title top is 320
            // - 210 - 10 = 100.
            g.drawImage(GameImages.menuBackground, getWidth() / 2 - GameImages.menuBackground.getWidth() / 2, getHeight() / 2 - 4 * GameImages.buttonBackground.getHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawImage(GameImages.menuButton, getWidth() / 2 - GameImages.menuButton.getWidth() / 2, (getHeight() / 2 - 7 * GameImages.buttonBackground.getHeight() / 2 - GameImages.buttonBackground.getHeight() / 6), Graphics.LEFT | Graphics.TOP);

            // The group is painted after the backgrounds so the buttons draw on top of them.
            midlet.buttonGroup.paint(g);

        } else if (currentScreen == screenNames[2]) { // tutorial / help screen

            g.drawImage(GameImages.gameBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // The help page is drawn after the group, so it covers the buttons wherever the two
            // overlap.
            midlet.buttonGroup.paint(g);
            // helpPageIndex must be 0 to 3 here. It starts at -1, and only the Play path sets it
            // to 0 when entering this screen.
            g.drawImage(assets.helpPages[helpPageIndex], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (currentScreen == screenNames[3]) { // last tutorial screen

            g.drawImage(GameImages.gameBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            midlet.buttonGroup.paint(g);
            // The last tutorial screen always shows page 4, after pages 0 to 3 on the first
            // tutorial screen.
            g.drawImage(assets.helpPages[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (currentScreen == screenNames[4]) { // select mode screen

            g.drawImage(assets.levelBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // Same panel and title as the main menu, moved down half a button-background height;
            // the panel also moves right by a twentieth of its width.
            g.drawImage(GameImages.menuBackground, getWidth() / 2 - GameImages.menuBackground.getWidth() / 2 + GameImages.menuBackground.getWidth() / 20, (getHeight() / 2 - 4 * GameImages.buttonBackground.getHeight()) + GameImages.buttonBackground.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
            g.drawImage(GameImages.selectMode, getWidth() / 2 - GameImages.menuButton.getWidth() / 2, ((getHeight() / 2 - 7 * GameImages.buttonBackground.getHeight() / 2 - GameImages.buttonBackground.getHeight() / 6) + GameImages.buttonBackground.getHeight() / 2), Graphics.LEFT | Graphics.TOP);

            midlet.buttonGroup.paint(g);

            // Redraws the chosen tier in its selected art at the spot where buildMenu put that
            // tier's button for this flag (Easy at -2h, Challenger at -h/5, Master-Pro at +3h/2
            // from the centre), so it stays highlighted.
            if (midlet.levelCanvas.gameTypeE == true) {
                g.drawImage(GameImages.easyLevelSelected, getWidth() / 2, getHeight() / 2 - 2 * GameImages.modeBackground.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
            }

            if (midlet.levelCanvas.gameTypeC == true) {
                g.drawImage(GameImages.challengerSelected, getWidth() / 2, getHeight() / 2 - GameImages.modeBackground.getHeight() / 5, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (midlet.levelCanvas.gameTypeM == true) {
                g.drawImage(GameImages.masterProSelected, getWidth() / 2, getHeight() / 2 + 3 * GameImages.modeBackground.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

        } else if (currentScreen == screenNames[1]) { // settings screen
            g.drawImage(GameImages.background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(GameImages.menuBackground, getWidth() / 2 - GameImages.menuBackground.getWidth() / 2, getHeight() / 2 - 4 * GameImages.buttonBackground.getHeight(), Graphics.LEFT | Graphics.TOP);
            // The half-height is truncated before the multiply. With a 60-pixel background,
            // 15*30/2 = 225, so the title top is at 320 - 225 = 95.
            g.drawImage(assets.optionsButton, getWidth() / 2 - assets.optionsButton.getWidth() / 2, (getHeight() / 2 - 15 * (GameImages.buttonBackground.getHeight() / 2) / 2), Graphics.LEFT | Graphics.TOP);

            midlet.buttonGroup.paint(g);

        } else if (currentScreen == screenNames[6]) { // grid screen

            g.drawImage(assets.levelBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

            midlet.buttonGroup.paint(g);
        }

        // Reset clipping to full screen
        g.setClip(0, 0, getWidth(), getHeight());

        // ======================================================
        // Position and draw the top and bottom areas for the current screen
        // ======================================================
        if (DeviceUtil.isEnabled()) {

            if (currentScreen == screenNames[0]) {
                // main menu screen
                topAreaY = 105;
                bottomAreaY = 545;

            } else if (currentScreen == screenNames[1]) {
                // setting screen
                topAreaY = itemY[0] - selectedImages[0].getHeight() - topAreaHeight - 10;
                // Both values use itemY from the last buildMenu, so the options buttons must
                // already be built. With the 40-pixel rows and a 50-high area, the top area starts
                // at 164 - 40 - 50 - 10 = 64 and the bottom at 476 + 40 + 90 = 606.
                bottomAreaY = itemY[3] + selectedImages[0].getHeight() + 90;

            } else if (currentScreen == screenNames[2] || currentScreen == screenNames[3]) {
                // tutorial screens
                topAreaY = screenHeight / 2 - assets.helpPages[0].getHeight() / 2 - topAreaHeight;

                // The top area ends exactly where the centred help page image begins. On the last
                // tutorial screen the bottom area sits 30 pixels lower than on the paged one.
                if (currentScreen == screenNames[3]) {
                    bottomAreaY = itemY[0] + selectedImages[0].getHeight() + 30;
                } else {
                    bottomAreaY = itemY[0] + selectedImages[0].getHeight();
                }

            } else if (currentScreen == screenNames[4]) { // select mode screen
                    topAreaY = 0;
                    bottomAreaY = 550;
            }

            // The lower bound passed is the bottom edge of the bottom area, bottomAreaY plus
            // its height.
            DeviceUtil.setLayout(screenWidth, screenHeight, topAreaY, bottomAreaY + bottomAreaHeight);
            DeviceUtil.setTopSize(DeviceUtil.getTopWidth(), topAreaHeight);

            if(currentScreen == screenNames[4]){
                // The mode screen asks for a fixed bottom width of 230; other screens pass back
                // DeviceUtil's own width.
                DeviceUtil.setBottomSize(230,bottomAreaHeight);
            }else{
                DeviceUtil.setBottomSize(DeviceUtil.getBottomWidth(), bottomAreaHeight);
            }

            // The areas are drawn after the screen art, so they sit above it.
            DeviceUtil.drawTop(g);
            DeviceUtil.drawBottom(g);
        }

        // ===============
        // Handle buttons
        // ===============
        if (actionPending) {

            // hoveredLabel is the label buttonGroup reports at release. The comparisons below use
            // ==, so they match only when it is the very String passed to add. Java interns equal
            // literals, so the literals in buildMenu and here are the same objects.
            selectedItem = midlet.buttonGroup.hoveredLabel;
            System.out.println("selected name is    .." + selectedItem);

            if (selectedItem == "Play") { // pressed Play button

                // With the splash finished, Play shows the tutorial first and clears the flag, so
                // later Plays go straight to mode select.
                if (midlet.splashCanvas.finished == false) {

                    currentScreen = screenNames[4]; // go to Select mode screen
                    midlet.buttonGroup.clear();
                    buildMenu();

                } else {
                    // tutorial screen
                    midlet.splashCanvas.finished = false;
                    currentScreen = screenNames[2];
                    midlet.buttonGroup.clear();
                    buildMenu();
                    // Set after buildMenu, which does not read it, and before the repaint below,
                    // so the first tutorial paint shows page 0.
                    helpPageIndex = 0;
                }

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Next") {

                // On the tutorial screen the index runs from 0 to 3. Next on page 3 moves to the
                // last screen and sets -1, so the increment below leaves 0. For example, 2 becomes
                // 3, then Next on 3 shows the last screen with the index at 0.
                if (helpPageIndex == 3) {
                    currentScreen = screenNames[3];
                    midlet.buttonGroup.clear();
                    buildMenu();
                    helpPageIndex = -1;
                }
                helpPageIndex++;

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Skip") {

                // Returns the index to its starting value before leaving the tutorial.
                helpPageIndex = -1;

                currentScreen = screenNames[4]; // go to select mode screen
                midlet.buttonGroup.clear();
                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Ok") {

                currentScreen = screenNames[4];
                midlet.buttonGroup.clear();
                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Easy" || selectedItem == "Challenger" || selectedItem == "Master-Pro") {

                if (selectedItem == "Easy") {
                    midlet.selectedLevel = 0;
                }
                if (selectedItem == "Challenger") {
                    midlet.selectedLevel = 1;
                }
                if (selectedItem == "Master-Pro") {
                    midlet.selectedLevel = 2;
                }

                // selectedMode stays -1 until Normal or Survival is picked. currentScreen is
                // unchanged, so the rebuild below redraws the mode screen, and with one tier flag
                // now set it uses the six-button layout.
                midlet.selectedMode = -1;

                if (midlet.selectedLevel == 0) {

                    midlet.levelCanvas.gameTypeE = true;
                    midlet.levelCanvas.gameTypeC = false;
                    midlet.levelCanvas.gameTypeM = false;

                    midlet.buttonGroup.clear();
                    buildMenu();

                } else if (midlet.selectedLevel == 1) {
                    midlet.levelCanvas.gameTypeC = true;
                    midlet.levelCanvas.gameTypeM = false;
                    midlet.levelCanvas.gameTypeE = false;

                    midlet.buttonGroup.clear();
                    buildMenu();

                } else if (midlet.selectedLevel == 2) {

                    midlet.levelCanvas.gameTypeC = false;
                    midlet.levelCanvas.gameTypeM = true;
                    midlet.levelCanvas.gameTypeE = false;

                    midlet.buttonGroup.clear();
                    buildMenu();
                }

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }
            }

            else if (selectedItem == "Options") { // pressed Options button

                currentScreen = screenNames[1];
                midlet.buttonGroup.clear();
                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Normal") {

                // Normal and Survival both set selectedMode 0 and start on 5x5 with both size-flag
                // families agreeing. Only normalGame versus survivalGame tells the two apart.
                midlet.levelCanvas.normalGame = true;
                midlet.levelCanvas.survivalGame = false;
                midlet.selectedMode = 0;

                midlet.levelCanvas.size5x5 = true;
                midlet.levelCanvas.size6x6 = false;
                midlet.levelCanvas.size7x7 = false;
                midlet.levelCanvas.size8x8 = false;
                midlet.levelCanvas.grid5 = true;
                midlet.levelCanvas.grid6 = false;
                midlet.levelCanvas.grid7 = false;
                midlet.levelCanvas.grid8 = false;

                midlet.buttonGroup.clear();
                // The shared buttonGroup is cleared before mainCanvas lays out its items, so none
                // of this canvas's buttons remain when the next canvas is shown.
                midlet.mainCanvas.screen = midlet.mainCanvas.screenNames[2];
                midlet.mainCanvas.layoutItems();

                // The list runs from topMargin plus the background height down to
                // menuCanvas.screenHeight minus bottomMargin and footerHeight. With the areas enabled,
                // that is 80 plus the background height at the top, and 135 plus footerHeight off
                // the bottom.
                midlet.levelGrid.setup(
                        midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, screenWidth, screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(),
                        screenHeight - midlet.bottomMargin - midlet.footerHeight, midlet.levelCounts[midlet.selectedMode]);

                // Hands the display to mainCanvas. This canvas's hideNotify then runs and may stop
                // the refresh timer.
                midlet.display.setCurrent(midlet.mainCanvas);

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Survival") {

                midlet.levelCanvas.normalGame = false;
                midlet.levelCanvas.survivalGame = true;

                midlet.selectedMode = 0;

                midlet.levelCanvas.size5x5 = true;
                midlet.levelCanvas.size6x6 = false;
                midlet.levelCanvas.size7x7 = false;
                midlet.levelCanvas.size8x8 = false;
                midlet.levelCanvas.grid5 = true;
                midlet.levelCanvas.grid6 = false;
                midlet.levelCanvas.grid7 = false;
                midlet.levelCanvas.grid8 = false;

                midlet.mainCanvas.screen = midlet.mainCanvas.screenNames[2];

                midlet.buttonGroup.clear();
                midlet.mainCanvas.layoutItems();

                // selectedMode is 0 here, so levelCounts[0] gives the level count, as on the
                // Normal path.
                midlet.levelGrid.setup(
                        midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, screenWidth, screenHeight, midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(),
                        screenHeight - midlet.bottomMargin - midlet.footerHeight, midlet.levelCounts[midlet.selectedMode]);

                midlet.display.setCurrent(midlet.mainCanvas);

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "RemoveAds") {
                // No screen change; only the StartMidlet call and the tap sound run.
                StartMidlet.stepPlatform();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "FreeApps") {

                StartMidlet.resetPlatform();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Main Menu") {
                midlet.buttonGroup.clear();
                currentScreen = screenNames[0];
                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Sound") {

                // Flips the setting and rebuilds the options screen so the toggle image changes.
                // The tap below checks the new value, so turning sound on plays a tap and turning
                // it off is silent.
                if (soundOn) {
                    soundOn = false;
                } else {
                    soundOn = true;
                }

                currentScreen = screenNames[1];

                midlet.buttonGroup.clear();

                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Viberation") {

                // Same rebuild as Sound. The tap still depends on soundOn, not on the vibration
                // value.
                if (vibrationOn) {
                    vibrationOn = false;
                } else {
                    vibrationOn = true;
                }

                currentScreen = screenNames[1];

                midlet.buttonGroup.clear();

                buildMenu();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "About") {

                // Stays on the options screen; only the owner's updatePlatform call and aboutShown
                // change.
                midlet.updatePlatform();
                aboutShown = true;

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Exit") {

                for (int i = 0; i < midlet.levelSlots; i++) {
                }

                // With DeviceUtil enabled the exit screen goes through DeviceUtil.showScreen;
                // otherwise it goes straight to the display.
                if (DeviceUtil.isEnabled()) {
                    DeviceUtil.showScreen(DeviceUtil.getExitScreen());
                } else {
                    midlet.display.setCurrent(DeviceUtil.getExitScreen());
                }

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }

            } else if (selectedItem == "Help") {

                if (DeviceUtil.isEnabled()) {
                    DeviceUtil.showHelp(midlet.helpCanvas);
                } else {
                    midlet.display.setCurrent(midlet.helpCanvas);
                }

                if (DeviceUtil.isEnabled()) {
                    DeviceUtil.setTopPressed(false);
                    DeviceUtil.setBottomPressed(false);
                }

                // Buttons are cleared without a rebuild, so this canvas has none until buildMenu
                // runs again.
                midlet.buttonGroup.clear();

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }
            } else if (selectedItem == "BackSelected") {

                midlet.buttonGroup.clear();
                currentScreen = screenNames[0];

                buildMenu();

                // Clearing the flags after the rebuild works because the main-menu build does not
                // read them. They must be clear before the mode screen is built again, or it opens
                // in a six-button layout.
                midlet.levelCanvas.gameTypeE = false;
                midlet.levelCanvas.gameTypeC = false;
                midlet.levelCanvas.gameTypeM = false;
                midlet.levelCanvas.normalGame = false;
                midlet.levelCanvas.survivalGame = false;

                if (soundOn) {
                    midlet.soundPlayer.playTap();
                }
            }

            // repaint only queues a paint. The flags and pointer are cleared below before this
            // paint returns, so the queued paint does not replay the action.
            repaint();

            //  reset button state
            actionPending = false;
            releasePending = false;

            midlet.buttonGroup.clearPointer();

            selectedItem = null;
            pressX = -10;
            pressY = -10;
        }
    }

    // ============================================================
    // Handle initial touch/click down
    // ============================================================
    public final void pointerPressed(int x, int y) {

        // check if the press was on the top or bottom area
        if (DeviceUtil.isEnabled()) {

            // Hit tests use topAreaY and bottomAreaY as last computed in paint(), so
            // they match what is drawn. Both areas are centred on the real canvas width, and the
            // strict comparisons exclude the edges.
            if (x > getWidth() / 2 - DeviceUtil.getTopWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getTopWidth() / 2 && y > topAreaY && y < topAreaY + topAreaHeight) {
                DeviceUtil.setTopPressed(true);
            } else if (x > getWidth() / 2 - DeviceUtil.getBottomWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getBottomWidth() / 2 && y > bottomAreaY && y < bottomAreaY + bottomAreaHeight) {
                DeviceUtil.setBottomPressed(true);
            }
        }

        // tell the button system where the press is
        midlet.buttonGroup.setPointer(x, y);

        // setPointer runs whether or not an area was hit, so one press can mark an area pressed
        // and also hover a button. The repaint shows the new pointer state.
        repaint();
    }

    // ============================================================
    // Handle finger/mouse move
    // ============================================================
    public final void pointerDragged(int x, int y) {

        // Each move goes through setPointerAndReset. An action still queues only from
        // pointerReleased, based on hoveredIndex at that moment.
        midlet.buttonGroup.setPointerAndReset(x, y);
        selectedItem = null;
        repaint();
    }

    // ============================================================
    // Handle pointer release (finger lifted / mouse up)
    // ============================================================
    public final void pointerReleased(int x, int y) {

        // check if released on the top or bottom area
        if (DeviceUtil.isEnabled()) {

            // Uses the same hit rectangles as pointerPressed. A release inside an area clears its
            // pressed look and fires its click, whether or not the press began there.
            if (x > getWidth() / 2 - DeviceUtil.getTopWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getTopWidth() / 2 && y > topAreaY && y < topAreaY + topAreaHeight) {

                DeviceUtil.setTopPressed(false);
                DeviceUtil.onTopClicked();

            } else if (x > getWidth() / 2 - DeviceUtil.getBottomWidth() / 2 && x < getWidth() / 2 + DeviceUtil.getBottomWidth() / 2 && y > bottomAreaY && y < bottomAreaY + bottomAreaHeight) {

                DeviceUtil.setBottomPressed(false);
                DeviceUtil.onBottomClicked();
            }
        }

        // if this release was on a menu button, queue an action.
        if (midlet.buttonGroup.hoveredIndex != -1) {

            // The code treats a hoveredIndex of -1 as no button under the pointer; any other value
            // queues the action, which paint performs using the hovered label. A release off every
            // button leaves the flags unchanged.
            pressX = x;
            pressY = y;

            releasePending = true;
            actionPending = true;   // will be handled in paint()

            repaint();
        }
    }

    // ============================================================
    // Periodic update
    // ============================================================
    public final void onTick() {

        // Counts ticks since the last area refresh. If getRefreshTicks returns 3, refresh runs on
        // ticks 3, 6, 9 and so on, and the counter drops to 0 after each one.
        idleTicks++;

        // refresh the top/bottom areas every few ticks
        if (DeviceUtil.isEnabled()) {
            if (idleTicks >= DeviceUtil.getRefreshTicks()) {
                DeviceUtil.refresh(hidden);
                idleTicks = 0;
            }
        }

        repaint();
        // serviceRepaints waits until the queued paint has run, so an action queued by a release
        // is handled before onTick returns.
        serviceRepaints();
    }

    // ============================================================
    // Timer based refresh
    // ============================================================
    public final void startTimer() {

        // Creating a timer only when none exists keeps repeated showNotify calls from stacking
        // timers. The task first runs after 100 ms and then every 1000 ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new UpdateTask(this), 100L, 1000L);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled to let startTimer
     * create a fresh one.
     */
    public final void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    // ------------------------------
    // Lifecycle overrides
    // ------------------------------
    protected final void showNotify() {

        // Coming into view restarts the timer and drops pending input and hover state, so a
        // release queued before the canvas was hidden is not acted on.
        startTimer();
        hidden = false;

        actionPending = false;
        releasePending = false;

        midlet.buttonGroup.clearPointer();

        selectedItem = null;
        pressX = -100;
        pressY = -100;

        midlet.buttonGroup.pointerX = -100;
        midlet.buttonGroup.pointerY = -100;
    }

    /**
     * The timer keeps running while hidden only when DeviceUtil allows background refresh; onTick
     * then passes hidden as true to DeviceUtil.refresh.
     */
    protected final void hideNotify() {
        hidden = true;
        if (!DeviceUtil.isBackgroundRefreshEnabled()) {
            stopTimer();
        }
    }
}
