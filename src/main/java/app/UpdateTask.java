package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {

	//Attributes
	private MenuCanvas menuCanvas;

	//Constructor
	public UpdateTask(MenuCanvas menuCanvas) {
		this.menuCanvas = menuCanvas;
	}
	// Implementation of the abstract function run() 

	public final void run() {
		// This runs on the Timer's own thread, not on the UI event thread.
		menuCanvas.onTick();
	}
}
