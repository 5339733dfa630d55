/*
 * Builds a Vector of Feature objects from the productFeaturesJson array, one per row, taking its
 * name, image URL and description as text.
 */
package unnamed;

import java.util.Vector;

public final class FeatureParser {

    public static Vector parseFeatures(JsonObject rootNode) {
        Vector features = new Vector();

        try {

            JsonArray array = rootNode.getJsonArray("productFeaturesJson");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                Feature feature = new Feature();

                JsonObject jsonObject = array.getJsonObject(i);

                // All three keys are read for every row; a JsonException from any of them ends the
                // loop, and the features added before that row are returned.
                feature.setTitle(jsonObject.get("featureName").toString());
                feature.setImageLink(jsonObject.get("imageURL").toString());
                feature.setDescription(jsonObject.get("featureDescription").toString());
                feature.print();

                features.addElement(feature);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Features");
        }

        return (features);
    }
}
