/*
 * Drives the Easy Normal level list through Emu's taps and drags on the 360x640 touch screen,
 * checking state on StartMidlet and its canvases after each step. Both tests start on empty RMS.
 * The reset test then restarts on the RMS it left, to check that the reset outlives the program.
 * play and EASY_1 are also used by PersistenceTest and PlayTest.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The level screen: size tabs, locked and unlocked levels, scrolling, back and reset. */
public class LevelScreenTest {

    /**
     * Each row is one column of the 5x5 board, with cell index = row * 5 + column, so {0, 5, 10,
     * 15, 20} runs down column 0. The tests expect these five drags to finish Easy 5x5 level 1.
     */
    static final int[][] EASY_1 = {{0, 5, 10, 15, 20}, {1, 6, 11, 16, 21}, {2, 7, 12, 17, 22}, {3, 8, 13, 18, 23}, {4, 9, 14, 19, 24}};

    static void play(StartMidlet m, int size, int[][] paths) throws Exception {
        for (int i = 0; i < paths.length; i++) {
            Emu.path(m, size, paths[i]);
        }
    }

    @Test
    public void sizeTabsLockedLevelsScrollAndBack() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 200, false);
        assertEquals(50, m.levelCounts[m.selectedMode]);
        // By the tab formula in PlayTest, x = 52 + 90 * (size - 5), x 142 is the 6x6 tab and x 52
        // is the 5x5 tab.
        Emu.tap(m, 142, 80);
        assertEquals(1, m.selectedMode);
        assertTrue(m.levelCanvas.size6x6 && m.levelCanvas.grid6);
        Emu.tap(m, 52, 80);
        assertEquals(0, m.selectedMode);

        // This band near the top of the list must change after the upward drag from y 500 to y
        // 150, which shows that the list scrolled.
        int[] top = Emu.pixels(Emu.paint(m), 20, 110, 320, 60);
        Emu.drag(m, new int[] {180, 500, 180, 450, 180, 300, 180, 150});
        assertFalse(Arrays.equals(top, Emu.pixels(Emu.paint(m), 20, 110, 320, 60)));
        Emu.tap(m, 38, 602);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[4], m.menuCanvas.currentScreen);

        // Easy is still chosen on the mode screen, so Normal at (95, 308) leads to the list
        // without choosing the type again.
        Emu.tap(m, 95, 308);
        Emu.waitFor(m, m.mainCanvas);
        // By startLevel's formula, (180, 145) is level 2. On fresh progress it must stay locked,
        // so the list stays current.
        Emu.tap(m, 180, 145);
        Emu.paint(m);
        assertSame(m.mainCanvas, Emu.display(m).getCurrent());
        Emu.startLevel(m, 1);
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        assertEquals(0, LevelCanvas.level);
    }

    @Test
    public void resetAsksAndYesDeletesThatSizesProgress() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 200, false);
        Emu.startLevel(m, 1);
        play(m, 5, EASY_1);
        assertSame(m.resultCanvas, Emu.waitFor(m, m.resultCanvas));
        Emu.paint(m);
        // Finishing level 1 raises the progress value from 1 to 2.
        assertEquals(2, m.levelsENormal[0]);
        Emu.tap(m, 40, 395);
        Emu.waitFor(m, m.menuCanvas);
        Emu.toLevels(m, 200, false);

        // (322, 602) opens the confirmation, screenNames[6]. (288, 512) answers no and keeps the
        // progress; (60, 512) answers yes.
        Emu.tap(m, 322, 602);
        assertSame(m.mainCanvas.screenNames[6], m.mainCanvas.screen);
        Emu.tap(m, 288, 512);
        assertSame(m.mainCanvas.screenNames[2], m.mainCanvas.screen);
        assertEquals(2, m.levelsENormal[0]);

        Emu.tap(m, 322, 602);
        Emu.tap(m, 60, 512);
        assertSame(m.mainCanvas.screenNames[2], m.mainCanvas.screen);
        assertEquals(1, m.levelsENormal[0]);
        assertFalse(Arrays.asList(RecordStore.listRecordStores()).contains("ENormal0"));
        // After the reset, level 2 must be locked again.
        Emu.tap(m, 180, 145);
        Emu.paint(m);
        assertSame(m.mainCanvas, Emu.display(m).getCurrent());

        Emu.exit(m);
        // restart keeps RMS, so the 1 here was read back from storage.
        m = Emu.restart();
        assertEquals(1, m.levelsENormal[0]);
    }
}
