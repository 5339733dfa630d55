/*
 * A popup holding one OptionList for Dialogs.selectFromList. The chosen item goes back on a
 * separate SelectionResultThread, and every key other than the three handled ones returns false.
 */
package unnamed;

public final class SelectionScreen extends PopupDialog {
    private OptionList list;

    public SelectionScreen( String title, String[] items){
        list = new OptionList(title, items);
        addWidget(list);
    }
    public final boolean handleKey(int key) {
        // up and down move within the list, fire picks the item
        if ((key == -503) || (key == -504)) {
            return list.handleKey(key);
        } else if (key == -505) {
            SelectionResultThread t = new SelectionResultThread(this);
            t.start();
            return true;
        } else {
            return false;
        }
    }

    static OptionList getList(SelectionScreen screen) {
        return screen.list;
    }

}
