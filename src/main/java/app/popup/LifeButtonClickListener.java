/*
 * Handles the taps on the life-counter screen's buttons; a fixed action number picks one of ten
 * behaviours. Cases 0 to 7 first animate the tapped button, then change a static counter or life
 * total on MainActivity, then write the new value into its TextView. The last two set which
 * player's counter flag is active and open the counters dialog. All state is held in
 * MainActivity's static fields, so every listener instance shares it.
 */
package app.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nwebb.mtglifecounter.MainActivity;
import com.nwebb.mtglifecounter.R;

public final class LifeButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * 0 to 8 select a specific case; any other value falls to the default, which opens the
     * counters dialog for player two.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        int type = this.action;
        switch(type) {
            // Cases 0 to 4 pre-increment, so the text shows the new value. For example, p1Counter1
            // at 2 shows 3. No upper limit is applied.
            case 0:
                MainActivity act0 = this.activity;
                Button btn0 = act0.findViewById(R.id.p1c1su);
                act0.animateView(btn0);
                int newValue = ++MainActivity.p1Counter1;
                TextView tv0 = act0.findViewById(R.id.p1c1);
                tv0.setText(String.valueOf(newValue));
                return;

            case 1:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p1c2su);
                act0.animateView(btn0);
                newValue = ++MainActivity.p1Counter2;
                tv0 = act0.findViewById(R.id.p1c2);
                tv0.setText(String.valueOf(newValue));
                return;

            case 2:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p1c3su);
                act0.animateView(btn0);
                newValue = ++MainActivity.p1Counter3;
                tv0 = act0.findViewById(R.id.p1c3);
                tv0.setText(String.valueOf(newValue));
                return;

            case 3:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p2c1su);
                act0.animateView(btn0);
                newValue = ++MainActivity.p2Counter1;
                tv0 = act0.findViewById(R.id.p2c1);
                tv0.setText(String.valueOf(newValue));
                return;

            case 4:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p2c2su);
                act0.animateView(btn0);
                newValue = ++MainActivity.p2Counter2;
                tv0 = act0.findViewById(R.id.p2c2);
                tv0.setText(String.valueOf(newValue));
                return;

            // Cases 5 and 7 lower a life total by one, for example 20 to 19. No lower limit is
            // applied, so totals can go below zero.
            case 5:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p1DownBtn);
                act0.animateView(btn0);
                newValue = --MainActivity.playerOneLife;
                tv0 = act0.findViewById(R.id.p1LifeTotal);
                tv0.setText(String.valueOf(newValue));
                return;

            // The one counter case that decrements: p2Counter3 goes down by one through the p2c3sd
            // button.
            case 6:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p2c3sd);
                act0.animateView(btn0);
                newValue = --MainActivity.p2Counter3;
                tv0 = act0.findViewById(R.id.p2c3);
                tv0.setText(String.valueOf(newValue));
                return;

            case 7:
                act0 = this.activity;
                btn0 = act0.findViewById(R.id.p2DownBtn);
                act0.animateView(btn0);
                newValue = --MainActivity.playerTwoLife;
                tv0 = act0.findViewById(R.id.p2LifeTotal);
                tv0.setText(String.valueOf(newValue));
                return;

            // Both flags are set, one true and one false, before the dialog is shown. Only one
            // player is marked active at a time.
            case 8:
                act0 = this.activity;
                MainActivity.playerOneCounterActive = true;
                MainActivity.playerTwoCounterActive = false;
                act0.showCountersDialog();
                return;

            // Any action not matched above lands here, marking player two active.
            default:
                act0 = this.activity;
                MainActivity.playerTwoCounterActive = true;
                MainActivity.playerOneCounterActive = false;
                act0.showCountersDialog();
                return;

        }
    }

    /**
     * Every branch stores the same activity, so the stored state depends only on the two
     * arguments.
     */
    public LifeButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        switch(action) {
            case 0:
                this.activity = activity;
                return;

            case 1:
                this.activity = activity;
                return;

            case 2:
                this.activity = activity;
                return;

            case 3:
                this.activity = activity;
                return;

            case 4:
                this.activity = activity;
                return;

            case 5:
                this.activity = activity;
                return;

            case 6:
                this.activity = activity;
                return;

            case 7:
                this.activity = activity;
                return;

            case 8:
                this.activity = activity;
                return;

        }
        this.activity = activity;}
}
