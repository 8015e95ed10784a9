/*
 * Plays levels or changes settings, exits or destroys the MIDlet, then starts a new StartMidlet
 * through Emu.restart on the same in-memory RMS and checks what it read back. Only Emu.start
 * clears RMS; restart keeps it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What outlives a restart: settings, progress per type, mode and size, and bests per level. */
public class PersistenceTest {

    /**
     * These are the solution drags for Easy 5x5 level 2 and Master-Pro Survival 5x5 level 1.
     */
    static final int[][] EASY_2 = {{20, 15, 10, 5, 0, 1, 2, 3, 4, 9, 14, 19, 24}, {21, 16, 11, 6, 7, 8, 13, 18, 23}, {12, 17, 22}};
    static final int[][] MASTER_1 = {{6, 5, 10, 11, 16, 15, 20, 21, 22, 23, 24}, {14, 19, 18, 17}, {0, 1, 2, 7, 12, 13, 8, 3, 4, 9}};

    @Test
    public void settingsAreSavedOnExitAndReadAtStart() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        // The taps open Options, turn sound off, turn vibration off, return to the main menu and
        // Exit, which saves the settings.
        Emu.tap(m, 252, 210);
        Emu.tap(m, 270, 203);
        Emu.tap(m, 270, 303);
        Emu.tap(m, 270, 503);
        Emu.tap(m, 252, 390);
        m = Emu.toMenu(Emu.restart());
        assertFalse(m.menuCanvas.soundOn);
        assertFalse(m.menuCanvas.vibrationOn);

        // The second round turns only sound back on, and one flag record must remain.
        Emu.tap(m, 252, 210);
        Emu.tap(m, 270, 203);
        Emu.tap(m, 270, 503);
        Emu.tap(m, 252, 390);
        m = Emu.restart();
        assertTrue(m.menuCanvas.soundOn);
        assertFalse(m.menuCanvas.vibrationOn);
        assertEquals(1, m.store.soundFlags.length);
    }

    @Test
    public void progressAndEachLevelsBestAreReadBackAtStart() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 200, false);
        Emu.startLevel(m, 1);
        // This stray drag from cell 0 to cell 1 joins no pair, but it counts in level 1's best
        // below.
        Emu.path(m, 5, new int[] {0, 5, 6, 1});
        LevelScreenTest.play(m, 5, LevelScreenTest.EASY_1);
        Emu.waitFor(m, m.resultCanvas);
        Emu.tap(m, 274, 395);
        Emu.waitFor(m, m.levelCanvas);
        LevelScreenTest.play(m, 5, EASY_2);
        assertSame(m.resultCanvas, Emu.waitFor(m, m.resultCanvas));
        Emu.paint(m);
        Emu.exit(m);

        m = Emu.toMenu(Emu.restart());
        // Two levels were finished, so the progress value is 3.
        assertEquals(3, m.levelsENormal[0]);
        Emu.toLevels(m, 200, false);
        Emu.startLevel(m, 3);
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        // Each expected best equals the drags made on that level: none on level 3, the three
        // EASY_2 drags on level 2, and six on level 1 (the stray drag plus five).
        assertEquals(0, LevelCanvas.best);
        // (28, 570) goes back to the list between levels.
        Emu.tap(m, 28, 570);
        Emu.waitFor(m, m.mainCanvas);
        Emu.startLevel(m, 2);
        assertEquals(3, LevelCanvas.best);
        Emu.tap(m, 28, 570);
        Emu.waitFor(m, m.mainCanvas);
        Emu.startLevel(m, 1);
        assertEquals(6, LevelCanvas.best);
    }

    @Test
    public void masterProSurvivalBestsAreReadBack() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 440, true);
        Emu.startLevel(m, 1);
        LevelScreenTest.play(m, 5, MASTER_1);
        assertSame(m.resultCanvas, Emu.waitFor(m, m.resultCanvas));
        Emu.paint(m);
        // Master-Pro Survival keeps its own progress array, which must also survive the restart.
        assertEquals(2, m.levelsMSurvival[0]);
        Emu.exit(m);

        m = Emu.toMenu(Emu.restart());
        assertEquals(2, m.levelsMSurvival[0]);
        Emu.toLevels(m, 440, true);
        Emu.startLevel(m, 1);
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        assertEquals(3, LevelCanvas.best);
    }
}
