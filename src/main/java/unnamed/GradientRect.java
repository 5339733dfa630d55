/*
 * Fills a rectangle with a linear colour blend between two RGB values, drawing one line per pixel
 * row for vertical or per pixel column for horizontal. drawGradient passes the corners and colours
 * to createRect, which stores them in fields only when the rectangle has positive width and height
 * and otherwise logs the values. Drawing then reads those fields, so calls on one instance share
 * this state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientRect {
    private int left = 0; // x1
    private int top = 0;  // y1
    private int right = 0;// x2
    private int bottom = 0;//y2
    private int startColor = 0;
    private int endColor = 0;
    private boolean vertical = true;

    public final void drawGradient(Graphics g, int x, int y, int x2, int y2, int fromColor, int toColor, boolean vertical) {
        this.vertical = vertical;

        // Nothing is drawn when the rectangle is rejected.
        if (createRect(x, y, x2, y2, fromColor, toColor)) {
            if (this.vertical)
                drawVertical(g);
            else
                drawHorizontal(g);
        }
    }

    private boolean createRect(int x1, int y1, int x2, int y2, int color1, int color2) {
        boolean r;

        // Both coordinates must strictly increase; for example, (10,10)-(10,20) is rejected as
        // having zero width.
        if ((x1 < x2) && (y1 < y2)) {

            this.left = x1;
            this.top = y1;
            this.right = x2;
            this.bottom = y2;
            this.startColor = color1;
            this.endColor = color2;
            r = true;
        } else {
            System.out.println(">>> rectLeft: " + x1);
            System.out.println(">>> rectTop: " + y1);
            System.out.println(">>> rectRight: " + x2);
            System.out.println(">>> rectBottom: " + y2);
            System.out.println("### Inappropriate Gradient Rectangle data.");
            r = false;
        }
        return r;
    }

    private int colorAt(float offset) {
        // Calculate the new RGB color.
        int colorR;
        int colorG;
        int colorB;

        // Each channel is computed as start - (start - end) * offset, so offset 0 gives the start
        // colour and 1 gives the end. For example, red going from 0xE9 to 0x14 at 0.5 gives 233 -
        // 213 * 0.5 = 126.5, truncated to 126.
        colorR = (int) (((this.startColor >> 16) & 0xFF) - ((((this.startColor >> 16) & 0xFF) - ((this.endColor >> 16) & 0xFF)) * offset));
        colorG = (int) (((this.startColor >> 8) & 0xFF) - ((((this.startColor >> 8) & 0xFF) - ((this.endColor >> 8) & 0xFF)) * offset));
        colorB = (int) ((this.startColor & 0xFF) - (((this.startColor & 0xFF) - (this.endColor & 0xFF)) * offset));

        return colorR << 16 | colorG << 8 | colorB;
    }

    private void drawVertical(Graphics g) {
        // A float divisor makes offset / step a fraction instead of integer division. Rows run
        // from top to bottom inclusive, so height + 1 lines are drawn and the last gets exactly
        // the end colour.
        float step = this.bottom - this.top;
        int offset = 0;
        try {
            while (this.bottom >= (top + offset)) {
                g.setColor(colorAt(offset / step));
                // A drawRect of zero height draws a one-pixel line across the width.
                g.drawRect(left, top + offset, right - left, 0);
                offset++;
            }
        } catch (Exception e) {
            System.out.println("### Error in creating the Gradient Rectangle.");
            e.printStackTrace();
        }
    }

    private void drawHorizontal(Graphics g) {
        float step = right - left;
        int offset = 0;
        try {
            while (right >= (left + offset)) {
                g.setColor(colorAt(offset / step));
                // A drawRect of zero width draws a one-pixel column; the columns run from left to
                // right inclusive.
                g.drawRect(left + offset, top, 0, bottom - top);
                offset++;
            }
        } catch (Exception e) {
            System.out.println("### Error in creating the Gradient Rectangle.");
            e.printStackTrace();
        }
    }
}
