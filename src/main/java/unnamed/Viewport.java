package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * One column of the comparison: a product's name, description, features and specifications.
 */
public final class Viewport {
    private String name;
    private String description;
    private Vector features;
    private Vector specifications;
    private Image image;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Vector getFeatures() {
        return features;
    }

    public final void setFeatures(Vector features) {
        this.features = features;
    }

    public final Vector getSpecifications() {
        return specifications;
    }

    public final void setSpecifications(Vector specifications) {
        this.specifications = specifications;
    }

    /**
     * No image is set for a compared product, so the column header stays a blank space.
     */
    public final Image getImage() {
        return image;
    }
}
