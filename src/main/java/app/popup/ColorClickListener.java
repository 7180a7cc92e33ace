/*
 * Handles a tap on one colour swatch in player one's palette: parses its hex string into
 * playerOneColor, tells the picker's Listener a colour was chosen, then closes the picker.
 */
package app.popup;

import android.graphics.Color;
import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class ColorClickListener implements View.OnClickListener {

    public final String color;
    public final ColorPickerDialog dialog;

    public ColorClickListener(String color, ColorPickerDialog colorPickerDialog) {
        this.color = color;
        this.dialog = colorPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String color = this.color;
        ColorPickerDialog colorPickerDialog = this.dialog;
        Checks.parameterNotNull(color, "$color");
        Checks.parameterNotNull(colorPickerDialog, "this$0");
        // Color.parseColor throws IllegalArgumentException for a malformed string, in which case
        // the listener is not notified and the dialog stays open.
        MainActivity.playerOneColor = Color.parseColor(color);
        ColorPickerDialog.Listener listener = colorPickerDialog.listener;
        if (listener == null) {
            Checks.throwUninitialized("mListener");
            throw null;
        }
        listener.onColorSelected();
        colorPickerDialog.dismiss(false, false);
    }
}
