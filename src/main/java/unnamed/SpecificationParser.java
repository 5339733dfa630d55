/*
 * Turns the productSpecificationJsonList object into a Vector of Specification, one per key,
 * titled with the key and holding that key's array values as text in array order.
 */
package unnamed;

import java.util.Vector;

public final class SpecificationParser {

    public static Vector parseSpecifications(JsonObject rootNode) {
        Vector specifications = new Vector();

        try {
            JsonObject specificationListJson = rootNode.getJsonObject("productSpecificationJsonList");
            JsonArray keys = specificationListJson.names();

            for (int i = 0, arraySize = keys.length();
                    i < arraySize; i++) {
                Specification specification = new Specification();

                String key = keys.get(i).toString();
                specification.setTitle(key);

                // For example, a key Weight mapped to two strings yields one Specification titled
                // Weight with those two values. A JsonException ends the outer loop and returns
                // the specifications already added.
                JsonArray values = specificationListJson.getJsonArray(key);

                for (int j = 0, valueCount = values.length();
                        j < valueCount; j++) {
                    specification.addValue(values.get(j).toString());
                }

                specification.printSummary();

                specifications.addElement(specification);
            }
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Specification");
        }

        return (specifications);
    }
}
