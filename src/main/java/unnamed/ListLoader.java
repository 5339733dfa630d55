/*
 * A background thread that shows all of a FilterableList's items through Dialogs.selectFromList,
 * which blocks until a choice is made. It then stores the choice, shows it in the search field,
 * clears the matches and notifies the list's listener, the same steps as the list's own fire-key
 * path.
 */
package unnamed;

final class ListLoader extends Thread {
    private FilterableList owner;

    ListLoader(FilterableList list) {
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
