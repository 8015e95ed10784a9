/*
 * Lays out a scrollable grid of level thumbnails with lock overlays, with a back and a reset
 * button below it, and turns pointer input into a selection. setup must run first to size the
 * columns, the rows and the visible band. pointerPressed and pointerDragged only store coordinates
 * and the scroll position, while paint does the hit tests, so selectedIndex and the midlet's
 * backPressed and resetPressed flags change only while painting. reset clears that pointer state
 * and those flags. Lock overlays depend on unlock counts that paint copies from the midlet's
 * per-mode level arrays.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

public final class ThumbnailGrid
{
    private GameImages resources;
    private StartMidlet midlet;
    public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private int startX;
    private int startY;
    /**
     * Last press outside the grid band. Only the button hit tests in paint read it.
     */
    private int buttonPressX;
    private int buttonPressY;
    /**
     * Index of the cell under the last in-band press, recomputed on every paint. It is -1 when no
     * cell is hit, while dragging, or before the first paint.
     */
    public int selectedIndex = -1;
    /**
     * Press position that paint tests against the cells. Negative values lie left of every cell,
     * so no cell matches.
     */
    private int pointerX;
    private int pointerY;
    private int rowStart = 0;
    private int count;
    public int topY;
    /**
     * Tap tolerance box centred on the press point: a drag that stays less than 120 px sideways
     * and 20 px vertically still counts as a tap.
     */
    private int hitWidth = 240;
    private int hitHeight = 40;
    private Image cellImage;
    private Image lockImage;
    private Image[] selectedThumbs;
    private Image[] normalThumbs;
    /**
     * Top of the first row on screen. pointerDragged keeps it between bottomY + gridTop -
     * contentHeight and gridTop.
     */
    private int scrollY;
    public int bottomY;
    private int width;
    private int rowHeight;
    /**
     * Full canvas height. paint restores the clip to it before drawing the buttons.
     */
    private int clipHeight;
    private int gridTop;
    private int margin;
    private int gridWidth;
    private int gap = 10;
    private int scrollOffset;
    private int visibleHeight;
    private int columns;
    private int rows;
    private int visibleRows;
    /**
     * gridTop plus the height of all rows. pointerDragged derives the lowest scroll position from
     * it.
     */
    private int contentHeight;
    private boolean dragging = false;

    public ThumbnailGrid(GameImages g, StartMidlet m)
    {
        midlet = m;
        resources = g;
    }

    /**
     * Precondition: c is at least one and both image arrays in resources hold c entries, since
     * selectedThumbs[0] is read to size the columns. Columns must come out above zero or the row count
     * divides by zero.
     */
    public final void setup(Image cell, Image lockIcon, int w, int clip, int top, int bot, int c)
    {
        cellImage = cell;
        lockImage = lockIcon;
        count = c;
        topY = top;
        scrollY = top;
        gridTop = top;
        bottomY = bot;
        width = w;
        clipHeight = clip;
        margin = 15;
        // Inner width with a 15 px margin on each side. The scrollbar is drawn just right of it.
        gridWidth = w - 2 * margin;
        selectedThumbs = new Image[count];
        normalThumbs = new Image[count];

        for (int i = 0; i < count; ++i) 
        {
            selectedThumbs[i] = resources.levelSelectedImages[i];
            normalThumbs[i] = resources.levelUnselectedImages[i];
        }

        rowHeight = cellImage.getHeight() + gap;
        // Example: w 240 gives gridWidth 210, and with 50 px thumbnails (210 - 15) / 60 = 3
        // columns. Then 10 levels give 10 / 3 = 3 rows plus one for the remainder, 4 in all.
        columns = (gridWidth - margin) / (selectedThumbs[0].getWidth() + gap);
        rows = count / columns;
        if(count % columns != 0) {
            ++rows;
        }
        contentHeight = top + rowHeight * rows;
        scrollOffset = 0;
        // With a bottom bar the visible band is 30 px shorter, so fewer rows count as visible and
        // the scrollbar appears sooner.
        if (DeviceUtil.hasBottomBar()) {
            scrollOffset = top;
            visibleHeight = bot - top - 30;
        }
        else {
            scrollOffset = top;
            visibleHeight = bot - top;
        }
        // Truncating division, so a row that is only partly shown counts as hidden.
        visibleRows = visibleHeight / rowHeight;
        font.charWidth('a');

        // Off-grid pointer values mean no cell matches until the first press.
        pointerX = -50;
        pointerY = -50;
        selectedIndex = -1;
    }

    public final void paint(Graphics g)
    {
        try
        {
            g.setFont(font);
            // Clip to the grid band so that scrolled rows cannot draw above gridTop or below
            // bottomY.
            g.setClip(0, gridTop, width, bottomY - gridTop);
            selectedIndex = -1;

            if(count > 0)
            {
                // Copies the score for the current flag combination into unlockedCount for the
                // selected mode. With none of these flags set it keeps its earlier value. Cells at
                // or past that index get the lockImage overlay, but only while unlockedCount does
                // not exceed levelCounts.
                if(midlet.levelCanvas.gameTypeE)
                {
                    if(midlet.levelCanvas.normalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsENormal[midlet.selectedMode];
                    }
                    else if(midlet.levelCanvas.survivalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsESurvival[midlet.selectedMode];
                    }
                }
                else if(midlet.levelCanvas.gameTypeC)
                {
                    if(midlet.levelCanvas.normalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsCNormal[midlet.selectedMode];
                    }
                    else if(midlet.levelCanvas.survivalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsCSurvival[midlet.selectedMode];
                    }
                }
                else if(midlet.levelCanvas.gameTypeM)
                {
                    if(midlet.levelCanvas.normalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsMNormal[midlet.selectedMode];
                    }
                    else if(midlet.levelCanvas.survivalGame)
                    {
                        midlet.unlockedCount[midlet.selectedMode] = midlet.levelsMSurvival[midlet.selectedMode];
                    }
                }

                for(int i = 0; i < rows; ++i)
                {
                    // Index of the first cell in row i. The inner loop stops at count, so the last
                    // row may be partial.
                    rowStart = i * columns;

                    for(int j = 0; j < columns && rowStart + j < count; ++j)
                    {
                         // Cell (i, j) spans, edges excluded, x from margin + (cellWidth + gap) *
                         // j to one step further, and y from scrollY + rowHeight * i to one row
                         // further. With margin 15, a 50 px cell and gap 10, column 1 covers x 76
                         // to 134.
                         if ((pointerX > margin + (cellImage.getWidth() + gap) * j
                                && pointerX < (margin + (cellImage.getWidth() + gap)) + (cellImage.getWidth() + gap) * j
                                && pointerY > scrollY + rowHeight * i
                                && pointerY < scrollY + rowHeight + rowHeight * i))
                        {
                            // A press that turned into a drag draws the cell unhighlighted and
                            // leaves selectedIndex at -1.
                            if (!dragging)
                            {
                                selectedIndex = rowStart + j;
                                g.setColor(255,0,0);
                                g.setFont(boldFont);
                                // Images are centred in their slot. Column 1 from the example
                                // centres at x 15 + 30 + 60 = 105.
                                g.drawImage(cellImage, margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                g.drawImage(selectedThumbs[rowStart + j], margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                // A lock goes on every cell whose index reaches unlockedCount;
                                // with 3 unlocked out of 10, that is cells 3 to 9. It is anchored
                                // at its top left, a fifth of a thumbnail's size below and right
                                // of the cell centre.
                                if (midlet.unlockedCount[midlet.selectedMode] <= midlet.levelCounts[midlet.selectedMode])
                                {
                                   if(rowStart + j >= midlet.unlockedCount[midlet.selectedMode])
                                   {
                                    g.drawImage(lockImage,margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j + (selectedThumbs[i].getWidth()/5), scrollY + rowHeight / 2 + rowHeight * i + (selectedThumbs[i].getHeight()/5), 0);
                                   }
                                }
                            }
                            else
                            {

                                  g.setColor(0,0,255);
                                  g.setFont(font);
                                  g.drawImage(cellImage, margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                  g.drawImage(normalThumbs[rowStart + j], margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                   if (midlet.unlockedCount[midlet.selectedMode] <= midlet.levelCounts[midlet.selectedMode])
                                    {
                                       if(rowStart + j >= midlet.unlockedCount[midlet.selectedMode])
                                       {
                                        g.drawImage(lockImage,margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j + (selectedThumbs[i].getWidth()/5), scrollY + rowHeight / 2 + rowHeight * i + (selectedThumbs[i].getHeight()/5), 0);
                                       }
                                    }
                            }
                        }
                        else
                        {

                            g.setColor(0,0,255);
                            g.setFont(font);
                            g.drawImage(cellImage, margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                            g.drawImage(normalThumbs[rowStart + j], margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                              if (midlet.unlockedCount[midlet.selectedMode] <= midlet.levelCounts[midlet.selectedMode])
                              {
                                 if(rowStart + j >= midlet.unlockedCount[midlet.selectedMode])
                                 {
                                  g.drawImage(lockImage,margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j + (selectedThumbs[i].getWidth()/5), scrollY + rowHeight / 2 + rowHeight * i + (selectedThumbs[i].getHeight()/5), 0);
                                 }
                              }
                        }

                        // While MenuCanvas.releasePending is set, each cell is redrawn in its
                        // normal form over what was just drawn, which hides the highlight.
                        // selectedIndex still keeps the hit cell.
                        if (MenuCanvas.releasePending)
                        {
                            
                                g.setColor(0,0,255);
                                g.setFont(font);
                                g.drawImage(cellImage, margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                g.drawImage(normalThumbs[rowStart + j], margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j, scrollY + rowHeight / 2 + rowHeight * i, Graphics.VCENTER | Graphics.HCENTER);
                                if (midlet.unlockedCount[midlet.selectedMode] <= midlet.levelCounts[midlet.selectedMode])
                                {
                                       if(rowStart + j >= midlet.unlockedCount[midlet.selectedMode])
                                       {
                                    g.drawImage(lockImage,margin + (cellImage.getWidth() + gap) / 2 + (cellImage.getWidth() + gap) * j + (selectedThumbs[i].getWidth()/5), scrollY + rowHeight / 2 + rowHeight * i + (selectedThumbs[i].getHeight()/5), 0);
                                       }
                                }
                        }
                    }
                }

                // scrollbar, only when not all rows fit
                if(rows > visibleRows)
                {
                    g.setColor(0x000000);
                    // hiddenHeight is the height of the rows that don't fit, so totalHeight -
                    // hiddenHeight equals visibleRows * rowHeight. Example: 6 rows of 70 px with 4
                    // visible give 420 - 140 = 280 as the base of the track height.
                    int totalHeight = rows * rowHeight;
                    int hiddenHeight = rowHeight * (rows - visibleRows);
                        if (DeviceUtil.hasBottomBar())
                        {
                            g.setColor(255,255,255);
                            g.drawRoundRect(gridWidth + 20, gridTop,  7, (totalHeight - hiddenHeight) + rowHeight-10 , 2, 2);
                            g.setColor(125,125,125);
                            // The inner bar moves down as scrollY decreases: by a fifth of scrollY
                            // in this branch and a quarter in the other.
                            g.fillRect(gridWidth + 22, (gridTop) - ((scrollY)/5), 4,(totalHeight-30));
                        }
                        else
                        {
                            g.setColor(255,255,255);
                            g.drawRoundRect(gridWidth + 20, gridTop,  7, (totalHeight - hiddenHeight) + 94, 2, 2);
                            g.setColor(125,125,125);
                            g.fillRect(gridWidth + 22, (gridTop) - (scrollY/4) + gap/2, 4,(totalHeight));
                        }    
                }
            }
            else
            {
                g.setFont(font);
                g.setColor(0);
                // The anchor is the top left, so the x and y values themselves centre the text.
                g.drawString("No Match", width / 2 - font.stringWidth("no match") / 2, scrollY + (bottomY - scrollY) / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

      
        // Restore a full-width, full-height clip so the buttons outside the grid band can be
        // drawn.
        g.setClip(0,0, width, clipHeight);
        // removeAdsPage is drawn at both button positions before the buttons themselves.
        g.drawImage(GameImages.removeAdsPage,gap+resources.resetBack.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetBack.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(GameImages.removeAdsPage,midlet.menuCanvas.screenWidth-gap-resources.resetButton.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetButton.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        // buttonPressX and buttonPressY only change on presses outside the grid band or in reset, so a button
        // stays highlighted until one of those.
        if(buttonPressX > midlet.menuCanvas.screenWidth - gap - resources.resetButton.getWidth() && buttonPressX < midlet.menuCanvas.screenWidth - gap && buttonPressY > midlet.menuCanvas.screenHeight - gap - resources.resetBack.getHeight() && buttonPressY < midlet.menuCanvas.screenHeight - gap)
        {
            // Paint only ever sets this flag; within this class, only reset clears it.
            midlet.resetPressed = true;
            g.drawImage(resources.resetSelected,midlet.menuCanvas.screenWidth-gap-resources.resetButton.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetButton.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(resources.resetBack,gap+resources.resetBack.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetBack.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        }
        else if(buttonPressX > gap && buttonPressX < gap + resources.resetBack.getWidth() && buttonPressY > midlet.menuCanvas.screenHeight - gap - resources.resetBack.getHeight() && buttonPressY < midlet.menuCanvas.screenHeight - gap)
        {
            // The back box spans x from gap to gap plus the back image width, and shares its
            // vertical band with the reset box.
            midlet.backPressed = true;
            g.drawImage(resources.resetBackSelected,gap+resources.resetBack.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetBack.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(resources.resetButton,midlet.menuCanvas.screenWidth-gap-resources.resetButton.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetButton.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        }
        else
        {
            g.drawImage(resources.resetBack,gap+resources.resetBack.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetBack.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(resources.resetButton,midlet.menuCanvas.screenWidth-gap-resources.resetButton.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetButton.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        }
        // While a release is pending, both buttons are redrawn unselected, though a flag set just
        // above stays set.
        if(MenuCanvas.releasePending)
        {
            g.drawImage(resources.resetBack,gap+resources.resetBack.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetBack.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(resources.resetButton,midlet.menuCanvas.screenWidth-gap-resources.resetButton.getWidth()/2,midlet.menuCanvas.screenHeight-gap-resources.resetButton.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public final void pointerPressed(int x, int y)
    {
        // The bounds are strict, so a press exactly on gridTop or bottomY counts as a button
        // press.
        if(y > gridTop && y < bottomY)
        {
            pointerX = x;
            startX = x;
            pointerY = y;
            startY = y;
        }
        else
        {
            buttonPressX = x;
            buttonPressY = y;
            // Moving the pointer off-grid keeps a button press from also selecting a cell.
            pointerX = -10;
            pointerY = -10;
        }
        // Every press starts as a tap. Only pointerDragged can turn it into a drag.
        dragging = false;
    }

    /**
     * Returns the grid to its no-selection state: -10 coordinates lie left of every cell and of
     * the back button, and the midlet's back and reset flags are cleared.
     */
    public final void reset()
    {
        try
        {
            dragging = false;
            pointerX = -10;
            pointerY = -10;
            buttonPressX = -10;
            buttonPressY = -10;
            selectedIndex = -1;
            midlet.backPressed = false;
            midlet.resetPressed = false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
    }
    /**
     * Drags outside the grid band are ignored. pointerX and pointerY keep the press point, so
     * paint still finds that cell but draws it unselected once dragging is set.
     */
    public final void pointerDragged(int x, int y)
    {
        if(y > gridTop && y < bottomY)
        {

            // small movements around the press point still count as a tap
            if(x > startX - hitWidth / 2 && x < startX + hitWidth / 2 && y > startY - hitHeight / 2 && y < startY + hitHeight / 2)
            {
                dragging = false;
                return;
            }
            selectedIndex = -1;
            dragging = true;
            // Only a grid with hidden rows scrolls; otherwise a drag just cancels the selection.
            if(rows > visibleRows)
            {
                dragging = true;
                         // Each drag event moves scrollY by a fifth of the total distance from the
                         // press start, truncated, not by the distance since the last event. A
                         // press at 200 with y at 150 lowers scrollY by 10 on every event until
                         // the clamp stops it.
                         scrollY -= (startY - y)/5;
                         scrollOffset += ((gridTop - scrollY)/ rowHeight);
                        // Keeps the first row from moving below gridTop.
                        if(scrollY > gridTop)
                        {
                            scrollY = gridTop;
                            scrollOffset = gridTop;
                        }
                        // The lowest position puts the bottom of the last row at bottomY, since
                        // contentHeight includes gridTop. With gridTop 60, bottomY 400 and 6 rows
                        // of 70 px, the bound is 400 + 60 - 480 = -20, and -20 + 420 = 400.
                        if(scrollY < bottomY + gridTop - contentHeight)
                        {
                            scrollY = bottomY + gridTop - contentHeight;
                            scrollOffset = bottomY - visibleHeight;
                        }
                        else if(scrollY < bottomY + gridTop - contentHeight / 2)
                            {
                                scrollOffset = (bottomY + gridTop) / 2;
                            }
            }
        }
}
}
