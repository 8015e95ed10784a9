/*
 * Every query answers false or zero, except isRemoveAdsEnabled, which answers true, and
 * getRefreshTicks, which answers 100. Every setter, draw, event, update, step and reset method has
 * an empty body. Each show method makes the given screen current on the Display of the MIDlet kept
 * by the most recent constructor call, so a DeviceUtil must be constructed before any screen is
 * shown. The screen from getExitScreen paints nothing and calls destroyApp(true) on that MIDlet as
 * soon as it is shown.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import app.StartMidlet;

/**
 * Stand-in for the outside ad and billing service (unnamed.DeviceUtil): no ads, no purchases; it
 * only lets the game's own code run.
 */
public class DeviceUtil {

    /** The MIDlet, kept so the static methods can reach its Display. */
    private static StartMidlet midlet;

    public DeviceUtil(StartMidlet m, Displayable d) {
        midlet = m;
    }

    // ------------------------------------------------------------
    // Queries: no ads, so every area is off and has no size
    // ------------------------------------------------------------

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    public static boolean hasTouch() {
        return false;
    }

    public static boolean hasTopBar() {
        return false;
    }

    public static boolean hasBottomBar() {
        return false;
    }

    public static boolean hasSound() {
        return false;
    }

    public static boolean isPaused() {
        return false;
    }

    public static boolean isSuspended() {
        return false;
    }

    public static boolean isOpen() {
        return false;
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isPressed() {
        return false;
    }

    public static boolean isBannerOpen() {
        return false;
    }

    public static boolean isBackgroundRefreshEnabled() {
        return false;
    }

    public static boolean isTopVisible() {
        return false;
    }

    public static boolean isTopExpired() {
        return false;
    }

    public static boolean isBottomVisible() {
        return false;
    }

    public static boolean isBottomExpired() {
        return false;
    }

    /** True, so Options offers RemoveAds; see step(). */
    public static boolean isRemoveAdsEnabled() {
        return true;
    }

    public static int getTopWidth() {
        return 0;
    }

    public static int getTopHeight() {
        return 0;
    }

    public static int getTopX() {
        return 0;
    }

    public static int getTopY() {
        return 0;
    }

    public static int getBottomWidth() {
        return 0;
    }

    public static int getBottomHeight() {
        return 0;
    }

    public static int getBottomX() {
        return 0;
    }

    public static int getTopBannerWidth() {
        return 0;
    }

    public static int getBottomBannerWidth() {
        return 0;
    }

    public static int getButtonWidth() {
        return 0;
    }

    public static int getButtonHeight() {
        return 0;
    }

    public static int getFirstButtonWidth() {
        return 0;
    }

    public static int getSecondButtonWidth() {
        return 0;
    }

    public static int getHeight() {
        return 0;
    }

    public static int getPosition() {
        return 0;
    }

    /** Ticks between refreshes; positive, though nothing is refreshed. */
    public static int getRefreshTicks() {
        return 100;
    }

    // ------------------------------------------------------------
    // Setup and layout: nothing is kept
    // ------------------------------------------------------------

    public static void setScreenSize(int width, int height) {
    }

    public static void setBackgroundColor(int color) {
    }

    public static void setBorderColor(int color) {
    }

    public static void setTextColor(int color) {
    }

    public static void setBannerArea(int width, int height, int top, int bottom) {
    }

    public static void setTopBannerSize(int width, int height) {
    }

    public static void setBottomBannerSize(int width, int height) {
    }

    public static void setLayout(int width, int height, int top, int bottom) {
    }

    public static void setTopSize(int width, int height) {
    }

    public static void setBottomSize(int width, int height) {
    }

    public static void setLayoutBounds(int width, int height, int top, int bottom) {
    }

    public static void setFirstButtonSize(int width, int height) {
    }

    public static void setSecondButtonSize(int width, int height) {
    }

    public static void setScreen(int width, int height, int top, int bottom) {
    }

    public static void setTopPosition(int x, int y) {
    }

    public static void setBottomPosition(int x, int y) {
    }

    public static void setArea(int width, int height, int top, int bottom) {
    }

    public static void setPosition(int x, int y) {
    }

    public static void setTopVisible(boolean visible) {
    }

    public static void setBottomVisible(boolean visible) {
    }

    public static void setTopPressed(boolean pressed) {
    }

    public static void setBottomPressed(boolean pressed) {
    }

    public static void setTopClicked(boolean clicked) {
    }

    public static void setBottomClicked(boolean clicked) {
    }

    public static void setPressed(boolean pressed) {
    }

    // ------------------------------------------------------------
    // Drawing: no ads, nothing is drawn
    // ------------------------------------------------------------

    public static void draw(Graphics g) {
    }

    public static void drawTop(Graphics g) {
    }

    public static void drawBottom(Graphics g) {
    }

    public static void drawTopBanner(Graphics g) {
    }

    public static void drawBottomBanner(Graphics g) {
    }

    public static void drawFirstButton(Graphics g) {
    }

    public static void drawSecondButton(Graphics g) {
    }

    // ------------------------------------------------------------
    // Events: nothing to open, reset or refresh
    // ------------------------------------------------------------

    public static void onTopClicked() {
    }

    public static void onBottomClicked() {
    }

    public static void onFirstPressed() {
    }

    public static void onSecondPressed() {
    }

    public static void onSplashFinished() {
    }

    public static void openTopBanner() {
    }

    public static void openBottomBanner() {
    }

    public static void resetTop() {
    }

    public static void resetBottom() {
    }

    public static void refresh(boolean hidden) {
    }

    public static void handlePress() {
    }

    // ------------------------------------------------------------
    // Screens: the given Displayable is simply made current
    // ------------------------------------------------------------

    public static void show(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void showDisplayable(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void showHelp(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void showScreen(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    public static void switchDisplayable(Displayable d) {
        Display.getDisplay(midlet).setCurrent(d);
    }

    /** A screen that, once shown, saves the settings and quits through destroyApp. */
    public static Displayable getExitScreen() {
        return new ExitScreen();
    }

    // ------------------------------------------------------------
    // About, RemoveAds and Free Apps: nothing to open, no purchase
    // ------------------------------------------------------------

    /** About: opens nothing here. */
    public static void update() {
    }

    /** The remove-ads purchase; it answers unpaid, so nothing changes. */
    public static void step() {
    }

    /** Free Apps: opens nothing here. */
    public static void reset() {
    }

    /** Blank canvas that ends the program when it becomes visible. */
    static final class ExitScreen extends Canvas {

        protected void paint(Graphics g) {
        }

        protected void showNotify() {
            midlet.destroyApp(true);
        }
    }
}
