package unnamed;

import java.util.Vector;

public final class ProductImageParser {

    /**
     * Builds one ImageData per "productImageJsonList" entry. A JsonException ends the loop, and
     * the images parsed before it are still returned. The failure line is the same as
     * FeatureParser's.
     */
    public static Vector parseProductImages(JsonObject rootNode) {
        Vector productImages = new Vector();

        try {
            JsonArray array = rootNode.getJsonArray("productImageJsonList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                ImageData promotion = new ImageData();

                JsonObject jsonObject = array.getJsonObject(i);

                promotion.setName(jsonObject.get("imageName").toString());
                promotion.setImageLink(jsonObject.get("imageUrl").toString());
                promotion.setDescription(jsonObject.get("imageDescription").toString());
                promotion.printInfo();

                productImages.addElement(promotion);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Features");
        }

        return productImages;
    }
}
