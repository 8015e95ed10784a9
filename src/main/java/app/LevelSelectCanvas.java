/*
 * Shows a scrollable page of wrapped help text over the game background, with a button near the
 * top right that returns to the menu canvas. The constructor wraps a fixed text into lines through
 * MenuScreen, and computeLayout sizes the window of rows that fits on screen. paint draws that
 * window from scrollOffset, adds a scroll bar when the text overflows, and draws DeviceUtil
 * banners when enabled. pointerPressed records the press height, pointerDragged compares each drag
 * against it to scroll one row, and pointerReleased on the button resets the scroll and switches
 * the display to the menu. sizeChanged replaces the page with a message outside portrait size and
 * drives the shared MenuCanvas.hidden flag and the menu timer through showNotify and hideNotify.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.DeviceUtil;

 public final class LevelSelectCanvas
    extends Canvas {
  /**
   * Used once, in the constructor, to wrap the help text; only its resulting lines are kept, in
   * textLines.
   */
  private MenuScreen textLayout;
  private int baseY = 30;
  /**
   * Overwritten with 50 at the start of every text pass in paint, so this initial value is never
   * used for drawing.
   */
  private int textX = 3;
  /**
   * Serves both as a layout input (computeLayout sets it to 100) and as the running row cursor in
   * paint, which resets it to 170 and then advances it by one row per line.
   */
  private int listY = baseY + 10;
  /**
   * Starts at visibleRows - 1, the last visible row, and moves between that value and lineCount -
   * 1 while dragging; scrollOffset always equals selectedIndex - (visibleRows - 1).
   */
  private int selectedIndex;
  private Vector textLines;
  private int lineCount;
  private int visibleRows;
  /**
   * Negative or zero when every line fits on one page; paint then draws no scroll bar.
   */
  private int maxScroll;
  private int scrollOffset;
  private StartMidlet midlet;
  /**
   * True from a press on the menu button until the next drag or release; paint then draws the
   * button shifted and plays the tap sound.
   */
  private boolean menuPressed = false;
  /**
   * Static, so the hidden-mode message in paint can use it; it is copied from the level grid's
   * font in the constructor.
   */
  public static Font font;
  /**
   * Last pointer position; -10 or -100 places it off screen when no touch is being tracked.
   */
  private int pointerX = -10;
  private int pointerY = -10;
  /**
   * Set by sizeChanged; while true, paint draws only the rotate-to-portrait message.
   */
  private boolean hidden = false;
  /**
   * The y of the last press. Each drag event is compared with this value rather than with the
   * previous drag, so every drag event keeps stepping one row in the same direction.
   */
  private int pointerPressY;

  public LevelSelectCanvas(StartMidlet midlet) {
    this.midlet = midlet;
    setFullScreenMode(true);
    font = midlet.levelGrid.font;
    textLayout = new MenuScreen();
    // Wraps at menuCanvas.screenWidth - 100, which is 260 px on a 360-wide screen; the font must
    // already exist on levelGrid.
    textLayout.wrapText("1. Choose from 3 different difficulty modes, first level in each mode will be unlocked. \n  2. Clear a level to unlock the next level. \n 3. Join the same colored viruses by moving your finger from one virus to another. \n 4. To clear a level you need to cover all the blocks while joining the viruses. \n 5. Your score will be based on the attempts you make to join all the viruses with their respective viruses. \n 6. You can reset a level from the 'Reset' icon at the bottom of the screen. \n 7. You can change the sound & vibration settings from the 'Settings' icon in the main screen. \n \n ", midlet.menuCanvas.screenWidth - 100, font);
    textLines = textLayout.getLines();
    computeLayout();
  }
  /**
   * Derives the page window from the screen height. For example, with screenHeight 640 and a 16 px
   * font: (640 - 200) / 18 = 24, minus 4 gives 20 rows, so selectedIndex becomes 19, and 30 lines
   * give maxScroll 10. It is called again when leaving through the button, so the page reopens
   * scrolled to the top.
   */
  private void computeLayout() {
    this.lineCount = this.textLines.size();
    listY = 100;
    // The row pitch of font height + 2 must match the step paint uses between lines and in the
    // scroll bar height.
    this.visibleRows = (this.midlet.menuCanvas.screenHeight - 2 * listY) / (font.getHeight() + 2) - 4;
    this.selectedIndex = this.visibleRows - 1;
    this.maxScroll = this.lineCount - this.visibleRows;
    this.scrollOffset = 0;
  }

  /**
   * The test uses OR, so a size is accepted if either dimension matches. A 640x360 landscape size
   * matches neither (640 is not 360, 360 is not 640) and hides the page. Calling showNotify or
   * hideNotify here also starts or stops the menu timer.
   */
  public final void sizeChanged(int w, int h) {
    if((w == 360) || (h == 640)) {
      showNotify();
      hidden = false;
    }
    else{
      hideNotify();
        hidden = true;
      }
  }
  public final void paint(Graphics g) {
    if (hidden) {
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());

      g.setColor(255, 255, 255);
      g.setFont(LevelSelectCanvas.font);
      // The box starts one font height above centre and is four font heights tall, so it covers
      // both message lines, drawn at centre and at centre plus one height.
      g.fillRoundRect(0, getHeight() / 2 - LevelSelectCanvas.font.getHeight(), getWidth(), LevelSelectCanvas.font.getHeight() << 2, 20, 20);
      g.setColor(0);
      // Both lines are centred horizontally.
      g.drawString("Not supported in this mode", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
      g.drawString("Please turn to Portrait mode", getWidth() / 2, getHeight() / 2 + LevelSelectCanvas.font.getHeight(), Graphics.HCENTER | Graphics.TOP);
      return;
    }
    g.drawImage(GameImages.gameBackground, midlet.menuCanvas.screenWidth / 2, midlet.menuCanvas.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
    // When pressed, the button background is drawn a tenth of its width to the left of the icon.
    // The tap is played from paint, so it plays on each repaint while menuPressed stays true and
    // sound is on.
    if(menuPressed){
      g.drawImage(midlet.gameImages.mainBackground, 3 * midlet.menuCanvas.screenWidth / 4 - midlet.gameImages.mainBackground.getWidth() / 10, 12 * midlet.menuCanvas.screenHeight / 100, Graphics.VCENTER | Graphics.HCENTER);
      g.drawImage(midlet.gameImages.mainMenu, 3 * midlet.menuCanvas.screenWidth / 4 , 12 * midlet.menuCanvas.screenHeight / 100, Graphics.VCENTER | Graphics.HCENTER);
      if(midlet.menuCanvas.soundOn)
        midlet.soundPlayer.playTap();
    }
    else{
      g.drawImage(midlet.gameImages.mainBackground, 3 * midlet.menuCanvas.screenWidth / 4 , 12 * midlet.menuCanvas.screenHeight / 100, Graphics.VCENTER | Graphics.HCENTER);
      g.drawImage(midlet.gameImages.mainMenu, 3 * midlet.menuCanvas.screenWidth / 4 , 12 * midlet.menuCanvas.screenHeight / 100, Graphics.VCENTER | Graphics.HCENTER);
    }
      g.setFont(font);
      // Both values are reset on every frame because the row loop below advances listY.
      textX = 50;
      listY = 170;
      // When the text is shorter than the window, only lineCount rows are drawn.
      int rows = Math.min(visibleRows, lineCount);
      int i = scrollOffset;

      // Scroll bar beside the text when it does not fit on one page
      if (maxScroll > 0) {
        // The track height equals the height of the drawn rows, visibleRows * (font height + 2).
        int bh = visibleRows * (font.getHeight() + 2);

        // The track is split into maxScroll + 1 thumb positions, and the remainder is added to the
        // thumb height so it reaches the bottom at the last offset. For example, with bh 360 and
        // maxScroll 10, rowIndex is 32 and scrollExtra is 8; at offset 10 the thumb spans 320 to
        // 360 below listY.
        int rowIndex = bh / ( maxScroll + 1);
        int scrollExtra = bh % (maxScroll + 1);

        g.setColor(0xD8DDF9);
        // The track is 4 px wide with a 3 px gap to the right screen edge.
        g.fillRect(midlet.menuCanvas.screenWidth - 4-3, listY, 4, bh);
        g.setColor(210, 210, 210);
        g.drawRect(midlet.menuCanvas.screenWidth - 4-3, listY, 4, bh);
        g.setColor(0);
        // i still holds scrollOffset at this point, because the row loop has not yet run.
        g.fillRect(midlet.menuCanvas.screenWidth - 4-3, listY + i * rowIndex, 4, rowIndex + scrollExtra);
      }
      g.setColor(0);
      // Draws at most visibleRows lines starting at scrollOffset, so scrollOffset + rows must not
      // exceed lineCount.
      for (int r = 0; r < rows; r++) {
        g.drawString( (String) textLines.elementAt(i), textX, listY, Graphics.TOP | Graphics.LEFT);
        listY = listY + font.getHeight() + 2;
        i++;
    }
    // Banners are drawn after the text, so they sit above it.
    if(DeviceUtil.isEnabled()){
           DeviceUtil.setBannerArea(midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight, 0, 595);
           DeviceUtil.setTopBannerSize(DeviceUtil.getTopBannerWidth(), 40);
           DeviceUtil.setBottomBannerSize(DeviceUtil.getBottomBannerWidth(), 40);
           DeviceUtil.drawTopBanner(g);
           DeviceUtil.drawBottomBanner(g);
         }
  }
  /**
   * Acts only inside a band from five mainMenu heights below the top to four above the bottom;
   * drags outside the band move the pointer off screen. Dragging upward past the press point
   * reveals the next line, and dragging downward reveals the previous one. With 20 visible rows
   * and 30 lines, selectedIndex runs from 19 to 29 and scrollOffset from 0 to 10.
   */
  public final void pointerDragged(int x, int y) {
    pointerX = x;
    pointerY = y;
    menuPressed = false;
    if(y > 5 * midlet.gameImages.mainMenu.getHeight() && y < getHeight() - 4 * midlet.gameImages.mainMenu.getHeight() ){
      System.out.println("inside the desired block of CHECKING ");
      if(pointerPressY > y){
        if(lineCount > visibleRows){
          // Stops at the last line, which keeps scrollOffset at or below maxScroll.
          if (selectedIndex == lineCount - 1) {
            selectedIndex = lineCount - 1;
          } else {
            selectedIndex++;
            // This test always holds because of the selectedIndex/scrollOffset relation, so every
            // step forward scrolls by one row.
            if (selectedIndex >= scrollOffset + visibleRows) {
              scrollOffset++;
            }
          }
        }
      }
      else if(pointerPressY < y){
        // Scrolls back only when the text overflows the page, and stops at visibleRows - 1, which
        // keeps scrollOffset at or above 0.
        if(lineCount > visibleRows){
          if (selectedIndex == visibleRows - 1) {
            selectedIndex = (byte) (visibleRows - 1);
          } else {
            selectedIndex--;
            // Likewise always true, so every step back also scrolls by one row.
            if (selectedIndex < scrollOffset + visibleRows) {
              scrollOffset--;
            }
          }
        }
      }
    }
    else{
      System.out.println("inside the desired block " + pointerX +"y cordinate " +  pointerY);
      pointerX = -100;
      pointerY = -100;
    }
    repaint();
  }

  /**
   * A release inside the menu button resets the scroll, marks the menu's first screen as current,
   * and clears buttonGroup before buildMenu refills it. It then shows the menu through DeviceUtil
   * when enabled, or directly through the display. The banner pressed flags are cleared on every
   * release.
   */
  public final void pointerReleased(int x, int y) {
    pointerX = -10;
    pointerY = -10;
    // The hit box has the size of mainBackground and is centred where paint draws the unpressed
    // button: three quarters across and 12% down, for example x 270 on a 360-wide screen.
    if(x > 3 * midlet.menuCanvas.screenWidth / 4 - midlet.gameImages.mainBackground.getWidth() / 2 && x < 3 * midlet.menuCanvas.screenWidth / 4 + midlet.gameImages.mainBackground.getWidth() / 2 && y > 12 * midlet.menuCanvas.screenHeight / 100 - midlet.gameImages.mainBackground.getHeight() / 2  && y < 12 * midlet.menuCanvas.screenHeight / 100 + midlet.gameImages.mainBackground.getHeight() / 2){
        menuPressed = false;
        computeLayout();
        midlet.menuCanvas.currentScreen = midlet.menuCanvas.screenNames[0];
        midlet.buttonGroup.clear();
        midlet.menuCanvas.buildMenu();
        if(DeviceUtil.isEnabled()){
          DeviceUtil.show(midlet.menuCanvas);
        }
        else
         midlet.display.setCurrent(midlet.menuCanvas);
    }
    if(DeviceUtil.isEnabled()){
       DeviceUtil.setTopPressed(false);
       DeviceUtil.setBottomPressed(false);
    }
    repaint();

  }

  public final void pointerPressed(int x, int y) {
    pointerPressY = y;
    // The if that follows is the only body of this check, and the bottom-banner else pairs with
    // it, so both banner strips are tested only when DeviceUtil is enabled.
    if (DeviceUtil.isEnabled())
    if (x > 0 && x < midlet.menuCanvas.screenWidth &&y > 0 && y < 40) {
          DeviceUtil.setTopPressed(true);
          DeviceUtil.openTopBanner();
          DeviceUtil.setTopPressed(false);
          DeviceUtil.setBottomPressed(false);
        }
        else if (x > 0 && x < midlet.menuCanvas.screenWidth&& y > 555 && y < 595) {
          // The bottom strip from y 555 to 595 is the 40 px above the 595 bottom edge that paint
          // passes to setBannerArea.
          DeviceUtil.setTopPressed(false);
          DeviceUtil.setBottomPressed(true);
          DeviceUtil.openBottomBanner();
          DeviceUtil.setTopPressed(false);
          DeviceUtil.setBottomPressed(false);
        }
    // Uses the same box as pointerReleased; a press here makes paint draw the pressed button.
    if(x > 3 * midlet.menuCanvas.screenWidth / 4 - midlet.gameImages.mainBackground.getWidth() / 2 && x < 3 * midlet.menuCanvas.screenWidth / 4 + midlet.gameImages.mainBackground.getWidth() / 2 && y > 12 * midlet.menuCanvas.screenHeight / 100 - midlet.gameImages.mainBackground.getHeight() / 2  && y < 12 * midlet.menuCanvas.screenHeight / 100 + midlet.gameImages.mainBackground.getHeight() / 2)
        menuPressed = true;
    else
        menuPressed =false;
    pointerX = x;
    pointerY = y;
    repaint();
  }

   /**
    * Restarts the menu timer, clears the shared MenuCanvas.hidden flag, and drops any press state,
    * so the button is not drawn pressed on return.
    */
   protected final void showNotify() {
    midlet.menuCanvas.startTimer();
    MenuCanvas.hidden = false;
     pointerX = -10;
     pointerY = -10;
     menuPressed = false;

  }

  /**
   * The timer is stopped only when no banner is open, so an open banner keeps it running.
   */
  protected final void hideNotify() {

    MenuCanvas.hidden = true;
    if (!DeviceUtil.isBannerOpen()) {
             midlet.menuCanvas.stopTimer();
           }
  }
}
