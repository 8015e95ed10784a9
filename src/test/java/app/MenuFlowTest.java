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
        assertSame(m.menuCanvas, Emu.display(m).getCurrent());
        assertTrue(Emu.pixel(Emu.paint(m), 180, 320) != 0);
        Emu.passSplash(m);
        assertSame(m.canvas, Emu.display(m).getCurrent());
        assertTrue(m.menuCanvas.finished);
    }

    @Test
    public void helpTextScrollsByDragAndItsButtonOpensTheMainMenu() throws Exception {
        StartMidlet m = Emu.start();
        Emu.passSplash(m);
        int[] before = Emu.pixels(Emu.paint(m), 40, 160, 280, 60);
        Emu.drag(m, new int[] {180, 400, 180, 380, 180, 360, 180, 340});
        assertFalse(Arrays.equals(before, Emu.pixels(Emu.paint(m), 40, 160, 280, 60)));
        Emu.tap(m, 270, 77);
        assertSame(m.settings, Emu.waitFor(m, m.settings));
        assertSame(m.settings.screenNames[0], m.settings.currentScreen);
    }

    @Test
    public void mainMenuPressHighlightsAndReleaseActs() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        int[] idle = Emu.pixels(Emu.paint(m), 130, 190, 230, 40);
        Emu.display(m).pointerPressed(252, 210);
        int[] pressed = Emu.pixels(Emu.paint(m), 130, 190, 230, 40);
        assertFalse(Arrays.equals(idle, pressed));
        assertEquals("Options", m.game.hoveredLabel);
        assertSame(m.settings.screenNames[0], m.settings.currentScreen);
        Emu.display(m).pointerReleased(252, 210);
        Emu.paint(m);
        assertSame(m.settings.screenNames[1], m.settings.currentScreen);
    }

    @Test
    public void optionsToggleSoundAndVibrationAndRemoveAdsStaysUnpaid() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.tap(m, 252, 210);
        int[] soundOn = Emu.pixels(Emu.paint(m), 200, 195, 140, 16);
        Emu.tap(m, 270, 203);
        assertFalse(m.settings.soundOn);
        assertFalse(Arrays.equals(soundOn, Emu.pixels(Emu.paint(m), 200, 195, 140, 16)));
        Emu.tap(m, 270, 203);
        assertTrue(m.settings.soundOn);
        Emu.tap(m, 270, 303);
        assertFalse(m.settings.vibrationOn);
        Emu.tap(m, 270, 603);
        assertSame(m.settings.screenNames[1], m.settings.currentScreen);
        assertSame(m.settings, Emu.display(m).getCurrent());
        Emu.tap(m, 270, 403);
        assertTrue(m.settings.aboutShown);
        Emu.tap(m, 270, 503);
        assertSame(m.settings.screenNames[0], m.settings.currentScreen);
    }

    @Test
    public void firstPlayShowsTheTutorialAndLaterPlaysGoStraightToModes() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.tap(m, 252, 150);
        assertSame(m.settings.screenNames[2], m.settings.currentScreen);
        int[] page = Emu.pixels(Emu.paint(m), 20, 210, 320, 220);
        Emu.tap(m, 300, 512);
        assertFalse(Arrays.equals(page, Emu.pixels(Emu.paint(m), 20, 210, 320, 220)));
        for (int i = 0; i < 3; i++) {
            assertSame(m.settings.screenNames[2], m.settings.currentScreen);
            Emu.tap(m, 300, 512);
        }
        assertSame(m.settings.screenNames[3], m.settings.currentScreen);
        Emu.tap(m, 180, 464);
        assertSame(m.settings.screenNames[4], m.settings.currentScreen);
        Emu.tap(m, 332, 584);
        assertSame(m.settings.screenNames[0], m.settings.currentScreen);
        Emu.tap(m, 252, 150);
        assertSame(m.settings.screenNames[4], m.settings.currentScreen);
    }

    @Test
    public void modeScreenPicksGameTypeThenNormalOrSurvival() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toModes(m);
        Emu.tap(m, 180, 320);
        assertTrue(m.sound.gameTypeC);
        assertFalse(m.sound.gameTypeE || m.sound.gameTypeM);
        Emu.tap(m, 180, 500);
        assertTrue(m.sound.gameTypeM);
        assertFalse(m.sound.gameTypeC);
        Emu.tap(m, 180, 308);
        assertTrue(m.sound.gameTypeC);
        Emu.tap(m, 265, 410);
        assertSame(m.stateHelper, Emu.waitFor(m, m.stateHelper));
        assertTrue(m.sound.survivalGame);
        assertFalse(m.sound.normalGame);
        assertSame(m.stateHelper.screenNames[2], m.stateHelper.screen);

        Emu.tap(m, 38, 602);
        assertSame(m.settings, Emu.waitFor(m, m.settings));
        assertSame(m.settings.screenNames[4], m.settings.currentScreen);
        Emu.tap(m, 332, 584);
        assertSame(m.settings.screenNames[0], m.settings.currentScreen);
        assertFalse(m.sound.gameTypeE || m.sound.gameTypeC || m.sound.gameTypeM);
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheProgram() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.tap(m, 252, 390);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(m) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(MIDletBridge.getMIDletContext(m));
        RecordStore settings = RecordStore.openRecordStore("sounds", false);
        assertEquals(1, settings.getNumRecords());
        settings.closeRecordStore();
    }

    @Test
    public void anyOtherScreenSizeShowsThePortraitNotice() throws Exception {
        StartMidlet m = Emu.start();
        Emu.passSplash(m);
        checkNotice(m, m.canvas);
        Emu.tap(m, 270, 77);
        Emu.waitFor(m, m.settings);
        checkNotice(m, m.settings);
        Emu.toLevels(m, 200, false);
        checkNotice(m, m.stateHelper);
    }

    private void checkNotice(StartMidlet m, Object canvas) throws Exception {
        int[] white = new int[40];
        Arrays.fill(white, 0xFFFFFFFF);
        // Half a line above the notice's text, inside its box and clear of the rounded corners
        int y = 320 - LevelSelectCanvas.font.getHeight() / 2;
        resize(canvas, 640, 360);
        Image notice = Emu.paint(m);
        assertArrayEquals(white, Emu.pixels(notice, 10, y, 40, 1));
        resize(canvas, 360, 640);
        assertFalse(Arrays.equals(white, Emu.pixels(Emu.paint(m), 10, y, 40, 1)));
    }

    private void resize(Object canvas, int w, int h) {
        if (canvas instanceof LevelSelectCanvas) {
            ((LevelSelectCanvas) canvas).sizeChanged(w, h);
        } else if (canvas instanceof MenuCanvas) {
            ((MenuCanvas) canvas).sizeChanged(w, h);
        } else {
            ((MainCanvas) canvas).sizeChanged(w, h);
        }
    }
}
