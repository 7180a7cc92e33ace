/*
 * The base class gives every dialog one dismiss call that chooses between a state-checked
 * dismissal and one that allows state loss, and optionally runs the dismissal before returning.
 */
package fragments;

import android.app.DialogFragment;

/**
 * The base of the app's dialogs.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Closes the dialog. With allowStateLoss it may close after the activity saved its state; with
     * immediate the fragment is gone before this returns.
     */
    public void dismiss(boolean allowStateLoss, boolean immediate) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
        // Without this step, the dismiss transaction runs on a later main-loop pass and the
        // fragment is still present when the call returns.
        if (immediate) {
            getFragmentManager().executePendingTransactions();
        }
    }
}
