package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines that fit a given width in a given font.
 */
final class MenuScreen {

    private Vector lines = new Vector();

    /**
     * Breaks text at each "\n" and between words, so that no line is wider than width. A single
     * word wider than width stands on a line of its own.
     */
    public final void wrapText(String text, int width, Font font) {
        lines.removeAllElements();
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                end++;
            }
            String word = text.substring(start, end);
            if (word.length() > 0) {
                if (line.length() > 0 && font.stringWidth(line.toString() + " " + word) > width) {
                    lines.addElement(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            if (end >= text.length() || text.charAt(end) == '\n') {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            start = end + 1;
        }
    }

    public final Vector getLines() {
        return lines;
    }
}
