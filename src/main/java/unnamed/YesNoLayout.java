/*
 * Lays out a YesNoDialog's Yes and No buttons side by side and turns a choice into Dialogs.result,
 * then wakes the thread waiting in Dialogs.confirm on Dialogs.lock. Focus starts on Yes. Left and
 * right are passed to the container as up and down, and a tap focuses the touched button and then
 * acts like fire.
 */
package unnamed;

final class YesNoLayout extends Container {
    private YesNoDialog dialog;

    public YesNoLayout(YesNoDialog owner) {
        super("ButtonManager");
        this.dialog = owner;
        YesNoDialog.setYesButton(owner, new TextButton("Yes"));
        YesNoDialog.setNoButton(owner, new TextButton("No"));
        addChild(YesNoDialog.getYesButton(dialog));
        addChild(YesNoDialog.getNoButton(dialog));
        focusIndex = 0;
    }

    protected final int[] layoutChildren(int width, int height) {
        int spaceForButton = width / 2;
        YesNoDialog.getYesButton(dialog).layout(spaceForButton, height);
        YesNoDialog.getNoButton(dialog).layout(spaceForButton, height);
        int yesWidth = YesNoDialog.getYesButton(dialog).getBounds().width;
        // The spare width is split into three equal gaps: before Yes, between the buttons and
        // after No. For example, width 240 with two 96-pixel buttons leaves 48, which puts Yes at
        // 16 and No at 128.
        int space = (width - (yesWidth + YesNoDialog.getNoButton(dialog).getBounds().width)) / 3;
        YesNoDialog.getYesButton(dialog).getBounds().x = space;
        YesNoDialog.getYesButton(dialog).getBounds().y = 0;
        YesNoDialog.getNoButton(dialog).getBounds().x = yesWidth + (space * 2);
        YesNoDialog.getNoButton(dialog).getBounds().y = 0;
        // The height is the Yes button's height plus one pixel; the No button's height is not
        // used.
        return new int[]{width, (YesNoDialog.getYesButton(dialog).getBounds().height + 1)};
    }

    public final boolean handleKey(int key) {
        if (key == -505) {
            if (focusIndex == 0) {
                // The result is written before the notify, so the woken thread reads the chosen
                // value.
                Dialogs.result = Dialogs.RESULT_YES;
            } else {
                Dialogs.result = Dialogs.RESULT_NO;
            }
            synchronized (Dialogs.lock) {
                // notify wakes a single waiting thread.
                Dialogs.lock.notify();
            }
            return true;
        } else if (key == -501) {
            // left and right move the focus like up and down
            return super.handleKey(-503);
        } else if (key == -502) {
            return super.handleKey(-504);
        } else {
            return super.handleKey(key);
        }
    }

    public final void handlePress(int x, int y) {
        Widget w = findChildAt(x, y);
        if (w != null) {
            if (w == YesNoDialog.getYesButton(dialog)) {
                focusIndex = 0;
            } else {
                focusIndex = 1;
            }

            handleKey(-505);
        }
    }

}
