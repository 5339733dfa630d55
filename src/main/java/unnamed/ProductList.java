package unnamed;

import java.util.Vector;

/**
 * Products of one answer or query, in order. The other fields keep the raw JSON of the
 * product list answer.
 */
public final class ProductList {
    private Vector products = new Vector();
    private String videoLink;
    private String imagesJson;
    private String featuresJson;
    private String specificationsJson;
    private String categoryId;

    public final void printSummary() {
        System.out.println(">>> ProductList: >> CategoryId: " + categoryId + ">> VideoLink: " + videoLink
                + ">> Images: " + imagesJson + ">> Features: " + featuresJson + ">> Specifications: " + specificationsJson);
    }

    public final Vector getProducts() {
        return products;
    }

    public final void setProducts(Vector products) {
        this.products = products;
    }

    /**
     * A product without an order takes its position in the list, so stored products keep the
     * server's order.
     */
    public final void addProduct(Product product) {
        if (product.getOrder() == null) {
            product.setOrder(String.valueOf(products.size()));
        }
        products.addElement(product);
    }

    public final void add(Product product) {
        addProduct(product);
    }

    public final void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public final void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    public final void setFeaturesJson(String featuresJson) {
        this.featuresJson = featuresJson;
    }

    public final void setSpecificationsJson(String specificationsJson) {
        this.specificationsJson = specificationsJson;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
