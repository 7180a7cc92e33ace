/*
 * Checkbox listener that writes an odd counter value, 1 for mode 0 and 3 for any other mode, into
 * whichever counter slot is active. It then notifies the dialog's Listener and closes the dialog.
 * The slot is chosen from MainActivity flags in order: playerOneCounter if its flag is set, else
 * playerTwoCounter, else defaultCounter.
 */
package app.popup;

import android.widget.CompoundButton;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class OddToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects counter value 1; every other value, including the 1 that CounterSelectorDialog
     * passes for cb3, selects 3.
     */
    public final int mode;
    public final CounterSelectorDialog dialog;

    public OddToggleListener(CounterSelectorDialog counterSelectorDialog, int mode) {
        this.mode = mode;
        this.dialog = counterSelectorDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                CounterSelectorDialog counterSelectorDialog = this.dialog;
                Checks.parameterNotNull(counterSelectorDialog, "this$0");
                // Player one's flag takes precedence; if both flags are set only playerOneCounter
                // changes.
                if (MainActivity.playerOneCounterActive) {
                    MainActivity.playerOneCounter = 1;
                    CounterSelectorDialog.Listener listener = counterSelectorDialog.listener;
                    // Throws instead of notifying when onAttach never assigned the listener; the
                    // counter is already written and the dialog is not dismissed.
                    if (listener == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener.onCountersChanged();
                } else if (MainActivity.playerTwoCounterActive) {
                    MainActivity.playerTwoCounter = 1;
                    CounterSelectorDialog.Listener listener2 = counterSelectorDialog.listener;
                    if (listener2 == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener2.onCountersChanged();
                } else {
                    MainActivity.defaultCounter = 1;
                    CounterSelectorDialog.Listener listener3 = counterSelectorDialog.listener;
                    if (listener3 == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener3.onCountersChanged();
                }
                // Dismissal follows the notification in all three branches, so the host sees the
                // new value while the dialog is still open.
                counterSelectorDialog.dismiss(false, false);
                return;
            // Same three-way choice as above but writing 3, reached from cb3 with mode 1.
            default:
                CounterSelectorDialog counterSelectorDialog2 = this.dialog;
                Checks.parameterNotNull(counterSelectorDialog2, "this$0");
                if (MainActivity.playerOneCounterActive) {
                    MainActivity.playerOneCounter = 3;
                    CounterSelectorDialog.Listener listener4 = counterSelectorDialog2.listener;
                    if (listener4 == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener4.onCountersChanged();
                } else if (MainActivity.playerTwoCounterActive) {
                    MainActivity.playerTwoCounter = 3;
                    CounterSelectorDialog.Listener listener5 = counterSelectorDialog2.listener;
                    if (listener5 == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener5.onCountersChanged();
                } else {
                    MainActivity.defaultCounter = 3;
                    CounterSelectorDialog.Listener listener6 = counterSelectorDialog2.listener;
                    if (listener6 == null) {
                        Checks.throwUninitialized("mListener");
                        throw null;
                    }
                    listener6.onCountersChanged();
                }
                counterSelectorDialog2.dismiss(false, false);
                return;
        }
    }
}
