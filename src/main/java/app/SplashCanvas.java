/*
 * Plays a timed splash sequence driven by paint calls. While the canvas is visible, a Timer
 * schedules a RepaintTask each second, and frameCount, bumped on every paint, picks what to draw.
 * Past eight paints the canvas stops its timer, sets finished and hands the display to the
 * midlet's help canvas.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.DeviceUtil;

public final class SplashCanvas extends Canvas
{
    private StartMidlet midlet;
    private Font font;
    private int frameCount = 0;
    public boolean finished = false;
    private Timer timer;

    public SplashCanvas(StartMidlet m)
    {
        setFullScreenMode(true);
        midlet = m;
        
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    private void stopTimer()
    {
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    protected final void showNotify()
    {
        // The null check stops repeated showNotify calls from starting a second timer. frameCount
        // is not reset, so the sequence resumes where it stopped.
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 0, 1000);
        }
    }

    protected final void hideNotify()
    {
        stopTimer();
    }

    protected final void paint(Graphics g)
    {
        g.setFont(font);

        if(frameCount < 4)
        {
               g.setColor(0);
               g.fillRect (0,0,getWidth (),getHeight ());
               g.drawImage(midlet.gameImages.logo, getWidth()/2,getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);
               g.setColor(255,255,255);
               g.drawString("www.studio.example", getWidth()/2,getHeight() - 100,Graphics.TOP|Graphics.HCENTER);

        }
        else if((frameCount > 4) && (frameCount < 8))
        {
               g.setColor(0);
               g.fillRect (0,0,getWidth (),getHeight ());
               g.drawImage(GameImages.splashImage,getWidth()/2 - GameImages.splashImage.getWidth()/2,getHeight()/2 - GameImages.splashImage.getHeight()/2,0);

        }
        else if(frameCount > 8)
        {
            DeviceUtil.onSplashFinished();
            finished = true;
            stopTimer();
            midlet.display.setCurrent(midlet.helpCanvas);
        }
        // This counts paints, not timer ticks, so repaints the system triggers also advance the
        // sequence. Paints 4 and 8 match no branch and draw nothing.
        frameCount++;
    }
}
