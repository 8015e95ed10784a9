package app;

import javax.microedition.lcdui.Canvas;

public final class LevelCanvas extends Canvas {
	private int phase = 0;
	public int pairCount = 0;
	/**
	 * This is static, so every LevelCanvas instance shares one level value.
	 */
	public static int level = 0;
	boolean paused = false;
	boolean active = false;
	/**
	 * Each call to loadTable2 gives this a new array.
	 */
	private int[] cells;

	

	// Picks the index table of the current level.
	private void loadTable2() {
		// Only levels 0 to 49 have a table. Any other value leaves cells unchanged, and if no
		// table was ever loaded, cells is null and the length read below throws
		// NullPointerException.
		switch (level) {
		case 0:
			// Every table has an even number of entries, each between 0 and 63. Level 1, for
			// example, has 6 entries. A new level's table should keep the same shape.
			cells = new int[] { 5, 61, 13, 53, 1, 57, 10, 50, 2, 58, 4, 60, 21, 45, 18, 42 };
			break;
		case 1:
			cells = new int[] { 45, 56, 9, 44, 3, 43 };
			break;
		case 2:
			cells = new int[] { 7, 62, 0, 54, 10, 56, 20, 57, 11, 35, 28, 58, 45, 59 };
			break;
		case 3:
			cells = new int[] { 0, 45, 8, 22, 30, 33, 34, 41, 35, 49 };
			break;
		case 4:
			cells = new int[] { 16, 30, 8, 22, 0, 10, 3, 40, 48, 59, 54, 56 };
			break;
		case 5:
			cells = new int[] { 7, 62, 25, 43, 18, 52, 8, 35, 29, 56 };
			break;
		case 6:
			cells = new int[] { 7, 48, 59, 63, 42, 46, 17, 49, 0, 6, 8, 38, 16, 28 };
			break;
		case 7:
			cells = new int[] { 0, 55, 47, 49, 10, 53, 11, 36, 19, 54 };
			break;
		case 8:
			cells = new int[] { 6, 49, 26, 28, 18, 20, 34, 10, 14, 50, 7, 51, 0, 63 };
			break;
		case 9:
			cells = new int[] { 24, 55, 9, 20, 10, 41, 36, 54, 7, 39, 56, 63 };
			break;
		case 10:
			cells = new int[] { 15, 56, 7, 54, 34, 53, 16, 35, 33, 8, 0, 45 };
			break;
		case 11:
			cells = new int[] { 56, 63, 57, 61, 30, 62, 0, 2, 1, 33 };
			break;
		case 12:
			cells = new int[] { 7, 54, 39, 49, 38, 50, 47, 43, 36, 51, 55, 62 };
			break;
		case 13:
			cells = new int[] { 59, 61, 53, 60, 50, 54, 28, 44 };
			break;
		case 14:
			cells = new int[] { 7, 49, 25, 40, 14, 17, 15, 59, 9, 45, 20, 44 };
			break;
		case 15:
			cells = new int[] { 7, 51, 54, 59, 23, 61, 22, 49, 9, 37, 15, 21 };
			break;
		case 16:
			cells = new int[] { 31, 48, 54, 56, 28, 39, 9, 44 };
			break;
		case 17:
			cells = new int[] { 51, 56, 10, 14, 13, 45, 9, 57 };
			break;
		case 18:
			cells = new int[] { 7, 13, 14, 21, 4, 53, 38, 54, 8, 30, 9, 56, 10, 57, 34, 58, 43, 59 };
			break;
		case 19:
			cells = new int[] { 5, 48, 18, 56, 22, 45, 12, 37 };
			break;
		case 20:
			cells = new int[] { 0, 60, 8, 58, 18, 59, 21, 49, 36, 52 };
			break;
		case 21:
			cells = new int[] { 30, 63, 16, 38, 12, 44, 25, 56 };
			break;
		case 22:
			cells = new int[] { 31, 48, 17, 30, 0, 13, 39, 49, 42, 63, 50, 56 };
			break;
		case 23:
			cells = new int[] { 32, 55, 36, 54, 26, 49, 44, 63, 9, 14 };
			break;
		case 24:
			cells = new int[] { 8, 19, 0, 33, 2, 21, 6, 56, 14, 48, 20, 36 };
			break;
		case 25:
			cells = new int[] { 2, 63, 1, 45, 3, 30, 15, 55 };

			break;
		case 26:
			cells = new int[] { 14, 56, 20, 62, 9, 49, 48, 63, 51, 61 };

			break;
		case 27:
			cells = new int[] { 0, 62, 54, 60, 33, 61, 16, 18, 8, 10, 7, 22, 13, 28 };
			break;
		case 28:
			cells = new int[] { 4, 7, 12, 42, 9, 50, 34, 3, 28, 63, 22, 46 };

			break;
		case 29:
			cells = new int[] { 32, 44, 56, 58, 18, 57, 5, 63, 21, 52, 29, 53 };

			break;
		case 30:
			cells = new int[] { 7, 60, 6, 33, 25, 43, 12, 50, 0, 18, 24, 56 };

			break;
		case 31:
			cells = new int[] { 7, 27, 6, 19, 1, 13, 12, 45, 16, 39, 33, 35, 0, 25 };

			break;
		case 32:
			cells = new int[] { 0, 34, 9, 49, 1, 31, 14, 63, 22, 28, 19, 46 };

			break;
		case 33:
			cells = new int[] { 7, 10, 9, 50, 34, 49, 26, 33, 6, 54 };

			break;
		case 34:
			cells = new int[] { 0, 16, 24, 56, 25, 57, 26, 63, 19, 37, 10, 14, 4, 18 };

			break;
		case 35:
			cells = new int[] { 0, 51, 10, 56, 34, 57, 42, 61, 31, 62, 14, 30, 4, 45 };

			break;
		case 36:
			cells = new int[] { 4, 31, 7, 23, 6, 9, 5, 34, 37, 62, 54, 56 };

			break;
		case 37:
			cells = new int[] { 17, 42, 9, 15, 7, 16, 27, 48, 56, 62, 45, 63, 30, 35 };

			break;
		case 38:
			cells = new int[] { 7, 56, 15, 26, 18, 54, 30, 57 };

			break;
		case 39:
			cells = new int[] { 7, 20, 0, 54, 8, 49, 9, 19, 34, 53 };

			break;
		case 40:
			cells = new int[] { 12, 54, 13, 30, 27, 29, 4, 60, 5, 49 };
			break;
		case 41:
			cells = new int[] { 15, 56, 0, 17, 8, 48, 11, 34, 19, 45, 28, 37 };

			break;
		case 42:
			cells = new int[] { 7, 56, 6, 48, 5, 35, 11, 33, 3, 13, 18, 34 };

			break;
		case 43:
			cells = new int[] { 7, 35, 22, 28, 13, 44, 9, 54 };

			break;
		case 44:
			cells = new int[] { 22, 31, 39, 44, 12, 37, 48, 63, 9, 11, 10, 26, 54, 56 };

			break;
		case 45:
			cells = new int[] { 7, 16, 4, 8, 18, 28, 33, 37, 48, 54, 56, 61 };

			break;
		case 46:
			cells = new int[] { 5, 21, 9, 12, 13, 39, 38, 54, 42, 48, 22, 40 };

			break;
		case 47:
			cells = new int[] { 2, 57, 8, 56, 0, 9, 19, 51, 28, 60, 45, 52, 15, 61, 7, 14, 31, 62 };

			break;
		case 48:
			cells = new int[] { 1, 6, 0, 23, 7, 22, 19, 28, 18, 60, 53, 59, 48, 54, 16, 49, 17, 34 };

			break;
		case 49:
			cells = new int[] { 11, 30, 14, 53, 35, 45, 28, 43, 9, 49, 13, 39, 50, 52 };

			break;
		}
		// pairCount takes the whole array length, so it counts entries, not pairs. Level 0 gives
		// 16, not 8.
		pairCount = cells.length;
		// phase changes only after cells and pairCount hold the new level's table.
		phase = 8;
	}
}
