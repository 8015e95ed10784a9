/*
 * Shows the screen that follows a level, in one of two forms chosen by the level canvas's timeUp
 * flag: a time-up panel with a home icon and a retry icon, or a level-complete panel with a move
 * count, an optional star and three buttons. pointerReleased hit-tests each touch. On the time-up
 * form it acts at once; otherwise it only sets a request flag, which the next paint consumes, so
 * every action on the complete form runs inside paint after a repaint. On the complete form, paint
 * also plays the pending sound, saves progress once through saveScores, and then either replays
 * the board, loads the next level, opens the main canvas grid after the last level, or resets the
 * menu through restartGame. saveScores updates the in-memory reached level and best move count for
 * the active game type and variant, then writes them to record stores. State is shared through
 * static LevelCanvas fields (level, best, connectedPairs) and through fields of the midlet's other
 * canvases.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

public final class ResultCanvas extends Canvas {
	private StartMidlet midlet;
	private Font smallFont;
	private Font largeFont;
	/**
	 * Set when the completed level index reaches 49, the 50th level. It stops the per-paint save
	 * and turns the next button into a jump to the main canvas grid; openPlayScreen clears it.
	 */
	private boolean finished = false;
	/**
	 * Picks the best-move sound instead of the level-complete sound for the next pending sound.
	 * Nothing in this class sets it true; paint clears it once that sound is consumed.
	 */
	boolean bestMoveMade = false;
	/**
	 * Becomes true only on the final level of a survival game with the level canvas unlocked, and
	 * then adds the mode-cleared line. Nothing in this class clears it.
	 */
	boolean gameCleared = false;
	/**
	 * menuRequested, playRequested and restartRequested are set by pointerReleased and consumed by
	 * one if-else chain in paint. That chain handles at most one request per paint, checking menu
	 * first, then play, then restart.
	 */
	private boolean menuRequested = false;
	/**
	 * pointerDown drives the pressed highlight; pointerUp lets paint recompute pointerDown after a
	 * release, so the highlight disappears.
	 */
	private boolean pointerDown = false;
	private boolean pointerUp = false;
	private boolean playRequested = false;
	private boolean restartRequested = false;
	/**
	 * Starting off-screen at -10 keeps every hit box from matching before the first touch.
	 */
	private int touchX = -10;
	private int touchY = -10;
	/**
	 * These button positions are computed once from screen and image sizes and repeat the inline
	 * coordinates paint draws with, so a change to one must be mirrored in the other or taps and
	 * drawn buttons drift apart. leftButtonX is where the next icon is drawn, centerButtonX the
	 * reset button and rightButtonX the home icon.
	 */
	private int leftButtonX;
	private int buttonY;
	private int rightButtonX;
	private int centerButtonX;
	private String moveText;
	private String clearText;
	/**
	 * -1 until the scores of this result have been saved.
	 */
	int saveState = -1;



	/** Constructor
	 *
	 * @param midlet The applications main class.
	 */
	public ResultCanvas(StartMidlet midlet) {

		setFullScreenMode(true);
		this.midlet = midlet;
		new LevelCanvas(midlet);
		// Load the fonts
		smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// The next icon sits one and a half icon widths inside the right edge of the panel image.
		// For example, a 240-wide screen, 200-wide panel and 40-wide icon give 120 + 100 - 60 =
		// 160.
		leftButtonX = (StartMidlet.screenWidth / 2 + (GameImages.levelCompleteModeImage.getWidth() / 2)) - (GameImages.nextIcon.getWidth() * 3 / 2);
		centerButtonX = (StartMidlet.screenWidth / 2 - GameImages.homeIcon.getWidth() / 2);
		// The button row sits a quarter of the panel height below the screen centre, raised by
		// half a resetBack height. For example, a 320-high screen, 160-high panel and 40-high
		// resetBack give 160 + 40 - 20 = 180.
		buttonY = ((StartMidlet.screenHeight / 2) + (GameImages.levelCompleteModeImage.getHeight() / 4)) - midlet.gameImages.resetBack.getHeight() / 2;
		// This is three resetBack widths left of centre; a 240 screen and a 40 image give 120 -
		// 120 = 0.
		rightButtonX = (StartMidlet.screenWidth / 2 - 6 * midlet.gameImages.resetBack.getWidth() / 2);
		largeFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

	}

	/**
	 * Draws the graphics.
	 *
	 * @param g The Graphics object to paint with.
	 */
	protected final void paint(Graphics g) {

		// Time-up form: this branch only draws and highlights, because its taps are acted on
		// directly in pointerReleased.
		if (midlet.levelCanvas.timeUp) {
			g.drawImage(midlet.gameImages.levelBackground, 0, 0, 0);

			/* Draw Time Up graphics */
			g.drawImage(GameImages.iconBackground, this.getWidth() / 2 - GameImages.iconBackground.getWidth() / 2, this.getHeight() / 2 - GameImages.iconBackground.getHeight() / 2, 0);
			g.drawImage(GameImages.gameOverImage, this.getWidth() / 2 - GameImages.gameOverImage.getWidth() / 2, this.getHeight() / 2 - GameImages.iconBackground.getHeight() / 3, 0);
			g.setFont(largeFont);
			g.drawString("Viruses ate your time!", this.getWidth() / 2 - largeFont.stringWidth("Viruses ate your time!") / 2,
					this.getHeight() / 2, 0);


			/* Draw menu icon */
			g.drawImage(GameImages.homeIcon, StartMidlet.screenWidth / 2 - 2 * GameImages.homeIcon.getWidth(),
					(StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight(), 0);
			/* Draw restart icon */
			g.drawImage(midlet.gameImages.resetButton, StartMidlet.screenWidth / 2 + GameImages.homeIcon.getWidth(),
					(StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight(), 0);
			if (pointerDown) {
				// The home icon's hit box is one icon wide, starting two widths left of centre,
				// and one icon high, starting one height below centre. pointerReleased uses the
				// same bounds.
				if ((touchX > StartMidlet.screenWidth / 2 - 2 * GameImages.homeIcon.getWidth()) && (touchX < StartMidlet.screenWidth / 2 - GameImages.homeIcon.getWidth())
						&& (touchY > (StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight())
						&& (touchY < (StartMidlet.screenHeight / 2) + (2 * GameImages.homeIcon.getHeight()))) {

					g.drawImage(GameImages.homeIconSelected, StartMidlet.screenWidth / 2 - 2 * GameImages.homeIcon.getWidth(),
							(StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight(), 0);
					// The tap sound is issued on every repaint while the press stays over an icon,
					// not once per touch.
					if (midlet.menuCanvas.soundOn) {
						midlet.soundPlayer.playTap();
					}

				} else if ((touchX > StartMidlet.screenWidth / 2 + GameImages.homeIcon.getWidth()) && (touchX < StartMidlet.screenWidth / 2 + 2 * GameImages.homeIcon.getWidth())
						&& (touchY > (StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight())
						&& (touchY < (StartMidlet.screenHeight / 2) + (2 * GameImages.homeIcon.getHeight()))) {

					// The retry icon's box starts one home-icon width right of centre and is also
					// sized by the home icon.
					g.drawImage(midlet.gameImages.resetSelected, StartMidlet.screenWidth / 2 + GameImages.homeIcon.getWidth(),
							(StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight(), 0);
					if (midlet.menuCanvas.soundOn) {
						midlet.soundPlayer.playTap();
					}
				}
			}

		}
		else {
			// soundPending is consumed once per request. With bestMoveMade false it plays the
			// level-complete sound; otherwise the best-move sound, and clears bestMoveMade. Either
			// plays only when sound is enabled, but the request is cleared either way.
			if (!bestMoveMade && midlet.levelCanvas.soundPending) {
				if (midlet.menuCanvas.soundOn) {
					midlet.soundPlayer.playLevelComplete();
				}
				midlet.levelCanvas.soundPending = false;
			}
			if (bestMoveMade && midlet.levelCanvas.soundPending) {
				if (midlet.menuCanvas.soundOn) {
					midlet.soundPlayer.playBestMove();
				}
				midlet.levelCanvas.soundPending = false;
				bestMoveMade = false;
			}
			// Level index 49 is the last one. This test has to run before the next statement
			// resets the index to 0, or it could never match.
			if ((LevelCanvas.level + 1) == 50 && this.midlet.levelCanvas.unlocked && midlet.levelCanvas.survivalGame) {
				gameCleared = true;
			}
			// Because the index is reset to 0 and finished is set, the save below is skipped on
			// the last level, and the next button routes to openPlayScreen.
			if ((LevelCanvas.level + 1) == 50) {
				finished = true;
				LevelCanvas.level = 0;
			}

			// saveState keeps the scores from being saved again on every repaint. The play branch
			// below checks it too, so whichever runs first saves only once.
			if (!finished) {
				if (saveState == -1) {
					saveScores();
					saveState = 0;
				}
			}
			/* Clear the screen */
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.drawImage(midlet.gameImages.levelBackground, 0, 0, 0);
			g.drawImage(GameImages.levelCompleteModeImage,
					StartMidlet.screenWidth / 2 - GameImages.levelCompleteModeImage.getWidth() / 2,
					StartMidlet.screenHeight / 2 - GameImages.levelCompleteModeImage.getHeight() / 2 - GameImages.levelCompleteModeImage.getHeight() / 6,
					0);

			g.setFont(smallFont);
			// All three buttons share the y held in buttonY, and their x expressions match
			// rightButtonX, centerButtonX and leftButtonX from the constructor.
			g.drawImage(GameImages.homeIcon, StartMidlet.screenWidth / 2 - 6 * midlet.gameImages.resetBack.getWidth() / 2, (StartMidlet.screenHeight / 2) + (GameImages.levelCompleteModeImage.getHeight() / 4) - midlet.gameImages.resetBack.getHeight() / 2, 0);
			g.drawImage(midlet.gameImages.resetButton, StartMidlet.screenWidth / 2 - GameImages.homeIcon.getWidth() / 2, (StartMidlet.screenHeight / 2) + (GameImages.levelCompleteModeImage.getHeight() / 4) - midlet.gameImages.resetBack.getHeight() / 2, 0);
			g.drawImage(GameImages.nextIcon, (StartMidlet.screenWidth / 2 + (GameImages.levelCompleteModeImage.getWidth() / 2)) - (GameImages.nextIcon.getWidth() * 3 / 2), (StartMidlet.screenHeight / 2) + (GameImages.levelCompleteModeImage.getHeight() / 4) - midlet.gameImages.resetBack.getHeight() / 2, 0);
			g.setColor(255, 0, 0);


			// The star is shown only when the move count equals half the dot count; 12 dots earn
			// it at exactly 6 moves.
			if (LevelCanvas.connectedPairs == midlet.levelCanvas.dotCount / 2) {
				g.drawImage(GameImages.starImage, this.getWidth() / 2 - GameImages.starImage.getWidth() / 2,
						buttonY - 5 * GameImages.homeIcon.getHeight() / 2, 0);
			}
			// clearText is assigned only here, so it is set, and drawn, only when gameCleared
			// holds and one of the three game types is active.
			if (gameCleared) {
				if (midlet.levelCanvas.gameTypeE) {
					clearText = " Easy Mode cleared ";
				} else if (midlet.levelCanvas.gameTypeC) {
					clearText = "Challenger Mode cleared ";
				} else if (midlet.levelCanvas.gameTypeM) {
					clearText = "Master Pro Mode cleared ";
				}
			}

			// connectedPairs is shown as the move count; it is the same counter saveScores keeps
			// as the best.
			moveText = "You have completed in " + LevelCanvas.connectedPairs + " moves";

			g.drawString(moveText, rightButtonX,
					buttonY - midlet.gameImages.resetBack.getHeight() - midlet.gameImages.resetBack.getHeight() / 10, 0);
			// Each game type draws its text at its own x offset from rightButtonX, derived from
			// resetBack sizes.
			if (gameCleared) {
				if (midlet.levelCanvas.gameTypeE) {
					g.drawString(clearText, rightButtonX + 5 * midlet.gameImages.resetBack.getHeight() / 4 - 4,
							buttonY - midlet.gameImages.resetBack.getHeight() / 2, 0);
				}
				if (midlet.levelCanvas.gameTypeC) {
					g.drawString(clearText, rightButtonX + 5 * midlet.gameImages.resetBack.getHeight() / 4 - midlet.gameImages.resetBack.getWidth() + 3,
							buttonY - midlet.gameImages.resetBack.getHeight() / 2, 0);
				}
				if (midlet.levelCanvas.gameTypeM) {
					g.drawString(clearText, rightButtonX + 5 * midlet.gameImages.resetBack.getHeight() / 4 - midlet.gameImages.resetBack.getWidth() / 2,
							buttonY - midlet.gameImages.resetBack.getHeight() / 2, 0);
				}
			}

			if (menuRequested) {

				// Centre button: rebuilds the current board and shows the level canvas again,
				// leaving LevelCanvas.level unchanged.
				midlet.levelCanvas.setupBoard();
				if (DeviceUtil.isActive()) {
					DeviceUtil.show(midlet.levelCanvas);
				}
				else {
					midlet.display.setCurrent(midlet.levelCanvas);
				}
				menuRequested = false;
			} else if (playRequested) {
				// This repeats the save check above, so progress is stored even if this paint is
				// the first one after the level ended. Because saveState then stays 0, the save
				// happens once.
				if (!finished) {
					if (saveState == -1) {
						saveScores();
						saveState = 0;
					}
					// Advance the static level index, then load that level's data for the active
					// game type before setupBoard builds it. With no game type flag set, only
					// setupBoard runs.
					LevelCanvas.level++;
					if (midlet.levelCanvas.gameTypeE) {
						midlet.levelCanvas.selectPattern();
					} else if (midlet.levelCanvas.gameTypeC) {
						midlet.levelCanvas.loadChallengerLevel();
					} else if (midlet.levelCanvas.gameTypeM) {
						midlet.levelCanvas.loadLayout();
					}
					midlet.levelCanvas.setupBoard();
					if (DeviceUtil.isActive()) {
						DeviceUtil.show(midlet.levelCanvas);
					}
					else {
						midlet.display.setCurrent(midlet.levelCanvas);
					}
				}
				// After the last level the index has already been reset to 0, so the main canvas
				// grid is opened instead of loading a level.
				if (finished) {
					openPlayScreen();
				}
				playRequested = false;
			} else if (restartRequested) {
				// Right button: returns to the first menu screen through restartGame.
				restartGame();
				restartRequested = false;
			}

			// After a release pointerUp is true, so the highlight is dropped; while a finger stays
			// down the highlight persists across repaints.
			pointerDown = !pointerUp;

			/* Highlight the touched button */
			if (pointerDown) {
				/* check touch coordinates */
				if ((touchX > leftButtonX) && (touchX < leftButtonX + GameImages.nextIcon.getWidth())
						&& (touchY > buttonY) && (touchY < buttonY + GameImages.nextIcon.getHeight())) {

					// Highlights test the right edge with strict <, while pointerReleased accepts
					// <=, so a tap on an icon's last pixel column acts without having been
					// highlighted.
					g.drawImage(GameImages.nextIconSelected, StartMidlet.screenWidth / 2 + (GameImages.levelCompleteModeImage.getWidth() / 2) - (GameImages.nextIcon.getWidth() * 3 / 2), buttonY, 0);
					if (midlet.menuCanvas.soundOn) {
						midlet.soundPlayer.playTap();
					}
				} else if ((touchX > centerButtonX) && (touchX < centerButtonX + GameImages.homeIcon.getWidth())
						&& (touchY > buttonY) && (touchY < buttonY + GameImages.homeIcon.getHeight())) {

					g.drawImage(midlet.gameImages.resetSelected, StartMidlet.screenWidth / 2 - GameImages.homeIconSelected.getWidth() / 2, buttonY, 0);
					if (midlet.menuCanvas.soundOn) {
						midlet.soundPlayer.playTap();
					}
				} else if ((touchX > rightButtonX) && (touchX < rightButtonX + GameImages.homeIcon.getWidth())
						&& (touchY > buttonY) && (touchY < buttonY + GameImages.homeIcon.getHeight())) {

					g.drawImage(GameImages.homeIconSelected, StartMidlet.screenWidth / 2 - 6 * midlet.gameImages.resetBack.getWidth() / 2, buttonY, 0);
					if (midlet.menuCanvas.soundOn) {
						midlet.soundPlayer.playTap();
					}
				}
			}
		}

		// The DeviceUtil block runs only on the complete form. Its area starts a third of the
		// screen width below buttonY, and a press recorded by pointerReleased is handled here on
		// the next paint and then cleared.
		if (!midlet.levelCanvas.timeUp) {
			if (DeviceUtil.isActive()) {
				DeviceUtil.setArea(StartMidlet.screenWidth, StartMidlet.screenHeight, 30,
						buttonY + StartMidlet.screenWidth / 3 - 10);
				if (DeviceUtil.isReady()) {
					DeviceUtil.setPosition(DeviceUtil.getPosition(), 50);
					DeviceUtil.draw(g);
					if (DeviceUtil.isPressed()) {
						DeviceUtil.handlePress();
						DeviceUtil.setPressed(false);
					}
				}
			}
		}

	}

	/**
	 * Returns to the menu's first screen and resets the level canvas flags listed below, sets the
	 * mode and level selection to -1 and clears every cellMarked entry. Because the game type
	 * flags end up false, saveScores does nothing until a type is chosen again.
	 */
	private void restartGame() {
		midlet.selectedLevel = -1;
		midlet.selectedMode = -1;
		LevelCanvas.level++;
		midlet.buttonGroup.clear();



		/* Return menu to start state and show menu screen */
		midlet.menuCanvas.currentScreen = midlet.menuCanvas.screenNames[0];
		midlet.menuCanvas.buildMenu();
		midlet.levelCanvas.gameTypeE = false;
		midlet.levelCanvas.gameTypeC = false;
		midlet.levelCanvas.gameTypeM = false;
		midlet.levelCanvas.levelStarted = true;
		midlet.levelCanvas.timeUp = false;
		midlet.levelCanvas.keepPlaying = false;
		midlet.levelCanvas.moveMade = false;
		midlet.levelCanvas.firstRun = true;
		midlet.levelCanvas.dirty = false;
		midlet.levelCanvas.saved = false;
		midlet.levelCanvas.unlocked = false;

		/* Clear the level flags */
		int l = 0;
		// The loop is bounded by the array's own length, so a board of any size is cleared, and an
		// empty array is skipped.
		while (l < midlet.levelCanvas.cellMarked.length) {
			midlet.levelCanvas.cellMarked[l] = false;
			l = l + 1;
		}
		// Unlike the other transitions, this always uses display.setCurrent, even when DeviceUtil
		// is active.
		midlet.display.setCurrent(midlet.menuCanvas);
	}

	/**
	 * Switches the main canvas to its screen at index 2, sets up the level grid with the selected
	 * mode's level count, clears cellMarked and shows the main canvas. selectedMode must be a
	 * valid index into levelCounts; restartGame's -1 is not. finished is cleared last, so later
	 * levels are saved again.
	 */
	private void openPlayScreen() {
		midlet.mainCanvas.screen = midlet.mainCanvas.screenNames[2];
		midlet.mainCanvas.layoutItems();
		// The grid's vertical range runs from the top margin plus the background image height down
		// to the screen height minus the bottom margin and footer.
		midlet.levelGrid.setup(midlet.gameImages.levelSelectBackground, midlet.gameImages.lockIcon, midlet.menuCanvas.screenWidth, midlet.menuCanvas.screenHeight,
				midlet.topMargin + midlet.gameImages.levelSelectBackground.getHeight(), midlet.menuCanvas.screenHeight - midlet.bottomMargin - midlet.footerHeight,
				midlet.levelCounts[midlet.selectedMode]);
		int l = 0;
		while (l < midlet.levelCanvas.cellMarked.length) {
			midlet.levelCanvas.cellMarked[l] = false;
			l = l + 1;
		}
		if (DeviceUtil.isActive()) {
			DeviceUtil.show(midlet.mainCanvas);
		}
		else {
			midlet.display.setCurrent(midlet.mainCanvas);
		}
		finished = false;
	}

	/**
	 * Saves the reached level and the best move count of the current mode.
	 */
	protected final void saveScores() {
		// At most one of the six type and variant branches runs, chosen first by game type and
		// then by normal or survival; if no flag matches, nothing is saved. All six follow the
		// steps commented in this first branch.
		if (midlet.levelCanvas.gameTypeE) {
			if (midlet.levelCanvas.normalGame) {
				// The reached level is stored as the completed index plus 2 and is only ever
				// raised. Completing index 4 with a stored 5 writes 6; with a stored 7 it keeps 7.
				if (LevelCanvas.level + 2 > midlet.levelsENormal[midlet.selectedMode]) {
					midlet.levelsENormal[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				// A best of 0 means none yet, so the first result is taken as it is. After that
				// only a smaller move count replaces it; for example, best 9 and 7 moves gives 7.
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				//write to record
				int mode = midlet.selectedMode;
				// The first store holds only the reached-level int. addRecord appends a new 4-byte
				// record on every save rather than replacing one.
				int value = midlet.levelsENormal[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.easyNormalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					System.out.println("Inside the write method");
					// DataOutputStream writes straight into the ByteArrayOutputStream, so
					// toByteArray already holds the 4 bytes even though flush comes after.
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					// A failure here only prints. The in-memory level array and best have already
					// been updated and keep their new values.
					System.out.println("Problem in RMS easy writing");
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					// The second store, named by variant and mode, keeps one 8-byte record per
					// level: the level index, then the best.
					RecordStore store = RecordStore.openRecordStore("ENormal" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					// RMS record IDs start at 1, so level index N maps to ID N+1. Level 3 in a
					// store of 5 records overwrites ID 4; a store of 3 or fewer records gets a new
					// record appended instead.
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Error in record store........" + e);
				}
			} else if (midlet.levelCanvas.survivalGame) {
				if (LevelCanvas.level + 2 > midlet.levelsESurvival[midlet.selectedMode]) {
					midlet.levelsESurvival[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				int mode = midlet.selectedMode;
				int value = midlet.levelsESurvival[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.easySurvivalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Problem in RMS easy writing");
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					RecordStore store = RecordStore.openRecordStore("ESurvival" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Error printing........" + e);
				}
			}
		} else if (midlet.levelCanvas.gameTypeC) {
			// The Challenger branches repeat the same steps with the CNormal and CSurvival arrays
			// and stores.
			if (midlet.levelCanvas.normalGame) {
				if (LevelCanvas.level + 2 > midlet.levelsCNormal[midlet.selectedMode]) {
					midlet.levelsCNormal[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				//write to record
				int mode = midlet.selectedMode;
				int value = midlet.levelsCNormal[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.challengerNormalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Problem in RMS Challenger writing");
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					RecordStore store = RecordStore.openRecordStore("CNormal" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Error printing........" + e);
				}
			} else if (midlet.levelCanvas.survivalGame) {
				if (LevelCanvas.level + 2 > midlet.levelsCSurvival[midlet.selectedMode]) {
					midlet.levelsCSurvival[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				int mode = midlet.selectedMode;
				int value = midlet.levelsCSurvival[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.challengerSurvivalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Problem in RMS Challenger writing");
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					RecordStore store = RecordStore.openRecordStore("CSurvival" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					System.out.println("Error printing........" + e);
				}
			}
		} else if (midlet.levelCanvas.gameTypeM) {
			// The Master branches repeat them with the MNormal and MSurvival data; their failures
			// print a stack trace instead of a message.
			if (midlet.levelCanvas.normalGame) {
				if (LevelCanvas.level + 2 > midlet.levelsMNormal[midlet.selectedMode]) {
					midlet.levelsMNormal[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				//write to record
				int mode = midlet.selectedMode;
				int value = midlet.levelsMNormal[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.masterNormalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					RecordStore store = RecordStore.openRecordStore("MNormal" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (midlet.levelCanvas.survivalGame) {
				if (LevelCanvas.level + 2 > midlet.levelsMSurvival[midlet.selectedMode]) {
					midlet.levelsMSurvival[midlet.selectedMode] = LevelCanvas.level + 2;
				}
				if (LevelCanvas.best == 0) {
					LevelCanvas.best = LevelCanvas.connectedPairs;
				} else {
					if (LevelCanvas.connectedPairs < LevelCanvas.best) {
						LevelCanvas.best = LevelCanvas.connectedPairs;
					}
				}
				int mode = midlet.selectedMode;
				int value = midlet.levelsMSurvival[midlet.selectedMode];
				try {
					RecordStore store = RecordStore.openRecordStore(midlet.store.masterSurvivalStores[mode], true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(value);
					byte[] data = bytes.toByteArray();
					store.addRecord(data, 0, data.length);
					out.flush();
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mode = midlet.selectedMode;
				int level = LevelCanvas.level;
				int best = LevelCanvas.best;
				try {
					RecordStore store = RecordStore.openRecordStore("MSurvival" + mode, true);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream out = new DataOutputStream(bytes);
					out.writeInt(level);
					out.writeInt(best);
					out.flush();
					byte[] data = bytes.toByteArray();
					if (store.getNumRecords() > level) {
						store.setRecord(level + 1, data, 0, data.length);
					} else {
						store.addRecord(data, 0, data.length);
					}
					bytes.reset();
					bytes.close();
					out.close();
					store.closeRecordStore();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Invoked on becoming the current Displayable for a Display.
	 */
	protected final void showNotify() {
		// On the time-up form the hidden flag and the timer are left untouched. Otherwise the menu
		// timer restarts only when DeviceUtil is active.
		if (!midlet.levelCanvas.timeUp) {
			MenuCanvas.hidden = false;
			if (DeviceUtil.isActive()) {
				midlet.menuCanvas.startTimer();
			}
		}
	}

	/**
	 * This method is called just before the canvas disappears.
	 */
	protected final void hideNotify() {
		// The timer stops on hide only if DeviceUtil is active and not open.
		if (!midlet.levelCanvas.timeUp) {
			MenuCanvas.hidden = true;
			if (DeviceUtil.isActive()) {
				if (!DeviceUtil.isOpen()) {
					midlet.menuCanvas.stopTimer();
				}
			}
		}
	}

	/**
	 * Called when the pointer is pressed. 
	 * @param x The x coordinate of the pointer position
	 * @param y The y coordinate of the pointer position
	 */
	protected final void pointerPressed(int x, int y) {
		// A press only records the position and asks for a repaint so paint can draw the
		// highlight; actions happen on release.
		pointerDown = true;
		pointerUp = false;
		touchX = x;
		touchY = y;

		this.repaint();
	}

	/**
	 * Called when the pointer is released. 
	 * @param x The x coordinate of the pointer position
	 * @param y The y coordinate of the pointer position
	 */
	protected final void pointerReleased(int x, int y) {
		// A release clears the pressed state and stores the release point, which the hit tests
		// below and paint's request handling use.
		pointerDown = false;
		pointerUp = true;

		touchX = x;
		touchY = y;
		// On the time-up form the two icons act immediately here rather than through paint's
		// request flags.
		if (midlet.levelCanvas.timeUp) {
			if ((touchX > StartMidlet.screenWidth / 2 - 2 * GameImages.homeIcon.getWidth()) && (touchX < StartMidlet.screenWidth / 2 - GameImages.homeIcon.getWidth())
					&& (touchY > (StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight())
					&& (touchY < (StartMidlet.screenHeight / 2) + (2 * GameImages.homeIcon.getHeight()))) {

				restartGame();

			} else if ((touchX > StartMidlet.screenWidth / 2 + GameImages.homeIcon.getWidth()) && (touchX < StartMidlet.screenWidth / 2 + 2 * GameImages.homeIcon.getWidth())
					&& (touchY > (StartMidlet.screenHeight / 2) + GameImages.homeIcon.getHeight())
					&& (touchY < (StartMidlet.screenHeight / 2) + (2 * GameImages.homeIcon.getHeight()))) {

				// Retry rebuilds the board and shows the level canvas through display.setCurrent.
				midlet.levelCanvas.setupBoard();
				midlet.display.setCurrent(midlet.levelCanvas);
			}

		} else {


			// A tap anywhere across the width, inside a band that ends a third of the screen width
			// below buttonY and is DeviceUtil's height plus 15 pixels tall, marks DeviceUtil
			// pressed for the next paint.
			if (touchX > 0 && (touchX < this.getWidth())) {
				if ((touchY > (buttonY + (StartMidlet.screenWidth / 3) - DeviceUtil.getHeight() - 15))
						&& (touchY < (buttonY + (StartMidlet.screenWidth / 3)))) {
					if (!midlet.levelCanvas.timeUp) {
						DeviceUtil.setPressed(true);
					}
				}
			}
			// The tests are independent ifs, so a tap inside overlapping boxes would set several
			// flags; paint's else-if order then acts on the menu request first.
			if ((touchX > centerButtonX) && (touchX <= centerButtonX + GameImages.homeIcon.getWidth())
					&& (touchY > buttonY) && (touchY < buttonY + GameImages.homeIcon.getHeight())) {

				menuRequested = true;
			}
			if ((touchX > leftButtonX) && (touchX <= leftButtonX + GameImages.nextIcon.getWidth())
					&& (touchY > buttonY) && (touchY < buttonY + GameImages.nextIcon.getHeight())) {

				playRequested = true;
			}
			if ((touchX > rightButtonX) && (touchX <= rightButtonX + GameImages.homeIcon.getWidth())
					&& (touchY > buttonY) && (touchY < buttonY + GameImages.homeIcon.getHeight())) {

				restartRequested = true;
			}
		}

		// This repaint is what carries out any request set above.
		this.repaint();
	}
}
