package app.popup;

import android.graphics.Color;
import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class ColorClickListener implements View.OnClickListener {

    public final String color1;
    public final ColorPickerDialog dialog;

    public ColorClickListener(String str, ColorPickerDialog colorPickerDialog) {
        this.color1 = str;
        this.dialog = colorPickerDialog;
    }

    /**
     * Sets player one's color from the stored hex string, notifies the listener, then dismisses
     * the dialog. Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.color1;
        ColorPickerDialog colorPickerDialog = this.dialog;
        Checks.parameterNotNull(str, "$color");
        Checks.parameterNotNull(colorPickerDialog, "this$0");
        MainActivity.playerOneColor = Color.parseColor(str);
        ColorPickerDialog.Listener listener = colorPickerDialog.listener;
        // The listener is assigned in onAttach; reaching this point without it throws.
        if (listener == null) {
            Checks.throwUninitialized("mListener");
            throw null;
        }
        listener.onColorSelected();
        colorPickerDialog.dismiss(false, false);
    }
}
