/*
 * A search field with a drop-down list of matching items. Typing in the field filters the items by
 * a case-insensitive prefix, and the fire key copies the highlighted match into the field and
 * reports it to the StringPairListener as a (key, value) pair. The item list is a child only while
 * the widget has focus, because rebuild replaces the children whenever focus changes. With lazy
 * loading on and no matches shown, fire instead starts a ListLoader thread that offers the full
 * item list in a modal selection screen. The static accessors let that thread read and update the
 * private state.
 */
package unnamed;

import java.util.Vector;

public final class FilterableList extends Container implements WidgetListener {
    private MultiTapTextField searchField;
    private OptionList itemList;
    private StringPairListener listener;
    private String key;
    private String[] items;
    private String selected = "";
    /**
     * Set by enableLazyLoad. When true and the filtered list is empty, fire opens the full list in
     * a modal screen instead of taking a selection.
     */
    private boolean lazyLoad = false;
    private boolean keyInputEnabled = true;
    private boolean interactive = true;

    public FilterableList(String key, String[] items) {
        super("");
        this.key = key;
        searchField = new MultiTapTextField(key, "");
        searchField.setListener(this);
        itemList = new OptionList("", new String[0]);

        this.items = items;

        rebuild(false);
    }

    public final void setFocused(boolean focus) {
        super.setFocused(focus);
        rebuild(focus);
        if (frame != null) {
            getFrame().invalidate();
            requestRepaint();
        }
    }

    private void rebuild(boolean focused) {
        // The children are rebuilt from scratch, so the search field always comes first and the
        // item list is present only while focused.
        clear();

        // Add the search field
        addChild(searchField);

        // If gaining focus, show the item list
        if (focused) {
            addChild(itemList);
            itemList.setFocused(true);
        }
    }


    protected final int[] layoutChildren(int availableWidth, int constraintH) {
        int requiredWidth = 0;
        int requiredHeight = 0;

        // Layout search field
        if (searchField != null) {
            searchField.layout(availableWidth, constraintH);
            Rect b = searchField.getBounds();
            requiredHeight += b.height;
            b.x = 0;
            b.y = 0;
        }

        // Layout item list below the search field
        if (itemList != null) {
            // The list is laid out in half the width and placed 3 pixels left of the centre line,
            // shifted by offsetX. For example, width 240 with offsetX 0 puts it at x 117 with 120
            // pixels to lay out in.
            int centerX = offsetX + (availableWidth / 2);

            itemList.layout(availableWidth / 2, constraintH);
            Rect b = itemList.getBounds();
            b.x = centerX - 3;
            b.y = requiredHeight;
            requiredHeight += b.height;
        }

        // The reported width is always the full available width; the height stacks the field above
        // the list.
        return new int[]{availableWidth, requiredHeight};
    }

    public final void onWidgetChanged(Widget widget) {
        if (widget == searchField) {
            String filter = searchField.getText();
            // An empty filter clears the list rather than showing every item.
            if (!filter.equals("")) {
                Vector results = new Vector();
                for (int i = 0; i < items.length; i++) {
                    // The length check comes first so that substring never runs past a short item.
                    // For example, the filter "ab" matches "Abc" but not "a" or "cab".
                    if (items[i].length() >= filter.length() &&
                            filter.equalsIgnoreCase(items[i].substring(0, filter.length()))) {
                        results.addElement(items[i]);
                    }
                }
                String[] matches = new String[results.size()];
                for (int x = 0; x < results.size(); x++) {
                    matches[x] = (String) results.elementAt(x);
                }
                itemList.setItems(matches);
            } else {
                itemList.setItems(new String[0]);
            }
            // Invalidating makes the frame lay out again, since the list height may have changed;
            // the frame is then posted to the display manager.
            this.getFrame().invalidate();
            DisplayManager.getInstance().post(this.getFrame());
        }
    }

    public final boolean handleKey(int key) {
        if (key == -505 && interactive) {
            // Dialogs.selectFromList waits on Dialogs.lock until a selection is made, so it is
            // called from a separate thread rather than from inside key handling.
            if (lazyLoad && itemList.getItems().length == 0) {
                ListLoader ll = new ListLoader(this);
                ll.start();  // Need user selection from a modal dialog
            } else {
                selected = itemList.getSelectedItem();
                // When no item is highlighted the selection becomes an empty string, so listeners
                // never receive null from this path.
                if (selected == null) {
                    selected = "";
                }
                searchField.setText(selected);
                itemList.setItems(new String[0]);
                getFrame().invalidate();
                requestRepaint();
                notifySelected(selected);
            }
            return true;
        } else if (key == -504) {
            return itemList.handleKey(key);
        } else if (key == -503) {
            // Up on the first item goes to the container only when the parent's scroll X is below
            // zero; otherwise the list handles it.
            if (itemList.getSelectedIndex() == 0
                    && parent.getScrollX() < 0) {
                System.out.println(">>> List scroll up");

                return super.handleKey(key);
            } else {
                return itemList.handleKey(key);
            }
        } else {
            // All other keys go to the search field as text input; when key input is disabled they
            // are swallowed but still reported as handled.
            if (keyInputEnabled) {
                return searchField.handleKey(key);
            } else {
                return true;
            }
        }
    }

    public final void handlePress(int x, int y) {
        if (interactive) {
            // A touch press does not select anything here; it starts a ScreenLoaderThread with
            // this list.
            ScreenLoaderThread st = new ScreenLoaderThread(this);
            st.start();
        }
    }

    private void notifySelected(String value) {
        if (listener != null) {
            listener.onPairReceived(key, value);
        }
    }

    public final String getSelected() {
        return selected;
    }

    /**
     * Sets the value without notifying the listener and hides any shown matches.
     */
    public final void setSelected(String sel) {
        selected = sel;
        searchField.setText(selected);
        itemList.setItems(new String[0]);
    }

    public final void setListener(StringPairListener listener) {
        this.listener = listener;
    }

    public final String[] getItems() {
        return items;
    }

    /**
     * Turns off the search field and the fire and touch handling; the up and down keys are still
     * routed to the list.
     */
    public final void setInteractive(boolean tf) {
        searchField.setEnabled(tf);
        interactive = tf;
    }

    public final void enableLazyLoad(boolean tf) {
        lazyLoad = true;
    }

    public final String getKey() {
        return key;
    }

    static String keyOf(FilterableList list) {
        return list.key;
    }

    static String[] itemsOf(FilterableList list) {
        return list.items;
    }

    static void storeSelected(FilterableList list, String sel) {
        list.selected = sel;
    }

    static MultiTapTextField getSearchField(FilterableList list) {
        return list.searchField;
    }

    static String selectedOf(FilterableList list) {
        return list.selected;
    }

    static OptionList getItemList(FilterableList list) {
        return list.itemList;
    }

    static void notifyListener(FilterableList list, String value) {
        list.notifySelected(value);
    }


}
