/*
 * Fills a ProductList from the searchList array of a search response, one Product per row, with
 * every field stored as text. It reads the same product keys as ProductParser except the category
 * and sub-category names, and sets none of the list-level values.
 */
package unnamed;

public final class FilterSearchParser {

    public static ProductList parseFilterSearchProducts(JsonObject rootNode) {
        ProductList products = new ProductList();

        try {

            JsonArray array = rootNode.getJsonArray("searchList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                Product product = new Product();

                JsonObject jsonObject = array.getJsonObject(i);

                // Every key is read for each row; a JsonException ends the loop, leaving the
                // products added so far in the returned list.
                product.setDescription(jsonObject.get("productDescription").toString());
                product.setKeywords(jsonObject.get("keywords").toString());
                product.setId(jsonObject.get("productId").toString());
                product.setImageLink(jsonObject.get("titleImageUrl").toString());
                product.setName(jsonObject.get("productName").toString());
                product.setPrice(jsonObject.get("price").toString());
                product.setVisibleToAll(jsonObject.get("visibleToAll").toString());
                product.printSummary();

                products.addProduct(product);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL FilterSearchProducts");
        }

        return (products);
    }
}
