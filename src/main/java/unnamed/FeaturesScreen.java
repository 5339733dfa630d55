/*
 * Lists features as pairs of text blocks: each feature adds a bold title followed by its
 * underlined description, in vector order.
 */
package unnamed;

import com.mw.application.AppState;
import java.util.Vector;

public final class FeaturesScreen extends Container {
    public FeaturesScreen(Vector features) {
        super("Features Manager");
        
        padding = 5;
        
        alignment = 1;
        
        for(int i = 0,len = features.size(); i < len; i ++)  {
            // Every element must be a Feature, or the cast throws.
            Feature feature = (Feature)features.elementAt(i);
        
            TextBlock titleBlock = new TextBlock(feature.getTitle());
            titleBlock.setFont(AppState.boldFont);
            addChild(titleBlock);
            
            TextBlock descBlock = new TextBlock(feature.getDescription());
            descBlock.setShowUnderline(true);
            
            addChild(descBlock);
        }
    }
}
