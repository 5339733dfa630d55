/*
 * Lists products as two-text-and-image items, or shows a single "No Products found" block when the
 * list is null or empty. Without a session id only products flagged as public are shown.
 */
package unnamed;

import com.mw.application.AppController;
import java.util.Vector;

public final class ProductListForm extends Container {
    private ProductList productInfo;

    public ProductListForm(ProductList productInfo) {
        super("Product Manager");
        
        padding = 5;
        
        alignment = 1;
        
        this.productInfo = productInfo;
        
        Vector products = productInfo.getProducts();
        if(products == null || products.size() == 0) {
            TextBlock block = new TextBlock("No Products found");
            addChild(block);
        }
        else {
            
            // Logged in means only that AppController.sessionId was not null when the form was
            // built.
            boolean loggedIn = true;
            
            if(AppController.sessionId == null) {
                loggedIn = false;
            }
            
            for(int i = 0; i < products.size(); i ++) {
                Product product = (Product)products.elementAt(i);
                
                // without a session only products flagged "Y" are listed
                if(loggedIn || product.getPublicFlag().equalsIgnoreCase("Y")) {
                    TwoTextImageItem item = new TwoTextImageItem(product.getName(),product.getDescription(),product.getImageLink());
                    addChild(item);
                }
            }
        }
    }

    public final ProductList getProductInfo() {
        return productInfo;
    }
}
