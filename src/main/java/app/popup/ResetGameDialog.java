/*
 * A confirmation dialog for resetting the game. onAttach takes the hosting context as the
 * Listener, and onCreateView inflates the layout and hooks up both buttons, handing each click
 * listener the dialog. The hosting activity must therefore implement Listener before the dialog is
 * shown.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nwebb.mtglifecounter.R;

import checks.Checks;
import fragments.BaseDialog;

/**
 * Asks before the game is reset: confirm resets through the listener, cancel only closes.
 */
public final class ResetGameDialog extends BaseDialog {
    /**
     * This field is null until onAttach runs. The test that builds a dialog without attaching it
     * relies on that.
     */
    public Listener listener;

    public interface Listener {
        void resetGame();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.parameterNotNull(layoutInflater, "inflater");
        // The view is inflated with attachToRoot false, because the DialogFragment places the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.reset_game_dialog, viewGroup, false);
        inflate.findViewById(R.id.resetConfirmBtn).setOnClickListener(new BaseLifeClickListener(this));
        inflate.findViewById(R.id.resetCancelBtn).setOnClickListener(new ClickHandler(this));
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        Checks.parameterNotNull(context, "context");
        super.onAttach(context);
        // The hosting context must implement Listener; otherwise this cast throws
        // ClassCastException on attach.
        this.listener = (Listener) context;
    }
}
