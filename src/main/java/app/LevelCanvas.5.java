package app;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas that loads the cell table for the selected level. The loaded table and its mode are kept
 * in tileLayout, pairCount and phase.
 */
public final class LevelCanvas extends Canvas {
    private int phase = 0;               // set to 5 for the easy layouts and 6 for the hard ones
    public int pairCount = 0;            // length of the current tile layout
    /**
     * Static, so every LevelCanvas instance reads and writes the same selected level. Both
     * switches below cover only 0 to 49.
     */
    public static int level = 0;         // currently selected level (index)
    public static int connectedPairs;
    boolean paused = false;
    boolean paused2 = false;
    boolean active = false;
    boolean easyMode = false;            // easy mode flag
    boolean hardMode = false;            // hard mode flag
    boolean bonusC = false;              // bonus C mode flag
    boolean bonusD = false;              // bonus D mode flag
    /**
     * Stays null until an easy or hard load succeeds. Every level gets a new array, so edits to it
     * never carry into a later load of the same level.
     */
    private int[] tileLayout;            // current board mapping (tile cell indices)
    boolean running = false;

    /**
     * Loads the table for the current level and mode, but only while running and paused. Easy is
     * checked before hard, and hard before either bonus mode. Only the first flag that is set has
     * any effect, so setting easyMode and hardMode together always gives the easy table.
     */
    public final void selectPattern() {
        // Loads happen only while running and with at least one of the two pause flags set.
        // Outside that state nothing is changed, so the previous table, pairCount and phase stay
        // in force.
        if (!running || (!paused && !paused2)) {
            return;
        }
        if (easyMode) {
            // There is no default branch. A level outside 0 to 49 keeps whatever table was loaded
            // before, which may be one from the other mode. If no table has been loaded yet,
            // tileLayout is still null and the length read below throws NullPointerException.
            switch (level) {
                case 0: {
                    // Every easy entry lies between 0 and 24, and every easy table has an even
                    // number of entries, from 4 to 10.
                    tileLayout = new int[]{0, 20, 1, 21, 2, 22, 3, 23, 4, 24};
                    break;
                }
                case 1: {
                    tileLayout = new int[]{20, 24, 21, 23, 12, 22};
                    break;
                }
                case 2: {
                    tileLayout = new int[]{4, 18, 6, 17};
                    break;
                }
                case 3: {
                    tileLayout = new int[]{2, 22, 5, 20, 0, 21, 4, 23, 9, 24};
                    break;
                }
                case 4: {
                    tileLayout = new int[]{8, 10, 5, 12, 15, 19, 0, 14};
                    break;
                }
                case 5: {
                    tileLayout = new int[]{0, 12, 5, 16};
                    break;
                }
                case 6: {
                    tileLayout = new int[]{4, 23, 2, 18, 7, 22, 0, 16, 5, 21};
                    break;
                }
                case 7: {
                    tileLayout = new int[]{20, 24, 6, 21, 3, 19, 4, 14};
                    break;
                }
                case 8: {
                    tileLayout = new int[]{15, 19, 0, 14, 5, 12, 8, 10};
                    break;
                }
                case 9: {
                    tileLayout = new int[]{4, 20, 6, 21, 9, 24};
                    break;
                }
                case 10: {
                    tileLayout = new int[]{5, 20, 0, 9, 4, 17, 14, 24};
                    break;
                }
                case 11: {
                    tileLayout = new int[]{14, 16, 12, 19, 5, 9, 10, 24};
                    break;
                }
                case 12: {
                    tileLayout = new int[]{12, 24, 8, 19};
                    break;
                }
                case 13: {
                    tileLayout = new int[]{14, 18, 4, 20, 3, 7};
                    break;
                }
                case 14: {
                    tileLayout = new int[]{3, 21, 5, 12, 16, 20, 0, 2};
                    break;
                }
                case 15: {
                    tileLayout = new int[]{4, 16, 15, 22, 0, 8, 1, 3};
                    break;
                }
                case 16: {
                    tileLayout = new int[]{13, 20, 19, 21, 0, 14, 4, 6};
                    break;
                }
                case 17: {
                    tileLayout = new int[]{2, 4, 3, 6, 19, 22};
                    break;
                }
                case 18: {
                    tileLayout = new int[]{10, 20, 5, 21, 3, 18, 0, 4};
                    break;
                }
                case 19: {
                    tileLayout = new int[]{7, 20, 0, 24, 4, 17};
                    break;
                }
                case 20: {
                    tileLayout = new int[]{19, 20, 6, 17, 4, 14, 21, 24};
                    break;
                }
                case 21: {
                    tileLayout = new int[]{3, 12, 4, 20, 0, 7};
                    break;
                }
                case 22: {
                    tileLayout = new int[]{4, 7, 9, 22, 18, 21, 10, 20};
                    break;
                }
                case 23: {
                    tileLayout = new int[]{4, 20, 3, 15, 18, 16, 11, 13, 6, 8};
                    break;
                }
                case 24: {
                    tileLayout = new int[]{19, 22, 9, 17, 4, 6, 8, 20, 0, 15};
                    break;
                }
                case 25: {
                    tileLayout = new int[]{1, 11, 3, 24, 4, 14, 20, 23, 0, 2};
                    break;
                }
                case 26: {
                    tileLayout = new int[]{1, 5, 2, 6, 13, 24, 4, 16};
                    break;
                }
                case 27: {
                    tileLayout = new int[]{4, 10, 20, 24, 21, 23};
                    break;
                }
                case 28: {
                    tileLayout = new int[]{10, 14, 4, 18, 1, 3, 0, 16, 7, 17};
                    break;
                }
                case 29: {
                    tileLayout = new int[]{13, 24, 6, 8, 10, 19};
                    break;
                }
                case 30: {
                    tileLayout = new int[]{3, 20, 4, 7, 6, 14, 22, 24, 19, 21};
                    break;
                }
                case 31: {
                    tileLayout = new int[]{22, 24, 14, 20, 9, 15, 4, 5};
                    break;
                }
                case 32: {
                    tileLayout = new int[]{11, 20, 7, 16, 0, 18, 4, 23};
                    break;
                }
                case 33: {
                    tileLayout = new int[]{4, 10, 9, 15, 19, 20, 0, 2};
                    break;
                }
                case 34: {
                    tileLayout = new int[]{5, 20, 0, 6, 4, 21, 8, 23};
                    break;
                }
                case 35: {
                    tileLayout = new int[]{10, 14, 11, 19, 15, 17, 20, 24, 0, 4};
                    break;
                }
                case 36: {
                    tileLayout = new int[]{3, 11, 4, 16, 1, 21, 2, 6, 22, 24};
                    break;
                }
                case 37: {
                    tileLayout = new int[]{4, 15, 19, 20, 17, 24, 12, 18};
                    break;
                }
                case 38: {
                    tileLayout = new int[]{5, 8, 0, 10, 20, 24, 21, 23};
                    break;
                }
                case 39: {
                    tileLayout = new int[]{8, 16, 11, 18, 15, 19, 0, 10};
                    break;
                }
                case 40: {
                    tileLayout = new int[]{10, 23, 18, 20, 0, 9};
                    break;
                }
                case 41: {
                    tileLayout = new int[]{8, 22, 4, 18, 19, 23, 3, 20, 6, 21};
                    break;
                }
                case 42: {
                    tileLayout = new int[]{4, 21, 18, 20, 0, 10, 7, 9};
                    break;
                }
                case 43: {
                    tileLayout = new int[]{5, 12, 0, 11, 8, 20, 4, 7};
                    break;
                }
                case 44: {
                    tileLayout = new int[]{8, 14, 6, 24, 9, 23};
                    break;
                }
                case 45: {
                    tileLayout = new int[]{4, 19, 15, 24, 7, 20, 0, 10};
                    break;
                }
                case 46: {
                    tileLayout = new int[]{0, 2, 4, 10, 9, 15, 19, 20};
                    break;
                }
                case 47: {
                    tileLayout = new int[]{11, 13, 16, 18, 4, 6};
                    break;
                }
                case 48: {
                    tileLayout = new int[]{10, 19, 13, 24, 6, 8};
                    break;
                }
                case 49: {
                    tileLayout = new int[]{0, 4, 3, 18, 5, 21, 10, 20};
                    break;
                }
            }
            // This is the number of entries in the array, not half of it. Level 0 gives 10 and
            // level 2 ({4, 18, 6, 17}) gives 4.
            pairCount = tileLayout.length;
            // Set only after the table is in place, so phase 5 always goes with an easy-sized
            // table.
            phase = 5;
            return;
        }
        if (hardMode) {
            // Same level numbering as the easy switch, and the same behaviour when no case
            // matches: the old table is kept, or a NullPointerException is thrown if none was ever
            // loaded.
            switch (level) {
                case 0: {
                    // Every hard entry lies between 0 and 35, so code that reads this table must
                    // allow a wider index range than in easy mode. Hard tables hold 6 to 14
                    // entries, always an even number. Level 28 is the longest at 14.
                    tileLayout = new int[]{1, 25, 0, 20, 8, 24, 2, 35};
                    break;
                }
                case 1: {
                    tileLayout = new int[]{5, 22, 4, 17, 14, 16};
                    break;
                }
                case 2: {
                    tileLayout = new int[]{0, 18, 1, 5, 14, 23, 16, 29, 15, 24};
                    break;
                }
                case 3: {
                    tileLayout = new int[]{28, 35, 7, 29, 10, 25, 3, 17, 9, 12};
                    break;
                }
                case 4: {
                    tileLayout = new int[]{24, 35, 7, 25, 18, 15, 10, 21, 9, 20};
                    break;
                }
                case 5: {
                    tileLayout = new int[]{5, 7, 4, 13, 0, 21, 3, 15};
                    break;
                }
                case 6: {
                    tileLayout = new int[]{1, 31, 17, 32, 23, 35, 11, 25, 5, 7};
                    break;
                }
                case 7: {
                    tileLayout = new int[]{19, 21, 1, 34, 30, 28, 0, 24, 4, 17, 3, 10};
                    break;
                }
                case 8: {
                    tileLayout = new int[]{7, 30, 8, 24, 18, 20, 0, 21};
                    break;
                }
                case 9: {
                    tileLayout = new int[]{17, 35, 30, 34, 12, 21, 6, 19, 11, 20};
                    break;
                }
                case 10: {
                    tileLayout = new int[]{5, 18, 0, 15, 19, 34, 24, 33, 11, 35, 1, 3};
                    break;
                }
                case 11: {
                    tileLayout = new int[]{23, 30, 24, 27, 5, 28, 3, 15, 4, 14, 0, 18};
                    break;
                }
                case 12: {
                    tileLayout = new int[]{17, 30, 9, 11, 5, 8, 7, 24, 1, 6, 21, 28};
                    break;
                }
                case 13: {
                    tileLayout = new int[]{25, 35, 8, 29, 9, 23, 0, 11, 6, 13, 12, 27};
                    break;
                }
                case 14: {
                    tileLayout = new int[]{19, 22, 16, 23, 27, 31, 8, 15};
                    break;
                }
                case 15: {
                    tileLayout = new int[]{14, 30, 0, 23, 22, 35, 27, 34, 24, 20};
                    break;
                }
                case 16: {
                    tileLayout = new int[]{25, 28, 24, 23, 8, 22, 5, 7, 9, 17};
                    break;
                }
                case 17: {
                    tileLayout = new int[]{23, 34, 30, 33, 4, 19, 3, 14, 5, 28, 15, 27};
                    break;
                }
                case 18: {
                    tileLayout = new int[]{3, 10, 0, 35, 22, 33, 20, 32, 14, 30, 7, 24};
                    break;
                }
                case 19: {
                    tileLayout = new int[]{27, 30, 7, 25, 15, 19, 33, 35};
                    break;
                }
                case 20: {
                    tileLayout = new int[]{1, 6, 10, 34, 4, 35, 14, 31, 7, 30, 8, 21};
                    break;
                }
                case 21: {
                    tileLayout = new int[]{7, 21, 6, 20, 5, 14};
                    break;
                }
                case 22: {
                    tileLayout = new int[]{16, 29, 32, 35, 0, 21, 1, 5, 13, 31, 12, 30};
                    break;
                }
                case 23: {
                    tileLayout = new int[]{0, 5, 11, 32, 10, 28, 6, 9, 7, 20, 18, 31};
                    break;
                }
                case 24: {
                    tileLayout = new int[]{10, 30, 11, 20, 7, 14, 18, 26, 16, 35, 17, 29};
                    break;
                }
                case 25: {
                    tileLayout = new int[]{0, 30, 2, 31, 11, 20, 10, 17, 22, 26};
                    break;
                }
                case 26: {
                    tileLayout = new int[]{0, 8, 12, 24, 28, 30, 20, 35, 1, 15, 5, 16};
                    break;
                }
                case 27: {
                    tileLayout = new int[]{0, 15, 10, 14, 21, 25, 26, 30, 23, 34};
                    break;
                }
                case 28: {
                    tileLayout = new int[]{15, 22, 9, 20, 2, 25, 7, 18, 24, 31, 32, 35, 3, 11};
                    break;
                }
                case 29: {
                    tileLayout = new int[]{5, 8, 2, 10, 12, 14, 20, 25, 19, 22, 21, 28};
                    break;
                }
                case 30: {
                    tileLayout = new int[]{31, 35, 7, 30, 6, 29, 10, 17, 3, 11, 14, 26};
                    break;
                }
                case 31: {
                    tileLayout = new int[]{25, 32, 0, 35, 2, 13, 3, 15, 5, 21, 11, 28};
                    break;
                }
                case 32: {
                    tileLayout = new int[]{27, 35, 11, 23, 5, 7, 0, 15, 20, 34, 19, 30};
                    break;
                }
                case 33: {
                    tileLayout = new int[]{12, 20, 5, 26, 7, 11, 3, 21, 18, 30};
                    break;
                }
                case 34: {
                    tileLayout = new int[]{10, 32, 16, 30, 28, 31, 0, 13};
                    break;
                }
                case 35: {
                    tileLayout = new int[]{10, 24, 2, 12, 8, 17, 7, 28, 25, 30};
                    break;
                }
                case 36: {
                    tileLayout = new int[]{1, 13, 2, 7, 3, 10, 4, 16, 14, 25, 20, 23};
                    break;
                }
                case 37: {
                    tileLayout = new int[]{16, 30, 7, 25, 5, 31, 3, 21};
                    break;
                }
                case 38: {
                    tileLayout = new int[]{0, 7, 6, 28, 10, 25, 18, 32, 23, 26};
                    break;
                }
                case 39: {
                    tileLayout = new int[]{0, 34, 22, 33, 26, 30, 6, 25, 11, 14};
                    break;
                }
                case 40: {
                    tileLayout = new int[]{5, 25, 17, 19, 29, 34, 4, 14, 2, 12};
                    break;
                }
                case 41: {
                    tileLayout = new int[]{11, 21, 5, 6, 7, 30, 15, 35, 17, 26};
                    break;
                }
                case 42: {
                    tileLayout = new int[]{10, 17, 8, 12, 0, 35, 28, 31, 21, 30, 18, 20};
                    break;
                }
                case 43: {
                    tileLayout = new int[]{20, 34, 5, 21, 14, 28};
                    break;
                }
                case 44: {
                    tileLayout = new int[]{7, 10, 4, 18, 16, 34, 20, 28, 5, 35, 24, 32};
                    break;
                }
                case 45: {
                    tileLayout = new int[]{8, 33, 5, 10, 11, 28, 24, 32, 0, 18};
                    break;
                }
                case 46: {
                    tileLayout = new int[]{7, 20, 13, 33, 28, 32, 5, 16, 4, 8};
                    break;
                }
                case 47: {
                    tileLayout = new int[]{5, 28, 11, 14, 13, 25, 3, 12};
                    break;
                }
                case 48: {
                    tileLayout = new int[]{3, 5, 2, 12, 15, 28, 19, 32, 18, 31};
                    break;
                }
                case 49: {
                    tileLayout = new int[]{0, 4, 5, 28, 6, 29, 18, 25, 24, 32, 9, 21};
                    break;
                }
            }
            // Again the number of entries. Hard level 7 holds 12 values, so pairCount becomes 12.
            pairCount = tileLayout.length;
            // Phase 6 marks a table from the hard set.
            phase = 6;
            return;
        }
        // The bonus modes leave pairCount and phase as the last easy or hard load set them. Any
        // change to those values happens inside loadTable.
        if (bonusC) {
            loadTable();
            return;
        }
        // Reached only when no other mode flag is set. If none of the four flags is set, the call
        // changes nothing.
        if (bonusD) {
            loadTable2();
        }
    }

}
