package unnamed;

/**
 * Can be used by classes that want to be notified by a subcomponent indicating
 * a change of state.
 */
public interface WidgetListener {
    /**
     * Called by Widget.notifyListener with the widget whose state changed.
     */
    public void onWidgetChanged(Widget w);
}
