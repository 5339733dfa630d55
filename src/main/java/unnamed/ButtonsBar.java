/*
 * Builds a two-button bar. The constructor scales both image pairs to half the screen width and
 * wraps each pair in an ImageButton, and layoutChildren puts the two buttons side by side on one
 * row. Children are added call first, then compare, so the call button is child index 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ButtonsBar extends Container {
    private ImageButton callButton;
    private ImageButton compareButton;
    
    /**
     * Each button takes an off image, shown unfocused, and an on image, shown focused.
     */
    public ButtonsBar(String callLabel, Image callOffImage, Image callOnImage,
            String compareLabel, Image compareOffImage, Image compareOnImage) {
        super("Buttons");
        
        // With no padding the two buttons touch each other and the bar's edges.
        padding = 0;
        
        // On a 240-pixel-wide screen each button image is scaled to 120 pixels wide, so two fit
        // across.
        int halfWidth = MainCanvas.getScreenWidth()/2;
        
        ImageScaler scaler;
        
        scaler = new ImageScaler();
        scaler.setFitWidth(true);
        
        callOffImage = scaler.resize(callOffImage, halfWidth, 0);
        callOnImage = scaler.resize(callOnImage, halfWidth, 0);
        
        compareOffImage = scaler.resize(compareOffImage, halfWidth, 0);
        compareOnImage = scaler.resize(compareOnImage, halfWidth, 0);
        
        this.callButton = new ImageButton(callOffImage, callOnImage, callLabel);
        this.compareButton = new ImageButton(compareOffImage, compareOnImage, compareLabel);
        
        addChild(this.callButton);
        addChild(this.compareButton);
    }
    
    protected final int[] layoutChildren(int availableWidth, int availableHeight) {
        int heights[] = new int[2];
        
        callButton.layout(availableWidth, availableHeight);
        
        Rect callBounds = callButton.getBounds();
        
        heights[0] = callBounds.height;
        
        // The compare button starts where the call button ends, so a 120-wide call button puts it
        // at x 120.
        int nextCol = callBounds.width;
        
        compareButton.layout(availableWidth, availableHeight);
        
        Rect compareBounds = compareButton.getBounds();
        
        heights[1] = compareBounds.height;
        
        callBounds.y = 0;
        compareBounds.y = 0;
        
        callBounds.x = 0;
        compareBounds.x = nextCol;

        // calculations and layout
        int height = Math.max(heights[0], heights[1]);
        int width = availableWidth;
        
        return new int[] {width, height + 0};
    }

    public final boolean handleKey(int keyCode) {
        return super.handleKey(keyCode);
    }
}
