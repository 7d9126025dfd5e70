/*
 * Shows a full-width dialog at the bottom of the screen with seven options. Tapping option i
 * reports i to the HomeStateInterface given at construction and then dismisses the dialog. Tapping
 * outside closes it without reporting anything.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.fiveseasons.R;

/**
 * Bottom sheet choosing which adverts the farm-circle lists show: 0 all, 1 to 4 one advert type, 5
 * vegetable traders, 6 fruit traders.
 */
public class QyqHomeDialog extends Dialog {

    /**
     * The position in this array is the state that gets reported, so state_0 gives 0 and state_6
     * gives 6; reordering the ids changes what each option means.
     */
    private static final int[] STATES = {R.id.state_0, R.id.state_1, R.id.state_2, R.id.state_3, R.id.state_4, R.id.state_5, R.id.state_6};
    private HomeStateInterface mHomeStateInterface;

    public QyqHomeDialog(Context context, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        mHomeStateInterface = homeStateInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qyq_home);
        setCanceledOnTouchOutside(true);
        // The window is adjusted after setContentView so that the bottom gravity and full width
        // apply to the inflated layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        for (int i = 0; i < STATES.length; i++) {
            // A copy of i is needed because the anonymous listener can only capture an effectively
            // final value, and it gives each listener its own index.
            final int state = i;
            findViewById(STATES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The interface passed to the constructor must be non-null, since it is called
                    // here without a check.
                    mHomeStateInterface.homeStateBack(state);
                    dismiss();
                }
            });
        }
    }

    public interface HomeStateInterface {
        void homeStateBack(int state);
    }
}
