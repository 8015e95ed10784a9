package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

/**
 * Puzzle board canvas. A path is dragged from a fixed endpoint through adjacent free cells.
 * Releases handle the board, the bottom button row and the end-of-level buttons.
 */
public final class LevelCanvas extends Canvas {

 private StartMidlet midlet;

 /**
  * Side length of the square grid, 5 to 8. It is also the index step between rows.
  */
 private int phase = 0;

 /**
  * Number of entries used from endpoints, two per pair.
  */
 public int pairCount = 0;

 private int lastTapX = -100;

 private int lastTapY = -100; 
 
 private int lineStartX =0; 
 
 private int lineStartY =0; 
 
 private int lineEndX =0; 
 
 private int lineEndY =0; 
 
 private int dragX; 
 
 private int dragY; 

 private int hoveredCell; 
 
 
 public static int level = 0; 
 
 public static int connectedPairs; 
 
 public static int lives = 5; 

 public static int health; 
 
 private int lastDragX = -100; 

 private int lastDragY = -100; 

 private int anchorX = -100; 

 private int anchorY = -100; 

 private int boardReleaseX = -100; 

 private int boardReleaseY = -100; 

 private int boardLeft;

 private int boardTop; 

 private int cellIndex = -1; 
 
 private int cellWidth; 

 private int cellHeight; 

 private int percentFilled; 

 private int filledTiles; 
 
 private int progressStep; 

 private int cellCol; 
 
 private int cellRow; 

 private int cellCounter; 

 private int activeIndex; 
 
 private int lastCellA; 
 
 private int lastCellB; 

 private int fadeAlpha; 

 private int fadeTicks; 

 private int lastHitIndex; 

 public int pendingX; 
 
 public int level2; 
 
 boolean dragging; 

 private boolean showButtons =false; 

 private boolean dragMoved; 
 
 private boolean autoPlay; 
 
 boolean hintShown; 

 private boolean boardLocked; 

 private boolean gameOver =false; 

 boolean grid5 =false; 

 boolean grid6 =false; 

 boolean grid7 =false; 

 boolean grid8 =false; 

 boolean paused =false; 
 
 boolean paused2 =false; 

 boolean active =false; 
 
 boolean ended =false; 
 
 boolean easyMode =false; 
 
 boolean hardMode =false; 
 
 boolean bonusC =false; 
 
 boolean bonusD =false; 
 
 private boolean canHint; 

 private boolean canPause; 

 private  boolean canSkip;
 
 private boolean cellsCleared =false; 

 private boolean boardReady =false; 

 private boolean group6Matched =false; 

 private boolean group10Matched =false; 
 
 private boolean greyPathSet =false; 
 
 private boolean bluePathSet =false;

 private boolean group12Matched =false; 

 private boolean achievementShown =false; 

 private boolean group16Matched =false; 

 private int[][] cellGrid; 
 
 private String levelName; 
 
 private int lastTouchX; 
 
 private int lastTouchY; 
 
 private static int activeTile; 
 
 private static int endCell; 
 
 private static int maxLevel; 
 
 private static int buttonY; 
 
 
 static int best; 
 
 private Vector lineStartXs; 
 
 private Vector lineStartYs; 
 
 private Vector lineEndXs; 
 
 private Vector lineEndYs;
 
 private Vector pathCells;
 
 private Vector savedCells; 
 
 private Vector savedColors; 
 
 private Vector savedStartXs; 
 
 private Vector savedStartYs; 
 
 private Vector savedEndXs; 
 
 private Vector savedEndYs; 
 
 private Vector undoCells; 
 
 private Vector undoLines; 
 
 private Vector completedPairs;

 // cell indices of the endpoints, two per pair
 private int[] endpoints; 
 private Image boardImage; 
 boolean running =false; 
 private boolean gameStarted =false; 
 boolean imagesLoaded =false; 
 boolean[] cellMarked; 
 private boolean[] cellFixed; 
 boolean firstShow =false; 
 private boolean allPathsDone =false; 

 /**
  * While the end-of-level buttons are showing, a drag only records its position and never touches
  * the board.
  */
 protected final void pointerDragged(int x, int y) {
  
  if ((this.gameStarted) && (this.allPathsDone) && (!this.autoPlay))
  {
 	 this.dragging = false;
 	 this.dragMoved = false;
 	 this.dragX = x;
 	 this.dragY = y;
  }
  else if ((x > this.boardLeft) && (x < this.boardLeft + this.boardImage.getWidth() - 5) &&
   (y > this.boardTop) && (y < this.boardTop + this.boardImage.getHeight() - 5))
  {
 	 this.dragging = false;
 	 this.dragMoved = false;
 	 this.anchorX = x;
 	 this.anchorY = y;
 	 this.cellCol = (this.anchorX / this.cellWidth);
 	 this.cellRow = ((this.anchorY - this.boardTop) / this.cellHeight);
 	 this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];

 	 // Work is done only when the drag enters a different cell. Repeated events inside one cell
 	 // change nothing, because activeIndex is updated below.
 	 if (this.activeIndex != this.cellIndex)
 	 {
 	  if (this.cellIndex == activeTile)
 	  {
 	   clearSelection();
 	  }
 	  // only a move onto a neighbouring cell continues the path
 	  if ((this.cellIndex == this.activeIndex + 1) || (this.cellIndex == this.activeIndex - 1) ||
 	   (this.cellIndex == this.activeIndex - this.phase) ||
 	   (this.cellIndex == this.activeIndex + this.phase)) {
 	   if (this.activeIndex != this.cellIndex) {
 	    for (int i = 0; i < this.endpoints.length; i++) {
 	     if (this.cellIndex == this.endpoints[i]) {
 	      for (int j = 0; j < this.endpoints.length; j++)
 	      {
 	       if (this.activeIndex == this.endpoints[j]) {
 	        breakPair();
 	        break;
 	       }
 	       if ((this.activeIndex != this.endpoints[j]) && (cellMarked[this.activeIndex]) && (!cellFixed[this.activeIndex])) {
 	        checkMatch();
 	        break;
 	       }
 	      }
 	     }

 	     // A new path may start only from a fixed endpoint that is not yet marked, and only when
 	     // that endpoint is activeTile. Both cells are marked and become the first two path
 	     // entries.
 	     if ((this.activeIndex == this.endpoints[i]) && (cellFixed[this.activeIndex]) && (!cellMarked[this.activeIndex])) {
 	      for (int j = 0; j < this.endpoints.length; j++)
 	      {
 	       if (this.cellIndex == this.endpoints[j]) {
 	        breakPair();
 	        break;
 	       }
 	       if ((cellMarked[this.cellIndex]) && (!cellFixed[this.cellIndex])) {
 	        releaseUnmatchedGroups();
 	       }
 	       else if ((!cellMarked[this.cellIndex]) && 
 	        (this.activeIndex == activeTile))
 	       {
 	        this.cellMarked[this.activeIndex] = true;
 	        this.cellMarked[this.cellIndex] = true;
 	        computeLineEndpoints(this.activeIndex, this.cellIndex);
 	        addSegment(this.lineStartX, this.lineStartY, this.lineEndX, this.lineEndY);

 	        // Path cells are stored as decimal strings and read back with Integer.parseInt.
 	        // Anything added here must keep that form.
 	        this.pathCells.addElement(new StringBuffer(String.valueOf(this.activeIndex)).toString());
 	        this.pathCells.addElement(new StringBuffer(String.valueOf(this.cellIndex)).toString());

 	        break;
 	       }
 	      }
 	     }
 	    }
 	   }

 	   // Moving between two cells already on the unfixed path, that is stepping back over it,
 	   // releases unmatched groups.
 	   if ((cellMarked[this.cellIndex]) && (!cellFixed[this.cellIndex]) && (cellMarked[this.activeIndex]) && (!cellFixed[this.activeIndex]))
 	   {
 	    releaseUnmatchedGroups();
 	   }

 	   if ((!cellMarked[this.cellIndex]) && (cellMarked[this.activeIndex]))
 	   {
 	    if (cellFixed[this.cellIndex])
 	    {
 	     // Entering a fixed cell checks for a match, except on the move from activeTile onto
 	     // endCell.
 	     if ((this.activeIndex != activeTile) || (this.cellIndex != endCell))
 	     {
 	      checkMatch();
 	     }
 	    }
 	    else if ((this.pathCells.size() > 0) && 
 	     (this.activeIndex == Integer.parseInt(this.pathCells.elementAt(this.pathCells.size() - 1).toString())) && (
 	     (this.cellIndex == this.activeIndex + 1) || 
 	     (this.cellIndex == this.activeIndex - 1) || 
 	     (this.cellIndex == this.activeIndex - this.phase) || 
 	     (this.cellIndex == this.activeIndex + this.phase))) {
 	     this.cellMarked[this.cellIndex] = true;
 	     this.cellMarked[this.activeIndex] = true;
 	     addPathStep(this.activeIndex, this.cellIndex);
 	    }
 	   }
 	  }
 	 }
 	 // Must stay after all checks above. They compare against the cell the drag came from.
 	 this.activeIndex = this.cellIndex;
  }
  else
  {
 	 // A drag off the board unmarks every path cell and drops the path.
 	 if (this.pathCells.size() > 0)
 	 {
 	  for (int i = 0; i < this.pathCells.size(); i++)
 	   this.cellMarked[Integer.parseInt(this.pathCells.elementAt(i).toString())] = false;
 	 }

 	 this.pathCells.removeAllElements();
 	 this.lineStartXs.removeAllElements();
 	 this.lineStartYs.removeAllElements();
  }
  repaint();
 }

 protected final void pointerReleased(int x, int y)
 {
  this.showButtons = false;
  this.lastTouchX = -100;
  this.lastTouchY = -100;
  // Once every path is done, taps go to the end-of-level buttons instead of the board. canHint,
  // canPause and canSkip gate each button.
  if ((this.gameStarted) && (this.allPathsDone) && (!this.autoPlay))
   {
   this.dragging = false;
   this.dragMoved = true;
   this.dragX = x;
   this.dragY = y;
   // This button is centred at a tenth of the width and spans 2.5 to 1.5 image heights above the
   // bottom. For example, with a 40 px image on a 320 px screen it spans y 220 to 260.
   if ((this.dragX > getWidth() / 10 - GameImages.okPromptBackground.getWidth() / 2) && (this.dragX < getWidth() / 10 + GameImages.okPromptBackground.getWidth() / 2) &&
    (this.dragY > getHeight() - 5 * GameImages.okPromptBackground.getHeight() / 2) && (this.dragY < getHeight() - 3 * GameImages.okPromptBackground.getHeight() / 2)) {
    if (this.canHint)
    {
     this.pendingX = -100;
     this.level2 = -100;
     this.midlet.stateHelper.selected = this.midlet.stateHelper.options[2];
     this.midlet.stateHelper.refresh();
     this.midlet.levels.setup(this.midlet.data.levelsTitle, this.midlet.data.levelsBackground, this.midlet.settings.screenWidth, this.midlet.settings.screenHeight, this.midlet.tickCount + this.midlet.data.levelsTitle.getHeight(), this.midlet.settings.screenHeight - this.midlet.frameCount - this.midlet.frameDelay, this.midlet.levelCounts[this.midlet.selectedMode]);
     this.midlet.display.setCurrent(this.midlet.stateHelper);
    }
   }
   else if ((this.dragX > getWidth() / 2 - GameImages.keepPlayingSelected.getWidth() / 2) && (this.dragX < getWidth() / 2 + GameImages.keepPlayingUnselected.getWidth() / 2) && (this.dragY > getHeight() - 9 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16) &&
    (this.dragY < getHeight() - 5 * GameImages.keepPlayingUnselected.getHeight() / 4 - GameImages.keepPlayingUnselected.getHeight() / 16))
   {
    if (this.canPause)
    {
     this.autoPlay = true;
     startTimer();
    }
   }
    else if ((this.dragX > getWidth() - GameImages.skipUnselected.getWidth()) && (this.dragX < getWidth()) && 
     (this.dragY > getHeight() - 5 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15) && 
     (this.dragY < getHeight() - 3 * GameImages.skipUnselected.getHeight() / 2 + GameImages.skipSelected.getHeight() / 15)) {
     if (this.canSkip)
    {
     this.midlet.board.reset();
     // the last level has nothing to skip to
     if (level + 1 == 50) {
      System.out.println("Inside the skip block ");
      this.midlet.stateHelper.selected = this.midlet.stateHelper.options[2];
      this.midlet.stateHelper.refresh();
      this.midlet.levels.setup(this.midlet.data.levelsTitle, this.midlet.data.levelsBackground, this.midlet.settings.screenWidth, this.midlet.settings.screenHeight, this.midlet.tickCount + this.midlet.data.levelsTitle.getHeight(), this.midlet.settings.screenHeight - this.midlet.frameCount - this.midlet.frameDelay, this.midlet.levelCounts[this.midlet.selectedMode]);
      this.midlet.display.setCurrent(this.midlet.stateHelper);
     }
     else
     {
      // The level is advanced before the next layout is loaded for the active mode (running,
      // active or ended). setupBoard then rebuilds the board for it.
      this.level += 1;
      if (this.running) {
       selectPattern();
      }
     else if (this.active) {
       loadLevel();
      }
      else if (this.ended) {
       loadLayout();
      }
     setupBoard();
     }
    }
   }
   else
   {
    // A tap outside all three buttons disables all three.
    this.canSkip = false;
    this.canHint = false;
    this.canPause = false;
   }
  }
  else
  {
   this.dragging = false;
   this.dragMoved = true;
   this.lastDragX = -100;
   this.lastDragY = -100;
   this.lastTapX = x;
   this.lastTapY = y;
   // Top and bottom bar taps are reported to DeviceUtil before the board and buttons are checked,
   // and they do not stop those checks.
   if (DeviceUtil.isActive())
   {
    if ((DeviceUtil.hasTopBar()) && (this.lastTapX > 0) && (this.lastTapX < getWidth()) && (this.lastTapY > 20) && (this.lastTapY < 20 + 2 * DeviceUtil.getTopHeight()))
    {
     DeviceUtil.setTopClicked(true);
    }
    if ((DeviceUtil.hasBottomBar()) && (this.lastTapX > 0) && (this.lastTapX < getWidth()) &&
     (this.lastTapY > getHeight() - DeviceUtil.getBottomHeight() - 5) && (this.lastTapY < getHeight()))
    {
     DeviceUtil.setBottomClicked(true);
    }
   }
   if ((x > this.boardLeft) && (x < this.boardLeft + this.boardImage.getWidth() - 5) && (y > this.boardTop) && (y < this.boardTop + this.boardImage.getHeight() - 5))
   {
    this.boardReleaseX = x;
    this.boardReleaseY = y;
    this.cellCol = (this.boardReleaseX / this.cellWidth);
    this.cellRow = ((this.boardReleaseY - this.boardTop) / this.cellHeight);
    this.cellIndex = this.cellGrid[this.cellRow][this.cellCol];
    // lastHitIndex is -100 outside this check. A release on endCell while endCell is marked leaves
    // it at -100, so the path is kept. Any other release counts a pair when the path is non-empty,
    // then clears the path.
    if ((this.cellIndex != endCell) || (!cellMarked[this.cellIndex])) {
     this.lastHitIndex = 0;
    }
    if (this.lastHitIndex != -100)
    {
     if (this.pathCells.size() > 0)
     {
      this.connectedPairs += 1;
     }
     clearSelection();
     this.lastHitIndex = -100;
    }
   }
    if ((x > 0) && (x < this.midlet.data.backButton.getWidth()) && (y > buttonY) && (y < buttonY + this.midlet.data.backButton.getHeight()))
   {
    if (this.midlet.settings.soundOn)
    {
     this.midlet.input.playSound();
    }
    this.pendingX = -100;
    this.level2 = -100;
    this.midlet.stateHelper.selected = this.midlet.stateHelper.options[2];
    this.midlet.stateHelper.refresh();
    this.midlet.levels.setup(this.midlet.data.levelsTitle, this.midlet.data.levelsBackground, this.midlet.settings.screenWidth, this.midlet.settings.screenHeight, this.midlet.tickCount + this.midlet.data.levelsTitle.getHeight(), this.midlet.settings.screenHeight - this.midlet.frameCount - 20, this.midlet.levelCounts[this.midlet.selectedMode]);
    this.midlet.display.setCurrent(this.midlet.stateHelper);
   }

   
   // Home clears the selected mode and level, every sound flag and every mode flag before showing
   // the settings screen.
   if ((x > getWidth() - GameImages.homeIcon.getWidth()) && (x < getWidth()) && (y > buttonY) && 
    (y < buttonY + this.midlet.data.backButton.getHeight())) 
   {
    this.pendingX = -100;
    this.level2 = -100;
    this.midlet.selectedMode = -1;
    
    this.midlet.selectedLevel = -1;
    this.midlet.game.reset();
    this.midlet.settings.selected = this.midlet.settings.options[0];
    this.midlet.settings.refresh();
    for (int i = 0; i < this.midlet.sound.flags.length; i++)
    {
     this.midlet.sound.flags[i] = false;
    }
    this.running = false;
    this.active = false;
    this.ended = false;
    this.grid5 = false;
    this.grid6 = false;
    this.grid7 = false;
    this.grid8 = false;
    this.paused = false;
    this.paused2 = false;
    this.easyMode = false;
    this.hardMode = false;
    this.bonusC = false;
    this.bonusD = false;
    this.midlet.display.setCurrent(this.midlet.settings);
    if (this.midlet.settings.soundOn)
    {
     this.midlet.input.playSound();
    }
   }
  }
  // Outside the done state, the centre button of the bottom row only plays a sound here.
  if ((x > getWidth() / 2 - GameImages.homeIcon.getWidth() / 2) && (x < getWidth() / 2 + GameImages.homeIcon.getWidth() / 2) && (y > buttonY) &&
   (y < buttonY + this.midlet.data.backButton.getHeight()) && (this.midlet.settings.soundOn))
  {
  this.midlet.input.playSound();
  }

  repaint();
  // Reset after every release, whatever was tapped.
  this.pendingX = -100;
  this.level2 = -100;
 }
 private void clearSelection(){
 this.lineStartXs.removeAllElements();
 this.lineStartYs.removeAllElements();
 lineEndXs.removeAllElements();
 lineEndYs.removeAllElements();
 for (int i =0; i < this.pathCells.size(); i++) {
  // With an empty path nothing is unmarked, not even the active cell.
  this.cellMarked[this.activeIndex] = false;
 this.cellMarked[Integer.parseInt(this.pathCells.elementAt(i).toString())] = false;
 }
 this.pathCells.removeAllElements();
}
 
 private void breakPair()
 {
 // Endpoints come in consecutive pairs (i, i + 1). A trailing odd entry is never paired.
 for (int i = 0; i < this.endpoints.length - 1; i += 2)
 {
    // Leaving an endpoint for any cell other than its own partner drops the current path. Reaching
    // the partner returns at once and keeps the path.
    if ((this.activeIndex == this.endpoints[i]) || (this.activeIndex == this.endpoints[(i + 1) ]))
     if ((this.cellIndex != this.endpoints[(i + 1) ]) && (this.cellIndex != this.endpoints[i])) {
    clearSelection();
     }
      else {
       return;
  }
}
}
 
 private void clearAllSelections(){
  
    this.lineStartXs.removeAllElements();
    this.lineStartYs.removeAllElements();
    lineEndXs.removeAllElements();
    lineEndYs.removeAllElements();
    
    clearSelection();
 }


 public final void setupBoard() {
  try      {
   // Only phases 5 to 8 have a board image. Any other phase keeps the previously assigned image.
   if (this.phase == 5) 
    this.boardImage = GameImages.boardEasy;     
   else if (this.phase == 6)
   this.boardImage = GameImages.boardMedium;     
    else if (this.phase == 7)
    this.boardImage = GameImages.boardHard;     
     else if (this.phase == 8)
     this.boardImage = GameImages.boardExpert;        
     }
   catch (Exception e)             {
   System.out.println("problem in the selected image for board");     
   }
   
   this.showButtons = false;
   // Both are recomputed by resetBoard at the end of setup.
   maxLevel = 0;
   buttonY = 0;
   
   if (this.running) {
   if (this.paused){
   
   RecordStorage temps=this.midlet.store;

   int tempm=this.midlet.selectedMode;
   try {
    // One record store per mode, named "ENormal" plus the mode number. Each record holds two ints,
    // and the second is read as the best value for the level at its enumeration position.
    RecordStore rs = RecordStore.openRecordStore(new StringBuffer("ENormal").append(tempm).toString(), true);
    RecordEnumeration re = rs.enumerateRecords(null, null, true);
    temps.recordCount = rs.getNumRecords();
    temps.scratchA = new int[temps.recordCount];
    temps.scratchB = new int[temps.recordCount];
    int z = 0;
    while (re.hasNextElement()) {
   
    int i = re.nextRecordId();
    ByteArrayInputStream baos = new ByteArrayInputStream(rs.getRecord(i));
    DataInputStream das = new DataInputStream(baos);
    temps.scratchA[z] = das.readInt();
    temps.scratchB[z] = das.readInt();
    z++;
    baos.reset();
    baos.close();
    das.close();
    System.out.println("Inside moves database easy normal");
    }
    rs.closeRecordStore();
    }
   catch (Exception e) {
   System.out.println("Problem in the reading of moves Easy-Normal");
   }



   // exitPending works only as a flag for this block. best becomes the stored value for the
   // current level when one exists and is positive, otherwise 0. The flag is cleared again.
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (temps.scratchB.length > this.level)
   {
    if (temps.scratchB[this.level] > 0)
   best = temps.scratchB[this.level];
   	  else
   	   best =0;
   }
    else
   	 best =0;
   this.midlet.exitPending = false;
    }
    else
   	 best =0;
  
   }
   else if (this.paused2)
   {
   this.midlet.store.loadEasySurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (RecordStorage.easySurvivalValues.length > level){
   if(RecordStorage.easySurvivalValues[this.level]>0)
   best = RecordStorage.easySurvivalValues[this.level];
   else
   best =0;
   }
   else
	best =0;
   this.midlet.exitPending = false;
   }
   else
   best =0;
   
   }
   }
   else if (this.active)
   {
   if (this.paused)
   {
   this.midlet.store.loadCNormal(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.cNormalValues.length > this.level) {
   if (this.midlet.store.cNormalValues[this.level]>0)
    best = this.midlet.store.cNormalValues[this.level];
   else
   best =0;
   }
   else
	   best =0;

   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   else if (this.paused2)
   {
   this.midlet.store.loadCSurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.cSurvivalValues.length > this.level){
   if (this.midlet.store.cSurvivalValues[this.level]>0)
   best = this.midlet.store.cSurvivalValues[this.level];
   else
   best =0;
   }
   else
   best =0;
   
   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   }
   else if (this.ended)
   {
   if (this.paused)
   {
   this.midlet.store.loadMNormal(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   if (this.midlet.store.mNormalValues.length > this.level){
   if (this.midlet.store.mNormalValues[this.level]>0)
   best = this.midlet.store.mNormalValues[this.level];
   else
    best =0;
   }
   
   else
    best =0;
   this.midlet.exitPending = false;
   }
   else
    best =0;
   }
   else if (this.paused2)
   {
   this.midlet.store.loadCSurvival(this.midlet.selectedMode);
   if (this.midlet.store.recordCount > 0)
   {
   this.midlet.exitPending = true;
   }
   if (this.midlet.exitPending)
   {
   // this mode reads from a table that is never filled in
   if (((Object[]) null).length > this.level){
   if (((int[]) null)[this.level]>0)
   best = ((int[]) null)[this.level];
   	  else
   	    best =0;
   }
   else
   best =0;
   
   this.midlet.exitPending = false;
   }
   else
   best =0;
   }
   }
   
   // The board is centred horizontally and placed 40 px below vertical centre. Cell size is the
   // image size split into phase parts. For example, a 300 px image with phase 6 gives 50 px
   // cells.
   this.boardLeft = (getWidth() / 2 - this.boardImage.getWidth() / 2);
   this.boardTop = (getHeight() / 2 - this.boardImage.getHeight() / 2 + 40);
    this.cellWidth = (this.boardImage.getWidth() / this.phase);
    
   this.cellHeight = (this.boardImage.getHeight() / this.phase);
   this.boardLocked = false;
   this.hoveredCell = -1;
   this.lastCellA = -100;
   this.lastCellB = -100;
   this.fadeAlpha = -100;
   this.fadeTicks = -100;
   this.canHint = false;
   this.canPause = false;
   this.canSkip = false;
   this.lastDragX = -100;
   this.lastDragY = -100; 
   this.anchorX = -100;
   this.anchorY = -100;
   this.boardReleaseX = -100;
   this.boardReleaseY = -100;
   this.cellCol =0; 
   this.cellRow =0; 
   this.dragging =false;
   this.lastHitIndex = -100;
   this.group10Matched =false;
   this.group6Matched =false;
   this.boardReady =false;
   this.gameOver =false;
   this.cellsCleared =false;
   this.bluePathSet = false;
   this.greyPathSet = false;
   this.group12Matched =false;
   this.achievementShown =false;
   this.group16Matched =false;
   this.gameStarted =false;
   this.allPathsDone =false;
   this.cellGrid = new int[this.phase][this.phase];
   this.cellMarked = new boolean[this.phase * this.phase];
   this.cellFixed = new boolean[this.phase * this.phase];
   this.dragX = -100;
   this.dragY = -100;
   this.cellCounter =0;
   // Pairs are pairCount / 2 and each connected pair is worth progressStep percent. For example,
   // pairCount 10 gives 5 pairs and a step of 20. With fewer than 2 endpoints the divisor is 0 and
   // this throws ArithmeticException.
   this.progressStep = (100 / (this.pairCount / 2));
   this.filledTiles =0; 
   this.percentFilled = (this.filledTiles * this.progressStep);
   this.autoPlay =false;
   this.hintShown =false;
   this.imagesLoaded =true;
   int i;
   // Cells are numbered row by row, so index = row * phase + col. For example, with phase 5, row 2
   // and col 3 give 13. That is why neighbours elsewhere are index ±1 and index ±phase.
   for (i = 0; i < this.phase; i++) {
   for (int j = 0; j < this.phase; j++) {
   this.cellGrid[i][j] = this.cellCounter;
   this.cellCounter += 1;
   }
   }
   // endpoint cells are fixed, all others start free
   for (i = 0; i < this.phase * this.phase; i++) {
   for (int j = 0; j < this.pairCount; j++) {
   if (i == this.endpoints[j]) {
   this.cellMarked[i] =false;
   this.cellFixed[i] =true;
   break;
   }
   // Reset on every endpoint that does not match. A match breaks out before this runs again, so a
   // fixed cell keeps cellFixed true and a free cell ends with both flags false.
   this.cellMarked[i] =false;
    this.cellFixed[i] =false;
   }
   }
  resetBoard();
   // Health is set only in the paused2 mode. Otherwise it keeps its earlier value. Within each of
   // running, active and ended, easyMode gives the least health and bonusD the most.
   if (this.paused2){
   if (this.running){
   if (this.easyMode)
   this.health = 30;
   else if (this.hardMode)
   this.health = 40;
   else if (this.bonusC)
   this.health = 50;
   else if (this.bonusD)
   this.health = 60;}
   else if (this.active){
   if (this.easyMode)
   this.health = 25;
   else if (this.hardMode)
   this.health = 30;
   else if (this.bonusC)
    this.health = 45;
   else if (this.bonusD)
    this.health = 50;}
   else if (this.ended){
   if (this.easyMode)
    this.health = 20;
   else if (this.hardMode)
   health = 25;
   else if (this.bonusC)
   this.health = 40;
   else if (this.bonusD)
   this.health = 45;}
   }
 
 }

private void resetBoard(){
 // Clears every saved, undo and current path list, so a rebuilt board starts with no connected
 // pairs.
 this.midlet.board.selectedIndex = -1;
 this.dragMoved =false;
 this.savedStartXs.removeAllElements();
 this.savedStartYs.removeAllElements();
 this.savedEndXs.removeAllElements();
 this.savedEndYs.removeAllElements();
 this.undoCells.removeAllElements();
 this.undoLines.removeAllElements();
 this.savedCells.removeAllElements();
 this.savedColors.removeAllElements();
 this.completedPairs.removeAllElements();
 this.pathCells.removeAllElements();
 lineStartXs.removeAllElements();
 lineStartYs.removeAllElements();
 lineEndXs.removeAllElements();
 lineEndYs.removeAllElements();
 this.connectedPairs =0;

 for (int i = 0; i < this.phase * this.phase; i++) {
 this.cellMarked[i] =false;
 }
 
 this.midlet.board.highlighted =false;
 // maxLevel 0 to 3 follows grid5 to grid8 and lowers the button row by a seventh of the bar height
 // per step. For example, with boardTop 100, cellHeight 50, phase 5, a 28 px bar and maxLevel 0,
 // buttonY = 100 + 300 - 140 / 4 = 365. Phase must not be 1.
 if (this.grid5) 
 this.maxLevel =0;
 else if (this.grid6) 
 this.maxLevel =1;
 else if (this.grid7)
 this.maxLevel =2;
 else if (this.grid8) 
 this.maxLevel =3;
 
    // vertical position of the bottom button row below the board
    this.buttonY = (this.boardTop + this.cellHeight * (this.phase + 1) - this.phase * this.midlet.data.buttonBar.getHeight() / (this.phase - 1) + this.maxLevel * this.midlet.data.buttonBar.getHeight() / 7);

}
}
