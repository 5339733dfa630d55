/*
 * Fills a ProductList from a product response: first the list-level values, then one Product per
 * row of productList. The list-level keys for images, features and specifications are the same
 * keys that ProductImageParser, FeatureParser and SpecificationParser read; here each value is
 * stored only as its text form.
 */
package unnamed;

public final class ProductParser {

    public static ProductList parseProducts(JsonObject rootNode) {
        ProductList result = new ProductList();
        try {
            // These five values are set before productList is read, so a JsonException from the
            // rows still leaves them set on the returned list.
            result.setVideoLink(rootNode.opt("productVideoLink").toString());
            result.setImagesJson(rootNode.opt("productImageJsonList").toString());
            result.setFeaturesJson(rootNode.opt("productFeaturesJson").toString());
            result.setSpecificationsJson(rootNode.opt("productSpecificationJsonList").toString());
            result.setCategoryId(rootNode.opt("categoryId").toString());
            result.printSummary();

            JsonArray array = rootNode.getJsonArray("productList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                Product product = new Product();

                JsonObject jsonObject = array.getJsonObject(i);
                System.out.println(jsonObject);
                // Each row has all nine keys read; a JsonException stops the loop and returns the
                // list holding the products read before it.
                product.setDescription(jsonObject.get("productDescription").toString());
                product.setKeywords(jsonObject.get("keywords").toString());
                product.setId(jsonObject.get("productId").toString());
                product.setImageLink(jsonObject.get("titleImageUrl").toString());
                product.setName(jsonObject.get("productName").toString());
                product.setPrice(jsonObject.get("price").toString());
                product.setVisibleToAll(jsonObject.get("visibleToAll").toString());
                product.setCategoryName(jsonObject.get("categoryName").toString());
                product.setSubCategoryName(jsonObject.get("subCategoryName").toString());
                product.printSummary();

                result.addProduct(product);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Products");
        }

        return (result);
    }
}
