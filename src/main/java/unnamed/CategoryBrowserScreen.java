/*
 * Lists each CheckboxGroup as a heading followed by one CheckBox per item, then adds a Search
 * button. getSelectedItems joins the texts of the checked items with colons.
 */
package unnamed;

public final class CategoryBrowserScreen extends Container {
    private CheckBox[] categoryItems;
    
    public CategoryBrowserScreen(CheckboxGroup[] groups) {
        super("Categories Manager");
        
        padding = 5;
        
        alignment = 1;
        
        // This first pass only counts the items in all groups, so the checkbox array has its exact
        // size before the second pass fills it.
        int total = 0;
        for(int i = 0; i < groups.length; i ++) {
            String[] items = groups[i].getItems();
            total+=items.length;
        }
        
        categoryItems = new CheckBox[total];
        int totalCount = 0;
        for(int i = 0; i < groups.length; i ++) {
            CheckboxGroup group = groups[i];
            
            TextBlock block = new TextBlock(group.getHeading());
            addChild(block);
            
            String[] items = group.getItems();
            
            for(int j = 0; j < items.length; j ++) {
                categoryItems[totalCount] = new CheckBox(items[j]);
                addChild(categoryItems[totalCount]);
                totalCount++;
            }
        }
        
        LabelButton[] buttons = new LabelButton[] {
                new LabelButton("Search"), 
        };
        
        for(int i =0; i < buttons.length; i++) {
            LabelButton button = buttons[i];
            addChild(button);
        }
    }

    public final String getSelectedItems() {
        String list = "";
        // Only checkboxes are scanned here, because headings and the button are children but are
        // not in this array.
        for(int i = 0; i < categoryItems.length; i++) {
            if(categoryItems[i].isChecked()) {
                list+=":"+categoryItems[i].getText();
            }
        }
        // Drops the leading colon: checked "TV" and "Audio" give ":TV:Audio", which becomes
        // "TV:Audio". With nothing checked, substring(1, 0) throws and the empty string is
        // returned.
        try {
            list = list.substring(1,list.length()); 
        }
        catch(Exception ex) {
            
        }
        return list;
    }
}
