package app;

import javax.microedition.lcdui.Canvas;

public final class LevelCanvas extends Canvas {

    /**
     * loadTable3 sets this to 7 once a table is in place.
     */
    private int phase = 0;

    /**
     * Written by loadTable3 as the element count of levelTable.
     */
    public int pairCount = 0;

    /**
     * Static, so every LevelCanvas shares it. It must be set before loadTable3 runs, because it
     * selects the row.
     */
    public static int level = 0;

    boolean paused = false;

    boolean hardMode = false;

    /**
     * Replaced with a new array on every load, so the caller gets whole rows only. Each row holds
     * values from 0 to 48, read in consecutive twos.
     */
    private int[] levelTable;

    // Loads the table for the current level, records its length and moves on to phase 7.
    private void loadTable3() {

        // Only levels 0 to 49 have a case. For any other level the previous table is kept, and if
        // none was ever loaded the length read below throws a NullPointerException.
        switch (level) {
            case 0:
                levelTable = new int[]{1, 40, 27, 47, 6, 30, 2, 8, 3, 20};
                break;

            case 1:
                levelTable = new int[]{0, 37, 8, 38, 7, 24, 22, 42, 29, 43};
                break;

            case 2:
                levelTable = new int[]{4, 42, 29, 35, 21, 23, 8, 13, 6, 12, 30, 32, 44, 46, 27, 47};
                break;

            case 3:
                levelTable = new int[]{9, 13, 10, 14, 28, 48, 43, 47, 29, 42, 24, 33, 12, 34};
                break;

            case 4:
                levelTable = new int[]{0, 22, 15, 17, 9, 45, 5, 46, 6, 40, 41,
                47, 30, 36, 37, 42, 4, 18};
                break;

            case 5:
                levelTable = new int[]{16, 17, 39, 48, 42, 44, 0, 18, 10, 26, 15, 23, 35, 47};
                break;

            case 6:
                levelTable = new int[]{3, 19, 12, 25, 2, 13, 9, 15, 22, 36, 16, 38, 4, 6};
                break;

            case 7:
                levelTable = new int[]{5, 13, 12, 33, 34, 46, 20, 37, 16, 27, 30, 32};
                break;

            case 8:
                levelTable = new int[]{5, 38, 6, 39, 18, 33, 17, 32, 4, 22, 0, 37,
                35, 48};
                break;

            case 9:
                levelTable = new int[]{6, 10, 5, 48, 20, 39, 1, 25, 36, 44, 0, 37};
                break;

            case 10:
                levelTable = new int[]{19, 36, 37, 46, 22, 47, 32, 48, 14, 43,
                               6, 7};
                break;

            case 11:
                levelTable = new int[]{13, 35, 0, 2, 23, 11, 26, 44, 31, 42, 12, 48};
                break;

            case 12:
                levelTable = new int[]{12, 39, 16, 24, 34, 43, 36, 47, 17, 48};
                break;

            case 13:
                levelTable = new int[]{35, 40, 20, 44, 16, 27, 6, 31};
                break;

            case 14:
                levelTable = new int[]{10, 47, 18, 48, 8, 34, 1, 7, 11, 30};
                break;

            case 15:
                levelTable = new int[]{0, 21, 14, 17, 28, 12, 29, 40, 30, 33, 1, 20};
                break;

            case 16:
                levelTable = new int[]{11, 29, 8, 13, 2, 7, 42, 45, 38, 40, 14, 18};
                break;

            case 17:
                levelTable = new int[]{42, 48, 0, 41, 16, 37, 15, 31, 32, 46};
                break;

            case 18:
                levelTable = new int[]{11, 35, 17, 36, 0, 28, 6, 24, 34, 48, 39,
                               41};
                break;

            case 19:
                levelTable = new int[]{32, 48, 36, 42, 43, 45, 19, 30, 15, 29,
                               0, 6};
                break;

            case 20:
                levelTable = new int[]{0, 36, 35, 8, 9, 25, 6, 11, 20, 40};
                break;
            case 21:
                levelTable = new int[]{33, 48, 6, 27, 23, 26, 15, 24, 8, 29, 30, 36};
                break;
            case 22:
                levelTable = new int[]{6, 24, 5, 16, 4, 46, 35, 45, 28, 33};
                break;
            case 23:
                levelTable = new int[]{4, 26, 12, 32, 27, 46, 37, 45, 36, 42, 9,
                               35, 22, 33, 0, 21};
                break;
            case 24:
                levelTable = new int[]{9, 6, 1, 16, 0, 18, 20, 25, 23, 40, 43,
                               45, 28, 42};
                break;
            case 25:
                levelTable = new int[]{15, 42, 23, 43, 30, 44, 2, 16, 4, 39, 19, 24, 11, 48};
                break;
            case 26:
                levelTable = new int[]{6, 15, 1, 7, 2, 24, 8, 40, 5, 30, 4, 25};
                break;
            case 27:
                levelTable = new int[]{6, 8, 13, 22, 11, 24, 26, 32, 35, 43, 36, 46, 41, 47};
                break;
            case 28:
                levelTable = new int[]{3, 5, 1, 6, 4, 16, 30, 36, 37, 40, 26, 31};
                break;
            case 29:
                levelTable = new int[]{0, 43, 36, 41, 38, 40, 11, 25, 6, 10, 9, 23, 2, 26};
                break;
            case 30:
                levelTable = new int[]{28, 27, 15, 26, 16, 43, 38, 42};
                break;
            case 31:
                levelTable = new int[]{15, 25, 8, 32, 10, 23, 19, 47, 14, 36, 44, 46};
                break;
            case 32:
                levelTable = new int[]{10, 43, 22, 36, 12, 16, 19, 46, 23, 45,
                               32, 40, 7, 47};
                break;
            case 33:
                levelTable = new int[]{13, 42, 30, 35, 12, 29, 23, 40, 6, 10, 3, 8, 1, 28};
                break;
            case 34:
                levelTable = new int[]{36, 48, 16, 46, 31, 39, 29, 45, 1, 21, 2,
                               6, 12, 20};
                break;
            case 35:
                levelTable = new int[]{0, 14, 11, 21, 12, 36, 29, 40, 1, 32};
                break;
            case 36:
                levelTable = new int[]{6, 34, 11, 33, 2, 8, 1, 19, 21, 24, 28, 44, 31, 47, 32, 48};
                break;
            case 37:
                levelTable = new int[]{18, 48, 13, 26, 6, 44, 28, 43, 0, 21,
                29, 39};
                break;
            case 38:
                levelTable = new int[]{5, 18, 20, 47, 27, 48, 22, 43, 14, 25, 21, 42, 36, 38, 2,
                7, 6, 11};
                break;
            case 39:
                levelTable = new int[]{1, 21, 24, 35, 10, 44, 37, 42, 5, 46, 6, 41, 40, 48};
                break;
            case 40:
                levelTable = new int[]{6, 19, 0, 39, 40, 48, 43, 47, 19, 42, 8,
                               30, 7, 29};
                break;
            case 41:
                levelTable = new int[]{23, 40, 2, 29, 16, 43, 18, 26, 4, 27, 9, 14};
                break;
            case 42:
                levelTable = new int[]{4, 27, 12, 29, 22, 40, 36, 42, 21, 35,
                14, 17, 0, 3};
                break;
            case 43:
                levelTable = new int[]{3, 31, 24, 29, 13, 41, 42, 45, 4, 40, 32, 48, 2, 14, 6,
                19};
                break;
            case 44:
                levelTable = new int[]{6, 15, 0, 17, 16, 35, 36, 42, 37, 47,
                13, 48, 18, 32};
                break;
            case 45:
                levelTable = new int[]{3, 19, 27, 47, 42, 46, 28, 36, 12, 30,
                               2, 32, 0, 29, 9, 17};
                break;
            case 46:
                levelTable = new int[]{45, 41, 12, 24, 19, 25, 2, 26, 15, 38, 34, 40};
                break;
            case 47:
                levelTable = new int[]{13, 16, 15, 20, 0, 36, 35, 47, 32, 45, 12, 48};
                break;
            case 48:
                levelTable = new int[]{0, 3, 10, 33, 36, 24, 8, 46, 7, 21};
                break;

            case 49:
                levelTable = new int[]{1, 28, 2, 35, 42, 44, 39, 41, 24, 48, 26, 29};
                break;

        }
        // This is the table length, not the number of pairs. Every table has an even length from 8
        // to 18, so level 0 gives pairCount 10.
        pairCount = levelTable.length;
        // Because this runs after the length read, a failed load leaves phase unchanged.
        phase = 7;
    }
}
