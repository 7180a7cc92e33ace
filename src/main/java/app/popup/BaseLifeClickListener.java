/*
 * Click handler shared by two popups that picks its action from mode. Modes 0 and 1 set both
 * players' current life and MainActivity.startingLife to 20 or 40. They store that value under
 * "baseLife" in the shared preferences, notify the fragment's DismissListener and then close the
 * fragment. Any other mode asks the reset dialog's Listener to reset the game and then closes that
 * dialog.
 */
package app.popup;

import android.view.View;

import com.nwebb.mtglifecounter.MainActivity;

import checks.Checks;

public final class BaseLifeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 gives 20 life, 1 gives 40, and any other value takes the
     * reset path. Only the LifeSelectFragment constructor lets a caller choose it.
     */
    public final int mode;
    /**
     * Holds either a LifeSelectFragment or a ResetGameDialog; onClick casts it to the type its
     * mode expects, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public BaseLifeClickListener(LifeSelectFragment lifeSelectFragment, int mode) {
        this.mode = mode;
        this.target = lifeSelectFragment;
    }

    /**
     * Fixes mode at 2 so every click falls through to the reset branch.
     */
    public BaseLifeClickListener(ResetGameDialog resetGameDialog) {
        this.mode = 2;
        this.target = resetGameDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LifeSelectFragment lifeSelectFragment = (LifeSelectFragment) this.target;
                Checks.parameterNotNull(lifeSelectFragment, "this$0");
                MainActivity.SharedPrefs sharedPrefs = MainActivity.sharedPrefs;
                // Both players' current totals are overwritten along with the starting value, so
                // picking a base life puts both counts back at 20 at once.
                MainActivity.playerOneLife = 20;
                MainActivity.playerTwoLife = 20;
                MainActivity.startingLife = 20;
                sharedPrefs.editor().putInt("baseLife", 20);
                sharedPrefs.editor().apply();
                LifeSelectFragment.DismissListener dismissListener = lifeSelectFragment.listener;
                // A fragment whose listener was never assigned throws here instead of calling
                // through null; the throw null ends the branch even if the check returns, and the
                // fragment is then not dismissed.
                if (dismissListener == null) {
                    Checks.throwUninitialized("mListener");
                    throw null;
                }
                // The listener is notified while the fragment is still showing; dismissal comes
                // after.
                dismissListener.onDismiss();
                lifeSelectFragment.dismiss(false, false);
                return;
            case 1:
                LifeSelectFragment lifeSelectFragment2 = (LifeSelectFragment) this.target;
                Checks.parameterNotNull(lifeSelectFragment2, "this$0");
                MainActivity.SharedPrefs sharedPrefs2 = MainActivity.sharedPrefs;
                MainActivity.playerOneLife = 40;
                MainActivity.playerTwoLife = 40;
                MainActivity.startingLife = 40;
                sharedPrefs2.editor().putInt("baseLife", 40);
                sharedPrefs2.editor().apply();
                LifeSelectFragment.DismissListener dismissListener2 = lifeSelectFragment2.listener;
                if (dismissListener2 == null) {
                    Checks.throwUninitialized("mListener");
                    throw null;
                }
                dismissListener2.onDismiss();
                lifeSelectFragment2.dismiss(false, false);
                return;
            default:
                ResetGameDialog resetGameDialog = (ResetGameDialog) this.target;
                Checks.parameterNotNull(resetGameDialog, "this$0");
                ResetGameDialog.Listener listener = resetGameDialog.listener;
                if (listener == null) {
                    Checks.throwUninitialized("mListener");
                    throw null;
                }
                // The game is reset before the dialog is closed, and only if the dialog's listener
                // was assigned.
                listener.resetGame();
                resetGameDialog.dismiss(false, false);
                return;
        }
    }
}
