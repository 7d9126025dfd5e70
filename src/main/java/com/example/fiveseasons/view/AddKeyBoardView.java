/*
 * A numeric keypad view that edits an amount shown in an external TextView and plays a sound for
 * most keys. The host passes the target field with setTextView and a callback with setInterface.
 * Every key press goes through the single onClickListener, which reads the field's current text
 * and releases the previous MediaPlayer. It then appends a digit through addValue, adds a decimal
 * point, deletes the last character, resets the field to "0", or forwards the next key to the
 * callback. The mClean flag, raised by setTextView, makes the first digit replace the field's
 * existing text instead of being appended to it.
 */
package com.example.fiveseasons.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fiveseasons.App;
import com.example.fiveseasons.R;

public class AddKeyBoardView extends LinearLayout {
    /**
     * Code passed to CashRegisterInterface.onClickBtn when the next key is pressed; it is the only
     * value this class sends.
     */
    public static final int TYPE_NEXT = 0;
    /**
     * Returned by getPayType; it starts at 1 and no method here assigns it.
     */
    private int type = 1;
    private CashRegisterInterface cashRegisterInterface;
    private TextView textView;
    /**
     * Player for the latest key sound; each click releases it before a new one is created, so at
     * most one is held at a time.
     */
    private MediaPlayer mPlay;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7 , btn8 , btn9,btnSpot,btnNext,btnClear;
    private LinearLayout delView;
    private Context mContext;
    /**
     * True right after setTextView, so the next digit overwrites the field; it is cleared by the
     * first digit and by the delete key.
     */
    private boolean mClean = false;

    public AddKeyBoardView(Context context) {
        super(context);
        initViews();
    }

    public AddKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AddKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public AddKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    /**
     * Inflates the keypad layout into this view and routes every digit, the point, next, delete
     * and clear keys to the same listener; each constructor calls it, so the buttons exist before
     * setNextBtn is used.
     */
    private void initViews(){
        inflate(getContext(), R.layout.view_add_key_board, this);
        btn0 = findViewById(R.id.btn_0);
        btn1 = findViewById(R.id.btn_1);
        btn2 = findViewById(R.id.btn_2);
        btn3 = findViewById(R.id.btn_3);
        btn4 = findViewById(R.id.btn_4);
        btn5 = findViewById(R.id.btn_5);
        btn6 = findViewById(R.id.btn_6);
        btn7 = findViewById(R.id.btn_7);
        btn8 = findViewById(R.id.btn_8);
        btn9 = findViewById(R.id.btn_9);
        btnSpot = findViewById(R.id.btn_spot);
        btnNext = findViewById(R.id.btn_next);
        btnClear= findViewById(R.id.btn_clear);

        delView = findViewById(R.id.delect_view);

        btn0.setOnClickListener(onClickListener);
        btn1.setOnClickListener(onClickListener);
        btn2.setOnClickListener(onClickListener);
        btn3.setOnClickListener(onClickListener);
        btn4.setOnClickListener(onClickListener);
        btn5.setOnClickListener(onClickListener);
        btn6.setOnClickListener(onClickListener);
        btn7.setOnClickListener(onClickListener);
        btn8.setOnClickListener(onClickListener);
        btn9.setOnClickListener(onClickListener);

        btnSpot.setOnClickListener(onClickListener);
        btnNext.setOnClickListener(onClickListener);

        delView.setOnClickListener(onClickListener);

        btnClear.setOnClickListener(onClickListener);


    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Snapshot of the field before this key; every branch computes its new text from it,
            // so setTextView must have been called first because textView starts null.
            String amount = textView.getText().toString();
            // Releasing here also stops any sound still playing on the next and clear keys, which
            // start no new sound.
            if (mPlay != null) {
                mPlay.release();
                mPlay = null;
            }
            switch (view.getId()) {
                case R.id.btn_0:
                    addValue(amount, "0");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.zero);
                    mPlay.start();
                    break;
                case R.id.btn_1:
                    addValue(amount, "1");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.one);
                    mPlay.start();
                    break;
                case R.id.btn_2:
                    addValue(amount, "2");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.two);
                    mPlay.start();
                    break;
                case R.id.btn_3:
                    addValue(amount, "3");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.three);
                    mPlay.start();
                    break;
                case R.id.btn_4:
                    addValue(amount, "4");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.four);
                    mPlay.start();
                    break;
                case R.id.btn_5:
                    addValue(amount, "5");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.five);
                    mPlay.start();
                    break;
                case R.id.btn_6:
                    addValue(amount, "6");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.six);
                    mPlay.start();
                    break;
                case R.id.btn_7:
                    addValue(amount, "7");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.seven);
                    mPlay.start();
                    break;
                case R.id.btn_8:
                    addValue(amount, "8");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.eight);
                    mPlay.start();
                    break;
                case R.id.btn_9:
                    addValue(amount, "9");
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.nine);
                    mPlay.start();
                    break;
                case R.id.btn_spot:
                    // A point is added only to a non-empty amount that has none yet: "12" becomes
                    // "12.", while "" and "1.5" stay as they are and no sound plays.
                    if (amount.equals("") || amount.contains(".")) {
                    } else {
                        textView.setText(amount + ".");
                        mPlay = MediaPlayer.create(App.getApp(), R.raw.spot);
                        mPlay.start();
                    }
                    break;
                case R.id.btn_next:
                    // Requires setInterface to have been called beforehand; the field's text is
                    // left unchanged.
                    cashRegisterInterface.onClickBtn(TYPE_NEXT);
                    break;
                case R.id.btn_clear:
                    // Resets to "0" with no sound and leaves mClean as it was.
                    textView.setText("0");
                    break;
                case R.id.delect_view:
                    // Deleting the only character leaves "0" rather than an empty field, so "7"
                    // becomes "0" and "12.5" becomes "12."; an empty field stays empty, and the
                    // back sound plays in all three cases.
                    if (amount.length() == 1) {
                        textView.setText("0");
                    } else if (amount.equals("")) {
                    } else {
                        textView.setText(amount.substring(0, amount.length() - 1));
                    }
                    mPlay = MediaPlayer.create(App.getApp(), R.raw.back);
                    mPlay.start();
                    // After a delete, further digits are appended to the edited text instead of
                    // replacing it.
                    mClean = false;
                    break;
            }
        }
    };

    /**
     * Builds the new text from the old amount and one digit. With mClean set, the digit replaces
     * everything. A lone "0" is replaced by a nonzero digit ("0" + "5" gives "5") and stays "0"
     * for another zero, so leading zeros never build up. Otherwise the digit is appended, so "12"
     * + "3" gives "123" and "0.5" + "0" gives "0.50".
     */
    private void addValue(String amount, String value) {
        if (mClean) {
            textView.setText(value);
            mClean = false;
        } else if (amount.equals("0") && !value.equals("0")) {
            textView.setText(value);
        } else if (amount.equals("0") && value.equals("0")) {
            textView.setText("0");
        } else {
            textView.setText(amount + value);
        }

    }
    public void setInterface(CashRegisterInterface interfaces){
        this.cashRegisterInterface = interfaces;
    }

    /**
     * Sets the field this keypad edits and raises mClean, so the first digit typed replaces
     * whatever the field already shows.
     */
    public void setTextView(TextView moneyText){
        this.textView = moneyText;
        mClean=true;
    }
    /**
     * Changes only the label of the next key; its click still sends TYPE_NEXT.
     */
    public void setNextBtn(String str){
        btnNext.setText(str);
    }

    /**
     * Callback for the next key; type receives TYPE_NEXT.
     */
    public interface  CashRegisterInterface{
        void onClickBtn(int type);
    }
    public int getPayType(){
        return type;
    }

}
