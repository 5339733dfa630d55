/*
 * Screen body for choosing products to compare: a category list, a sub-category list, up to three
 * product lists and a Compare button. Each pick reaches onPairReceived, which reads the catalogue
 * store when needed, writes the pick into the selections table, pops one AppState entry and
 * navigates to a new CompareScreen given the next list's items. The form is rebuilt rather than
 * changed in place. The same Hashtable instance is handed to each new screen, so the constructor
 * can restore earlier picks and focus from it, and the getters later turn product names back into
 * ids.
 */
package unnamed;

import com.mw.application.AppController;
import com.mw.application.AppState;
import java.util.Hashtable;
import java.util.Vector;

public final class CompareForm extends Container implements StringPairListener {
    private FilterableList categoryChoice;
    private FilterableList subCategoryChoice;
    private FilterableList compareChoice;
    private FilterableList compareChoice2;
    private FilterableList optionalChoice;
    /**
     * Stands in, not interactive, for a category or sub-category list whose source vector is null.
     */
    private static final String[] noValueOptions = new String[] {"no value"};  
    
    private Vector categories;
    private Vector subCategories;
    /**
     * Keys CAT, SUBCAT, SEL1, SEL2, SEL3 and FOCUS hold picks, and any other key is a product
     * display name mapped to its id. Must not be null, since the constructor reads it without a
     * check.
     */
    private Hashtable selections;

    public CompareForm(Vector categories, Vector subCategories, 
            String[] compareItems, String[] compareItems2, String[] optionalItems, Hashtable selections) {
        super("Compare Manager");

        padding = 5;

        alignment = 1;

        this.categories = categories;
        this.subCategories = subCategories;

        this.selections = selections;
        
        // A null vector gives a disabled placeholder instead of no list, so the category and
        // sub-category lists are always the first two children.
        if(categories != null) {

            String[] items = new String[this.categories.size()];

            for(int i = 0; i < items.length; i++) {
                Category category = (Category)categories.elementAt(i);
                items[i] = category.getName();
            }

            categoryChoice = new FilterableList("Category",items);
            
            // Reselects the earlier pick when the form is rebuilt after a choice.
            if(selections.containsKey("CAT")) {
                categoryChoice.setSelected(selections.get("CAT").toString());
            }
            
            categoryChoice.setListener(this);
            categoryChoice.enableLazyLoad(false);
        }
        else {
            categoryChoice = new FilterableList("Category",noValueOptions);
            categoryChoice.setInteractive(false);
        }
            
        addChild(categoryChoice);

        if(subCategories != null) {

            String[] items = new String[subCategories.size()];

            for(int i = 0; i < items.length; i++) {
                CategoryItem subCat = (CategoryItem)subCategories.elementAt(i);
                items[i] = subCat.getName();
            }

            subCategoryChoice = new FilterableList("Sub-Category",items);
            
            if(selections.containsKey("SUBCAT")) {
                subCategoryChoice.setSelected(selections.get("SUBCAT").toString());
            }
            
            subCategoryChoice.setListener(this);
            subCategoryChoice.enableLazyLoad(false);
        }
        else {
            subCategoryChoice = new FilterableList("Sub-Category",noValueOptions);
            subCategoryChoice.setInteractive(false);
        }

        addChild(subCategoryChoice);

        // The three product lists are added only when their arrays are given, so their fields may
        // stay null.
        if(compareItems != null) {
            compareChoice = new FilterableList("Compare with",compareItems);
            
            if(selections.containsKey("SEL1")) {
                compareChoice.setSelected(selections.get("SEL1").toString());
            }
            
            compareChoice.setListener(this);
            compareChoice.enableLazyLoad(false);
            addChild(compareChoice);
        }

        if(compareItems2 != null) {
            compareChoice2 = new FilterableList("",compareItems2);
            
            if(selections.containsKey("SEL2")) {
                compareChoice2.setSelected(selections.get("SEL2").toString());
            }
            
            compareChoice2.setListener(this);
            compareChoice2.enableLazyLoad(false);
            addChild(compareChoice2);
        }

        if(optionalItems != null) {
            optionalChoice = new FilterableList("Optional",optionalItems);
            
            if(selections.containsKey("SEL3")) {
                optionalChoice.setSelected(selections.get("SEL3").toString());
            }
            
            optionalChoice.setListener(this);
            optionalChoice.enableLazyLoad(false);
            addChild(optionalChoice);
        }
        
        // FOCUS is a child position written by onPairReceived; a non-numeric value is ignored.
        if(selections.containsKey("FOCUS")) {
            try {
                int focusIndex = Integer.parseInt(selections.get("FOCUS").toString());
                
                setFocusIndex(focusIndex);
            }
            catch(Exception ex) {

            }
        }
        
        LabelButton[] buttons = new LabelButton[] {
                new LabelButton("Compare"), 
        };

        for(int i =0; i < buttons.length; i++) {
            addChild(buttons[i]);
        }
    }
    
    /**
     * Handles a pick from any list, matched by list key in add order. Category and sub-category
     * picks read CatalogStorage behind a WaitScreen and show a message on any exception;
     * product-list picks only narrow the item arrays. Each branch that rebuilds pops one AppState
     * entry first, then stores the pick under its key and the next FOCUS value.
     */
    public final void onPairReceived(String key, String value) {
        Hashtable select = selections;

        if(key.equals(categoryChoice.getKey())) {

            try {

                AppController.navigateTo(new WaitScreen());

                // Pauses half a second after the wait screen is shown, before the storage read.
                Thread.sleep(500);

                // Ends as value when a category has that name, otherwise as the empty string,
                // which is still passed to getSubcategories.
                String categoryName = "";
                for(int i = 0; i < categories.size(); i ++) {
                    Category category = (Category)categories.elementAt(i);
                    if(value.equals(category.getName())) {
                        categoryName = category.getName();
                        break;
                    }
                }

                Vector subcategories = CatalogStorage.getSubcategories(categoryName);

                AppState.pop();

                select.put("CAT",value);
                // 1 is the position of the sub-category list, added right after the category list
                // at position 0.
                select.put("FOCUS","1");
                // Passes null for all three product arrays; any SUBCAT and SEL entries from before
                // remain in the table.
                AppController.navigateTo(new CompareScreen(categories,subcategories,null,null,null,select));
            }
            catch(Exception ex) {
                ex.printStackTrace();
                AppController.getInstance().showMessage("Unable to get information.");
            }
        }
        else if(key.equals(subCategoryChoice.getKey())) {
            try {

                AppController.navigateTo(new WaitScreen());

                Thread.sleep(500);

                String subcatName = "";
                for(int i = 0; i < subCategories.size(); i ++) {
                    CategoryItem subCategory = (CategoryItem)subCategories.elementAt(i);
                    if(value.equals(subCategory.getName())) {
                        subcatName = subCategory.getName();
                        break;
                    }
                }

                // Products of the chosen sub-category, looked up by its name.
                ProductList productList = CatalogStorage.getProductDetail(subcatName);
                Vector products = productList.getProducts();

                String[] items = new String[products.size()];
                for(int i= 0; i < items.length; i++) {
                    Product product = (Product)products.elementAt(i);
                    items[i] = product.getName();
                    // remember the product id under its display name
                    select.put(product.getName(),product.getId());
                }

                // With no products, the compare screen is shown again before SUBCAT and FOCUS are
                // stored, though the name to id entries above are already in the table.
                if(items.length <= 0) {
                    AppController.navigateTo(AppState.peek());
                    return;
                }

                AppState.pop();

                select.put("SUBCAT",value);
                
                // 2 is the position of the first product list.
                select.put("FOCUS","2");
                
                AppController.navigateTo(new CompareScreen(categories,subCategories,items,null,null,select));
            }
            catch(Exception ex) {
                ex.printStackTrace();
                AppController.getInstance().showMessage("Unable to get information.");
            }
        }
        else if(key.equals(compareChoice.getKey())) {

            // Builds the second list from the first minus the chosen item, e.g. {A, B, C} with B
            // picked gives {A, C}; a one-item list gives an empty array, and the pick is neither
            // stored nor shown further.
            String[] currentItems = compareChoice.getItems();
            String[] newItems = new String[currentItems.length-1];

            int index = 0;
            for(int i =0; i < currentItems.length; i++) {
                if(currentItems[i].equals(value)) {
                    continue;
                }
                
                newItems[index] = currentItems[i];
                index++;
            }

            if(newItems.length <= 0) {
                return;
            }
            
            AppState.pop();

            select.put("SEL1",value);
            
            select.put("FOCUS","3");
            
            // The first list keeps all its items; FOCUS 3 points at the second list.
            AppController.navigateTo(new CompareScreen(categories,subCategories,
                    compareChoice.getItems(),newItems,null,select));
        }  
        else if(key.equals(compareChoice2.getKey())) {

            // Removes the second pick from the second list, which already lacked the first, so the
            // optional list holds neither: {A, B, C}, pick A, then B, leaves {C}.
            String[] currentItems = compareChoice2.getItems();
            String[] newItems = new String[currentItems.length-1];

            int index = 0;
            for(int i =0; i < currentItems.length; i++) {
                if(currentItems[i].equals(value)) {
                    continue;
                }
                
                newItems[index] = currentItems[i];
                index++;
            }

            if(newItems.length <= 0) {
                return;
            }
            
            AppState.pop();
            
            select.put("SEL2",value);
            
            select.put("FOCUS","4");
            
            // FOCUS 4 points at the optional list.
            AppController.navigateTo(new CompareScreen(categories,subCategories,
                    compareChoice.getItems(),compareChoice2.getItems(),newItems,select));
        } 
    }

    /**
     * Selected category name, or the empty string when there is no list.
     */
    public final String getCategory() {
        if(categoryChoice != null) {
            return categoryChoice.getSelected();
        }
        
        return "";
    }

    public final String getSubCategory() {
        if(subCategoryChoice != null) {
            return subCategoryChoice.getSelected();
        }
        
        return "";
    }

    /**
     * Turns the selected display name back into the product id stored by the sub-category branch;
     * null when the list is absent or the name has no entry.
     */
    public final String getCompareSelection() {
        if(compareChoice != null) {
            String key = compareChoice.getSelected();
            if(selections.containsKey(key)) {
                return selections.get(key).toString();
            }
            return null;
        }
        
        return null;
    }
    
    public final String getCompareSelection2() {
        if(compareChoice2 != null) {
            String key = compareChoice2.getSelected();
            if(selections.containsKey(key)) {
                return selections.get(key).toString();
            }
            return null;
        }
        
        return null;
    }
    
    /**
     * Same name to id lookup for the optional list.
     */
    public final String getOptionalSelection() {
        if(optionalChoice != null) {
            String key = optionalChoice.getSelected();
            if(selections.containsKey(key)) {
                return selections.get(key).toString();
            }
            return null;
        }
        
        return null;
    }
}
