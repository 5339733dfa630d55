/*
 * Lays out a side-by-side comparison in which each Viewport becomes one column of seven stacked
 * widgets: header image, name heading and value, price heading and value, features and
 * specifications. The constructor creates these widgets in parallel arrays indexed by column.
 * layoutChildren places them by writing each child's bounds directly. It first fixes column widths
 * from the headers, then places one row at a time across all columns, each row starting below the
 * tallest cell of the row above. The size it returns is never smaller than the available area.
 */
package unnamed;

import com.mw.application.AppState;
import java.util.Vector;

public final class ComparisonTable extends Container {
    private ImageView headers[];
    private TextBlock[] nameLabels;
    private TextBlock[] productNames;
    private TextBlock[] priceLabels;
    private SpecificationForm[] specifications;
    private InfoScreen[] features;
    private TextBlock[] productValues;

    /**
     * Expects a vector of Viewport objects; every array gets its size, and layoutChildren writes
     * colOffset[0], so at least one column is expected.
     */
    public ComparisonTable(Vector viewPorts) {
        super("Comparison Manager");
        
        alignment = 1;
        
        int count = viewPorts.size();
        headers = new ImageView[count];
        nameLabels = new TextBlock[count];
        productNames = new TextBlock[count];
        priceLabels = new TextBlock[count];
        productValues = new TextBlock[count];
        specifications = new SpecificationForm[count];
        features = new InfoScreen[count];

        for(int i = 0; i < count; i ++) {
            Viewport viewPort = (Viewport)viewPorts.elementAt(i);

            headers[i] = new ImageView(viewPort.getImage());
            
            addChild(headers[i]);
            
            nameLabels[i] = new TextBlock("Product name");
            
            // Both heading rows share this background, white text and the bold font, which sets
            // them apart from the value cells.
            nameLabels[i].setBackgroundColor(0x14B2B2);
            nameLabels[i].setTextColor(0xffffff);
            nameLabels[i].setFont(AppState.boldFont);
            
            addChild(nameLabels[i]);
            
            productNames[i] = new TextBlock(viewPort.getName());
            
            addChild(productNames[i]);
            
            priceLabels[i] = new TextBlock("Price");
            
            priceLabels[i].setBackgroundColor(0x14B2B2);
            priceLabels[i].setTextColor(0xffffff);
            priceLabels[i].setFont(AppState.boldFont);
            
            addChild(priceLabels[i]);
            
            // The price cell starts empty; no price is read from the Viewport.
            productValues[i] = new TextBlock(null);
            addChild(productValues[i]);
            
            System.out.println(viewPort.getFeatures());
            features[i] = new InfoScreen(viewPort.getFeatures());
            addChild(features[i]);
            specifications[i] = new SpecificationForm(viewPort.getSpecifications());
            addChild(specifications[i]);
        }

    }
    
    // lays the products out in columns, using a fixed gap of 5 pixels
    protected final int[] layoutChildren(int availableWidth, int availableHeight) {
        int[] colWidth  = new int[headers.length];
        int[] colOffset = new int[headers.length];
        
        // The first column starts 5 px in, and each next one starts at the previous offset plus
        // its width plus 5, so widths 150 and 205 give offsets 5 and 160.
        colOffset[0] = 5;
        
        int usedHeight = 0;
        int usedWidth = 0;
        
        for(int i = 0,len = headers.length; i < len; i++) {
            // Columns start at 150 px; a header wider than 145 px widens it to its width plus 5,
            // e.g. a 200 px header gives 205.
            colWidth[i]  = 150;
            
            // Headers get the whole area rather than a column width, because their measured width
            // is what sets the column width.
            headers[i].layout(availableWidth,availableHeight);
            
            Rect headerBounds = headers[i].getBounds();
            
            headerBounds.x = colOffset[i];
            headerBounds.y = 5;
            
            if(colWidth[i] < headerBounds.width+5) {
                colWidth[i]=(headerBounds.width+5);
            }
            
            if(usedHeight < headerBounds.height+5) {
                usedHeight=(headerBounds.height+5);
            }
            
            if(i!=len-1) {
                colOffset[i+1] = colOffset[i] + colWidth[i] + 5;
            }
        }
        
        // Every row below starts at the running usedHeight and then advances it by that row's
        // reserved height, the tallest cell of the row plus 5.
        usedHeight += 5;
        
        // name label
        
        int nameLabelHeight = 0;
        
        for(int i = 0; i < headers.length; i++) {
            // Cells below the header are laid out within their column's width, so all cells of a
            // column share it.
            nameLabels[i].layout(colWidth[i],availableHeight);
            
            Rect labelBounds = nameLabels[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(nameLabelHeight <labelBounds.height+5) {
                nameLabelHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=nameLabelHeight;
        
        // name value
        
        int nameValueHeight = 0;
        for(int i = 0; i < headers.length; i++) {
            productNames[i].layout(colWidth[i],availableHeight);
            
            Rect labelBounds = productNames[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(nameValueHeight <labelBounds.height+5) {
                nameValueHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=nameValueHeight;
        
        // price label
        
        int priceLabelHeight = 0;
        for(int i = 0; i < headers.length; i++) {
            priceLabels[i].layout(colWidth[i],availableHeight);
            
            Rect labelBounds = priceLabels[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(priceLabelHeight <labelBounds.height+5) {
                priceLabelHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=priceLabelHeight;
        
        // price value
        
        int priceValueHeight = 0;
        for(int i = 0; i < headers.length; i++) {
            productValues[i].layout(colWidth[i],availableHeight);
            
            Rect labelBounds = productValues[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(priceValueHeight <labelBounds.height+5) {
                priceValueHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=priceValueHeight;
        
        // features
        
        int infoScreenHeight = 0;
        for(int i = 0; i < headers.length; i++) {
            // The large height bound lets these widgets be measured at their own height rather
            // than the screen's. A negative horizontal scroll is reset to 0 so the column shows
            // from its left edge.
            features[i].layout(colWidth[i],100000);
            
            Rect labelBounds = features[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(features[i].getScrollX() < 0) {
                features[i].setScrollX(0);
            }
            
            if(infoScreenHeight <labelBounds.height+5) {
                infoScreenHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=infoScreenHeight;
        
        // specifications
        
        int specHeight = 0;
        for(int i = 0; i < headers.length; i++) {
            specifications[i].layout(colWidth[i],100000);
            
            Rect labelBounds = specifications[i].getBounds();
            
            labelBounds.x = colOffset[i];
            labelBounds.y = usedHeight;
            
            if(specifications[i].getScrollX() < 0) {
                specifications[i].setScrollX(0);
            }
            
            if(specHeight <labelBounds.height+5) {
                specHeight =(labelBounds.height+5);
            }
        }
        
        usedHeight+=specHeight;
        
        // Content shorter than the area is reported at the full available height.
        if(usedHeight < availableHeight) {
            usedHeight = availableHeight;
        }
        
        usedWidth = 0;
        
        // Width is the sum of each column width plus 5, which equals the last column's right edge:
        // 150 and 205 give 365, and the second column spans 160 to 365.
        for(int i = 0; i < colWidth.length; i++) {
            usedWidth+=(colWidth[i]+5);
        }
        
        if(usedWidth < availableWidth) {
            usedWidth = availableWidth;
        }
        
        return new int[] {usedWidth,usedHeight};
    }
}
