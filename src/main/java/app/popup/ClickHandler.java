/*
 * Second click handler for the popups, whose action is fixed by the constructor that built it.
 * Mode 0 just closes a ColorPickerDialog. Mode 1 sets both players' life and startingLife to 30,
 * saves 30 under "baseLife", then notifies and closes a LifeSelectFragment. Mode 2 closes a
 * ResetGameDialog without resetting anything.
 */
package app.popup;

import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * Cast in onClick to the type that matches mode; each constructor pairs the two consistently.
     */
    public final Object target;

    public ClickHandler(ColorPickerDialog colorPickerDialog) {
        this.mode = 0;
        this.target = colorPickerDialog;
    }

    public ClickHandler(LifeSelectFragment lifeSelectFragment) {
        this.mode = 1;
        this.target = lifeSelectFragment;
    }

    public ClickHandler(ResetGameDialog resetGameDialog) {
        this.mode = 2;
        this.target = resetGameDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.target;
                Checks.parameterNotNull(colorPickerDialog, "this$0");
                // Closes the picker without changing any player colour and without calling the
                // picker's listener.
                colorPickerDialog.dismiss(false, false);
                return;
            case 1:
                LifeSelectFragment lifeSelectFragment = (LifeSelectFragment) this.target;
                Checks.parameterNotNull(lifeSelectFragment, "this$0");
                MainActivity.SharedPrefs sharedPrefs = MainActivity.sharedPrefs;
                MainActivity.playerOneLife = 30;
                MainActivity.playerTwoLife = 30;
                MainActivity.startingLife = 30;
                sharedPrefs.editor().putInt("baseLife", 30);
                sharedPrefs.editor().apply();
                LifeSelectFragment.DismissListener dismissListener = lifeSelectFragment.listener;
                // An unassigned listener throws here instead of being called, so the fragment
                // stays open and the new life values are already set.
                if (dismissListener == null) {
                    Checks.throwUninitialized("mListener");
                    throw null;
                }
                dismissListener.onDismiss();
                lifeSelectFragment.dismiss(false, false);
                return;
            default:
                ResetGameDialog resetGameDialog = (ResetGameDialog) this.target;
                Checks.parameterNotNull(resetGameDialog, "this$0");
                // Unlike the reset branch in BaseLifeClickListener, the dialog's listener is never
                // called here.
                resetGameDialog.dismiss(false, false);
                return;
        }
    }
}
