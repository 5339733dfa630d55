/*
 * Builds an information screen whose title and single content depend on the constructor called:
 * the stored about text, given text, an image, or a heading followed by feature titles.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import com.mw.application.AppState;

public class InfoScreen extends Container {

    public InfoScreen() {
        super("About Us Manager");
        this.padding = 5;
        alignment = 1;

        // A missing stored value becomes an empty string, so the TextBlock always gets text.
        String aboutText = CatalogStorage.loadAppProp("aboutus");
        if (aboutText == null) {
            aboutText = "";
        }

        addChild(new TextBlock(aboutText));
    }

    public InfoScreen(String text) {
        super("Why Brightline Manager");
        this.padding = 5;
        alignment = 1;


        addChild(new TextBlock(text));
    }

    public InfoScreen(Image image) {
        super("Gallery Manager");
        this.padding = 5;
        alignment = 1;

        addChild(new ImageView(image));

    }

    /**
     * Every element of featureList must be a Feature; one TextBlock per title is added under the
     * heading in list order, with a null title shown as empty text.
     */
    public InfoScreen(Vector featureList) {
        super("FeatureManager");
        alignment = 1;

        Feature[] features = new Feature[featureList.size()];

        TextBlock heading = new TextBlock("Features");
        // The heading sits on a fixed background colour with white bold text, setting it apart
        // from the plain title blocks added below.
        heading.setBackgroundColor(0x14B2B2);
        heading.setFont(AppState.boldFont);
        heading.setTextColor(0xffffff);
        addChild(heading);



        for (int i = 0; i < features.length; i++) {

            features[i] = (Feature) featureList.elementAt(i);

            String title = features[i].getTitle();
            if (title == null) {
                title = "";
            }
            TextBlock titleBlock = new TextBlock(title);

            addChild(titleBlock);
        }
    }
}
