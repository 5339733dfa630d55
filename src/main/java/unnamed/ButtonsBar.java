package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Two image buttons side by side, each image scaled to half the screen width.
 */
public final class ButtonsBar extends Container {
    private ImageButton callButton;
    private ImageButton compareButton;
    
    /**
     * The Image parameters callButton and compareButton shadow the fields, so the fields are set
     * through this.
     */
    public ButtonsBar(String callLabel, Image callImage, Image callButton,
            String compareLabel, Image compareImage, Image compareButton) {
        super("Buttons");
        
        padding = 0;
        
        int halfWidth = MainCanvas.getScreenWidth()/2;
        
        ImageScaler scaler;
        
        scaler = new ImageScaler();
        scaler.setFitWidth(true);
        
        callImage = scaler.resize(callImage, halfWidth, 0);
        callButton = scaler.resize(callButton, halfWidth, 0);
        
        compareImage = scaler.resize(compareImage, halfWidth, 0);
        compareButton = scaler.resize(compareButton, halfWidth, 0);
        
        this.callButton = new ImageButton(callImage, callButton, callLabel);
        this.compareButton = new ImageButton(compareImage, compareButton, compareLabel);
        
        addChild(this.callButton);
        addChild(this.compareButton);
    }
    
    protected final int[] layoutChildren(int availableWidth, int availableHeight) {
        int heights[] = new int[2];
        
        callButton.layout(availableWidth, availableHeight);
        
        Rect callBounds = callButton.getBounds();
        
        heights[0] = callBounds.height;
        
        // The compare button starts where the call button ends.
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
        boolean usedKey = super.handleKey(keyCode);
        
        return usedKey;
    }
}
