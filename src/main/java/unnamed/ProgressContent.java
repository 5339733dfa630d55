/*
 * A container for the wait screen's spinner, with 10 pixels of padding and alignment 1.
 */
package unnamed;

final class ProgressContent extends Container {
    public ProgressContent(WaitScreen screen) {
        super("Progress");
        padding = 10;
        alignment = 1;
    }
}
