/*
 * Plays single levels by dragging and tapping board cells, then reads LevelCanvas's static and
 * private state and the painted pixels to check paths, the level bar, level ends, Survival's
 * countdown and the intro. Each test starts on empty RMS. Cells come from Emu.cell: the board is
 * 360 wide and starts at y 160+20=180, so on 5x5 each cell is 72 pixels square.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** A level: drawing paths, the level bar, the end of a level, Survival and the intro. */
public class PlayTest {

    /**
     * This is an RGB colour without alpha, to compare with Emu.pixel, which masks alpha off.
     */
    static final int GREEN = 0x61F581;
    static final int[][] EASY_1 = LevelScreenTest.EASY_1;
    /** Challenger 5x5 level 1: every pair joined, cells 5 to 8, 10 and 11 left. */
    static final int[][] CHALLENGER_1_PART = {{20, 21, 22}, {15, 16, 17}, {12, 13, 18, 23}, {0, 1, 2, 3, 4, 9, 14, 19, 24}};

    /**
     * Sets up a fresh program on Easy Normal 5x5, level 1.
     */
    static StartMidlet easyLevel1() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 200, false);
        Emu.startLevel(m, 1);
        return m;
    }

    /** The path stroke of a vertical segment is drawn just right of the cell centre. */
    static int stroke(StartMidlet m, int size, int cell) throws Exception {
        // For example, size 5 and cell 10 give the centre (36, 360), sampled at (40, 360).
        int[] c = Emu.cell(size, cell);
        return Emu.pixel(Emu.paint(m), c[0] + 4, c[1]);
    }

    /** A private field of the level screen. */
    static Object levelField(StartMidlet m, String name) throws Exception {
        // getDeclaredField finds only fields declared on LevelCanvas itself, not inherited ones.
        Field field = LevelCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(m.levelCanvas);
    }

    /** Where a 5x5 level (cells 72 high) draws "Tiles :P%", in the canvas's own font. */
    static int[] tilesLine(StartMidlet m) throws Exception {
        Font font = (Font) levelField(m, "hudFont");
        // "Tiles :100%" is the widest the text gets, so the band covers every percentage.
        int width = font.stringWidth("Tiles :100%");
        // With 72-pixel cells, x = 360 - 14 - width and y = 180 - 36 - 10 = 134.
        return Emu.pixels(Emu.paint(m), 360 - 72 / 5 - width, 180 - 72 / 2 - 10, width, font.getHeight());
    }

    @Test
    public void aDraggedPathStaysDrawnAndATapOnItsEndRemovesIt() throws Exception {
        StartMidlet m = easyLevel1();
        int[] tiles = tilesLine(m);
        Emu.path(m, 5, EASY_1[0]);
        assertEquals(GREEN, stroke(m, 5, 10));
        assertFalse(Arrays.equals(tiles, tilesLine(m)));
        assertEquals(1, LevelCanvas.connectedPairs);
        // (36, 504) is the centre of cell 20, the path's end. (36, 216) below is cell 0, its
        // start, and a tap on either end must remove the path.
        Emu.tap(m, 36, 504);
        assertFalse(GREEN == stroke(m, 5, 10));
        Emu.path(m, 5, EASY_1[0]);
        Emu.tap(m, 36, 216);
        assertFalse(GREEN == stroke(m, 5, 10));
    }

    @Test
    public void onlyNeighbouringStepsToThePartnerCompleteAPath() throws Exception {
        StartMidlet m = easyLevel1();
        // This drag skips cell 10, and the next one ends at cell 1 instead of the partner, so
        // neither may leave a stroke.
        Emu.path(m, 5, new int[] {0, 5, 15, 20});
        assertFalse(GREEN == stroke(m, 5, 5));
        Emu.path(m, 5, new int[] {0, 5, 6, 1});
        assertFalse(GREEN == stroke(m, 5, 5));
        Emu.path(m, 5, new int[] {0, 5, 10, 15, 20});
        assertEquals(GREEN, stroke(m, 5, 5));
        // After these three drags, connectedPairs must read 3.
        assertEquals(3, LevelCanvas.connectedPairs);
    }

    @Test
    public void levelBarGoesBackRestartsAndGoesHome() throws Exception {
        StartMidlet m = easyLevel1();
        Emu.tap(m, 28, 570);
        assertSame(m.mainCanvas, Emu.waitFor(m, m.mainCanvas));
        assertSame(m.mainCanvas.screenNames[2], m.mainCanvas.screen);
        Emu.startLevel(m, 1);
        Emu.path(m, 5, EASY_1[0]);
        assertEquals(GREEN, stroke(m, 5, 10));
        Emu.tap(m, 180, 570);
        assertFalse(GREEN == stroke(m, 5, 10));
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        Emu.tap(m, 332, 570);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
    }

    @Test
    public void aLevelEndsWhenEveryPairIsJoinedAndEveryCellCovered() throws Exception {
        StartMidlet m = easyLevel1();
        for (int i = 0; i < 4; i++) {
            Emu.path(m, 5, EASY_1[i]);
        }
        // Four of the five columns are joined, so the level must not end yet.
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        Emu.path(m, 5, EASY_1[4]);
        assertSame(m.resultCanvas, Emu.waitFor(m, m.resultCanvas));
        Image result = Emu.paint(m);
        assertEquals(5, LevelCanvas.connectedPairs);
        assertEquals(2, m.levelsENormal[0]);
        // The first int of level 1's store must be 2, and the int at offset 4 of "ENormal0" must
        // be 5, the number of drags made.
        assertEquals(2, saved(m.store.easyNormalStores[0], 0));
        assertEquals(5, saved("ENormal0", 4));
        // At y 271 the centre must differ from x 100, so something is drawn there.
        assertTrue(Emu.pixel(result, 180, 271) != Emu.pixel(result, 100, 271));

        // (180, 395) replays level 0, (274, 395) moves on to level 1, and (40, 395) returns to the
        // main menu.
        Emu.tap(m, 180, 395);
        assertSame(m.levelCanvas, Emu.waitFor(m, m.levelCanvas));
        assertEquals(0, LevelCanvas.level);
        play(m, EASY_1);
        Emu.waitFor(m, m.resultCanvas);
        Emu.tap(m, 274, 395);
        assertSame(m.levelCanvas, Emu.waitFor(m, m.levelCanvas));
        assertEquals(1, LevelCanvas.level);
        play(m, new int[][] {{20, 15, 10, 5, 0, 1, 2, 3, 4, 9, 14, 19, 24}, {21, 16, 11, 6, 7, 8, 13, 18, 23}, {12, 17, 22}});
        Emu.waitFor(m, m.resultCanvas);
        Emu.tap(m, 40, 395);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
    }

    static void play(StartMidlet m, int[][] paths) throws Exception {
        LevelScreenTest.play(m, 5, paths);
    }

    /** The int at the given offset of the first record of a store. */
    static int saved(String store, int offset) throws Exception {
        // RMS record IDs start at 1. DataInputStream reads a big-endian int after skipping offset
        // bytes.
        RecordStore rs = RecordStore.openRecordStore(store, false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        in.skipBytes(offset);
        int value = in.readInt();
        rs.closeRecordStore();
        return value;
    }

    @Test
    public void pairsJoinedWithCellsLeftOfferBackKeepPlayingAndSkip() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 320, false);
        Emu.startLevel(m, 1);
        // The paths cover 3 + 3 + 4 + 9 = 19 of 25 cells, leaving six, so the level must stay
        // current.
        play(m, CHALLENGER_1_PART);
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
        // (180, 539) sets keepPlaying, and (332, 570) goes home.
        Emu.tap(m, 180, 539);
        assertTrue(m.levelCanvas.keepPlaying);

        Emu.tap(m, 332, 570);
        Emu.waitFor(m, m.menuCanvas);
        Emu.toLevels(m, 320, false);
        Emu.startLevel(m, 1);
        play(m, CHALLENGER_1_PART);
        // (36, 528) returns to the level list.
        Emu.tap(m, 36, 528);
        assertSame(m.mainCanvas, Emu.waitFor(m, m.mainCanvas));

        Emu.startLevel(m, 1);
        play(m, CHALLENGER_1_PART);
        // (312, 531) skips to level 1 and raises Challenger progress to 2.
        Emu.tap(m, 312, 531);
        assertEquals(1, LevelCanvas.level);
        assertEquals(2, m.levelsCNormal[0]);
        assertSame(m.levelCanvas, Emu.display(m).getCurrent());
    }

    @Test
    public void survivalCountsDownToGameOverWithHomeAndRestart() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.toLevels(m, 200, true);
        Emu.startLevel(m, 1);
        // Survival starts at health 30, which must drop within 2.5 s of the tap.
        assertEquals(30, LevelCanvas.health);
        Emu.tap(m, 180, 300);
        int start = LevelCanvas.health;
        Thread.sleep(2500);
        assertTrue(LevelCanvas.health < start);
        // health is static, so setting it to 2 reaches game over quickly. The loop polls for up to
        // 40 × 200 ms = 8 s, painting each round.
        LevelCanvas.health = 2;
        for (int i = 0; i < 40 && Emu.display(m).getCurrent() != m.resultCanvas; i++) {
            Thread.sleep(200);
            Emu.paint(m);
        }
        assertSame(m.resultCanvas, Emu.display(m).getCurrent());
        assertTrue(m.levelCanvas.timeUp);
        // (264, 404) restarts with health back at 30. (96, 404) goes home.
        Emu.tap(m, 264, 404);
        assertSame(m.levelCanvas, Emu.waitFor(m, m.levelCanvas));
        assertEquals(30, LevelCanvas.health);
        LevelCanvas.health = 1;
        for (int i = 0; i < 40 && Emu.display(m).getCurrent() != m.resultCanvas; i++) {
            Thread.sleep(200);
            Emu.paint(m);
        }
        Emu.tap(m, 96, 404);
        assertSame(m.menuCanvas, Emu.waitFor(m, m.menuCanvas));
        assertSame(m.menuCanvas.screenNames[0], m.menuCanvas.currentScreen);
    }

    @Test
    public void firstLevelShowsTheModePromptDuringTheIntro() throws Exception {
        StartMidlet m = easyLevel1();
        // The pixel at (180, 300) during the intro must differ from the one after firstShow
        // clears, which is polled for up to 8 s.
        assertTrue(m.levelCanvas.firstShow);
        int prompt = Emu.pixel(Emu.paint(m), 180, 300);
        for (int i = 0; i < 40 && m.levelCanvas.firstShow; i++) {
            Thread.sleep(200);
            Emu.paint(m);
        }
        assertFalse(m.levelCanvas.firstShow);
        assertFalse(prompt == Emu.pixel(Emu.paint(m), 180, 300));
    }

    @Test
    public void everyGameTypeAndSizeDrawsItsDotsAndTakesAPath() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        // These are the type button y values. With sizes 5 to 8 the test runs 12 rounds, and the
        // size tabs are at x 52, 142, 232 and 322.
        int[] types = {200, 320, 440};
        for (int type = 0; type < 3; type++) {
            for (int size = 5; size <= 8; size++) {
                Emu.toLevels(m, types[type], false);
                Emu.tap(m, 52 + 90 * (size - 5), 80);
                Emu.startLevel(m, 1);
                int[] dots = (int[]) levelField(m, "dotCells");
                int[] path = shortestPath(size, dots);
                // path[1] is the route's first step out of the start dot. Every dot's centre must
                // differ in colour from this cell's centre.
                int[] free = Emu.cell(size, path[1]);
                Emu.tap(m, free[0], free[1]);
                Image board = Emu.paint(m);
                for (int i = 0; i < dots.length; i++) {
                    int[] dot = Emu.cell(size, dots[i]);
                    assertTrue(Emu.pixel(board, dot[0], dot[1]) != Emu.pixel(board, free[0], free[1]));
                }
                Emu.path(m, size, path);
                assertEquals(1, LevelCanvas.connectedPairs);
                int w = 360 / size;
                int[] cell = Emu.pixels(Emu.paint(m), free[0] - w / 2, free[1] - w / 2, w, w);
                // Emu.pixels keeps alpha, so opaque GREEN is GREEN | 0xFF000000. binarySearch
                // needs the sorted array.
                assertTrue(Arrays.toString(path), Arrays.binarySearch(sorted(cell), GREEN | 0xFF000000) >= 0);
                Emu.tap(m, 332, 570);
                Emu.waitFor(m, m.menuCanvas);
            }
        }
    }

    static int[] sorted(int[] values) {
        // Sorts in place and returns the same array.
        Arrays.sort(values);
        return values;
    }

    /** The shortest path from the first dot to its partner through cells that hold no dot. */
    static int[] shortestPath(int size, int[] dots) {
        // from holds each cell's predecessor: -2 means unvisited, -1 marks the start, and -3 marks
        // the dot of another pair, which blocks the cell.
        int[] from = new int[size * size];
        Arrays.fill(from, -2);
        // dots[0] and dots[1] are the first pair, so only later entries are blocked.
        for (int i = 2; i < dots.length; i++) {
            from[dots[i]] = -3;
        }
        int[] queue = new int[size * size];
        int head = 0;
        int tail = 0;
        queue[tail++] = dots[0];
        from[dots[0]] = -1;
        // The partner must be reachable through free cells. The breadth-first loop stops once the
        // partner has a predecessor, so the route has the fewest steps.
        while (from[dots[1]] == -2) {
            int c = queue[head++];
            // Left and right are checked against the row edge with c % size, so on 5x5 cell 4
            // never steps to cell 5. Up and down may fall off the board and are filtered below.
            int[] next = {c % size > 0 ? c - 1 : -1, c % size < size - 1 ? c + 1 : -1, c - size, c + size};
            for (int i = 0; i < 4; i++) {
                if (next[i] >= 0 && next[i] < size * size && from[next[i]] == -2) {
                    from[next[i]] = c;
                    queue[tail++] = next[i];
                }
            }
        }
        // The walk from the partner back to -1 runs twice, once to count and once to fill
        // backward, so path[0] is dots[0]. For example, size 5 with dots 0 and 2 on an empty board
        // gives from[1] = 0 and from[2] = 1, so the route is {0, 1, 2}.
        int length = 0;
        for (int c = dots[1]; c != -1; c = from[c]) {
            length++;
        }
        int[] path = new int[length];
        for (int c = dots[1]; c != -1; c = from[c]) {
            path[--length] = c;
        }
        return path;
    }
}
