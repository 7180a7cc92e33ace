/*
 * Dialog of four checkboxes for choosing a counter value from 0 to 3. Each box gets an
 * EvenToggleListener or OddToggleListener whose mode selects the value: cb0 gives 0, cb1 gives 1,
 * cb2 gives 2 and cb3 gives 3. Those listeners write the value to the active player's counter or
 * the default one, notify the Listener stored by onAttach, and dismiss the dialog.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nwebb.mtglifecounter.MainActivity;
import com.nwebb.mtglifecounter.R;

import checks.Checks;
import fragments.BaseDialog;

public final class CounterSelectorDialog extends BaseDialog {
    public static final int DEFAULT_ID = 0;
    public Listener listener;

    public interface Listener {
        void onCountersChanged();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.parameterNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.counter_selector_layout, viewGroup, false);
        LinearLayout linearLayout = inflate.findViewById(R.id.select_counters_popup_layout);
        CheckBox checkBox = inflate.findViewById(R.id.cb0);
        CheckBox checkBox2 = inflate.findViewById(R.id.cb1);
        CheckBox checkBox3 = inflate.findViewById(R.id.cb2);
        CheckBox checkBox4 = inflate.findViewById(R.id.cb3);
        // Only player one's layout is rotated 180 degrees; the checkboxes are wired the same
        // either way.
        if (MainActivity.playerOneCounterActive) {
            linearLayout.setRotation(180.0f);
        }
        checkBox.setOnCheckedChangeListener(new EvenToggleListener(this, 0));
        checkBox2.setOnCheckedChangeListener(new OddToggleListener(this, 0));
        checkBox3.setOnCheckedChangeListener(new EvenToggleListener(this, 1));
        checkBox4.setOnCheckedChangeListener(new OddToggleListener(this, 1));
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        Checks.parameterNotNull(context, "context");
        super.onAttach(context);
        // The cast fails at attach time if the host lacks Listener; the toggle listeners throw if
        // this field was never set.
        this.listener = (Listener) context;
    }
}
