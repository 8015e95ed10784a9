package app;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas holding per-level state; loadTable picks levelData from the static level and advances
 * phase.
 */
public final class LevelCanvas extends Canvas {

    private int phase = 0;
    /**
     * Written by loadTable with the length of levelData; public, so other classes read it
     * directly.
     */
    public int pairCount = 0;
    /**
     * Static, so every LevelCanvas shares one level; loadTable reads it to pick the table.
     */
    public static int level = 0;         // current level
    boolean running = false;
    boolean paused = false;
    private int[] levelData;             // values for the current level

    /**
     * Fills levelData with the table of the current level, stores its
     * length and moves on to phase 7.
     */
    private void loadTable() {
        // Tables exist only for levels 0 to 49, and every entry lies between 0 and 48.
        switch (level) {
            case 0:
                // Each case allocates a fresh array, so changes made to levelData during play
                // never alter the table a later load of the same level returns.
                levelData = new int[]{2, 42, 8, 43, 3, 25, 4, 38, 5, 47, 6, 48};
                break;
            case 1:
                levelData = new int[]{24, 32, 12, 36, 6, 42, 13, 43, 19, 37};
                break;
            case 2:
                levelData = new int[]{13, 43, 16, 45, 38, 44, 6, 42, 17, 47, 18, 48};
                break;
            case 3:
                levelData = new int[]{2, 42, 1, 35, 0, 28, 3, 17, 10, 33, 24, 48};
                break;
            case 4:
                levelData = new int[]{17, 31, 10, 25, 18, 42, 8, 47, 5, 48, 12, 40};
                break;
            case 5:
                levelData = new int[]{6, 21, 29, 38, 32, 47, 28, 40, 19, 36};
                break;
            case 6:
                levelData = new int[]{43, 34, 6, 36, 9, 25, 0, 42, 10, 40, 19, 31};
                break;
            case 7:
                levelData = new int[]{1, 45, 0, 40, 8, 30, 25, 36, 15, 18};
                break;
            case 8:
                levelData = new int[]{21, 36, 8, 22, 9, 6, 5, 40, 4, 39};
                break;
            case 9:
                levelData = new int[]{2, 44, 9, 41, 45, 48, 19, 34, 3, 24, 4, 6};
                break;
            case 10:
                levelData = new int[]{6, 21, 13, 22, 20, 36, 29, 48, 24, 38, 31, 33};
                break;
            case 11:
                levelData = new int[]{5, 48, 4, 47, 3, 18, 2, 42, 31, 37, 0, 36, 15, 30};
                break;
            case 12:
                levelData = new int[]{16, 48, 35, 40, 31, 36, 12, 26, 25, 27, 3, 28};
                break;
            case 13:
                levelData = new int[]{1, 48, 42, 47, 0, 23, 8, 12, 19, 32};
                break;
            case 14:
                levelData = new int[]{4, 6, 3, 21, 15, 34, 19, 30, 8, 24, 28, 48, 39, 41};
                break;
            case 15:
                levelData = new int[]{5, 23, 6, 30, 0, 4, 7, 11, 18, 41, 14, 48};
                break;
            case 16:
                levelData = new int[]{1, 6, 0, 23, 36, 46, 24, 45, 8, 47, 13, 48};
                break;
            case 17:
                levelData = new int[]{5, 42, 9, 43, 10, 40, 6, 18, 17, 45, 16, 44};
                break;
            case 18:
                levelData = new int[]{6, 43, 17, 42, 15, 10, 36, 39, 5, 40, 0, 4};
                break;
            case 19:
                levelData = new int[]{19, 35, 5, 28, 6, 8, 23, 37, 30, 32, 20, 42};
                break;
            case 20:
                levelData = new int[]{9, 12, 19, 38, 24, 47, 0, 36, 2, 48, 7, 31};
                break;
            case 21:
                levelData = new int[]{5, 14, 6, 25, 12, 29, 27, 36, 8, 48};
                break;
            case 22:
                levelData = new int[]{8, 17, 19, 47, 0, 48, 7, 45, 18, 46, 12, 30};
                break;
            case 23:
                levelData = new int[]{0, 34, 7, 41, 18, 32, 11, 25, 6, 26};
                break;
            case 24:
                levelData = new int[]{3, 6, 2, 8, 0, 42, 13, 31};
                break;
            case 25:
                levelData = new int[]{17, 29, 36, 38, 1, 24, 0, 22};
                break;
            case 26:
                levelData = new int[]{6, 26, 19, 33, 5, 46, 30, 44, 8, 45};
                break;
            case 27:
                levelData = new int[]{39, 42, 11, 40, 12, 26};
                break;
            case 28:
                levelData = new int[]{8, 13, 15, 19, 6, 20, 33, 41, 40, 48, 36, 38};
                break;
            case 29:
                levelData = new int[]{36, 39, 5, 40, 6, 10};
                break;
            case 30:
                levelData = new int[]{0, 22, 15, 34, 5, 26};
                break;
            case 31:
                levelData = new int[]{13, 42, 8, 40, 41, 45, 6, 10};
                break;
            case 32:
                levelData = new int[]{13, 18, 8, 19, 20, 36, 22, 48, 23, 26, 37, 41};
                break;
            case 33:
                levelData = new int[]{1, 37, 0, 42, 26, 47, 46, 48};
                break;
            case 34:
                levelData = new int[]{14, 24, 10, 30, 9, 29, 13, 21, 6, 31, 36, 40};
                break;
            case 35:
                levelData = new int[]{3, 35, 33, 36, 16, 37, 38, 40, 12, 42, 13, 26};
                break;
            case 36:
                levelData = new int[]{9, 12, 19, 30, 8, 24, 7, 25, 0, 41, 26, 48};
                break;
            case 37:
                levelData = new int[]{17, 27, 12, 26, 24, 40, 33, 42, 11, 30, 2, 35};
                break;
            case 38:
                levelData = new int[]{13, 14, 20, 41, 31, 48, 18, 32, 11, 33, 16, 40, 21, 42};
                break;
            case 39:
                levelData = new int[]{0, 9, 6, 10, 12, 39, 40, 48, 19, 47, 11, 37, 7, 44, 8, 36};
                break;
            case 40:
                levelData = new int[]{6, 18, 0, 44, 29, 37, 22, 30, 9, 45, 13, 46};
                break;
            case 41:
                levelData = new int[]{12, 36, 8, 33, 39, 48, 21, 38};
                break;
            case 42:
                levelData = new int[]{7, 42, 14, 38, 18, 37, 29, 32};
                break;
            case 43:
                levelData = new int[]{42, 44, 14, 37, 15, 45, 7, 18, 11, 40, 0, 16};
                break;
            case 44:
                levelData = new int[]{30, 48, 6, 41, 26, 32, 11, 25};
                break;
            case 45:
                levelData = new int[]{19, 24, 23, 42, 43, 47, 40, 48, 34, 36};
                break;
            case 46:
                levelData = new int[]{25, 36, 16, 48, 19, 22, 6, 21};
                break;
            case 47:
                levelData = new int[]{2, 23, 3, 20, 25, 27, 24, 42, 18, 29, 8, 40};
                break;
            case 48:
                levelData = new int[]{25, 34, 29, 48, 19, 36, 5, 21, 12, 22, 6, 32};
                break;
            case 49:
                levelData = new int[]{28, 18, 11, 19, 8, 26, 9, 15, 0, 37, 31, 40, 10, 30};
                break;
            // A level outside 0 to 49 matches no case and keeps the table from the previous call,
            // so on the first load level must lie within 0 to 49 or levelData is still null when
            // its length is read.
            default:
                break;
        }
        // Counts single values, not pairs: level 0 has 12 entries, so pairCount becomes 12. Every
        // table has an even length between 6 and 16.
        pairCount = levelData.length;
        // Set only after levelData and pairCount are both filled, so code acting on phase 7 sees
        // the new level's table and length.
        phase = 7;
    }

}
