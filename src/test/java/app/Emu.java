package app;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test helper: MicroEmulator without a window, the 360x640 touch device, RMS in memory, and
 * StartMidlet started the way the emulator starts it. Input goes through the display's own
 * pointer path and paint(Graphics) of the current screen.
 */
final class Emu {
    private static Common common;

    static synchronized void setUp() {
        if (common != null) {
            return;
        }
        EmulatorContext context = new EmulatorContext() {
            // Screens are painted only when a test paints them, once per event, so no paint from
            // an earlier MIDlet's repaint request runs in between.
            private DisplayComponent component = new DisplayComponent() {
                public void addDisplayRepaintListener(DisplayRepaintListener listener) {}
                public void removeDisplayRepaintListener(DisplayRepaintListener listener) {}
                public MutableImage getDisplayImage() { return null; }
                public void repaintRequest(int x, int y, int w, int h) {}
            };
            private InputMethod input = new J2SEInputMethod();
            private DeviceDisplay display = new J2SEDeviceDisplay(this);
            private FontManager fonts = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return component; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return display; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name) { return Emu.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        common = new Common(context);
        Vector params = new Vector();
        String[] args = {"--rms", "memory", "--appclassloader", "system", "--quiet", "--device", "device/device.xml"};
        for (int i = 0; i < args.length; i++) {
            params.addElement(args[i]);
        }
        common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
    }

    /** A fresh program on empty RMS. */
    static StartMidlet start() throws Exception {
        setUp();
        ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).deleteStores();
        return restart();
    }

    /** A new StartMidlet on the RMS as the last one left it. */
    static StartMidlet restart() throws Exception {
        setUp();
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        StartMidlet midlet = new StartMidlet();
        MIDletBridge.setCurrentMIDlet(midlet);
        MIDletBridge.getMIDletAccess(midlet).startApp();
        MIDletBridge.setThreadMIDletContext(null);
        waitFor(midlet, midlet.splashCanvas);
        return midlet;
    }

    /** Lets the splash run its frames, then waits for the help text. */
    static void passSplash(StartMidlet midlet) throws Exception {
        for (int i = 0; i < 12 && display(midlet).getCurrent() == midlet.splashCanvas; i++) {
            paint(midlet);
        }
        waitFor(midlet, midlet.helpCanvas);
    }

    /** Splash, help text, main menu. */
    static StartMidlet toMenu(StartMidlet midlet) throws Exception {
        passSplash(midlet);
        tap(midlet, 270, 77);
        waitFor(midlet, midlet.menuCanvas);
        return midlet;
    }

    /** From the main menu: Play, skipping the tutorial when it shows, to the mode screen. */
    static void toModes(StartMidlet midlet) throws Exception {
        tap(midlet, 252, 150);
        if (midlet.menuCanvas.currentScreen == midlet.menuCanvas.screenNames[2]) {
            tap(midlet, 86, 512);
        }
    }

    /** Game type button y (200 Easy, 320 Challenger, 440 Master-Pro), then Normal or Survival. */
    static void toLevels(StartMidlet midlet, int typeY, boolean survival) throws Exception {
        toModes(midlet);
        tap(midlet, 180, typeY);
        int modeY = typeY == 200 ? 308 : typeY == 320 ? 410 : 500;
        tap(midlet, survival ? 265 : 95, modeY);
        waitFor(midlet, midlet.mainCanvas);
    }

    /** Taps level n (1-based) on the level screen and waits for the game. */
    static void startLevel(StartMidlet midlet, int n) throws Exception {
        tap(midlet, 70 + 110 * ((n - 1) % 3), 145 + 90 * ((n - 1) / 3));
        waitFor(midlet, midlet.levelCanvas);
        paint(midlet);
    }

    /** Centre of a board cell for a grid of the given size (the board is 360 wide at y 180). */
    static int[] cell(int size, int index) {
        int w = 360 / size;
        return new int[] {(index % size) * w + w / 2, 180 + (index / size) * w + w / 2};
    }

    /** Drags a path through the given cells, with a small move inside the first one. */
    static void path(StartMidlet midlet, int size, int[] cells) throws Exception {
        int[] points = new int[cells.length * 2 + 2];
        int[] first = cell(size, cells[0]);
        points[0] = first[0];
        points[1] = first[1];
        points[2] = first[0] + 5;
        points[3] = first[1] + 5;
        for (int i = 1; i < cells.length; i++) {
            int[] c = cell(size, cells[i]);
            points[2 * i + 2] = c[0];
            points[2 * i + 3] = c[1];
        }
        drag(midlet, points);
    }

    static void exit(StartMidlet midlet) throws Exception {
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
    }

    static DisplayAccess display(StartMidlet midlet) {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Waits until every event queued before this call has run, on the display's queue and on the
     * AWT queue that the host's screens notify through, and what those queued in turn.
     */
    static void flush(StartMidlet midlet) throws Exception {
        for (int i = 0; i < 2; i++) {
            queue(midlet);
            java.awt.EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        }
        queue(midlet);
    }

    private static void queue(StartMidlet midlet) throws Exception {
        final boolean[] done = new boolean[1];
        midlet.display.callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            long end = System.currentTimeMillis() + 5000;
            while (!done[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
    }

    static Displayable waitFor(StartMidlet midlet, Displayable d) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (display(midlet).getCurrent() != d && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return display(midlet).getCurrent();
    }

    /** Paints the current screen into a 360x640 image on the event thread, as the display does. */
    static Image paint(final StartMidlet midlet) throws Exception {
        flush(midlet);
        final Image image = Image.createImage(360, 640);
        midlet.display.callSerially(new Runnable() {
            public void run() {
                display(midlet).paint(image.getGraphics());
            }
        });
        flush(midlet);
        return image;
    }

    static int[] pixels(Image image, int x, int y, int w, int h) {
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, x, y, w, h);
        return rgb;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Press and release at one point, then the paint that carries out the action. */
    static void tap(StartMidlet midlet, int x, int y) throws Exception {
        display(midlet).pointerPressed(x, y);
        paint(midlet);
        display(midlet).pointerReleased(x, y);
        paint(midlet);
    }

    /** Press at the first point, drag through the others, release at the last. */
    static void drag(StartMidlet midlet, int[] points) throws Exception {
        display(midlet).pointerPressed(points[0], points[1]);
        paint(midlet);
        for (int i = 2; i < points.length; i += 2) {
            display(midlet).pointerDragged(points[i], points[i + 1]);
            paint(midlet);
        }
        display(midlet).pointerReleased(points[points.length - 2], points[points.length - 1]);
        paint(midlet);
    }
}
