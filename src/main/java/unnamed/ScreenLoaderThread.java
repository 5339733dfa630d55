/*
 * Runs a list-selection dialog for a FilterableList on its own thread. It then copies the chosen
 * value into the list's search field, empties the item list, refreshes the frame and widget, and
 * reports the choice to the list's listener.
 */
package unnamed;

final class ScreenLoaderThread extends Thread {
    private FilterableList owner;
	
    ScreenLoaderThread(FilterableList list) {
        owner = list;
    }

    public final void run() {
        FilterableList.storeSelected(owner, Dialogs.selectFromList(FilterableList.keyOf(owner), FilterableList.itemsOf(owner)));
        FilterableList.getSearchField(owner).setText(FilterableList.selectedOf(owner));
        FilterableList.getItemList(owner).setItems(new String[0]);
        owner.getFrame().invalidate();
        owner.requestRepaint();
        FilterableList.notifyListener(owner, FilterableList.selectedOf(owner));
    }
}
