/*
 * Holds a heading and an array of item strings behind plain getters and setters, and prints a
 * one-line summary to standard output.
 */
package unnamed;

public final class CheckboxGroup {
    private String heading;
    private String[] items;

    public final void printSummary() {
        // Reads items.length, so this throws NullPointerException if setItems was never called or
        // was given null.
        System.out.println(">>> Checkbox Group: >> Heading: " + this.heading + ">> chacklist size: " + this.items.length);
    }

    public final String getHeading() {
        return this.heading;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    public final String[] getItems() {
        return this.items;
    }

    public final void setItems(String[] items) {
        this.items = items;
    }
}
