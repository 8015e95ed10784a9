/*
 * Timer task that makes the given SplashCanvas repaint each time the timer fires it.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{

    private SplashCanvas screen;

    public RepaintTask(SplashCanvas canvas)
    {
        screen = canvas;
    }

    public final void run()
    {
        screen.repaint();
    }
}
