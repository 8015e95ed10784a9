/*
 * Checks MenuScreen.wrapText with a real emulator font: every line must be at most 100 pixels
 * wide, and each newline must force a break.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** The help text's wrapping. */
public class MenuScreenTest {

    @Test
    public void linesFitTheWidthAndBreakAtNewlines() throws Exception {
        // Font.getFont needs the font manager that Emu.setUp installs.
        Emu.setUp();
        // These are the MIDP constants for a proportional face (32), plain style (0) and medium
        // size (8).
        Font font = Font.getFont(32, 0, 8);
        MenuScreen screen = new MenuScreen();
        screen.wrapText("one two three four five six seven eight nine ten\nshort\n\nlast", 100, font);
        Vector lines = screen.getLines();
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            assertTrue(line, font.stringWidth(line) <= 100);
            joined.append(line).append('|');
        }
        assertTrue(lines.size() > 4);
        String text = joined.toString();
        // "\n\n" produces an empty line, so the list must end with "short", "" and "last".
        assertTrue(text, text.endsWith("|short||last|"));
        assertTrue(text, text.startsWith("one two"));
        assertEquals(-1, text.indexOf("ten short"));
    }
}
