package app;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas that joins pairs of grid cells with paths of orthogonal steps. It tracks up to nine
 * finished paths, each with its own isValidN flag and pathElementsN cell list, and records each
 * drawn step as a line in four parallel coordinate vectors.
 */
public final class LevelCanvas extends Canvas
{
        private StartMidlet midlet;
        private int columns = 0;
        private int startX = 0;
        private int startY = 0;
        private int endX = 0;
        private int endY = 0;
        /**
         * Static, so every instance shares one value.
         */
        public static int level = 0;
        /**
         * Static and public. isFine raises it by one for each completed pair; nothing shown lowers
         * it.
         */
        public static int connectedPairs;
        private int boardTop;
        /**
         * Cell index of the candidate next step. The -1 start matches no cell index.
         */
        private int nextCellValue2 = -1;
        private int cellW;
        private int cellH;
        private int fromCol = 0;
        private int fromRow = 0;
        private int fromX = 0;
        private int fromY = 0;
        private int toX = 0;
        private int toY = 0;
        private int toCol = 0;
        private int toRow = 0;
        /**
         * Goes up by one when isFine completes a pair and down by one when releaseBrokenPath drops
         * a finished path.
         */
        private int countTiles;
        /**
         * Cell index of the current end of the path being drawn. isFine requires it to equal the
         * last entry of path.
         */
        private int nextCellValue;
        private int connStartX;
        private int connStartY;
        private int connEndX;
        private int connEndY;
        /**
         * Scratch flag linking the search and clear halves of each block in releaseBrokenPath. It
         * must be false when each block starts, so every clear resets it.
         */
        private boolean pathCut = false;
        boolean hintShown;
        /**
         * Exactly one of these should be set. computeSegment reads them in the order 5, 6, 7, 8
         * and uses that many columns, so this choice must agree with columns, which isFine uses
         * for vertical neighbours.
         */
        boolean level5 = false;
        boolean level6 = false;
        boolean level7 = false;
        boolean level8 = false;
        boolean pauseTimer = false;
        boolean timerPaused = false;
        private boolean isValid = false;
        private boolean isValid2 = false;
        private boolean isValid4 = false;
        private boolean isValid6 = false;
        private boolean isValid3 = false;
        private boolean isValid5 = false;
        private boolean isValid7 = false;
        private boolean isValid8 = false;
        private boolean isValid9 = false;
        /**
         * computeSegment and isFine both read these two, and they are static, so all instances
         * share them.
         */
        private static int previousIndex;
        private static int originalIndex;
        /**
         * Parallel vectors of decimal strings. Entry i of all four together forms one line, so
         * they must always grow together, as addSegment does.
         */
        private Vector lineX1s;
        private Vector lineY1s;
        private Vector lineX2s;
        private Vector lineY2s;
        /**
         * Cell indices of the path being drawn, stored as decimal strings. isFine reads its last
         * entry as the current end.
         */
        private Vector path;
        /**
         * Each pathElementsN holds the cells of the finished path for one pair, as decimal
         * strings. Its contents count only while the matching isValidN flag is true.
         */
        private Vector pathElements7;
        private Vector pathElements8;
        private Vector pathElements;
        private Vector pathElements2;
        private Vector pathElements3;
        private Vector pathElements4;
        private Vector pathElements5;
        private Vector pathElements6;
        private Vector pathElements9;
        /**
         * Endpoints stored in pairs: entries 2n and 2n+1 are the two ends of pair n. Pair 0 maps
         * to pathElements/isValid, and pair n maps to pathElements(n+1)/isValid(n+1).
         */
        private int[] pairCells;
        /**
         * Indexed by cell number. Every cell stored in a path list must be a valid index here.
         */
        boolean[] selectedArr;
        private Timer timer;

        /*---if the current cell lies on no finished path, break any finished path crossed by the next cell---*/
        private void releaseBrokenPath()
        {
                // The first pass only finds out whether nextCellValue lies on any finished path.
                // It changes no state, and the order of the checks does not affect the result.
                boolean currentOnPath = false;
                if (isValid)
                {
                        for (int k = 0; k < pathElements.size(); k++)
                        {
                                // Entries are parsed back from strings. A non-numeric entry throws
                                // NumberFormatException, which this method does not catch.
                                if (nextCellValue == Integer.parseInt(pathElements.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid9)
                {
                        for (int k = 0; k < pathElements9.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements9.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid2)
                {
                        for (int k = 0; k < pathElements2.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements2.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid3)
                {
                        for (int k = 0; k < pathElements3.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements3.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid4)
                {
                        for (int k = 0; k < pathElements4.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements4.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid5)
                {
                        for (int k = 0; k < pathElements5.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements5.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid6)
                {
                        for (int k = 0; k < pathElements6.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements6.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid7)
                {
                        for (int k = 0; k < pathElements7.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements7.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                if (isValid8)
                {
                        for (int k = 0; k < pathElements8.size(); k++)
                        {
                                if (nextCellValue == Integer.parseInt(pathElements8.elementAt(k).toString()))
                                        currentOnPath = true;
                        }
                }
                // Runs only when the current cell is free. Then each finished path that contains
                // nextCellValue2 is dropped whole: its cells are deselected, its list emptied, its
                // flag cleared and countTiles lowered by one.
                if (!currentOnPath)
                {
                        if (isValid)
                        {
                                for (int k = 0; k < pathElements.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements.elementAt(k).toString()))
                                        {
                                                // The break stops the search at the first hit, so a
                                                // path lowers countTiles at most once however many
                                                // of its cells match.
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        // The flag is cleared before the list is emptied, so the
                                        // path counts as absent while its cells are deselected.
                                        isValid = false;
                                        for (int k = 0; k < pathElements.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements.elementAt(k).toString())] = false;
                                        pathElements.removeAllElements();
                                        // Resetting here stops a cut in this block from being
                                        // applied to the next path.
                                        pathCut = false;
                                }
                        }
                        if (isValid2)
                        {
                                for (int k = 0; k < pathElements2.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements2.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid2 = false;
                                        for (int k = 0; k < pathElements2.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements2.elementAt(k).toString())] = false;
                                        pathElements2.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid3)
                        {
                                for (int k = 0; k < pathElements3.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements3.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid3 = false;
                                        for (int k = 0; k < pathElements3.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements3.elementAt(k).toString())] = false;
                                        pathElements3.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid4)
                        {
                                for (int k = 0; k < pathElements4.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements4.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid4 = false;
                                        for (int k = 0; k < pathElements4.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements4.elementAt(k).toString())] = false;
                                        pathElements4.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid5)
                        {
                                for (int k = 0; k < pathElements5.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements5.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid5 = false;
                                        for (int k = 0; k < pathElements5.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements5.elementAt(k).toString())] = false;
                                        pathElements5.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid6)
                        {
                                for (int k = 0; k < pathElements6.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements6.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid6 = false;
                                        for (int k = 0; k < pathElements6.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements6.elementAt(k).toString())] = false;
                                        pathElements6.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid7)
                        {
                                for (int k = 0; k < pathElements7.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements7.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid7 = false;
                                        for (int k = 0; k < pathElements7.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements7.elementAt(k).toString())] = false;
                                        pathElements7.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid8)
                        {
                                for (int k = 0; k < pathElements8.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements8.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid8 = false;
                                        for (int k = 0; k < pathElements8.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements8.elementAt(k).toString())] = false;
                                        pathElements8.removeAllElements();
                                        pathCut = false;
                                }
                        }
                        if (isValid9)
                        {
                                for (int k = 0; k < pathElements9.size(); k++)
                                {
                                        if (nextCellValue2 == Integer.parseInt(pathElements9.elementAt(k).toString()))
                                        {
                                                countTiles--;
                                                pathCut = true;
                                                break;
                                        }
                                }
                                if (pathCut)
                                {
                                        isValid9 = false;
                                        for (int k = 0; k < pathElements9.size(); k++)
                                                selectedArr[Integer.parseInt(pathElements9.elementAt(k).toString())] = false;
                                        pathElements9.removeAllElements();
                                        pathCut = false;
                                        // Both returns sit in the last block, so they end the
                                        // method without skipping any other path.
                                        return;
                                }
                                return;
                        }
                }
        }

        /*---pixel centres of the two cells of a path step---*/
        private void computeSegment(int from, int to)
        {
                // A step starting at previousIndex toward any pair endpoint other than
                // originalIndex is skipped.
                boolean skip = false;
                if (from == previousIndex)
                {
                        for (int k = 0; k < pairCells.length; k++)
                        {
                                if (to == pairCells[k] && to != originalIndex)
                                {
                                        skip = true;
                                        break;
                                }
                        }
                }
                // On a skip, startX/startY/endX/endY keep the values from the previous call, and
                // addNewElement still stores them as a new line.
                if (!skip)
                {
                        // the target row is derived with the source column; the step to the left is corrected below
                        if (level5)
                        {
                                fromCol = from % 5;
                                fromRow = (from - fromCol) / 5;
                                // Cell centre from column and row. With cellW 40 and column 2:
                                // 40/2 + 40*2 = 100. These coordinates are relative to the board,
                                // and addSegment adds boardTop later.
                                fromX = cellW / 2 + cellW * fromCol;
                                fromY = cellH / 2 + fromRow * cellH;
                                toCol = to % 5;
                                toRow = (to - fromCol) / 5;
                                toX = cellW / 2 + cellW * toCol;
                                toY = cellH / 2 + toRow * cellH;
                        } else if (level6)
                        {
                                fromCol = from % 6;
                                fromRow = (from - fromCol) / 6;
                                fromX = cellW / 2 + cellW * fromCol;
                                fromY = cellH / 2 + fromRow * cellH;
                                toCol = to % 6;
                                toRow = (to - fromCol) / 6;
                                toX = cellW / 2 + cellW * toCol;
                                toY = cellH / 2 + toRow * cellH;
                        } else if (level7)
                        {
                                fromCol = from % 7;
                                fromRow = (from - fromCol) / 7;
                                fromX = cellW / 2 + cellW * fromCol;
                                fromY = cellH / 2 + fromRow * cellH;
                                toCol = to % 7;
                                toRow = (to - fromCol) / 7;
                                toX = cellW / 2 + cellW * toCol;
                                toY = cellH / 2 + toRow * cellH;
                        } else if (level8)
                        {
                                fromCol = from % 8;
                                fromRow = (from - fromCol) / 8;
                                fromX = cellW / 2 + cellW * fromCol;
                                fromY = cellH / 2 + fromRow * cellH;
                                toCol = to % 8;
                                toRow = (to - fromCol) / 8;
                                toX = cellW / 2 + cellW * toCol;
                                toY = cellH / 2 + toRow * cellH;
                        }
                        // Example on a 5-wide board: from 7 (column 2, row 1) to 6 gives toRow =
                        // (6-2)/5 = 0. That differs from fromRow 1, so one cellH is added and the
                        // end sits on row 1.
                        if (from > to && to == from - 1 && toRow != fromRow)
                                toY += cellH;
                        // If none of the level flags is set, the from/to fields still hold earlier
                        // values and are copied as they are.
                        startX = fromX;
                        startY = fromY;
                        endX = toX;
                        endY = toY;
                }
        }

        /**
         * Converts one step to screen coordinates by shifting only y down by boardTop, then
         * appends all four values together so the line vectors stay aligned.
         */
        private void addSegment(int x1, int y1, int x2, int y2)
        {
                connStartX = x1;
                connStartY = y1 + boardTop;
                connEndX = x2;
                connEndY = y2 + boardTop;
                lineX1s.addElement(String.valueOf(connStartX));
                lineY1s.addElement(String.valueOf(connStartY));
                lineX2s.addElement(String.valueOf(connEndX));
                lineY2s.addElement(String.valueOf(connEndY));
        }

        /**
         * The target cell goes onto path before the segment is worked out, so path already ends at
         * to when the line is stored.
         */
        private void addNewElement(int from, int to)
        {
                path.addElement(String.valueOf(to));
                computeSegment(from, to);
                addSegment(startX, startY, endX, endY);
        }

        /*---check match--*/
        private void isFine()
        {
                try
                {
                        // An empty path makes elementAt(-1) throw. The catch below then swallows
                        // it, and nothing changes.
                        if (nextCellValue == Integer.parseInt(path.elementAt(path.size() - 1).toString()) && (nextCellValue2 == nextCellValue + 1 || nextCellValue2 == nextCellValue - 1 || nextCellValue2 == nextCellValue - columns || nextCellValue2 == nextCellValue + columns))
                        {
                                // Walks pairCells two entries at a time. The bound length - 1
                                // ignores an odd trailing entry, and only pairs 0 to 8 (i up to
                                // 16) lead to any action.
                                for (int i = 0, j = 1; i < pairCells.length - 1; i += 2, j += 2)
                                {
                                        if ((previousIndex == pairCells[i] && nextCellValue2 == pairCells[j]) || (previousIndex == pairCells[j] && nextCellValue2 == pairCells[i]))
                                        {
                                                if (i == 0)
                                                {
                                                        // The step is added before path is copied, so the
                                                        // stored path includes the closing cell.
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements.addElement(path.elementAt(k));
                                                        // Clearing first and then marking the last two cells
                                                        // leaves only those two set by this step, on top of
                                                        // whatever clearSelection keeps.
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        // Vibration lasts 300 ms and happens only when the
                                                        // setting is on. Sound likewise depends on its own
                                                        // setting.
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 2)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid2 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements2.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 4)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid3 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements3.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 6)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid4 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements4.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 8)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid5 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements5.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 10)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid6 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements6.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 12)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid7 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements7.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 14)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid8 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements8.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                } else if (i == 16)
                                                {
                                                        addNewElement(nextCellValue, nextCellValue2);
                                                        isValid9 = true;
                                                        countTiles++;
                                                        connectedPairs++;
                                                        for (int k = 0; k < path.size(); k++)
                                                                pathElements9.addElement(path.elementAt(k));
                                                        clearSelection();
                                                        selectedArr[nextCellValue2] = true;
                                                        selectedArr[nextCellValue] = true;
                                                        if (midlet.settings.soundOn) midlet.soundPlayer.play();
                                                        if (midlet.settings.vibrationOn) midlet.display.vibrate(300);
                                                }
                                        }
                                }
                        }
                } catch (Exception err)
                {
                        System.out.println("Inside the draw method catch block");
                }
        }

        public final void redraw()
        {
                // repaint only requests a paint, and paint runs later, so state changed after this
                // call can still appear in the same frame.
                repaint();
        }

        // ─── Timer ──────────────────────────────────────────────────────────────
        private static final int TIMER_INTERVAL_MS = 1000; // 1 second per tick

        /**
         * Creates at most one timer. A second call while one is running does nothing.
         */
        private void startTimer()
        {
                System.out.println("Timer is Started");
                if (timer == null)
                {
                        timer = new Timer();
                        // Delay 0, so the first tick runs at once and then every
                        // TIMER_INTERVAL_MS.
                        timer.schedule(new CountdownTask(this, this), 0, TIMER_INTERVAL_MS);
                }
        }

        private void stopTimer()
        {
                if (timer != null)
                {
                        // A cancelled java.util.Timer cannot be scheduled again. Setting the field
                        // to null lets startTimer create a fresh one.
                        timer.cancel();
                        timer = null;
                }
        }
}
