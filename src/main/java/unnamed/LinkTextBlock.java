/*
 * Shows word-wrapped text that acts as a link. When focused it is drawn bold in a teal highlight
 * colour. Selecting it, by key code -505 or by a press, sends the text itself as a command to
 * AppController together with the enclosing frame.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LinkTextBlock extends Widget
{

    public LinkTextBlock(String text)
    {
        font = AppState.plainFont;
        padding = 5;
        textColor = 0;
        highlightColor = 0x14b2b2;
        alignment = Graphics.LEFT;
        this.text = text;
    }

    public void layout(int maxWidth, int maxHeight)
    {
        // Lines wrap four paddings narrower than maxWidth, so 240 with padding 5 wraps at 220.
        // Height is the line count times the font height plus top and bottom padding, so 3 lines
        // of a 16-pixel font give 58.
        lines = TextWrapper.wrapText(text, font, maxWidth - 4 * padding);
        int preferredHeight = font.getHeight() * lines.length + 2 * padding;
        setBounds(new Rect(0, 0, maxWidth, preferredHeight));
    }

    public void paint(Graphics g, int x, int y)
    {
        y += padding;
        x += padding;
        g.setColor(0);
        g.setFont(font);
        // When focused, the highlight colour and bold font replace the defaults. Line spacing
        // still uses the plain font's height, and the wrapping was done with the plain font.
        if (focused)
        {
            g.setColor(highlightColor);
            g.setFont(AppState.boldFont);
        }
        for (int i = 0; i < lines.length; i++)
        {
            // Only LEFT, RIGHT and HCENTER draw anything. Any other alignment value leaves the
            // lines undrawn, though y still advances.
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

    }

    /**
     * The new font is used for wrapping only at the next layout call.
     */
    public void setFont(Font font)
    {
        this.font = font;
    }

    public void setText(String text)
    {
        // Lines are recomputed only in layout, so the repaint still shows the old wrapping until
        // the widget is laid out again.
        this.text = text;
        requestRepaint();
    }

    public void setAlignment(int align)
    {
        alignment = align;
    }

    public boolean handleKey(int key)
    {
        if (key == -505)
        {
            AppController.getInstance().onCommand(text,getFrame());
            return true;
        } else
        {
            return false;
        }
    }

    public void handlePress(int x, int y)
    {
        // A press is treated exactly like key code -505, and the press position is ignored.
        handleKey(-505);
    }

    private Font font;
    private String text;
    private String lines[];
    private int padding;
    private int textColor;
    private int highlightColor;
    private int alignment;
}
