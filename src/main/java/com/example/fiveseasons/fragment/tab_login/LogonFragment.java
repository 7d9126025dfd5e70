/*
 * Registration screen taking a phone number, an SMS code, a password and an optional invitation
 * code. A shared click listener requests codes, toggles the agreement flag, opens the agreement
 * page and runs register once agreement is set. A successful registration logs in straight away
 * with the same phone and password through nyqLogin, which stores session values and calls
 * getUserInfo. getUserInfo stores role data, opens MainActivity and backs out, and the code button
 * runs the same 60 second countdown as the login screen, cancelled in onDestroy.
 */
package com.example.fiveseasons.fragment.tab_login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.WebViewActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NyqLoginInfo;
import com.example.fiveseasons.entity.SendsmsInfo;
import com.example.fiveseasons.entity.UserInfoInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;

import java.util.List;

import butterknife.BindView;

/**
 * 注册
 */

public class LogonFragment extends AppFragment {
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.phone_pass_edt)
    EditText phonePassEdt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.xy_btn)
    ImageView xyBtn;
    @BindView(R.id.xy_view)
    TextView xyView;
    @BindView(R.id.logon_btn)
    Button logonBtn;
    /**
     * The invitation code is the only input that register sends without checking it, even when it
     * is empty.
     */
    @BindView(R.id.inv_code_edt)
    EditText invCodeEdt;


    /**
     * Kept in a field so that a repeat code request or onDestroy can cancel the running countdown.
     */
    private CountDownTimer tiemr;
    /**
     * False until xy_btn is tapped; register cannot start while it is false.
     */
    private boolean agreement = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logon;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        logonBtn.setOnClickListener(onClickListener);
        getCodeBtn.setOnClickListener(onClickListener);
        xyBtn.setOnClickListener(onClickListener);
        xyView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Code requests are not gated by the agreement flag; only the register button is.
                case R.id.get_code_btn:
                    getSmsCode();
                    break;
                case R.id.logon_btn:
                    if (!agreement) {
                        shortToast("请同意软件许可及服务协议");
                        return;
                    }
                    register();
                    break;
                case R.id.xy_btn:
                    // Each tap flips agreement and swaps the checkbox image: R.mipmap.xz while it
                    // is true, R.mipmap.wx while it is false.
                    if (agreement) {
                        agreement = false;
                        xyBtn.setBackgroundResource(R.mipmap.wx);
                    } else {
                        agreement = true;
                        xyBtn.setBackgroundResource(R.mipmap.xz);
                    }
                    break;
                case R.id.xy_view:
                    goActivity(WebViewActivity.class);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the countdown so that it no longer updates getCodeBtn once the fragment is
        // destroyed.
        super.onDestroy();
        if (tiemr != null) {
            tiemr.cancel();
        }
    }

    private void getSmsCode() {
        String phone = phoneEdt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
            return;
        }
        sendsms(phone);
    }

    private void sendsms(String usertel) {
        ContentApi.loginSendsms(getContext(), usertel, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    //验证码倒计时
                    if (tiemr != null) {
                        tiemr.cancel();
                    }
                    tiemr = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // For example, 59990 ms left rounds to 60 seconds, minus one shows 59;
                            // 1000 ms left shows 0.
                            int second = (int) (Math.round((double) millisUntilFinished / 1000) - 1);
                            getCodeBtn.setEnabled(false);
                            getCodeBtn.setText(second + "s后获取");
                        }

                        @Override
                        public void onFinish() {
                            getCodeBtn.setEnabled(true);
                            getCodeBtn.setText("获取验证码");
                        }
                    };
                    tiemr.start();
                    SendsmsInfo info = JSONObject.parseObject(data, SendsmsInfo.class);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Checks run in the order phone, code, password, then length, and the first failure toasts and
     * returns. A password of "12345" is rejected and "123456" passes.
     */
    private void register() {
        // Declared final so that the registration callback can reuse phone and password for the
        // automatic login.
        final String phone = phoneEdt.getText().toString();
        String code = phonePassEdt.getText().toString();
        final String passWord = passwordEdt.getText().toString();
        String invCode = invCodeEdt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            shortToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            shortToast("请输入密码");
            return;
        }
        if (passWord.length() < 6) {
            shortToast("请输入6位数以上密码");
            return;
        }
        ContentApi.register(getContext(), phone, code, passWord, invCode, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("注册成功");
                    // Logs in with the values typed on this screen; nothing from the registration
                    // response is used.
                    nyqLogin(phone, passWord);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Stores id, token, comname and usermobli before calling getUserInfo. On error it only toasts,
     * and the registration that already succeeded is left as it is.
     */
    private void nyqLogin(String phone, String password) {
        ContentApi.nyqLogin(getContext(), phone, password, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    NyqLoginInfo info = JSONObject.parseObject(data, NyqLoginInfo.class);
                    AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(getContext());
                    appSharedPreferences.set("id", "" + info.getResult().getId());
                    appSharedPreferences.set("token", info.getResult().getToken());
                    appSharedPreferences.set("comname", "" + info.getResult().getComname());
                    appSharedPreferences.set("usermobli", info.getResult().getUsermobli());
                    getUserInfo();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Stores comrole and isordersys only, so comname stays as nyqLogin wrote it, then opens
     * MainActivity and presses back on the host activity.
     */
    private void getUserInfo() {
        ContentApi.getUserInfo(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(getContext());
                    UserInfoInfo info = JSONObject.parseObject(data, UserInfoInfo.class);
                    appSharedPreferences.setInt("comrole", info.getResult().getComrole().getValue());
                    appSharedPreferences.setInt("isordersys", info.getResult().getIsordersys());
                    goActivity(MainActivity.class);
                    getActivity().onBackPressed();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
