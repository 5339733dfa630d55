/*
 * Lists each CategoryItem as a two-text-and-image item showing its name, description and image,
 * and keeps the vector for getSubCategories.
 */
package unnamed;

import java.util.Vector;

public final class SubCategoryForm extends Container {
    private Vector subCategories;

    public SubCategoryForm(Vector subCategories) {
        super("SubCategory Manager");
        
        padding = 5;
        
        alignment = 1;
        this.subCategories = subCategories;

        for(int i = 0,size = subCategories.size(); i < size; i ++)  {
            // Each element must be a CategoryItem, or the cast throws.
            CategoryItem subCat = (CategoryItem)subCategories.elementAt(i);
            
            TwoTextImageItem imageBlock = new TwoTextImageItem(subCat.getName(),subCat.getDescription(),subCat.getImageLink());
            
            addChild(imageBlock);
        }
    }

    public final Vector getSubCategories() {
        return subCategories;
    }
}
