package app;

import javax.microedition.lcdui.Canvas;

/**
 * Game screen built on the MIDP Canvas. It holds the state of one level, and the static level
 * number chooses that level's cell pattern.
 */
public final class LevelCanvas extends Canvas {

    // Game state
    private int phase   = 0;
    /**
     * loadPattern sets this to the full length of the pattern, one per cell, not halved. Every
     * pattern here has an even length from 6 to 16, so after a load the count is always even.
     */
    public  int pairCount = 0;

    /**
     * Static, so every LevelCanvas shares it and it can be set before any canvas exists.
     * loadPattern reads it and knows only levels 0 to 49.
     */
    public static int level = 0;
    boolean paused = false;
    boolean ended  = false;

    // ─── Pattern ──────────────────────────────────────────────────────────
    // Cell values making up the current level's pattern
    private int[]  pattern;

    // ─── Load the pattern for the current level ───────────────────────────
    private void loadPattern() {
        // Picks the pattern for the current level, then sets pairCount and phase from it. Levels
        // are written in two forms: literal lists, and arrays filled slot by slot. Each
        // slot-filled array leaves exactly one slot unassigned, and Java starts int arrays at
        // zero, so those patterns hold one 0 cell among values from 1 to 48. A literal list holds
        // only values from 1 to 48. Rewriting a case from one form to the other changes the
        // pattern unless that 0 is carried over.
        switch (level) {
            // Slot 0 is never assigned, so level 0 starts with a 0 cell: {0, 32, 12, 40, ...}.
            case 0:  int[] a0 = new int[12]; a0[2] = 12;
                     a0[4] = 17; a0[11] = 29; a0[10] = 15;
                     a0[7] = 36; a0[6] = 7;   a0[5] = 37;
                     a0[3] = 40; a0[9] = 42;  a0[1] = 32;
                     a0[8] = 14;
                     pattern = a0; break;
            case 1:  pattern = new int[]{6, 43, 15, 40, 8, 21, 10, 42, 11, 36}; break;
            case 2:  pattern = new int[]{5, 14, 8, 48, 6, 36, 12, 29, 24, 33, 25, 31}; break;
            case 3:  pattern = new int[]{14, 31, 12, 24, 17, 29, 8, 42, 27, 43, 36, 40}; break;
            case 4:  int[] a4 = new int[12]; a4[2] = 26;
                     a4[0] = 12; a4[1] = 48; a4[5] = 42; a4[4] = 14;
                     a4[11] = 13; a4[7] = 23; a4[8] = 7; a4[9] = 36;
                     a4[6] = 21; a4[3] = 43;
                     pattern = a4; break;
            case 5:  int[] a5 = new int[14]; a5[4] = 18;
                     a5[0] = 1; a5[1] = 27; a5[2] = 15; a5[3] = 34; a5[7] = 22;
                     a5[8] = 24; a5[9] = 35; a5[13] = 41; a5[5] = 28;
                     a5[12] = 25; a5[10] = 42; a5[11] = 48;
                     pattern = a5; break;
            case 6:  int[] a6 = new int[12];
                     a6[0] = 12; a6[1] = 40; a6[3] = 17; a6[6] = 31;
                     a6[4] = 24; a6[5] = 27; a6[7] = 42; a6[8] = 7;
                     a6[9] = 35; a6[10] = 14; a6[11] = 28;
                     pattern = a6; break;
            case 7:  pattern = new int[]{8, 11, 12, 30, 38, 42, 27, 35, 15, 40}; break;
            case 8:  pattern = new int[]{21, 31, 8, 12, 19, 36, 15, 47, 38, 48, 24, 26}; break;
            case 9:  int[] a9 = new int[12]; a9[11] = 44;
                     a9[3] = 37; a9[5] = 25; a9[1] = 20; a9[0] = 11;
                     a9[10] = 27; a9[4] = 6; a9[2] = 10; a9[9] = 14;
                     a9[6] = 1; a9[7] = 32;
                     pattern = a9; break;
            case 10: int[] a10 = new int[12];
                     a10[1] = 20; a10[2] = 6; a10[7] = 36;
                     a10[6] = 24; a10[4] = 1; a10[5] = 5;
                     a10[8] = 34; a10[3] = 19; a10[9] = 38;
                     a10[10] = 35; a10[11] = 39;
                     pattern = a10; break;
            case 11: int[] a11 = new int[12]; a11[11] = 9;
                     a11[5] = 47; a11[7] = 48; a11[6] = 40; a11[2] = 13;
                     a11[3] = 26; a11[8] = 42; a11[9] = 45; a11[4] = 20;
                     a11[0] = 6; a11[1] = 25;
                     pattern = a11; break;
            case 12: pattern = new int[]{13, 18, 6, 35, 40, 42, 20, 47, 19, 38, 8, 25}; break;
            case 13: pattern = new int[]{19, 28, 6, 47, 40, 42}; break;
            case 14: pattern = new int[]{8, 42, 17, 22, 14, 24, 1, 7, 12, 21}; break;
            // Slot 4 is never assigned, so level 15 reads {13, 21, 6, 22, 0, 18, 37, 48}.
            case 15: int[] a15 = new int[8]; a15[1] = 21;
                     a15[0] = 13; a15[3] = 22; a15[2] = 6;
                     a15[5] = 18; a15[6] = 37; a15[7] = 48;
                     pattern = a15; break;
            case 16: pattern = new int[]{14, 17, 18, 29, 6, 31, 36, 41, 8, 48}; break;
            case 17: int[] a17 = new int[12];
                     a17[0] = 22; a17[1] = 43; a17[2] = 26; a17[3] = 48;
                     a17[11] = 6; a17[4] = 39; a17[5] = 41; a17[6] = 15;
                     a17[7] = 38; a17[9] = 42; a17[8] = 11;
                     pattern = a17; break;
            case 18: pattern = new int[]{8, 29, 1, 45, 3, 46, 26, 36, 2, 30, 16, 24, 11, 19}; break;
            case 19: pattern = new int[]{12, 40, 25, 36, 42, 48, 43, 45, 9, 29, 8, 22}; break;
            case 20: int[] a20 = new int[16]; a20[3] = 36; a20[13] = 27;
                     a20[0] = 10; a20[1] = 23; a20[15] = 48; a20[6] = 32;
                     a20[14] = 34; a20[12] = 6; a20[2] = 16; a20[11] = 26;
                     a20[4] = 17; a20[5] = 39; a20[7] = 45; a20[9] = 25;
                     a20[10] = 5;
                     pattern = a20; break;
            case 21: int[] a21 = new int[10]; a21[8] = 26; a21[6] = 19;
                     a21[1] = 23; a21[5] = 36; a21[3] = 6; a21[7] = 39;
                     a21[4] = 8; a21[9] = 40; a21[2] = 3;
                     pattern = a21; break;
            case 22: pattern = new int[]{12, 23, 30, 32, 5, 25, 3, 18, 8, 16}; break;
            case 23: int[] a23 = new int[10]; a23[3] = 29;
                     a23[9] = 31; a23[2] = 12; a23[0] = 5; a23[8] = 15;
                     a23[1] = 48; a23[5] = 36; a23[6] = 10; a23[7] = 30;
                     pattern = a23; break;
            case 24: pattern = new int[]{9, 29, 10, 22, 18, 32, 8, 21, 23, 36}; break;
            case 25: int[] a25 = new int[12]; a25[11] = 8;
                     a25[5] = 23; a25[3] = 48; a25[1] = 47; a25[4] = 12;
                     a25[7] = 30; a25[6] = 11; a25[0] = 9; a25[9] = 24;
                     a25[8] = 1; a25[2] = 4;
                     pattern = a25; break;
            case 26: int[] a26 = new int[14]; a26[8] = 26; a26[7] = 25;
                     a26[4] = 6; a26[2] = 2; a26[1] = 15; a26[10] = 21;
                     a26[6] = 5; a26[5] = 40; a26[3] = 39; a26[9] = 30;
                     a26[11] = 44; a26[13] = 48; a26[12] = 45;
                     pattern = a26; break;
            case 27: int[] a27 = new int[12];
                     a27[1] = 34; a27[2] = 19; a27[5] = 41; a27[0] = 9;
                     a27[9] = 42; a27[4] = 37; a27[3] = 48; a27[11] = 14;
                     a27[6] = 6; a27[8] = 23; a27[7] = 26;
                     pattern = a27; break;
            case 28: pattern = new int[]{2, 12, 8, 25, 36, 48, 6, 23, 19, 42, 1, 21}; break;
            case 29: int[] a29 = new int[10];
                     a29[2] = 24; a29[8] = 7; a29[5] = 36; a29[1] = 48;
                     a29[9] = 21; a29[6] = 28; a29[3] = 47;
                     a29[4] = 23; a29[7] = 46;
                     pattern = a29; break;
            case 30: int[] a30 = new int[12];
                     a30[10] = 30; a30[9] = 44; a30[3] = 13; a30[8] = 32;
                     a30[6] = 43; a30[4] = 6; a30[11] = 42; a30[7] = 47;
                     a30[2] = 9; a30[1] = 23; a30[5] = 48;
                     pattern = a30; break;
            case 31: pattern = new int[]{6, 42, 8, 33, 29, 44, 9, 13, 22, 31, 20, 40}; break;
            case 32: pattern = new int[]{2, 45, 3, 46, 9, 18, 8, 36, 12, 24, 25, 31}; break;
            case 33: int[] a33 = new int[12]; a33[1] = 36; a33[10] = 16;
                     a33[5] = 41; a33[7] = 6; a33[11] = 21;
                     a33[9] = 24; a33[8] = 15; a33[4] = 11; a33[3] = 48;
                     a33[6] = 4; a33[2] = 25;
                     pattern = a33; break;
            case 34: int[] a34 = new int[14]; a34[3] = 31;
                     a34[1] = 19; a34[8] = 35; a34[10] = 7; a34[13] = 44;
                     a34[12] = 13; a34[9] = 43; a34[7] = 16; a34[11] = 36;
                     a34[2] = 12; a34[4] = 18; a34[5] = 32; a34[6] = 6;
                     pattern = a34; break;
            case 35: int[] a35 = new int[12]; a35[6] = 1; a35[3] = 25;
                     a35[1] = 17; a35[2] = 2; a35[7] = 48; a35[0] = 3;
                     a35[11] = 42; a35[5] = 32; a35[4] = 12;
                     a35[9] = 43; a35[10] = 28;
                     pattern = a35; break;
            case 36: int[] a36 = new int[12]; a36[2] = 12;
                     a36[10] = 7; a36[0] = 21; a36[9] = 24; a36[6] = 34;
                     a36[5] = 27; a36[1] = 31; a36[7] = 48; a36[3] = 42;
                     a36[4] = 25; a36[11] = 16;
                     pattern = a36; break;
            case 37: int[] a37 = new int[10]; a37[1] = 30; a37[2] = 29;
                     a37[0] = 14; a37[4] = 7; a37[5] = 24; a37[3] = 33;
                     a37[9] = 16; a37[6] = 9; a37[7] = 12;
                     pattern = a37; break;
            case 38: pattern = new int[]{8, 36, 1, 16, 9, 18, 37, 39, 10, 48, 5, 19, 6, 20}; break;
            case 39: pattern = new int[]{1, 45, 46, 8, 15, 12, 39, 22, 18, 40, 37, 35, 42, 44}; break;
            case 40: pattern = new int[]{16, 48, 18, 47, 8, 45, 29, 46, 25, 30}; break;
            case 41: pattern = new int[]{5, 19, 6, 42, 29, 32, 8, 11, 10, 24, 4, 15}; break;
            case 42: pattern = new int[]{6, 42, 33, 43, 32, 44, 8, 20, 13, 23}; break;
            case 43: pattern = new int[]{1, 7, 14, 42, 43, 47, 10, 48, 2, 30, 5, 31, 6, 32}; break;
            case 44: int[] a44 = new int[16]; a44[9] = 42; a44[6] = 10;
                     a44[8] = 29; a44[4] = 15; a44[0] = 34; a44[11] = 44;
                     a44[5] = 27; a44[10] = 30; a44[3] = 14;
                     a44[1] = 48; a44[12] = 9; a44[14] = 37;
                     a44[13] = 18; a44[15] = 39; a44[7] = 35;
                     pattern = a44; break;
            case 45: pattern = new int[]{45, 48, 13, 44, 6, 33, 11, 15, 4, 42, 16, 22, 18, 43}; break;
            case 46: int[] a46 = new int[12]; a46[2] = 26; a46[0] = 28;
                     a46[1] = 42; a46[5] = 6; a46[8] = 12; a46[6] = 1;
                     a46[7] = 37; a46[3] = 48; a46[9] = 39;
                     a46[10] = 5; a46[11] = 9;
                     pattern = a46; break;
            case 47: pattern = new int[]{42, 45, 33, 46, 7, 48, 19, 29, 10, 12, 24, 30}; break;
            case 48: pattern = new int[]{46, 48, 6, 45, 5, 36, 21, 35, 8, 42, 23, 25, 16, 18}; break;
            case 49: int[] a49 = new int[12]; a49[3] = 8; a49[1] = 48;
                     a49[7] = 29; a49[5] = 23; a49[0] = 42; a49[8] = 3;
                     a49[4] = 7; a49[6] = 12; a49[9] = 32;
                     a49[11] = 41; a49[10] = 4;
                     pattern = a49; break;
            // A level outside 0 to 49 leaves pattern unchanged, so the previous level's pattern is
            // reused. If no pattern was ever loaded, pattern is still null and the length read
            // below throws NullPointerException.
            default: break;
        }
        // Counts every cell, including a 0 left in an unassigned slot. For example, level 13 gives
        // 6, and levels 20 and 44 give 16.
        pairCount = pattern.length;
        // Assigned last, so if the length read throws, phase keeps its earlier value.
        phase = 7;
    }

}
