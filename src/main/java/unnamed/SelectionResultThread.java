/*
 * Copies a SelectionScreen's highlighted item into Dialogs.textResult, then wakes every thread
 * waiting on Dialogs.lock so that Dialogs.selectFromList can return the item.
 */
package unnamed;

final class SelectionResultThread extends Thread {
    private SelectionScreen owner;

    SelectionResultThread(SelectionScreen screen) {
        owner = screen;
    }

    public final void run() {
        Dialogs.textResult = SelectionScreen.getList(owner).getSelectedItem();
        synchronized (Dialogs.lock) {
            Dialogs.lock.notifyAll();
        }
    }

}
