/*
 * Turns a decoded account response into a Hashtable of settings, update history and categories.
 * loadAccountData first copies four single values into fields, then builds the update list from
 * the history rows and one Category per category row, and finally copies every non-null field into
 * the map. The fields live on the instance, so a call that stops early on a JsonException still
 * returns whatever the earlier steps, or an earlier call on the same instance, left in them.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import com.mw.application.AppController;

public final class AccountLoader {
    private Integer alertListEmp = null;
    private Integer alertListPublic = null;
    private String databaseVersion;
    private String lastOnlineDate;
    private Vector updates;
    private Vector categories;

    public final Hashtable loadAccountData(JsonObject rootNode) {
        Hashtable accountDataMap = new Hashtable();

        // Forces a collection and logs memory figures before parsing; these calls affect only
        // logging and timing, not the result.
        Runtime.getRuntime().gc();
        System.out.println("Total memory: " + Runtime.getRuntime().totalMemory());
        System.out.println("Free memory: " + Runtime.getRuntime().freeMemory());
        System.out.println(AppController.toHashtable(rootNode));

        try {
            JsonArray categoryRows;
            JsonObject categoryRow;
            JsonArray historyRows;
            JsonObject historyRow;

            // The casts require the two alert values to arrive as Integer and the date and version
            // as String; any other type throws ClassCastException, which the JsonException handler
            // below does not catch.
            alertListEmp = (Integer) AppController.getValue(rootNode, "alertListEmp");
            alertListPublic = (Integer) AppController.getValue(rootNode, "alertListPublic");
            lastOnlineDate = (String) AppController.getValue(rootNode, "lastOnlineDate");
            databaseVersion = (String) AppController.getValue(rootNode, "databaseVersion");
            System.out.println(alertListEmp + " " + alertListPublic + " " + lastOnlineDate + " " + databaseVersion);


            updates = new Vector();
            // Each history row is converted whole to a Hashtable, so updates holds one map per row
            // in array order.
            historyRows = (JsonArray) AppController.getValue(rootNode, "databaseOperationsHistory");

            for (int i = 0, arraySize = historyRows.length();
                    i < arraySize; i++) {
                historyRow = historyRows.getJsonObject(i);

                updates.addElement(AppController.toHashtable(historyRow));
            }


            // A fresh Vector replaces any list from an earlier call, so categories holds only the
            // rows of this response.
            categories = new Vector();

            categoryRows = rootNode.getJsonArray("categoryList");

                // Each row has its own try, so an exception while building one Category drops only
                // that row and the loop goes on with the next.
                for (int i = 0, arraySize = categoryRows.length();
                    i < arraySize; i++) {
                try {
                    Category category = new Category();

                    // A null row is skipped without adding anything to the list.
                    if ((categoryRow = categoryRows.getJsonObject(i)) != null) {
                        String categoryDescription = (String) AppController.getValue(categoryRow, "categoryDescription");
                        Integer categoryId = (Integer) AppController.getValue(categoryRow, "categoryId");
                        String categoryName = (String) AppController.getValue(categoryRow, "categoryName");
                        String imageUrl = (String) AppController.getValue(categoryRow, "imageUrl");

                        if (categoryDescription != null) {
                            category.setDescription(categoryDescription);
                        }

                        // The numeric id is stored as text, and only when present, so a null id
                        // leaves the Category's id unset rather than set to the text null.
                        if (categoryId != null) {
                            category.setId(String.valueOf(categoryId));
                        }

                        if (categoryName != null) {
                            category.setName(categoryName);
                        }

                        if (imageUrl != null) {
                            category.setImageLink(imageUrl);
                        }

                        category.printSummary();
                        categories.addElement(category);
                    }
                } catch (Exception ex) {
                    // a category that fails to parse is skipped
                }
            }
        } catch (JsonException j) {
            j.printStackTrace();
            System.out.println(">>> JSON parse FAIL Categories");
        }

        // Each value is added only when non-null because Hashtable.put throws NullPointerException
        // on a null value; callers must expect any of these keys to be absent.
        if (alertListEmp != null) {
            accountDataMap.put("alertListEmp", alertListEmp);
        }

        if (alertListPublic != null) {
            accountDataMap.put("alertListPublic", alertListPublic);
        }

        if (databaseVersion != null) {
            accountDataMap.put("databaseVersion", databaseVersion);
        }

        if (lastOnlineDate != null) {
            accountDataMap.put("lastOnlineDate", lastOnlineDate);
        }

        if (updates != null) {
            accountDataMap.put("updates", updates);
        }

        if (categories != null) {
            accountDataMap.put("categories", categories);
        }

        return accountDataMap;
    }
}
