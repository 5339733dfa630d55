/*
 * Renders each Specification as a bold heading block with a fixed background colour and white
 * text, followed by one plain text block per value string.
 */
package unnamed;

import com.mw.application.AppState;
import java.util.Vector;

public final class SpecificationForm extends Container {
    public SpecificationForm(Vector specs) {
        super("Specification Manager");
        
        // No padding is set here, unlike the other forms.
        alignment = 1;
        
        Specification[] specArray = new Specification[specs.size()];
        for(int i = 0; i < specArray.length; i ++) {
            specArray[i] = (Specification)specs.elementAt(i);
            
            TextBlock titleBlock = new TextBlock(specArray[i].getTitle());
            
            titleBlock.setBackgroundColor(0x14B2B2);
            titleBlock.setFont(AppState.boldFont);
            titleBlock.setTextColor(0xffffff);
            
            addChild(titleBlock);
            
            Vector values = specArray[i].getValues();
            for(int j = 0; j < values.size(); j++) {
                // Each value must be a String, or the cast throws.
                String value = (String)values.elementAt(j);
                
                addChild(new TextBlock(value)); 
            }
        }
    }
}
