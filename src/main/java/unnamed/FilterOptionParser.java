/*
 * Turns the filterOptionMap object into an array of CheckboxGroup, one per key, whose heading is
 * the key and whose items are that key's array values as text.
 */
package unnamed;

import java.util.Vector;

public final class FilterOptionParser {

    public static CheckboxGroup[] parseFilterOptions(JsonObject rootNode) {
        CheckboxGroup[] filters = null;

        Vector filterOptions = new Vector();

        try {
            JsonObject filterOptionMap = rootNode.getJsonObject("filterOptionMap");
            // Groups follow the order of the names returned here; a map with keys colour and size
            // holding three and two values gives two groups with three and two items.
            JsonArray filterTableKeys = filterOptionMap.names();

            for (int i = 0, arraySize = filterTableKeys.length();
                    i < arraySize; i++) {
                CheckboxGroup checkboxGroup = new CheckboxGroup();

                String filterTableKey = filterTableKeys.get(i).toString();
                checkboxGroup.setHeading(filterTableKey);

                JsonArray filterItemTable = filterOptionMap.getJsonArray(filterTableKey);
                String[] items = new String[filterItemTable.length()];

                for (int j = 0; j < items.length; j++) {
                    items[j] = filterItemTable.get(j).toString();
                }

                checkboxGroup.setItems(items);
                checkboxGroup.printSummary();

                filterOptions.addElement(checkboxGroup);
            }

            // The array is made only after every key is read, so a JsonException anywhere returns
            // null rather than a partial array; callers must check for null.
            filters = new CheckboxGroup[filterOptions.size()];

            for (int i = 0; i < filterOptions.size(); i++) {
                filters[i] = (CheckboxGroup) filterOptions.elementAt(i);
            }
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Checkbox");
        }

        return (filters);
    }
}
