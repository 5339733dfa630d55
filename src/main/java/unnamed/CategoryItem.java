package unnamed;

import java.util.Hashtable;

/**
 * One sub-category, held as a Category. The server knows it by its numeric id, while the app
 * stores and finds its products under its name, so getId and getCategoryName give the name and
 * getCategoryId the numeric id.
 */
public final class CategoryItem {
    private final Category category = new Category();

    public final void printSummary() {
        category.printSummary();
    }

    public final void loadFromTable(Hashtable hash) {
        category.loadFromTable(hash);
    }

    public final Hashtable toTable() {
        return category.toTable();
    }

    public final String getId() {
        return category.getName();
    }

    public final void setId(String id) {
        category.setId(id);
    }

    public final String getCategoryId() {
        return category.getId();
    }

    public final String getCategoryName() {
        return category.getName();
    }

    public final String getName() {
        return category.getName();
    }

    public final void setName(String name) {
        category.setName(name);
    }

    public final String getDescription() {
        return category.getDescription();
    }

    public final void setDescription(String description) {
        category.setDescription(description);
    }

    public final String getImageLink() {
        return category.getImageLink();
    }

    public final void setImageLink(String imageLink) {
        category.setImageLink(imageLink);
    }
}
