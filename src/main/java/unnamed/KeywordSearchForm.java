/*
 * Keyword search form with a keyword field, a Search button and a filterable list of stored root
 * category names. The form listens to that list, and each pair it receives makes the controller
 * load a category.
 */
package unnamed;

import com.mw.application.AppController;
import java.util.Vector;
import javax.microedition.lcdui.TextField;

public final class KeywordSearchForm extends Container implements StringPairListener{
    private LabeledTextField keywordField;

    public KeywordSearchForm() {
        super("Product Manager");
        
        padding = 5;
        
        alignment = 1;
        
        keywordField = new LabeledTextField("Keyword","",20,TextField.ANY);
        
        addChild(keywordField);
        
        LabelButton[] buttons = new LabelButton[] {
                new LabelButton("Search"), 
        };
        
        for(int i =0; i < buttons.length; i++) {
            addChild(buttons[i]);
        }
        
        // Picking a stored root category opens its filter search.
        Vector categories = CatalogStorage.getRootCategories();
        // The names keep the order of the stored root categories, and an empty store gives an
        // empty list.
        String[] names = new String[categories.size()];
        for(int i = 0; i < names.length; i++) {
            names[i] = ((Category)categories.elementAt(i)).getName();
        }
        FilterableList categoryChoice = new FilterableList("Category",names);
        categoryChoice.setListener(this);
        categoryChoice.enableLazyLoad(false);
        addChild(categoryChoice);
    }
    
    /**
     * Only the value is used: the source string is ignored and the value goes straight to
     * loadCategory.
     */
    public final void onPairReceived(String fromString, String value) {
        AppController.getInstance().loadCategory(value);
    }
    
    public final String getKeyword() {
        return keywordField.getText();
    }
}
