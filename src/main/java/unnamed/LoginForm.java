/*
 * Login form with an ID field, a masked password field and a Login button; getId and getPassword
 * return the current text of each field.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class LoginForm extends Container{
    private LabeledTextField idField;
    private LabeledTextField passwordField;
    private LabelButton loginButton;

    public LoginForm() {
        super("Login Manager");
        
        padding = 5;
        
        alignment = 1;
        
        idField = new LabeledTextField("ID","",30,TextField.ANY);
        // TextField.PASSWORD makes the device mask the typed characters.
        passwordField = new LabeledTextField("Password","",20,TextField.PASSWORD);
        
        addChild(idField);
        addChild(passwordField);
        
        // If anything in this block throws, the exception is dropped and the form shows only the
        // two fields.
        try {
            ImageScaler scaler = new ImageScaler();
            scaler.setFitWidth(true);
            
            int screenWidth = MainCanvas.getScreenWidth();
            
            loginButton = new LabelButton("Login");
            
            addChild(loginButton);
            
        }
        catch(Exception ex) {
        }
    }
    
    public final String getId() {
        return idField.getText();
    }
    
    public final String getPassword() {
        return passwordField.getText();
    }
}
