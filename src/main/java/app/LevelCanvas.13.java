package app;

import javax.microedition.lcdui.Canvas;

public final class LevelCanvas extends Canvas {
    private int phase = 0;
    public int pairCount = 0;
    /**
     * Static, so every LevelCanvas reads and writes the same level value.
     */
    public static int level = 0;
    boolean paused = false;
    boolean bonusC = false;
    /**
     * Holds an even number of values from 0 to 63, read as consecutive pairs; a new array replaces
     * it on each call.
     */
    private int[] cells;

    // Loads the cell list of the current level, stores its length and switches to phase 8.
    private void buildMasks()
    {
        // Each level from 0 to 49 has its own literal list, with 5 to 9 pairs. The first value of
        // a pair is not always the smaller one, as in 22,15 for level 5.
        switch (level)
        {
            case 0: cells = new int[] { 7,24, 25,32, 27,48, 51,56, 21,53, 9,54, 4,8 }; break;
            case 1: cells = new int[] { 1,55, 2,19, 3,25, 9,18, 5,41, 45,49, 6,51, 14,38 }; break;
            case 2: cells = new int[] { 0,15, 14,55, 12,63, 20,51, 37,52, 45,56, 16,32, 24,41, 8,19 }; break;
            case 3: cells = new int[] { 7,31, 6,39, 11,14, 1,32, 0,24, 34,60, 55,61, 26,47, 43,49 }; break;
            case 4: cells = new int[] { 6,30, 7,31, 27,55, 19,42, 28,45, 46,52, 13,63 }; break;
            case 5: cells = new int[] { 7,30, 18,21, 22,15, 31,37, 36,59, 49,54, 41,56, 1,24, 2,5 }; break;
            case 6: cells = new int[] { 2,35, 23,45, 29,63, 59,62, 17,51 }; break;
            case 7: cells = new int[] { 9,56, 48,54, 44,53, 49,45, 2,32, 12,33 }; break;
            case 8: cells = new int[] { 7,21, 20,59, 52,55, 0,26, 8,48, 41,56, 9,58, 22,35 }; break;
            case 9: cells = new int[] { 56,38, 2,39, 6,15, 1,8, 33,28, 43,37, 50,54 }; break;
            case 10: cells = new int[] { 4,33, 9,16, 10,61, 28,49, 41,43, 8,46 }; break;
            case 11: cells = new int[] { 22,28, 10,21, 12,14, 0,30, 31,62, 56,61, 32,41, 43,45 }; break;
            case 12: cells = new int[] { 3,37, 19,63, 14,54, 56,60, 4,27, 25,43 }; break;
            case 13: cells = new int[] { 0,37, 9,14, 24,56, 34,52, 31,36, 19,39 }; break;
            case 14: cells = new int[] { 11,15, 14,47, 27,38, 44,46, 32,63, 33,56, 49,62, 12,16 }; break;
            case 15: cells = new int[] { 14,45, 37,51, 20,26, 2,11, 0,10, 8,34, 24,57 }; break;
            case 16: cells = new int[] { 4,44, 36,38, 22,28, 26,62, 41,63, 14,24, 12,16, 0,3 }; break;
            case 17: cells = new int[] { 7,39, 23,49, 27,52, 43,46, 47,54, 28,38 }; break;
            case 18: cells = new int[] { 32,38, 5,30, 12,42, 35,41, 17,46, 9,45, 6,31 }; break;
            case 19: cells = new int[] { 32,38, 5,30, 12,42, 35,41, 17,46, 9,45, 6,31 }; break;
            case 20: cells = new int[] { 5,37, 13,63, 51,62, 35,61, 11,24, 9,21, 32,34 }; break;
            case 21: cells = new int[] { 16,63, 40,60, 11,32, 18,35, 26,38, 21,62, 33,61 }; break;
            case 22: cells = new int[] { 3,34, 14,38, 22,56, 0,50, 1,42, 53,63 }; break;
            case 23: cells = new int[] { 5,38, 39,53, 54,61, 57,60, 20,56, 13,28, 9,34, 25,40, 1,24 }; break;
            case 24: cells = new int[] { 1,56, 33,40, 16,26, 0,9, 3,59, 5,30, 43,57, 23,45, 47,63 }; break;
            case 25: cells = new int[] { 3,56, 2,40, 26,48, 27,43, 50,52, 22,62, 23,63, 14,21 }; break;
            case 26: cells = new int[] { 8,57, 25,56, 9,40, 43,50, 12,54, 31,60, 39,62 }; break;
            case 27: cells = new int[] { 0,7, 2,5, 8,18, 15,42, 34,63, 33,49, 37,43, 29,36, 35,46 }; break;
            case 28: cells = new int[] { 0,42, 49,51, 8,12, 2,27, 36,46, 38,61 }; break;
            case 29: cells = new int[] { 55,56, 58,60, 61,63, 25,48, 10,24, 2,9, 12,28, 6,47, 14,45 }; break;
            case 30: cells = new int[] { 9,45, 15,19, 7,34, 24,28, 32,51 }; break;
            case 31: cells = new int[] { 16,39, 11,38, 33,17, 36,54, 46,56 }; break;
            case 32: cells = new int[] { 24,54, 45,47, 37,40, 27,41, 21,43, 56,60 }; break;
            case 33: cells = new int[] { 25,61, 9,54, 0,33, 19,51, 28,44 }; break;
            case 34: cells = new int[] { 5,63, 48,62, 1,49, 2,4, 3,18, 20,35 }; break;
            case 35: cells = new int[] { 0,56, 33,47, 18,39, 25,30, 31,36, 1,7 }; break;
            case 36: cells = new int[] { 0,36, 14,30, 13,33, 26,56, 48,51, 45,63, 8,18 }; break;
            case 37: cells = new int[] { 15,34, 14,49, 28,54, 20,55, 44,63, 0,33 }; break;
            case 38: cells = new int[] { 1,53, 0,14, 17,29, 36,54, 26,52, 16,60 }; break;
            case 39: cells = new int[] { 0,18, 1,7, 3,28, 16,45, 32,53, 33,52, 23,55, 15,63 }; break;
            case 40: cells = new int[] { 7,63, 9,53, 6,52, 11,58, 5,26 }; break;
            case 41: cells = new int[] { 31,58, 27,49, 28,62, 59,61, 7,11, 1,32 }; break;
            case 42: cells = new int[] { 33,63, 0,42, 35,39, 7,11, 21,38, 25,59 }; break;
            case 43: cells = new int[] { 14,24, 11,23, 20,25, 0,17, 48,59, 33,42, 35,46, 52,63 }; break;
            case 44: cells = new int[] { 3,14, 54,56, 37,44, 18,25, 0,33, 27,41, 21,47 }; break;
            case 45: cells = new int[] { 16,26, 50,60, 44,54, 6,30, 7,31, 10,29, 1,27 }; break;
            case 46: cells = new int[] { 18,28, 7,26, 1,22, 40,58, 59,54, 11,63 }; break;
            case 47: cells = new int[] { 42,58, 9,45, 4,13, 3,63, 19,53, 21,30, 22,31 }; break;
            case 48: cells = new int[] { 20,37, 16,19, 8,26, 25,50, 56,59, 0,42 }; break;
            case 49: cells = new int[] { 19,39, 4,24, 14,38, 20,63, 9,53, 33,40, 48,59, 43,49 }; break;
            // For a level outside 0 to 49, cells keeps the array from the previous call. On a
            // first call it is still null, so reading its length below throws
            // NullPointerException.
            default:
                break;
        }
        // This is the count of single values, twice the number of pairs: level 0 has 7 pairs and
        // gives 14.
        pairCount = cells.length;
        // Set only after cells and pairCount are assigned, so if the length read throws, phase
        // keeps its previous value.
        phase = 8;
    }
}
