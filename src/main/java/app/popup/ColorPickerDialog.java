/*
 * Dialog with twelve colour swatches and a cancel button, set up for whichever player MainActivity
 * marks as choosing. onCreateView paints each swatch and, for player one, rotates the layout half
 * a turn and gives the swatches ColorClickListener. For player two it gives them
 * PresetColorClickListener, so a tap writes playerOneColor or playerTwoColor respectively.
 * onAttach must run before any tap, because it stores the host context as the Listener those
 * handlers notify before closing the dialog. Cancel goes through ClickHandler and closes without
 * changing a colour.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nwebb.mtglifecounter.MainActivity;
import com.nwebb.mtglifecounter.R;

import checks.Checks;
import fragments.BaseDialog;

public final class ColorPickerDialog extends BaseDialog {
    public static final int DEFAULT_ID = 0;
    /**
     * Set in onAttach from the host context; the swatch listeners throw if it is still null when a
     * swatch is tapped.
     */
    public Listener listener;

    public interface Listener {
        void onColorSelected();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.parameterNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.color_picker_dialog_fragment, viewGroup, false);
        Button button = inflate.findViewById(R.id.color1);
        Button button2 = inflate.findViewById(R.id.color2);
        Button button3 = inflate.findViewById(R.id.color3);
        Button button4 = inflate.findViewById(R.id.color4);
        Button button5 = inflate.findViewById(R.id.color5);
        Button button6 = inflate.findViewById(R.id.color6);
        Button button7 = inflate.findViewById(R.id.color7);
        Button button8 = inflate.findViewById(R.id.color8);
        Button button9 = inflate.findViewById(R.id.color9);
        Button button10 = inflate.findViewById(R.id.color10);
        Button button11 = inflate.findViewById(R.id.color11);
        Button button12 = inflate.findViewById(R.id.color12);
        Button cancelButton = inflate.findViewById(R.id.colorCancelBtn);
        LinearLayout linearLayout = inflate.findViewById(R.id.color_layout);
        // Player one's flag is checked first, so if both flags are set the player-one palette and
        // rotation win.
        if (MainActivity.playerOneColorActive) {
            // Only player one's panel is rotated by 180 degrees; player two's keeps its layout
            // orientation.
            linearLayout.setRotation(180.0f);
            Checks.valueNotNull(button, "c1");
            setPinkButtonColor(button, "#FF548D");
            Checks.valueNotNull(button2, "c2");
            setPinkButtonColor(button2, "#fca2cf");
            Checks.valueNotNull(button3, "c3");
            setPinkButtonColor(button3, "#ff8cc6");
            Checks.valueNotNull(button4, "c4");
            setPinkButtonColor(button4, "#ff75bb");
            Checks.valueNotNull(button5, "c5");
            setPinkButtonColor(button5, "#ff63b2");
            Checks.valueNotNull(button6, "c6");
            setPinkButtonColor(button6, "#fc51a8");
            Checks.valueNotNull(button7, "c7");
            setPinkButtonColor(button7, "#ff309a");
            Checks.valueNotNull(button8, "c8");
            setPinkButtonColor(button8, "#ff1f92");
            Checks.valueNotNull(button9, "c9");
            setPinkButtonColor(button9, "#ff0083");
            Checks.valueNotNull(button10, "c10");
            setPinkButtonColor(button10, "#cf006a");
            Checks.valueNotNull(button11, "c11");
            setPinkButtonColor(button11, "#b3005c");
            Checks.valueNotNull(button12, "c12");
            setPinkButtonColor(button12, "#8c0048");
        } else if (MainActivity.playerTwoColorActive) {
            Checks.valueNotNull(button, "c1");
            setPurpleButtonColor(button, "#BA68C8");
            Checks.valueNotNull(button2, "c2");
            setPurpleButtonColor(button2, "#f8ccff");
            Checks.valueNotNull(button3, "c3");
            setPurpleButtonColor(button3, "#f0a2fc");
            Checks.valueNotNull(button4, "c4");
            setPurpleButtonColor(button4, "#ee92fc");
            Checks.valueNotNull(button5, "c5");
            setPurpleButtonColor(button5, "#ec81fc");
            Checks.valueNotNull(button6, "c6");
            setPurpleButtonColor(button6, "#e769fa");
            Checks.valueNotNull(button7, "c7");
            setPurpleButtonColor(button7, "#ea5cff");
            Checks.valueNotNull(button8, "c8");
            setPurpleButtonColor(button8, "#e952ff");
            Checks.valueNotNull(button9, "c9");
            setPurpleButtonColor(button9, "#e63bff");
            Checks.valueNotNull(button10, "c10");
            setPurpleButtonColor(button10, "#e324ff");
            Checks.valueNotNull(button11, "c11");
            setPurpleButtonColor(button11, "#e112ff");
            Checks.valueNotNull(button12, "c12");
            setPurpleButtonColor(button12, "#c600e3");
        }
        // Cancel is wired in every case, including when no palette was applied.
        cancelButton.setOnClickListener(new ClickHandler(this));
        return inflate;
    }

    /**
     * Paints the button with a rounded rectangle of the given colour and makes a tap assign that
     * same string to player one. The swatch shown and the colour stored therefore come from one
     * value.
     */
    public final void setPinkButtonColor(Button button, String str) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(35.0f);
        // parseColor accepts forms such as #RRGGBB and #AARRGGBB; a malformed string throws here,
        // during view creation rather than on tap.
        gradientDrawable.setColor(Color.parseColor(str));
        button.setBackground(gradientDrawable);
        button.setOnClickListener(new ColorClickListener(str, this));
    }

    /**
     * Same drawing as setPinkButtonColor, but a tap assigns player two's colour through
     * PresetColorClickListener.
     */
    public final void setPurpleButtonColor(Button button, String str) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(35.0f);
        gradientDrawable.setColor(Color.parseColor(str));
        button.setBackground(gradientDrawable);
        button.setOnClickListener(new PresetColorClickListener(str, this));
    }

    @Override
    public void onAttach(Context context) {
        Checks.parameterNotNull(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // Listener, rather than later on a tap.
        this.listener = (Listener) context;
    }
}
