/*
 * Checks that the tap, path-complete, level-complete and best-move sounds start only when sound is
 * on. Each Player field of the MIDlet's SoundPlayer is swapped, by reflection, for a dynamic proxy
 * that counts calls to start. count must run after Emu.start() has built soundPlayer, and each
 * counter sees only the starts made after its swap.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.media.Player;

import org.junit.Test;

/**
 * Tap, path complete, level complete and best move play when sound is on, and only then. The
 * host's players, on a null sound device, do not report reliably whether they ran, so each of
 * the SoundPlayer's players is swapped for one that counts its starts.
 */
public class SoundTest {

    static int[] count(StartMidlet m, String name) throws Exception {
        final int[] starts = new int[1];
        Field field = SoundPlayer.class.getDeclaredField(name);
        field.setAccessible(true);
        // The proxy implements only Player, so every call SoundPlayer makes on it lands in this
        // handler, and only start is counted.
        field.set(m.soundPlayer, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("start")) {
                    starts[0]++;
                }
                Class type = method.getReturnType();
                // Returning null for an int or long return type would throw NullPointerException
                // on unboxing, so those get zero, and void or object returns get null.
                return type == Integer.TYPE ? (Object) new Integer(0) : type == Long.TYPE ? (Object) new Long(0) : null;
            }
        }));
        // A one-element array is used because the anonymous handler cannot reassign a captured
        // local, and the caller keeps reading it as it grows.
        return starts;
    }

    @Test
    public void soundsPlayWhenSoundIsOn() throws Exception {
        StartMidlet m = Emu.start();
        int[] tap = count(m, "tapPlayer");
        int[] path = count(m, "pathCompletePlayer");
        int[] level = count(m, "levelCompletePlayer");
        int[] best = count(m, "bestMovePlayer");
        Emu.toMenu(m);
        Emu.toLevels(m, 200, false);
        assertTrue(tap[0] > 0);
        Emu.startLevel(m, 1);
        Emu.path(m, 5, LevelScreenTest.EASY_1[0]);
        // Each completed path starts the sound once, so this is 1 here and 5 after all five paths.
        assertEquals(1, path[0]);
        for (int i = 1; i < 5; i++) {
            Emu.path(m, 5, LevelScreenTest.EASY_1[i]);
        }
        Emu.waitFor(m, m.resultCanvas);
        Emu.paint(m);
        assertEquals(5, path[0]);
        assertTrue(level[0] > 0);
        assertEquals(1, best[0]);
    }

    @Test
    public void nothingPlaysWhenSoundIsOff() throws Exception {
        StartMidlet m = Emu.toMenu(Emu.start());
        Emu.tap(m, 252, 210);
        Emu.tap(m, 270, 203);
        Emu.tap(m, 270, 503);
        // The counters go in after the three taps above, so starts during those taps are not
        // counted.
        int[] tap = count(m, "tapPlayer");
        int[] path = count(m, "pathCompletePlayer");
        int[] level = count(m, "levelCompletePlayer");
        int[] best = count(m, "bestMovePlayer");
        Emu.toLevels(m, 200, false);
        Emu.startLevel(m, 1);
        LevelScreenTest.play(m, 5, LevelScreenTest.EASY_1);
        Emu.waitFor(m, m.resultCanvas);
        Emu.paint(m);
        assertEquals(0, tap[0] + path[0] + level[0] + best[0]);
    }
}
