/*
 * Holds one image-gallery entry's name, description and link as getImageGallery parses them, with
 * plain getters and setters and no validation.
 */
package unnamed;

public final class ImageData {
    private String name;
    private String description;
    private String imageLink;

    /**
     * Prints all three fields to standard output. A field that was never set prints as null.
     */
    public final void printInfo() {
        System.out.println(">>> ImageData: >> Name: " + this.name +
                ">> Description: " + this.description +
                ">> ImageLink: " + this.imageLink);
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
