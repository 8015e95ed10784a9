package app;

import javax.microedition.lcdui.Canvas;

public final class LevelCanvas extends Canvas {
  private int phase = 0;
  public int pairCount = 0;
  /**
   * Static, so every LevelCanvas shares it. Set it before calling loadLevel2, which reads it only
   * once, at the switch.
   */
  public static int level = 0;
  boolean paused = false;
  boolean easyMode = false;
  /**
   * This stays null until the first load. If level is outside 0 to 49 on that first call, the
   * default branch keeps null and cells.length throws NullPointerException.
   */
  private int[] cells;

  // Picks the cell list of the current level; an unknown level keeps the previous list.
  private void loadLevel2() {
    // Starting from the current array is what makes the default branch keep it.
    int[] sab = cells;
    switch (level) {
      // Each case builds a new array on every call, so changes made to cells during play are gone
      // when the level is loaded again. All values lie in 0 to 63.
      case 0: sab = new int[] { 22, 34, 7, 39, 8, 63, 0, 33, 48, 54, 56, 62 }; break;
      case 1: sab = new int[] { 0, 31, 14, 18, 17, 45, 19, 44, 20, 34, 30, 49 }; break;
      case 2: sab = new int[] { 53, 63, 21, 37, 36, 62, 0, 15, 8, 61 }; break;
      case 3: sab = new int[] { 0, 63, 8, 43, 17, 38, 18, 53, 28, 49 }; break;
      case 4: sab = new int[] { 24, 63, 41, 43, 27, 56, 18, 53, 8, 30, 7, 31 }; break;
      case 5: sab = new int[] { 9, 54, 37, 56, 34, 53, 22, 41, 7, 26 }; break;
      case 6: sab = new int[] { 5, 27, 13, 42, 34, 53, 7, 63, 6, 28 }; break;
      case 7: sab = new int[] { 4, 54, 41, 53, 24, 42, 17, 59, 7, 28, 0, 13 }; break;
      case 8: sab = new int[] { 34, 48, 40, 56, 38, 42, 26, 46, 44, 54, 9, 22 }; break;
      case 9: sab = new int[] { 38, 44, 13, 45, 18, 21, 22, 39, 7, 42 }; break;
      case 10: sab = new int[] { 2, 22, 23, 33, 24, 38, 41, 44, 32, 56, 7, 9 }; break;
      case 11: sab = new int[] { 6, 34, 26, 58, 7, 49, 12, 32, 0, 45 }; break;
      case 12: sab = new int[] { 2, 63, 3, 28, 34, 36, 13, 62, 56, 61, 9, 53, 1, 8 }; break;
      case 13: sab = new int[] { 0, 45, 39, 51, 31, 36, 35, 49, 25, 27, 15, 19, 1, 7 }; break;
      case 14: sab = new int[] { 7, 51, 16, 52, 6, 8, 18, 43, 36, 48, 42, 56, 28, 40 }; break;
      case 15: sab = new int[] { 3, 31, 14, 57, 49, 56, 50, 54, 11, 46, 2, 33, 0, 44, 1, 27 }; break;
      case 16: sab = new int[] { 6, 49, 42, 61, 14, 25, 18, 37, 12, 36 }; break;
      case 17: sab = new int[] { 15, 36, 9, 45, 46, 49, 24, 59, 60, 63, 26, 42, 25, 41, 7, 14 }; break;
      case 18: sab = new int[] { 0, 12, 8, 10, 4, 37, 7, 33, 25, 59, 27, 49, 15, 63 }; break;
      case 19: sab = new int[] { 7, 18, 6, 50, 35, 46, 44, 54, 8, 63, 0, 12 }; break;
      case 20: sab = new int[] { 54, 56, 33, 47, 27, 42, 21, 50 }; break;
      case 21: sab = new int[] { 33, 37, 17, 30, 18, 46, 16, 31, 27, 50, 49, 63 }; break;
      case 22: sab = new int[] { 13, 63, 14, 28, 34, 45, 0, 42, 12, 49, 27, 62 }; break;
      case 23: sab = new int[] { 32, 56, 36, 52, 18, 51, 7, 28, 17, 61, 22, 53 }; break;
      case 24: sab = new int[] { 6, 30, 7, 9, 10, 42, 35, 54, 19, 48, 0, 18, 45, 56 }; break;
      case 25: sab = new int[] { 35, 61, 10, 62, 2, 63, 21, 45, 18, 42, 8, 60, 0, 27 }; break;
      case 26: sab = new int[] { 7, 28, 18, 49, 13, 33, 32, 54 }; break;
      case 27: sab = new int[] { 17, 56, 20, 34, 11, 35, 14, 45, 9, 52, 55, 62 }; break;
      case 28: sab = new int[] { 34, 38, 5, 26, 7, 56, 6, 45, 0, 12, 8, 11 }; break;
      case 29: sab = new int[] { 3, 63, 52, 54, 29, 53, 14, 26, 0, 62, 9, 49 }; break;
      case 30: sab = new int[] { 1, 15, 4, 7, 0, 10, 42, 63, 25, 29, 30, 46 }; break;
      case 31: sab = new int[] { 19, 43, 36, 62, 28, 46, 1, 63, 0, 49, 16, 61 }; break;
      case 32: sab = new int[] { 21, 44, 27, 63, 8, 62, 0, 12, 11, 41, 35, 49, 5, 47, 6, 15 }; break;
      case 33: sab = new int[] { 5, 16, 9, 48, 7, 56, 6, 54, 26, 51 }; break;
      case 34: sab = new int[] { 11, 34, 49, 54, 32, 45, 17, 20, 24, 39, 14, 30 }; break;
      case 35: sab = new int[] { 4, 42, 34, 53, 14, 28, 10, 63, 0, 27 }; break;
      case 36: sab = new int[] { 17, 56, 14, 41, 36, 52 }; break;
      case 37: sab = new int[] { 26, 59, 0, 58, 7, 45, 10, 54, 13, 60 }; break;
      case 38: sab = new int[] { 4, 54, 46, 48, 43, 49, 22, 33, 9, 14, 3, 19 }; break;
      case 39: sab = new int[] { 22, 27, 18, 50, 34, 56, 37, 54, 7, 62, 17, 21 }; break;
      case 40: sab = new int[] { 7, 49, 20, 50, 19, 52, 0, 35, 14, 45, 15, 60 }; break;
      case 41: sab = new int[] { 0, 63, 1, 51, 2, 5, 7, 45, 37, 43, 15, 35 }; break;
      case 42: sab = new int[] { 2, 23, 11, 14, 22, 43, 9, 28, 24, 62, 53, 63, 29, 47, 1, 49 }; break;
      case 43: sab = new int[] { 40, 56, 15, 27, 18, 44, 30, 43, 50, 63, 7, 35 }; break;
      case 44: sab = new int[] { 0, 6, 7, 8, 30, 63, 26, 38, 35, 50, 16, 56 }; break;
      case 45: sab = new int[] { 7, 33, 20, 44, 21, 63, 3, 18, 4, 6 }; break;
      case 46: sab = new int[] { 7, 24, 9, 25, 21, 42, 41, 51, 34, 52, 19, 61, 36, 53, 22, 63, 14, 23 }; break;
      case 47: sab = new int[] { 14, 40, 2, 32, 9, 62, 54, 61, 22, 60, 21, 56, 19, 41 }; break;
      case 48: sab = new int[] { 0, 50, 49, 59, 27, 51, 10, 53, 22, 33, 7, 12, 13, 29, 39, 63 }; break;
      case 49: sab = new int[] { 42, 63, 33, 37, 5, 36, 7, 31, 2, 46, 3, 9, 4, 20 }; break;
      default: break;
    }
    cells = sab;
    // pairCount holds the number of entries, not half of it; level 36 has 6 entries, so pairCount
    // becomes 6. Every list has an even length from 6 to 18.
    pairCount = cells.length;
    // phase changes only after both cells and pairCount match the new level.
    phase = 8;
  }
}
