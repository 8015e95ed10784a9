/*
 * Timer callback that, on each tick, lowers static LevelCanvas counters according to flags on one
 * canvas, then redraws another.
 */
package app;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{
    private LevelCanvas screen;
    private LevelCanvas state;

    public CountdownTask(LevelCanvas state, LevelCanvas screen)
    {
        this.state = state;
        this.screen = screen;
    }

    public final void run()
    {
        if(state.firstShow)
        {
            --LevelCanvas.lives;
            // Health drops as well once lives reaches zero, or while dragging.
            if(state.dragging || LevelCanvas.lives == 0)
            {
                --LevelCanvas.health;
            }
        }
        else
        {
            --LevelCanvas.health;
        }

        screen.redraw();
    }
}
