/*
 * Builds a Vector of ImageData from the productImageJsonList array, one per row, with name, link
 * and description as text.
 */
package unnamed;

import java.util.Vector;

public final class ProductImageParser {

    public static Vector parseProductImages(JsonObject rootNode) {
        Vector productImages = new Vector();

        try {
            JsonArray array = rootNode.getJsonArray("productImageJsonList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                ImageData image = new ImageData();

                JsonObject jsonObject = array.getJsonObject(i);

                // Each row has all three keys read; a JsonException ends the loop and returns the
                // images read before it.
                image.setName(jsonObject.get("imageName").toString());
                image.setImageLink(jsonObject.get("imageUrl").toString());
                image.setDescription(jsonObject.get("imageDescription").toString());
                image.printInfo();

                productImages.addElement(image);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Features");
        }

        return productImages;
    }
}
