/*
 * A toggleable checkbox widget that draws a box image beside its wrapped label, or a Y or N letter
 * when the images did not load. layout wraps the label into lines and sets the bounds, and paint
 * then draws the focus highlight, the box and those stored lines, so layout must run before paint.
 * The fire key and touch presses both flip the checked state and ask for a repaint. Both images
 * are static, so all instances share them, and they are loaded once when the class initialises.
 */
package unnamed;

import com.mw.application.AppState;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CheckBox extends Widget {
    private boolean checked = false;
    private boolean focused2 = false;
    private String text;
    private String[] lines;
    /**
     * Stays null if its resource fails to load; image drawing needs both images, so one failure
     * switches every checkbox to the letter fallback.
     */
    private static Image uncheckedImage;
    private static Image checkedImage;
    private Font font = AppState.plainFont;
    private int padding = 5;
    private int offset = 0;
    private int focusColor = 0x14B2B2;

    public CheckBox(String text) {
        this.text = text;
    }

    public final void layout(int availableWidth, int constraintH) {

        int requiredWidth;
        int checkboxW = 20;
        int checkboxH = 20;

        // The box is as large as the larger image in each direction plus padding on both sides, so
        // the layout does not shift when the state toggles. For example, images of 16x16 and 18x14
        // with padding 5 give a 28x26 box. Without both images the default 20x20 is kept.
        if (uncheckedImage != null && checkedImage != null) {
            int w1 = checkedImage.getWidth();
            int w2 = uncheckedImage.getWidth();
            int h1 = checkedImage.getHeight();
            int h2 = uncheckedImage.getHeight();

            checkboxW = padding * 2 + ((w2 > w1) ? w2 : w1);
            checkboxH = padding * 2 + ((h2 > h1) ? h2 : h1);

        }
        requiredWidth = availableWidth - checkboxW;
        // The text width never drops below 200 before the padding is removed, so on a narrow
        // screen the bounds can be wider than availableWidth. For example, availableWidth 180 with
        // a 20-pixel box gives 160, which is raised to 200, and the text is wrapped to 190.
        requiredWidth = (200 > requiredWidth) ? 200 : requiredWidth;
        requiredWidth = requiredWidth - 2 * padding;
        lines = TextWrapper.wrapText(text, font, requiredWidth);
        int textHeight = font.getHeight() * lines.length;

        // The width is rebuilt from the wrap width plus the box and both paddings, so the example
        // above gives 190 + 20 + 10 = 220.
        requiredWidth = requiredWidth + checkboxW + (padding * 2);
        int requiredHeight = checkboxH > textHeight ? checkboxH : textHeight;

        // The height is the taller of the box and the text block, plus 2 pixels.
        requiredHeight += 2;
        setBounds(new Rect(0, 0, requiredWidth, requiredHeight));
    }

    protected final void paint(Graphics g, int x, int y) {

        // This default text start is used only by the letter fallback; the image branch replaces
        // it with the image width plus two paddings.
        int textX = x + 20;
        if (focused) {
            g.setColor(focusColor);
            if (uncheckedImage != null && checkedImage != null) {
                int w1 = checkedImage.getWidth();
                int w2 = uncheckedImage.getWidth();
                int h1 = checkedImage.getHeight();
                int h2 = uncheckedImage.getHeight();

                // The highlight fills the same box size that layout computed, inset by one pixel
                // on each side.
                g.fillRoundRect(x + 1, y + 1, padding * 2 + ((w2 > w1) ? w2 : w1) - 2,
                        padding * 2 + ((h2 > h1) ? h2 : h1) - 2, padding, padding);
            } else {
                g.fillRoundRect(x + 1, y + 1, 18, 18, padding, padding);
            }
        }
        if (uncheckedImage != null && checkedImage != null) {
            Image img = uncheckedImage;
            if (checked) {
                img = checkedImage;
            }

            g.drawImage(img, x + padding, y + padding, Graphics.TOP
                    | Graphics.LEFT);
            textX = x + img.getWidth() + (padding * 2);
        } else {
            // Paint the checkbox as text
            g.setColor(0x000000);
            if (checked) {
                g.drawString("Y", x + padding, y + padding, Graphics.TOP
                        | Graphics.LEFT);
            } else {
                g.drawString("N", x + padding, y + padding, Graphics.TOP
                        | Graphics.LEFT);
            }
        }

        // Paint the text
        g.setColor(0x000000);
        if (focused) {
            g.setColor(0x000000);
        }
        int textY = y + padding;
        // lines is set only by layout, so paint needs layout to have run first.
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], textX, textY, Graphics.TOP | Graphics.LEFT);
            textY += font.getHeight();
        }
    }

    public final boolean isChecked() {
        return checked;
    }

    public final boolean handleKey(int key) {
        // -505 is the fire key (see handlePress). It toggles the state and consumes the key; every
        // other key goes to Widget.
        if (key == -505) {
            if (checked) {
                checked = false;
            } else if (!checked) {
                checked = true;
            }
            requestRepaint();
            return true;
        } else {
            return super.handleKey(key);
        }
    }

    public final void handlePress(int x, int y) {
        // For all intents and purposes,
        // a touch press is treated as a 'fire' key event
        handleKey(-505);
    }

    /**
     * Returns the label as given, however it is wrapped.
     */
    public final String getText() {
        return text;
    }

    static {
        try {
            // Load failures are swallowed and leave the image null.
            uncheckedImage = Image.createImage("/images/checkbox_unchk.png");
        } catch (IOException e) {
        }
        try {
            checkedImage = Image.createImage("/images/checkbox_checked.png");
        } catch (IOException io) {
        }
    }

}
