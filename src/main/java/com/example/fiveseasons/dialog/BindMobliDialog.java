/*
 * A full-width, centered dialog binds a phone number to the account. The user first requests an
 * SMS code, which starts a 60-second countdown on the code button, and then submits the number and
 * code to the server. On success the callback receives the number, the number is stored in shared
 * preferences under "usermobli", and the dialog closes. On any server error a toast shows the
 * server message instead. A failed send-code response cancels the countdown and re-enables the
 * code button, so sendsms and getSmsCode share the tiemr field.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SendsmsInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Utils;

import java.util.List;

public class BindMobliDialog extends Dialog {

    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.get_code_btn)
    Button mCodeBtn;
    @BindView(R.id.wx_login_view)
    ImageView wxLoginView;
    @BindView(R.id.user_phone_view)
    EditText mPhoneView;
    @BindView(R.id.phone_code_edt)
    EditText mCodeEdt;

    private Context mContext;
    private ConfirmInterface mInterface;

    /**
     * Keeps the context for the API calls and the preferences, and the callback that is told the
     * number after a successful bind.
     */
    public BindMobliDialog(Context context, ConfirmInterface backInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mInterface = backInterface;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_mobli);
        // The back key and outside touches cannot close this dialog; the only dismiss call is in
        // the success branch of upMobli.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the screen width and is
        // as tall as its content.
        p.width = -1;
        p.height = -2;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        // These lookups assign the annotated fields directly; only the two buttons get the shared
        // click listener.
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mCodeBtn = (Button) findViewById(R.id.get_code_btn);
        mPhoneView = (EditText) findViewById(R.id.user_phone_view);
        mCodeEdt = (EditText) findViewById(R.id.phone_code_edt);

        mLoginBtn.setOnClickListener(onClickListener);
        mCodeBtn.setOnClickListener(onClickListener);
    }

    /**
     * 绑定手机号
     */
    private void upMobli(String usertel, String smscode) {
        // The response body is parsed as a DataBean, and an error value of 0 counts as success.
        ContentApi.upMobli(mContext, usertel, smscode, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // The callback runs before the number is saved and before the dialog is
                    // dismissed.
                    mInterface.backConfirm(usertel);
                    AppSharedPreferences instance = AppSharedPreferences.getInstance(mContext);
                    instance.set("usermobli", usertel);
                    dismiss();
                } else {
                    Utils.shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // An empty phone field only shows a toast; no request is sent and no timer starts.
        String phone = mPhoneView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Utils.shortToast("请输入手机号码");
        } else {
            //倒计时控件
            sendsms(phone);
            // The code request is sent just before the timer starts; the timer disables the button
            // and relabels it once a second.
            tiemr = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time is rounded to whole seconds and reduced by one. At start
                    // about 60000 ms rounds to 60, so the label shows 59s; near 1000 ms it shows
                    // 0s.
                    int time = (int) (Math.round(((double) millisUntilFinished) / 1000) - 1);

                    mCodeBtn.setEnabled(false);
                    mCodeBtn.setText(time + "s后获取");

                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is enabled again and its original label
                    // is restored.
                    mCodeBtn.setEnabled(true);
                    mCodeBtn.setText("获取验证码");
                }
            }.start();
        }
    }

    /**
     * 验证码
     */
    private String mSmscode;
    /**
     * The timer is shared with sendsms so that a failed send can stop the countdown early.
     */
    private CountDownTimer tiemr;

    private void sendsms(String usertel) {
        ContentApi.sendsms(mContext, usertel, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    SendsmsInfo sendsmsInfo = JSONObject.parseObject(data, SendsmsInfo.class);
                    // The SMS code from the response is turned into text by the + "" concatenation
                    // and kept in mSmscode.
                    mSmscode = sendsmsInfo.getResult().getSmscode() + "";
                } else {
                    Utils.shortToast(dataBean.getMsg());
                    // tiemr is only assigned by getSmsCode, so this null check covers the case
                    // where no countdown exists.
                    if (tiemr != null) {
                        tiemr.cancel();
                    }
                    mCodeBtn.setEnabled(true);
                    mCodeBtn.setText("获取验证码");
                }
                return null;
            }
        });
    }

    /**
     * One listener serves both buttons and picks the action by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_btn://登陆
                    String code = mCodeEdt.getText().toString();
                    String phone = mPhoneView.getText().toString();
                    // The phone is checked before the code, and both must be non-empty before
                    // upMobli is called; the format of either is not checked.
                    if (TextUtils.isEmpty(phone)) {
                        Utils.shortToast("请输入手机号码");
                    } else if (TextUtils.isEmpty(code)) {
                        Utils.shortToast("请输入手机验证码");
                    } else {
                        upMobli(phone, code);
                    }
                    break;
                case R.id.get_code_btn:
                    getSmsCode();
                    break;
            }
        }
    };

    /**
     * Implemented by the caller to receive the bound phone number.
     */
    public interface ConfirmInterface {
        void backConfirm(String usertel);
    }
}
