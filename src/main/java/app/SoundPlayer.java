/*
 * Prepares four short WAV clips from JAR resources when constructed and plays one on request. Each
 * player is realized and prefetched up front, so a later start() only has to begin playback. Setup
 * runs in one try block, so an exception while creating or preparing any player stops setup of the
 * players after it, leaving them null.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class SoundPlayer implements PlayerListener {

	//Attributes
	private Player tapPlayer;
	private Player levelCompletePlayer;
	private Player pathCompletePlayer;
	private Player bestMovePlayer;


	//Constructors
	public SoundPlayer(StartMidlet midlet) {
		try
		{
			String strAudioMIMEType = "audio/x-wav";
			tapPlayer = Manager.createPlayer(getClass().getResourceAsStream("/Tap.wav"), strAudioMIMEType);
			levelCompletePlayer = Manager.createPlayer(getClass().getResourceAsStream("/LevelComp.wav"), strAudioMIMEType);
			pathCompletePlayer = Manager.createPlayer(getClass().getResourceAsStream("/PathComp.wav"), strAudioMIMEType);
			bestMovePlayer = Manager.createPlayer(getClass().getResourceAsStream("/BestMove.wav"), strAudioMIMEType);
			
			// set the number of times to loop
			if(tapPlayer != null) {
				// A loop count of 1 plays the clip once per start.
				tapPlayer.setLoopCount(1);
				tapPlayer.realize();
				tapPlayer.prefetch();
			}
			if(levelCompletePlayer != null) {
				levelCompletePlayer.setLoopCount(1);
				levelCompletePlayer.realize();
				levelCompletePlayer.prefetch();
			}
			if(pathCompletePlayer != null) {
				pathCompletePlayer.setLoopCount(1);
				pathCompletePlayer.realize();
				pathCompletePlayer.prefetch();
			}
			if(bestMovePlayer != null) {
				bestMovePlayer.setLoopCount(1);
				bestMovePlayer.realize();
				bestMovePlayer.prefetch();
			}
		} catch(Exception e) {
			// Errors are only printed, so the object is returned even when some players are null
			// or unprepared.
			System.out.println("Inside the catch method" + e);
		}
	}

	public final void playLevelComplete() {
		if(levelCompletePlayer == null)
			return;

		try
		{
			levelCompletePlayer.start();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public final void playPathComplete() {
		// If pathCompletePlayer is null, start() throws NullPointerException, which the catch
		// below handles by printing its stack trace.
		try
		{
			pathCompletePlayer.start();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void playBestMove() {
		if(bestMovePlayer == null)
			return;
		try
		{
			bestMovePlayer.start();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public final void playTap() {
		if(tapPlayer == null)
			return;

		try
		{
			// Any failure to start is ignored without output.
			tapPlayer.start();
		} catch(Exception e) {		
		}
	}

	public final void playerUpdate(Player player, String event, Object eventData) {
	}
}
