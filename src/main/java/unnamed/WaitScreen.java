/*
 * A popup that shows a spinner inside a ProgressContent and ignores all key and touch input. The
 * byte constructor sets the title and keeps the default background, while the no-argument
 * constructor sets no title and turns the background off.
 */
package unnamed;

public final class WaitScreen extends PopupDialog {
    private Container content;
    private SpinnerWidget spinner;
    private boolean done = false;


    public WaitScreen(byte startTimer) {
        content = new ProgressContent(this);
        title = "Please Wait";
        spinner = new SpinnerWidget();
        content.addChild(spinner);
        addWidget(content);
    }

    public WaitScreen() {
        content = new ProgressContent(this);
        spinner = new SpinnerWidget();
        content.addChild(spinner);
        this.showBackground = false;
        addWidget(content);
    }

    public final boolean handleKey(int key) {
        // Keypresses are ignored
        return false;
    }

    public final void handlePress(int x, int y) {
        // Touch presses are ignored
    }


}
