/*
 * Handles a tap on a swatch in player two's palette: parses the stored hex string into
 * playerTwoColor, notifies the picker's Listener, then closes the picker. It matches
 * ColorClickListener except for the player it writes.
 */
package app.popup;

import android.graphics.Color;
import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class PresetColorClickListener implements View.OnClickListener {

    public final String color;
    public final ColorPickerDialog dialog;

    public PresetColorClickListener(String color, ColorPickerDialog colorPickerDialog) {
        this.color = color;
        this.dialog = colorPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String color = this.color;
        ColorPickerDialog colorPickerDialog = this.dialog;
        Checks.parameterNotNull(color, "$color");
        Checks.parameterNotNull(colorPickerDialog, "this$0");
        MainActivity.playerTwoColor = Color.parseColor(color);
        ColorPickerDialog.Listener listener = colorPickerDialog.listener;
        // If the picker was never attached the branch throws after the colour is already set, and
        // the dialog stays open.
        if (listener == null) {
            Checks.throwUninitialized("mListener");
            throw null;
        }
        listener.onColorSelected();
        colorPickerDialog.dismiss(false, false);
    }
}
