package app;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas that picks a fixed number array for the current level. In easy mode the entries run 0 to
 * 24; in hard mode they run 0 to 35. Each array has an even length of 6, 8, 10 or 12.
 */
public final class LevelCanvas extends Canvas {


    /**
     * Set to 5 after an easy layout loads and to 6 after a hard one. The bonus paths leave it
     * unchanged.
     */
    private int phase = 0;
    /**
     * Holds the length of the whole layout array, not half of it. Easy level 0 has six entries, so
     * this becomes 6.
     */
    public int pairCount = 0;


    /**
     * Static, so every instance shares one level index. The switches below only cover 0 to 49.
     */
    public static int level = 0;
    public static int health;



    boolean paused = false;
    boolean paused2 = false;

    boolean easyMode = false;
    boolean hardMode = false;

    boolean bonusC = false;
    boolean bonusD = false;

    /**
     * Only replaced by a fresh array, never edited in place. It stays null until a level from 0 to
     * 49 loads in easy or hard mode.
     */
    private int[] layout;


    // Picks the layout for the current level in the active mode, or hands off to the bonus setup.
    public final void loadLayout() {
        // Nothing happens unless one of the two pause flags is set. Otherwise layout, pairCount
        // and phase all keep their old values.
        if (paused || paused2) {
            // Easy is checked first and returns early. If both easyMode and hardMode are set, the
            // easy table wins and the bonus flags are never looked at.
            if (easyMode) {
               switch (level) {
                case 0:
                   // Entries in the easy tables never go above 24. Keep that range if you add or
                   // edit a row.
                   this.layout = new int[]{6, 24, 14, 17, 0, 9};
                   break;
                case 1:
                   this.layout = new int[]{20, 24, 13, 17, 0, 10, 8, 11};
                   break;
                case 2:
                   this.layout = new int[]{7, 9, 0, 2, 10, 17, 11, 24, 18, 20};
                   break;
                case 3:
                   this.layout = new int[]{5, 7, 19, 20, 6, 10, 9, 12, 4, 8};
                   break;
                case 4:
                   this.layout = new int[]{1, 5, 2, 9, 16, 24, 12, 22};
                   break;
                case 5:
                   this.layout = new int[]{4, 17, 0, 24, 7, 20};
                   break;
                case 6:
                   this.layout = new int[]{16, 19, 18, 21, 1, 14, 0, 8};
                   break;
                case 7:
                   this.layout = new int[]{10, 20, 18, 21, 9, 22, 4, 7};
                   break;
                case 8:
                   this.layout = new int[]{14, 20, 9, 15, 4, 5, 22, 24};
                   break;
                case 9:
                   this.layout = new int[]{20, 23, 3, 24, 1, 11, 0, 2, 4, 14};
                   break;
                case 10:
                   this.layout = new int[]{4, 22, 1, 3, 0, 8, 15, 16};
                   break;
                case 11:
                   this.layout = new int[]{5, 9, 10, 24, 12, 19, 14, 16};
                   break;
                case 12:
                   this.layout = new int[]{5, 4, 0, 7, 6, 12, 9, 20};
                   break;
                case 13:
                   this.layout = new int[]{12, 23, 1, 24, 0, 20, 8, 17};
                   break;
                case 14:
                   this.layout = new int[]{15, 17, 22, 24, 7, 14, 0, 13, 4, 6};
                   break;
                case 15:
                   this.layout = new int[]{4, 11, 6, 15, 13, 24, 8, 19, 20, 22};
                   break;
                case 16:
                   this.layout = new int[]{8, 18, 12, 24, 20, 23, 1, 15, 2, 9};
                   break;
                case 17:
                   this.layout = new int[]{2, 16, 6, 15, 4, 18, 9, 23};
                   break;
                case 18:
                   this.layout = new int[]{0, 18, 5, 17, 15, 22, 2, 8, 4, 23};
                   break;
                case 19:
                   this.layout = new int[]{9, 20, 4, 5, 0, 7, 6, 12};
                   break;
                case 20:
                   this.layout = new int[]{15, 18, 8, 12, 17, 24, 1, 10};
                   break;
                case 21:
                   this.layout = new int[]{6, 18, 4, 19, 8, 16, 15, 21, 17, 24};
                   break;
                case 22:
                   this.layout = new int[]{4, 14, 2, 17, 3, 16, 12, 18, 19, 23};
                   break;
                case 23:
                   this.layout = new int[]{4, 24, 13, 21, 3, 11, 12, 20, 2, 10};
                   break;
                case 24:
                   this.layout = new int[]{6, 9, 12, 16, 0, 7, 14, 23};
                   break;
                case 25:
                   this.layout = new int[]{0, 4, 7, 11, 14, 24, 13, 16};
                   break;
                case 26:
                   this.layout = new int[]{19, 23, 15, 22, 0, 8, 2, 12};
                   break;
                case 27:
                   this.layout = new int[]{4, 21, 3, 18, 2, 16, 1, 5, 6, 20};
                   break;
                case 28:
                   this.layout = new int[]{0, 18, 7, 10, 15, 24};
                   break;
                case 29:
                   this.layout = new int[]{14, 20, 0, 4, 1, 3};
                   break;
                case 30:
                   this.layout = new int[]{6, 9, 1, 5, 8, 20, 14, 22, 18, 21};
                   break;
                case 31:
                   this.layout = new int[]{13, 17, 20, 24, 0, 10, 8, 11};
                   break;
                case 32:
                   this.layout = new int[]{6, 12, 11, 4, 10, 3, 15, 22, 23, 14};
                   break;
                case 33:
                   this.layout = new int[]{2, 10, 6, 20, 4, 8, 9, 19, 7, 21, 13, 24};
                   break;
                case 34:
                   this.layout = new int[]{4, 5, 7, 18, 0, 3, 10, 20};
                   break;
                case 35:
                   this.layout = new int[]{1, 3, 0, 8, 10, 21, 16, 4, 22, 19};
                   break;
                case 36:
                   this.layout = new int[]{17, 20, 2, 15, 3, 6, 4, 14};
                   break;
                case 37:
                   this.layout = new int[]{6, 10, 4, 20, 17, 21};
                   break;
                case 38:
                   this.layout = new int[]{4, 11, 3, 5, 10, 24, 18, 20};
                   break;
                case 39:
                   this.layout = new int[]{2, 5, 7, 15, 18, 20, 4, 16, 9, 24};
                   break;
                case 40:
                   this.layout = new int[]{3, 18, 4, 11, 16, 20, 0, 7, 6, 15};
                   break;
                case 41:
                   this.layout = new int[]{6, 24, 7, 19, 2, 9, 16, 22, 1, 20};
                   break;
                case 42:
                   this.layout = new int[]{6, 18, 5, 20, 16, 8, 3, 9, 0, 7};
                   break;
                case 43:
                   this.layout = new int[]{7, 11, 0, 4, 14, 24, 13, 16};
                   break;
                case 44:
                   this.layout = new int[]{16, 22, 5, 11, 0, 6, 4, 24, 9, 19};
                   break;
                case 45:
                   this.layout = new int[]{15, 18, 19, 23, 4, 16, 2, 10, 3, 6};
                   break;
                case 46:
                   this.layout = new int[]{6, 16, 0, 12, 1, 4, 9, 23, 15, 22};
                   break;
                case 47:
                   this.layout = new int[]{10, 20, 7, 22, 8, 21, 6, 12, 1, 5};
                   break;
                case 48:
                   this.layout = new int[]{7, 14, 0, 13, 2, 4, 20, 19, 5, 18};
                   break;
                case 49:
                   this.layout = new int[]{3, 16, 6, 8, 4, 24, 1, 5};
                   break;
                // For a level outside 0 to 49, layout keeps whatever array it held before. The old
                // length is then counted again below.
                default:
                   break;
               }

            // This runs even when the switch matched nothing. If layout is still null at that
            // point, reading its length throws NullPointerException before phase is set.
            this.pairCount = this.layout.length;
            // Phase is set after the count, so phase 5 is only reached once pairCount holds the
            // new length.
            this.phase = 5;
            return;
            }

            // Only reached when easyMode is off. Hard tables use a wider range than easy ones,
            // with entries from 0 to 35.
            if (hardMode) {
               switch (level) {
                case 0:
                   this.layout = new int[]{15, 35, 12, 16, 13, 28, 18, 34, 0, 5};
                   break;
                case 1:
                   this.layout = new int[]{17, 33, 2, 11, 7, 31, 25, 32, 15, 20};
                   break;
                case 2:
                   this.layout = new int[]{8, 20, 14, 21, 4, 34, 5, 35};
                   break;
                case 3:
                   this.layout = new int[]{18, 16, 15, 28, 14, 0, 13, 24, 30, 32};
                   break;
                case 4:
                   this.layout = new int[]{7, 30, 6, 11, 10, 31, 17, 32, 33, 35};
                   break;
                case 5:
                   this.layout = new int[]{7, 17, 19, 22, 18, 14, 30, 35};
                   break;
                case 6:
                   this.layout = new int[]{4, 27, 5, 35, 10, 32, 14, 31, 18, 30, 12, 19};
                   break;
                case 7:
                   this.layout = new int[]{4, 28, 29, 34, 14, 19, 22, 25, 9, 23, 5, 10};
                   break;
                case 8:
                   this.layout = new int[]{1, 6, 4, 7, 5, 32, 19, 31, 13, 30, 21, 28};
                   break;
                case 9:
                   this.layout = new int[]{5, 12, 8, 11, 7, 30, 20, 32, 21, 31, 17, 35};
                   break;
                case 10:
                   this.layout = new int[]{4, 34, 3, 18, 0, 12, 10, 24, 28, 30};
                   break;
                case 11:
                   this.layout = new int[]{6, 32, 7, 27, 0, 15, 9, 33, 5, 35};
                   break;
                case 12:
                   this.layout = new int[]{5, 35, 4, 33, 15, 24, 18, 25, 9, 13};
                   break;
                case 13:
                   this.layout = new int[]{25, 28, 17, 31, 1, 19, 7, 15, 0, 30, 3, 11};
                   break;
                case 14:
                   this.layout = new int[]{7, 24, 10, 19, 8, 33, 30, 32, 5, 35};
                   break;
                case 15:
                   this.layout = new int[]{5, 14, 13, 21, 0, 22, 30, 33};
                   break;
                case 16:
                   this.layout = new int[]{0, 11, 10, 28, 17, 20, 14, 25, 15, 26};
                   break;
                case 17:
                   this.layout = new int[]{0, 20, 23, 19, 7, 22, 1, 17, 30, 35};
                   break;
                case 18:
                   this.layout = new int[]{1, 26, 15, 24, 5, 7, 9, 34, 16, 28, 13, 20};
                   break;
                case 19:
                   this.layout = new int[]{0, 20, 4, 16, 5, 22, 26, 28, 29, 32};
                   break;
                case 20:
                   this.layout = new int[]{4, 21, 5, 30, 0, 3, 6, 24, 22, 25, 14, 16};
                   break;
                case 21:
                   this.layout = new int[]{3, 19, 0, 15, 4, 14, 30, 28, 5, 34};
                   break;
                case 22:
                   this.layout = new int[]{27, 13, 7, 22, 4, 11, 19, 35, 18, 25};
                   break;
                case 23:
                   this.layout = new int[]{15, 28, 2, 22, 3, 7, 19, 30, 27, 31};
                   break;
                case 24:
                   this.layout = new int[]{20, 31, 21, 30, 6, 13, 0, 8, 2, 35};
                   break;
                case 25:
                   this.layout = new int[]{15, 26, 25, 28, 13, 30, 0, 12};
                   break;
                case 26:
                   this.layout = new int[]{22, 34, 28, 33, 25, 32, 19, 31, 10, 21, 12, 15};
                   break;
                case 27:
                   this.layout = new int[]{5, 25, 15, 24, 21, 28, 9, 17, 0, 19, 6, 18};
                   break;
                case 28:
                   this.layout = new int[]{5, 19, 10, 28, 4, 30, 14, 32};
                   break;
                case 29:
                   this.layout = new int[]{28, 35, 20, 29, 9, 33, 7, 16, 5, 17, 1, 32};
                   break;
                case 30:
                   this.layout = new int[]{32, 34, 21, 35, 20, 22, 24, 31, 5, 18, 0, 4};
                   break;
                case 31:
                   this.layout = new int[]{0, 7, 6, 15, 2, 26, 19, 28, 18, 30, 3, 34};
                   break;
                case 32:
                   this.layout = new int[]{3, 29, 8, 28, 20, 35, 2, 26, 0, 30};
                   break;
                case 33:
                   this.layout = new int[]{0, 24, 30, 32, 16, 28, 7, 21, 6, 20, 3, 5};
                   break;
                case 34:
                   this.layout = new int[]{12, 26, 32, 35, 3, 22, 1, 14, 0, 5};
                   break;
                case 35:
                   this.layout = new int[]{14, 16, 1, 34, 5, 7, 11, 35, 18, 31, 25, 32};
                   break;
                case 36:
                   this.layout = new int[]{1, 3, 0, 14, 13, 15, 4, 11, 17, 30, 31, 35};
                   break;
                case 37:
                   this.layout = new int[]{0, 3, 4, 9, 8, 30, 16, 32, 15, 28};
                   break;
                case 38:
                   this.layout = new int[]{30, 32, 8, 31, 5, 10, 11, 28, 16, 33};
                   break;
                case 39:
                   this.layout = new int[]{0, 10, 4, 6, 7, 25, 23, 27};
                   break;
                case 40:
                   this.layout = new int[]{18, 25, 23, 27, 0, 35, 4, 7, 5, 14, 15, 17};
                   break;
                case 41:
                   this.layout = new int[]{28, 35, 30, 34, 9, 13, 0, 10, 5, 7};
                   break;
                case 42:
                   this.layout = new int[]{9, 23, 0, 3, 13, 32, 21, 34, 30, 35};
                   break;
                case 43:
                   this.layout = new int[]{30, 32, 23, 33, 7, 20, 3, 16, 4, 17};
                   break;
                case 44:
                   this.layout = new int[]{0, 7, 1, 5, 22, 26, 25, 35, 28, 30};
                   break;
                case 45:
                   this.layout = new int[]{3, 25, 5, 19, 4, 7, 22, 35};
                   break;
                case 46:
                   this.layout = new int[]{10, 21, 15, 28, 9, 30, 12, 13};
                   break;
                case 47:
                   this.layout = new int[]{1, 10, 9, 28, 27, 30, 14, 24, 5, 26};
                   break;
                case 48:
                   this.layout = new int[]{2, 18, 24, 33, 4, 28, 3, 10, 15, 20};
                   break;
                case 49:
                   this.layout = new int[]{6, 11, 3, 5, 7, 12, 21, 25, 22, 26};
                   break;
                // Same as the easy table: an unknown level keeps the previous layout, and a null
                // layout fails on the length read below.
                default:
                   break;
               }

            // Easy level 0 has six entries, while hard level 0 has ten, so pairCount becomes 10
            // here.
            this.pairCount = this.layout.length;
            // The return keeps the bonus checks from running after a hard layout. A hard-mode call
            // never reaches loadTable3 or buildMasks.
            this.phase = 6;
            return;
            }
            // Bonus paths run only when neither mode flag is set. They leave layout, pairCount and
            // phase as they were.
            if (this.bonusC) {
               // The early return means bonusC takes priority. With both bonus flags set,
               // buildMasks is skipped.
               this.loadTable3();
               return;
            }

            // Reached only when bonusC is false. If bonusD is also false, the call ends with no
            // state changed.
            if (this.bonusD) {
               this.buildMasks();
            }


        }
    }

}
