package app;

import javax.microedition.lcdui.Canvas;

public final class LevelCanvas extends Canvas {
    /**
     * Starts at 0. This class sets it to 5 after an easy layout and to 6 after a hard one.
     */
    private int phase = 0;
    /**
     * Overwritten on each easy or hard load with the number of entries in levelPattern.
     */
    public int pairCount = 0;
    /**
     * Because this is static, one level value is shared by every LevelCanvas instance. The tables
     * in KillGame cover levels 0 to 49.
     */
    public static int level = 0;
    boolean paused = false;
    boolean paused2 = false;
    boolean ended = false;
    boolean easyMode = false;
    boolean hardMode = false;
    boolean bonusC = false;
    boolean bonusD = false;
    /**
     * Null until the first easy or hard load, then replaced with a new array on each such load.
     */
    private int[] levelPattern;

    // Picks the tile layout of the current level for the active mode.
    public final void KillGame() {
        // Nothing changes unless at least one pause flag is set. With both clear, the method
        // returns and levelPattern, pairCount and phase stay as they were.
        if (paused || paused2) {
            // The modes are tried in a fixed order: easy, hard, bonusC, then bonusD. Each branch
            // returns, so when several flags are set only the first in that order takes effect.
            if (easyMode) {
                switch (level) {
                    case 0:
                        // Every easy layout has an even number of values, from 4 to 10, and each
                        // value lies between 0 and 24. A new array is built on every call, even
                        // for the same level.
                        this.levelPattern = new int[]{20, 22, 15, 17, 12, 23, 0, 24};
                        break;
                    case 1:
                        this.levelPattern = new int[]{13, 23, 4, 24, 8, 22, 3, 21, 0, 20};
                        break;
                    case 2:
                        this.levelPattern = new int[]{19, 23, 18, 22, 0, 11, 8, 20};
                        break;
                    case 3:
                        this.levelPattern = new int[]{3, 18, 4, 6, 17, 20};
                        break;
                    case 4:
                        this.levelPattern = new int[]{2, 4, 3, 7, 6, 16};
                        break;
                    case 5:
                        this.levelPattern = new int[]{0, 24, 8, 23, 5, 7, 10, 16, 22, 11};
                        break;
                    case 6:
                        this.levelPattern = new int[]{0, 20, 1, 21, 12, 24, 7, 9, 2, 4};
                        break;
                    case 7:
                        this.levelPattern = new int[]{2, 8, 13, 19, 18, 24, 0, 20, 5, 15};
                        break;
                    case 8:
                        this.levelPattern = new int[]{12, 21, 4, 20, 17, 24};
                        break;
                    case 9:
                        this.levelPattern = new int[]{10, 14, 6, 20, 21, 23, 8, 24, 7, 17};
                        break;
                    case 10:
                        this.levelPattern = new int[]{20, 24, 17, 19, 6, 8};
                        break;
                    case 11:
                        this.levelPattern = new int[]{3, 18, 4, 17, 2, 11, 0, 20};
                        break;
                    case 12:
                        this.levelPattern = new int[]{4, 19, 18, 24, 3, 20, 1, 16};
                        break;
                    case 13:
                        this.levelPattern = new int[]{1, 14, 4, 6, 15, 24};
                        break;
                    case 14:
                        this.levelPattern = new int[]{2, 4, 1, 13, 6, 18, 15, 17, 20, 24};
                        break;
                    case 15:
                        this.levelPattern = new int[]{8, 18, 12, 22, 5, 21, 0, 9};
                        break;
                    case 16:
                        this.levelPattern = new int[]{6, 12, 0, 11, 5, 20};
                        break;
                    case 17:
                        this.levelPattern = new int[]{1, 19, 0, 24, 2, 12};
                        break;
                    case 18:
                        this.levelPattern = new int[]{3, 18, 4, 20, 0, 15};
                        break;
                    case 19:
                        this.levelPattern = new int[]{4, 7, 18, 20, 6, 21};
                        break;
                    case 20:
                        this.levelPattern = new int[]{0, 9, 5, 8, 18, 20, 15, 22};
                        break;
                    case 21:
                        this.levelPattern = new int[]{4, 14, 3, 19, 6, 21, 20, 24};
                        break;
                    case 22:
                        this.levelPattern = new int[]{0, 11, 16, 18, 5, 14};
                        break;
                    case 23:
                        this.levelPattern = new int[]{5, 8, 10, 23, 3, 6, 16, 24};
                        break;
                    case 24:
                        this.levelPattern = new int[]{4, 24, 13, 22, 7, 20, 6, 21};
                        break;
                    case 25:
                        this.levelPattern = new int[]{20, 22, 4, 23, 1, 3, 2, 12, 0, 15};
                        break;
                    case 26:
                        this.levelPattern = new int[]{12, 19, 13, 24, 4, 16, 17, 20};
                        break;
                    case 27:
                        this.levelPattern = new int[]{8, 16, 6, 13, 5, 9, 14, 24};
                        break;
                    case 28:
                        this.levelPattern = new int[]{6, 21, 7, 20, 13, 22, 4, 24};
                        break;
                    case 29:
                        this.levelPattern = new int[]{4, 19, 14, 16, 3, 6};
                        break;
                    case 30:
                        this.levelPattern = new int[]{16, 6, 2, 12, 3, 19, 15, 24};
                        break;
                    case 31:
                        this.levelPattern = new int[]{0, 24, 1, 16, 17, 19, 8, 14, 2, 13};
                        break;
                    case 32:
                        this.levelPattern = new int[]{0, 20, 2, 11, 4, 17, 3, 18};
                        break;
                    case 33:
                        this.levelPattern = new int[]{0, 20, 3, 11, 13, 21, 4, 12, 14, 22};
                        break;
                    case 34:
                        this.levelPattern = new int[]{20, 13, 9, 18, 0, 11, 5, 16, 2, 4};
                        break;
                    case 35:
                        this.levelPattern = new int[]{0, 22, 5, 16, 10, 21, 3, 18, 4, 23};
                        break;
                    case 36:
                        this.levelPattern = new int[]{8, 22, 9, 18, 6, 20, 1, 15};
                        break;
                    case 37:
                        this.levelPattern = new int[]{13, 23, 0, 21, 10, 20, 1, 4, 22, 24};
                        break;
                    case 38:
                        this.levelPattern = new int[]{4, 19, 16, 24, 12, 21, 0, 18, 1, 3};
                        break;
                    case 39:
                        this.levelPattern = new int[]{20, 22, 18, 21, 2, 5};
                        break;
                    case 40:
                        this.levelPattern = new int[]{3, 24, 2, 23, 7, 18, 8, 12};
                        break;
                    case 41:
                        this.levelPattern = new int[]{2, 20, 8, 9, 16, 24, 21, 23};
                        break;
                    case 42:
                        this.levelPattern = new int[]{2, 21, 12, 19, 3, 4, 22, 24};
                        break;
                    case 43:
                        this.levelPattern = new int[]{0, 8, 10, 12, 11, 20, 21, 23};
                        break;
                    case 44:
                        this.levelPattern = new int[]{2, 4, 1, 20, 21, 23, 12, 22, 9, 24};
                        break;
                    case 45:
                        this.levelPattern = new int[]{4, 21, 17, 20, 10, 18, 0, 2, 3, 5};
                        break;
                    case 46:
                        this.levelPattern = new int[]{19, 17, 4, 5, 14, 18, 12, 15, 16, 20};
                        break;
                    case 47:
                        this.levelPattern = new int[]{5, 20, 8, 10, 18, 21};
                        break;
                    case 48:
                        this.levelPattern = new int[]{7, 18, 6, 20};
                        break;
                    case 49:
                        this.levelPattern = new int[]{12, 18, 13, 20, 14, 21, 2, 9, 1, 10};
                        break;
                    default:
                        break;
                }
                // A level outside 0 to 49 falls to the default branch and keeps whatever pattern
                // was there before, so the count then describes an older layout. If no pattern was
                // ever assigned, reading its length throws a NullPointerException. The count is
                // the number of entries, not half of it: easy level 0 gives 8.
                this.pairCount = this.levelPattern.length;
                // The easy branch ends with phase 5 and the hard branch with phase 6. The bonus
                // branches set no phase in this method.
                this.phase = 5;
                return;
            }
            if (hardMode) {
                switch (level) {
                    case 0:
                        // Hard layouts have 6 to 12 values each, all between 0 and 35, a wider
                        // range than the easy tables allow.
                        this.levelPattern = new int[]{5, 21, 12, 35, 0, 13, 1, 8, 11, 15};
                        break;
                    case 1:
                        this.levelPattern = new int[]{7, 10, 11, 12, 13, 27, 28, 30, 18, 26};
                        break;
                    case 2:
                        this.levelPattern = new int[]{10, 28, 17, 21, 6, 30, 0, 2};
                        break;
                    case 3:
                        this.levelPattern = new int[]{17, 30, 20, 35, 1, 16, 2, 11, 0, 24, 32, 34};
                        break;
                    case 4:
                        this.levelPattern = new int[]{15, 35, 19, 31, 13, 30, 7, 9, 3, 6};
                        break;
                    case 5:
                        this.levelPattern = new int[]{11, 35, 3, 5, 7, 19, 14, 28, 15, 29, 30, 32};
                        break;
                    case 6:
                        this.levelPattern = new int[]{5, 8, 10, 28, 16, 20, 0, 2};
                        break;
                    case 7:
                        this.levelPattern = new int[]{1, 6, 10, 34, 4, 35, 14, 31, 7, 30, 8, 21};
                        break;
                    case 8:
                        this.levelPattern = new int[]{14, 28, 15, 29, 21, 30};
                        break;
                    case 9:
                        this.levelPattern = new int[]{17, 19, 7, 20, 21, 35, 11, 22, 3, 5};
                        break;
                    case 10:
                        this.levelPattern = new int[]{18, 28, 13, 16, 17, 21, 0, 5};
                        break;
                    case 11:
                        this.levelPattern = new int[]{29, 34, 28, 31, 3, 30, 4, 16, 5, 22, 7, 14};
                        break;
                    case 12:
                        this.levelPattern = new int[]{10, 30, 16, 18, 1, 6, 21, 31, 23, 33};
                        break;
                    case 13:
                        this.levelPattern = new int[]{7, 35, 16, 25, 14, 34, 3, 5};
                        break;
                    case 14:
                        this.levelPattern = new int[]{5, 35, 15, 34, 0, 10, 4, 26};
                        break;
                    case 15:
                        this.levelPattern = new int[]{1, 15, 14, 30, 7, 21};
                        break;
                    case 16:
                        this.levelPattern = new int[]{2, 27, 25, 30, 7, 24, 3, 11, 17, 35};
                        break;
                    case 17:
                        this.levelPattern = new int[]{30, 32, 10, 26, 14, 21};
                        break;
                    case 18:
                        this.levelPattern = new int[]{27, 30, 25, 33, 21, 23, 10, 15, 13, 16, 7, 14};
                        break;
                    case 19:
                        this.levelPattern = new int[]{7, 30, 21, 24, 10, 22, 23, 32};
                        break;
                    case 20:
                        this.levelPattern = new int[]{26, 16, 22, 35, 30, 8, 5, 7};
                        break;
                    case 21:
                        this.levelPattern = new int[]{2, 31, 1, 30, 18, 21, 0, 15};
                        break;
                    case 22:
                        this.levelPattern = new int[]{23, 26, 27, 29, 10, 35, 7, 17, 2, 30};
                        break;
                    case 23:
                        this.levelPattern = new int[]{3, 19, 6, 20, 0, 7, 30, 35, 5, 28, 4, 27};
                        break;
                    case 24:
                        this.levelPattern = new int[]{0, 2, 3, 34, 1, 26, 5, 10, 11, 35};
                        break;
                    case 25:
                        this.levelPattern = new int[]{0, 28, 8, 34, 20, 35, 4, 11, 10, 17};
                        break;
                    case 26:
                        this.levelPattern = new int[]{5, 7, 13, 35, 16, 34};
                        break;
                    case 27:
                        this.levelPattern = new int[]{7, 25, 14, 18, 5, 29, 33, 35};
                        break;
                    case 28:
                        this.levelPattern = new int[]{28, 30, 22, 31, 14, 35, 20, 32};
                        break;
                    case 29:
                        this.levelPattern = new int[]{13, 28, 17, 26, 10, 31, 25, 30, 0, 2};
                        break;
                    case 30:
                        this.levelPattern = new int[]{7, 35, 14, 29, 10, 26, 18, 30};
                        break;
                    case 31:
                        this.levelPattern = new int[]{0, 13, 9, 30, 24, 27, 23, 35, 5, 17};
                        break;
                    case 32:
                        this.levelPattern = new int[]{24, 16, 20, 29, 30, 35, 0, 25};
                        break;
                    case 33:
                        this.levelPattern = new int[]{12, 20, 5, 26, 11, 7, 3, 21, 18, 30};
                        break;
                    case 34:
                        this.levelPattern = new int[]{15, 24, 7, 25, 18, 21};
                        break;
                    case 35:
                        this.levelPattern = new int[]{5, 16, 7, 25, 22, 35};
                        break;
                    case 36:
                        this.levelPattern = new int[]{6, 9, 0, 27, 5, 28};
                        break;
                    case 37:
                        this.levelPattern = new int[]{13, 30, 18, 31, 19, 21};
                        break;
                    case 38:
                        this.levelPattern = new int[]{0, 25, 1, 12, 8, 10, 9, 21};
                        break;
                    case 39:
                        this.levelPattern = new int[]{0, 30, 1, 20, 25, 35, 9, 31};
                        break;
                    case 40:
                        this.levelPattern = new int[]{0, 28, 10, 19, 1, 21, 30, 32};
                        break;
                    case 41:
                        this.levelPattern = new int[]{10, 28, 17, 33, 1, 31, 0, 25, 12, 30};
                        break;
                    case 42:
                        this.levelPattern = new int[]{5, 18, 24, 26, 27, 30, 11, 28, 29, 34, 7, 14};
                        break;
                    case 43:
                        this.levelPattern = new int[]{0, 5, 1, 10, 4, 20, 16, 28};
                        break;
                    case 44:
                        this.levelPattern = new int[]{0, 10, 6, 27, 12, 26, 24, 35, 22, 29, 8, 23};
                        break;
                    case 45:
                        this.levelPattern = new int[]{3, 5, 9, 25, 14, 21};
                        break;
                    case 46:
                        this.levelPattern = new int[]{1, 5, 0, 30, 13, 24, 14, 16, 26, 28, 29, 32};
                        break;
                    case 47:
                        this.levelPattern = new int[]{0, 25, 12, 24, 1, 21, 10, 22, 23, 30};
                        break;
                    case 48:
                        this.levelPattern = new int[]{0, 5, 4, 22, 2, 21, 1, 20, 18, 35};
                        break;
                    case 49:
                        this.levelPattern = new int[]{19, 34, 14, 30, 26, 31, 10, 32};
                        break;
                    default:
                        break;
                }
                // As in the easy branch, a level outside 0 to 49 keeps the previous pattern, or
                // throws a NullPointerException if none was ever set. Hard level 3 gives a count
                // of 12.
                this.pairCount = this.levelPattern.length;
                this.phase = 6;
                return;
            }
            if (bonusC) {
                // Returning here means bonusD is never checked when bonusC is also set.
                loadPattern();
                return;
            }
            // This is reached only when easyMode, hardMode and bonusC are all false. If bonusD is
            // false too, no layout is loaded and the fields keep their earlier values.
            if (bonusD) {
                loadLevel2();
            }
        }
    }
}
