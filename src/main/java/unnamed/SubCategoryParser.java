/*
 * Builds a Vector of CategoryItem from the categoryList array, one per row, with description, id,
 * name and image link as text.
 */
package unnamed;

import java.util.Vector;

public final class SubCategoryParser {

    public static Vector parseSubCategories(JsonObject rootNode) {
        Vector subCategories = new Vector();

        try {

            JsonArray array = rootNode.getJsonArray("categoryList");

            for (int i = 0, arraySize = array.length();
                    i < arraySize; i++) {
                CategoryItem category = new CategoryItem();

                JsonObject jsonObject = array.getJsonObject(i);

                // Unlike AccountLoader, which reads the same array, there is no null check or
                // per-row handler here: a JsonException from any row ends the loop and returns the
                // items read so far.
                category.setDescription(jsonObject.get("categoryDescription").toString());
                category.setId(jsonObject.get("categoryId").toString());
                category.setName(jsonObject.get("categoryName").toString());
                category.setImageLink(jsonObject.get("imageUrl").toString());

                category.printSummary();

                subCategories.addElement(category);
            }

        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL SubCategories");
        }

        return (subCategories);
    }
}
