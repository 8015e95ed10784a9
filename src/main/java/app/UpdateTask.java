package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {

	//Attributes
	private MenuCanvas game;

	//Constructor
	public UpdateTask(MenuCanvas game) {
		this.game = game;
	}
	// Implementation of the abstract function run() 

	public final void run() {
		// This runs on the Timer's own thread, not on the UI event thread.
		game.onTick();
	}
}
