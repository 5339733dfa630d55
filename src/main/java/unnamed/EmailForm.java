/*
 * Form with one email text field and an Email button; getEmail reads the text the field holds when
 * it is called.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class EmailForm extends Container {
    private LabeledTextField emailField;

    public EmailForm() {
        super("Email Manager");
        
        padding = 5;
        
        alignment = 1;
        
        emailField = new LabeledTextField("Email ID","",30,TextField.ANY);
        
        addChild(emailField);
        
        // The array holds one button, and each added entry would add another button in array
        // order.
        LabelButton[] buttons = new LabelButton[] {
                new LabelButton("Email"), 
        };
        
        for(int i =0; i < buttons.length; i++) {
            addChild(buttons[i]);
        }
    }
    
    public final String getEmail() {
        return emailField.getText();
    }
}
