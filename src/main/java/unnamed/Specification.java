/*
 * Pairs a title with a Vector of string values appended in call order. getValues returns that same
 * Vector, so changes a caller makes to it change this object.
 */
package unnamed;

import java.util.Vector;

/**
 * One specification heading and its values, in server order.
 */
public final class Specification {
    private String title;
    private Vector values = new Vector();

    public final void printSummary() {
        System.out.println(">>> Specification: >> Title: " + title + ">> Values: " + values);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Vector getValues() {
        return values;
    }

    public final void addValue(String value) {
        values.addElement(value);
    }
}
