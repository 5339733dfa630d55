/*
 * Holds one product's fields as strings plus two public flags. Several accessor pairs share one
 * field: setId and setProductId, setType and setVisibleToAll, setModelNumber and setPrice, and
 * setDescriptionSummary and setKeywords each overwrite the other, so the last call wins.
 */
package unnamed;

/**
 * One catalogue product. Its id is the product id, the keywords are kept as the description
 * summary, the visibleToAll flag as the type and the price as the model number, so that all of
 * them survive CatalogStorage's ten stored fields.
 */
public final class Product {
    private String productId;
    private String order;
    private String name;
    private String description;
    private String type;
    private String modelNumber;
    private String imageLink;
    private String descriptionSummary;
    private String categoryName;
    private String subCategoryName;
    /**
     * Public and written directly, unlike the other fields; both start false.
     */
    public boolean selected;
    public boolean seen;

    /**
     * Labels follow the stored meaning: type prints as VisibleToAll and descriptionSummary as
     * Keywords. Description, modelNumber and imageLink are not printed.
     */
    public final void printSummary() {
        System.out.println(">>> Product: >> ID: " + productId + ">> Name: " + name + ">> Category: " + categoryName
                + ">> SubCategory: " + subCategoryName + ">> VisibleToAll: " + type + ">> Keywords: " + descriptionSummary);
    }

    /**
     * getId and getProductId read the same field, so either sees a value set through setId or
     * setProductId.
     */
    public final String getId() {
        return productId;
    }

    public final void setId(String id) {
        this.productId = id;
    }

    public final String getProductId() {
        return productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getOrder() {
        return order;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * getType and getPublicFlag both return this value.
     */
    public final void setVisibleToAll(String visibleToAll) {
        this.type = visibleToAll;
    }

    public final String getPublicFlag() {
        return type;
    }

    public final String getModelNumber() {
        return modelNumber;
    }

    public final void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * A price set after setModelNumber replaces it, and getModelNumber then returns the price.
     */
    public final void setPrice(String price) {
        this.modelNumber = price;
    }

    public final String getImageLink() {
        return imageLink;
    }

    public final String getImageUrl() {
        return imageLink;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final String getDescriptionSummary() {
        return descriptionSummary;
    }

    public final void setDescriptionSummary(String descriptionSummary) {
        this.descriptionSummary = descriptionSummary;
    }

    /**
     * Replaces any summary set earlier with setDescriptionSummary.
     */
    public final void setKeywords(String keywords) {
        this.descriptionSummary = keywords;
    }

    /**
     * Category and sub-category names have setters only; printSummary is their one reader here.
     */
    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
