/*
 * Shows a column of centered, bold link blocks, one per name in AppState.tabNames in array order;
 * the product is only stored for getProduct.
 */
package unnamed;

import com.mw.application.AppState;

import javax.microedition.lcdui.Graphics;

public final class ProductDetailForm extends Container {
    private Product product;

    public ProductDetailForm(Product product) {
        super("Product Detail Manager");
        
        padding = 5;
        
        alignment = 1;
        
        this.product = product;
        
        // The tab names come from shared state, so every product shows the same tabs.
        String[] tabNames = AppState.tabNames;
        for(int i = 0; i < tabNames.length; i ++) {
            LinkTextBlock tabItem = new LinkTextBlock(tabNames[i]);
            tabItem.setAlignment(Graphics.HCENTER);
            tabItem.setFont(AppState.boldFont);
            
            addChild(tabItem);
        }
    }

    public final Product getProduct() {
        return product;
    }
}
