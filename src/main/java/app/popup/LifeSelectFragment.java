/*
 * Dialog fragment that inflates the life_select_popup layout and attaches click listeners to its
 * three buttons. life_btn_20 and life_btn_40 share BaseLifeClickListener with indices 0 and 1, and
 * life_btn_30 uses ClickHandler. onAttach stores the host as a DismissListener.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nwebb.mtglifecounter.R;

import fragments.BaseDialog;

public final class LifeSelectFragment extends BaseDialog {
    public DismissListener listener;

    public static final int DEFAULT_ID = 0;

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context must implement DismissListener; any other host fails here with a
        // ClassCastException.
        this.listener = (DismissListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.life_select_popup, viewGroup, false);
        Button button = view.findViewById(R.id.life_btn_20);
        Button button2 = view.findViewById(R.id.life_btn_30);
        Button button3 = view.findViewById(R.id.life_btn_40);
        button.setOnClickListener(new BaseLifeClickListener(this, 0));
        button2.setOnClickListener(new ClickHandler(this));
        button3.setOnClickListener(new BaseLifeClickListener(this, 1));
        return view;
    }
}
