/*
 * Places its screen's three widgets top to bottom: the header at the top, the info list centered
 * below it, and the button bar held at the screen bottom unless the content reaches further down.
 * It reads the widgets through the screen's package accessors, so it can only lay out after the
 * screen has created them.
 */
package unnamed;

final class LogitechLayout extends Container {
    private LogitechScreen screen;

    public LogitechLayout(LogitechScreen screen) {
        super("Inner Manager");
        this.screen = screen;

        alignment = 1;
    }

    protected final int[] layoutChildren(int availableWidth, int availableHeight) {
        int width = availableWidth;

        screen.getBrandItem().layout(width, availableHeight);

        Rect headerBounds = screen.getBrandItem().getBounds();

        headerBounds.x = 0;
        headerBounds.y = 0;

        // usedHeight is the running y at which the next widget goes.
        int usedHeight = headerBounds.height + padding;

        screen.getCallButton().layout(width, availableHeight-usedHeight);

        Rect callBounds = screen.getCallButton().getBounds();
        
        callBounds.x = 0;

        if (callBounds.x < 0) {
            callBounds.x = 0;
        }

        int callButtonsHeight = callBounds.height + padding;

        screen.getListItem().resetPadding(5);

        // The list gets the height left after the header and the height reserved for the button
        // bar.
        screen.getListItem().layout(width, availableHeight - usedHeight - callButtonsHeight);

        Rect listItemBounds = screen.getListItem().getBounds();

        // Centers the list, and a list wider than the row is clamped to x 0.
        listItemBounds.x = (width - listItemBounds.width) / 2;

        if (listItemBounds.x < 0) {
            listItemBounds.x = 0;
        }

        listItemBounds.y = usedHeight;

        usedHeight += listItemBounds.height + padding;

        // keep the buttons at the bottom of the screen unless the content pushes them down
        int idealCallButtonsY = MainCanvas.getScreenHeight() - (screen.getHeaderHeight() + screen.getFooterHeight() + callBounds.height - scrollX);

        if(idealCallButtonsY < usedHeight) {
            callBounds.y = usedHeight;
        }
        else {
            callBounds.y = idealCallButtonsY;
        }
        
        usedHeight += callButtonsHeight;
        
        // The returned height is never less than the height offered.
        if (usedHeight < availableHeight) {
            usedHeight = availableHeight;
        }

        return new int[]{width, usedHeight};
    }
}
