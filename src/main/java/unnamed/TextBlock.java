/*
 * Shows word-wrapped text that does not react to input, with a configurable font, text colour and
 * alignment, an optional background fill and an optional underline along its bottom edge. Layout
 * wraps the text to the available width and fixes the height; paint draws the stored lines.
 */
package unnamed;

import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextBlock extends Widget
{

    public TextBlock(String text)
    {
        font = AppState.plainFont;
        padding = 5;
        textColor = 0;
        // As an int, 0xffffffff is -1, so by default no background is filled. Paint fills only for
        // a non-negative colour such as 0xffffff.
        backgroundColor = 0xffffffff;
        alignment = Graphics.LEFT;
        showUnderline = false;
        this.text = text;
    }

    public void layout(int maxWidth, int maxHeight)
    {
        // With maxWidth 240 and padding 5, lines wrap at 220. Three lines of a 16-pixel font give
        // a height of 58.
        lines = TextWrapper.wrapText(text, font, maxWidth - 4 * padding);
        int preferredHeight = font.getHeight() * lines.length + 2 * padding;
        setBounds(new Rect(0, 0, maxWidth, preferredHeight));
    }

    public void paint(Graphics g, int x, int y)
    {
        if (backgroundColor >= 0)
        {
            g.setColor(backgroundColor);
            int width = bounds.width;
            int height = bounds.height;
            g.fillRect(x, y, width, height);
        }
        y += padding;
        x += padding;
        g.setColor(textColor);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++)
        {
            // Any alignment other than LEFT, RIGHT or HCENTER draws nothing but still advances y.
            if (alignment == Graphics.LEFT)
                g.drawString(lines[i], x, y, Graphics.TOP | Graphics.LEFT);
            else
            if (alignment == Graphics.RIGHT)
                g.drawString(lines[i], x + bounds.width, y, Graphics.TOP | Graphics.RIGHT);
            else
            if (alignment == Graphics.HCENTER)
                g.drawString(lines[i], x + bounds.width/2, y, Graphics.TOP | Graphics.HCENTER);
            y += font.getHeight();
        }
        if (showUnderline)
        {
            g.setColor(0xFFFFFF);
            // After the loop, y is the start y plus the padding plus all line heights. Subtracting
            // those back and adding bounds.height - 1 puts the line on the bottom row of the
            // bounds, starting at the unpadded x.
            g.drawRect(x - padding, (y - padding - lines.length * font.getHeight()) + bounds.height - 1, bounds.width, 1);
        }
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public void setShowUnderline(boolean flag)
    {
        showUnderline = flag;
    }

    public void setTextColor(int color)
    {
        textColor = color;
    }

    public void setBackgroundColor(int color)
    {
        // A negative value turns the background fill off.
        backgroundColor = color;
    }

    public void setAlignment(int align)
    {
        alignment = align;
    }

    /**
     * Presses have no effect on this widget.
     */
    public void handlePress(int x, int y)
    {
    }

    private Font font;
    private String text;
    private String lines[];
    private int padding;
    private int textColor;
    private int backgroundColor;
    private int alignment;
    private boolean showUnderline;
}
