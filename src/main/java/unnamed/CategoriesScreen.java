/*
 * Shows one text-and-image item per Category, in vector order, and keeps the vector so that child
 * i matches element i of getCategories.
 */
package unnamed;

import java.util.Vector;

public final class CategoriesScreen extends Container {
    private Vector categories;
    
    public CategoriesScreen(Vector categories) {
        super("Categories Manager");
        
        padding = 5;
        
        alignment = 1;

        this.categories = categories;
        
        for(int i = 0,size = categories.size(); i < size; i ++)  {
            // Each element must be a Category, or the cast throws.
            Category cat = (Category)categories.elementAt(i);
        
            TextImageItem imageBlock = new TextImageItem(cat.getName(),cat.getImageLink());
            
            addChild(imageBlock);
        }
    }

    public final Vector getCategories() {
        return categories;
    }
}
