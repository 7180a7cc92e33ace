package app.popup;

import android.graphics.Color;
import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class PresetColorClickListener implements View.OnClickListener {

    public final String color2;
    public final ColorPickerDialog dialog;

    public PresetColorClickListener(String str, ColorPickerDialog colorPickerDialog) {
        this.color2 = str;
        this.dialog = colorPickerDialog;
    }

    /**
     * Same flow as ColorClickListener, but the color is stored for player two.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.color2;
        ColorPickerDialog colorPickerDialog = this.dialog;
        Checks.parameterNotNull(str, "$color");
        Checks.parameterNotNull(colorPickerDialog, "this$0");
        MainActivity.playerTwoColor = Color.parseColor(str);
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
