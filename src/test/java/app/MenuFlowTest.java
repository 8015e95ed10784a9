/*
 * Walks the menus the way a user would, through Emu's press, drag and release calls, checking
 * which canvas is current and which of MenuCanvas's screenNames is showing. Each test starts on
 * empty RMS, so the first Play shows the tutorial and the settings start with sound and vibration
 * on. Visual checks compare pixel bands before and after a step instead of exact colours.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start, help text, main menu, options, tutorial, mode screen, exit and the portrait notice. */
public class MenuFlowTest {

    @Test
    public void startShowsSplashThenHelpText() throws Exception {
        StartMidlet m = Emu.start();
        assertSame(m.splashCanvas, Emu.display(m).getCurrent());
        // Emu.pixel masks the value to RGB, so a non-zero result means something other than black
        // was drawn at the centre.
        assertTrue(Emu.pixel(Emu.paint(m), 180, 320) != 0);
        // passSplash paints at most 12 frames, then waits up to 5 s for the help text.
        Emu.passSplash(m);
        assertSame(m.helpCanvas, Emu.display(m).getCurrent());
        assertTrue(m.splashCanvas.finished);
    }

    @Test
    public void helpTextScrollsByDragAndItsButtonOpensTheMainMenu() throws Exception {
        StartMidlet m = Emu.start();
        Emu.passSplash(m);
        int[] before = Emu.pixels(Emu.paint(m), 40, 160, 280, 60);
        // The drag moves up 60 pixels in 20-pixel steps, after which the band from y 160 to y 220
        // must differ.
        Emu.drag(m, new int[] {180, 400, 180, 380, 180, 360, 180, 340});
        assertFalse(Arrays.equals(before, Emu.pixels(Emu.paint(m), 40, 160, 280, 60)));
        Emu.tap(m, 270, 77);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
    }

    @Test
    public void mainMenuPressHighlightsAndReleaseActs() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        int[] idle = Emu.pixels(Emu.paint(m), 130, 190, 230, 40);
        // A press with a paint but no release must restyle and hover the Options button. The
        // screen must change only on release.
        Emu.display(m).pointerPressed(252, 210);
        int[] pressed = Emu.pixels(Emu.paint(m), 130, 190, 230, 40);
        assertFalse(Arrays.equals(idle, pressed));
        assertEquals("Options", m.buttonGroup.hoveredLabel);
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
        Emu.display(m).pointerReleased(252, 210);
        Emu.paint(m);
        assertSame(m.menuCanvas.screenNames[1], m.menuCanvas.currentScreen);
    }

    @Test
    public void optionsToggleSoundAndVibrationAndRemoveAdsStaysUnpaid() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.tap(m, 252, 210);
        int[] soundOn = Emu.pixels(Emu.paint(m), 200, 195, 140, 16);
        // (270, 203) toggles sound, and two taps restore it. (270, 303) toggles vibration.
        Emu.tap(m, 270, 203);
        assertFalse(m.menuCanvas.soundOn);
        assertFalse(Arrays.equals(soundOn, Emu.pixels(Emu.paint(m), 200, 195, 140, 16)));
        Emu.tap(m, 270, 203);
        assertTrue(m.menuCanvas.soundOn);
        Emu.tap(m, 270, 303);
        assertFalse(m.menuCanvas.vibrationOn);
        // (270, 603) must leave the options screen and the menu canvas current, so no other
        // displayable takes over.
        Emu.tap(m, 270, 603);
        assertSame(m.menuCanvas.screenNames[1], m.menuCanvas.currentScreen);
        assertSame(m.menuCanvas, Emu.display(m).getCurrent());
        Emu.tap(m, 270, 403);
        assertTrue(m.menuCanvas.aboutShown);
        // (270, 403) sets aboutShown, and (270, 503) returns to the main menu, screenNames[0].
        Emu.tap(m, 270, 503);
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
    }

    @Test
    public void firstPlayShowsTheTutorialAndLaterPlaysGoStraightToModes() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        // On empty RMS the first Play opens the tutorial, screenNames[2]. (300, 512) steps through
        // its pages, and four taps reach screenNames[3].
        Emu.tap(m, 252, 150);
        assertSame(m.menuCanvas.screenNames[2], m.menuCanvas.currentScreen);
        int[] page = Emu.pixels(Emu.paint(m), 20, 210, 320, 220);
        Emu.tap(m, 300, 512);
        assertFalse(Arrays.equals(page, Emu.pixels(Emu.paint(m), 20, 210, 320, 220)));
        for (int i = 0; i < 3; i++) {
            assertSame(m.menuCanvas.screenNames[2], m.menuCanvas.currentScreen);
            Emu.tap(m, 300, 512);
        }
        assertSame(m.menuCanvas.screenNames[3], m.menuCanvas.currentScreen);
        // (180, 464) goes on to the mode screen, screenNames[4], and (332, 584) goes back to the
        // main menu. The second Play skips the tutorial, which is why Emu.toModes taps past it
        // only when it shows.
        Emu.tap(m, 180, 464);
        assertSame(m.menuCanvas.screenNames[4], m.menuCanvas.currentScreen);
        Emu.tap(m, 332, 584);
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
        Emu.tap(m, 252, 150);
        assertSame(m.menuCanvas.screenNames[4], m.menuCanvas.currentScreen);
    }

    @Test
    public void modeScreenPicksGameTypeThenNormalOrSurvival() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toModes(m);
        // y 320 is Challenger and y 500 is Master-Pro, and each choice must clear the other flags.
        Emu.tap(m, 180, 320);
        assertTrue(m.levelCanvas.gameTypeC);
        assertFalse(m.levelCanvas.gameTypeE || m.levelCanvas.gameTypeM);
        Emu.tap(m, 180, 500);
        assertTrue(m.levelCanvas.gameTypeM);
        assertFalse(m.levelCanvas.gameTypeC);
        // With Master-Pro chosen, (180, 308) must select Challenger again. By toLevels' table,
        // (265, 410) is then Survival for Challenger.
        Emu.tap(m, 180, 308);
        assertTrue(m.levelCanvas.gameTypeC);
        Emu.tap(m, 265, 410);
        assertSame(m.mainCanvas, Emu.waitFor(m, m.mainCanvas));
        assertTrue(m.levelCanvas.survivalGame);
        assertFalse(m.levelCanvas.normalGame);
        assertSame(m.mainCanvas.screenNames[2], m.mainCanvas.screen);

        // Back from the level list returns to the mode screen. Leaving that screen for the main
        // menu must clear all three type flags.
        Emu.tap(m, 38, 602);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[4], m.menuCanvas.currentScreen);
        Emu.tap(m, 332, 584);
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
        assertFalse(m.levelCanvas.gameTypeE || m.levelCanvas.gameTypeC || m.levelCanvas.gameTypeM);
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheProgram() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        // (252, 390) is Exit. The MIDlet ends asynchronously, so the loop polls for up to 100 × 50
        // ms = 5 s for its context to go.
        Emu.tap(m, 252, 390);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(m) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(MIDletBridge.getMIDletContext(m));
        // The "sounds" store must exist after exit and hold exactly one record.
        RecordStore settings = RecordStore.openRecordStore("sounds", false);
        assertEquals(1, settings.getNumRecords());
        settings.closeRecordStore();
    }

    @Test
    public void anyOtherScreenSizeShowsThePortraitNotice() throws Exception {
        StartMidlet m = Emu.start();
        Emu.passSplash(m);
        // The same check runs on the help text, the menu canvas and the level list.
        checkNotice(m, m.helpCanvas);
        Emu.tap(m, 270, 77);
        Emu.waitFor(m, m.menuCanvas);
        checkNotice(m, m.menuCanvas);
        Emu.toLevels(m, 200, false);
        checkNotice(m, m.mainCanvas);
    }

    private void checkNotice(StartMidlet m, Object canvas) throws Exception {
        int[] white = new int[40];
        // Emu.pixels keeps the alpha byte, so opaque white is 0xFFFFFFFF.
        Arrays.fill(white, 0xFFFFFFFF);
        // Half a line above the notice's text, inside its box and clear of the rounded corners
        int y = 320 - LevelSelectCanvas.font.getHeight() / 2;
        // In landscape, 640x360, the 40-pixel row from x 10 to x 49 must be all white. Back in
        // portrait, that row must not be.
        resize(canvas, 640, 360);
        Image notice = Emu.paint(m);
        assertArrayEquals(white, Emu.pixels(notice, 10, y, 40, 1));
        resize(canvas, 360, 640);
        assertFalse(Arrays.equals(white, Emu.pixels(Emu.paint(m), 10, y, 40, 1)));
    }

    private void resize(Object canvas, int w, int h) {
        // sizeChanged is called on the concrete class. Any canvas that is neither
        // LevelSelectCanvas nor MenuCanvas is cast to MainCanvas.
        if (canvas instanceof LevelSelectCanvas) {
            ((LevelSelectCanvas) canvas).sizeChanged(w, h);
        } else if (canvas instanceof MenuCanvas) {
            ((MenuCanvas) canvas).sizeChanged(w, h);
        } else {
            ((MainCanvas) canvas).sizeChanged(w, h);
        }
    }
}
