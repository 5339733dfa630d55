/*
 * Full-screen editor for a LabeledTextField, opened with the field's label, text, size limit and
 * input constraints as the TextBox settings. Either command returns the display to the main canvas
 * and repaints the field. Only Ok copies the typed string back into the field, so Cancel leaves
 * the field's stored text as it was before editing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class EditTextBox extends TextBox implements CommandListener {
	private Command okCommand;
	private Command cancelCommand;
	private LabeledTextField owner;

	public EditTextBox(LabeledTextField parent) {
		super(LabeledTextField.labelOf(parent), LabeledTextField.textOf(parent), parent.maxSize,
				LabeledTextField.constraintsOf(parent));

		this.owner = parent;		
		this.okCommand = new Command("Ok", Command.OK, 0);
		this.cancelCommand = new Command("Cancel", Command.CANCEL, 0);

		this.addCommand(okCommand);
		this.addCommand(cancelCommand);

		this.setCommandListener(this);
	}

	/**
	 * After the display switches back, the field's text is set again from its stored value, which
	 * is the new string after Ok and the old one after Cancel.
	 */
	public final void commandAction(Command cmd, Displayable d) {
		if (cmd == okCommand) {
			LabeledTextField.storeText(this.owner, this.getString());
		}
		Display display = DisplayManager.getInstance().getDisplay();
		display.setCurrent(MainCanvas.instance);
		this.owner.requestRepaint();
		this.owner.setText(LabeledTextField.textOf(this.owner));
	}
}
