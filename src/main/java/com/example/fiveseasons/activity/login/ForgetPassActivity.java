/*
 * Resets a password by SMS code. The get-code button asks for a code for the typed number and
 * starts a 60-second countdown, the same as on the bind-phone screen. The submit button checks the
 * phone, the code and a new password of at least six characters before sending them. A successful
 * reset shows a toast and closes the screen, while a server error only shows its message.
 * ForgetPassActivity_ViewBinding assigns the view fields, and the timer field is shared by the SMS
 * callback and onDestroy.
 */
package com.example.fiveseasons.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SendsmsInfo;

import java.util.List;

/**
 * 忘记密码页面
 */
public class ForgetPassActivity extends AppActivity {

    ImageView backView;
    EditText phoneEdt;
    EditText phonePassEdt;
    Button getCodeBtn;
    Button logonBtn;
    EditText passwordEdt;

    /**
     * One countdown at a time; the SMS callback replaces it and onDestroy cancels it so no tick
     * updates the button after the screen closes.
     */
    private CountDownTimer tiemr;

    //点击事件回调
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three views share this one listener, so the view id picks the action.
            switch (v.getId()) {
                case R.id.back_view:
                    ForgetPassActivity.this.finish();
                    break;
                case R.id.get_code_btn:
                    getSmsCode();
                    break;
                case R.id.logon_btn:
                    editPassword();
                    break;

            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    // 初始化
    private void initView() {
        backView.setOnClickListener(onClickListener);
        logonBtn.setOnClickListener(onClickListener);
        getCodeBtn.setOnClickListener(onClickListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消验证码下发倒计时
        if (tiemr != null) {
            tiemr.cancel();
        }
    }


    /*获取验证码*/
    private void getSmsCode() {
        String phone = phoneEdt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
        } else {
            sendsms(phone);
        }
    }
    //    获取验证码
    private void sendsms(String usertel){
        // This uses the same loginSendsms request as the bind-phone screen; only error 0 in the
        // parsed DataBean counts as sent.
        ContentApi.loginSendsms(mContext, usertel, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    /*验证码下发倒计时*/
                    if (tiemr != null) {
                        tiemr.cancel();
                    }
                    tiemr = new CountDownTimer(60_000, 1_000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Tick values are rounded and reduced by 1, e.g. 59990 ms left gives
                            // 60 - 1 = 59 and the label "59s后获取".
                            int seconds = (int) (Math.round(millisUntilFinished / 1000.0) - 1);
                            getCodeBtn.setEnabled(false);
                            getCodeBtn.setText(seconds + "s后获取");
                        }

                        @Override
                        public void onFinish() {
                            getCodeBtn.setEnabled(true);
                            getCodeBtn.setText("获取验证码");
                        }
                    }.start();
                    SendsmsInfo info = JSONObject.parseObject(data, SendsmsInfo.class);
                }
                else {
                    // After an error the button stays enabled, so the user can request again at
                    // once.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });

    }

    /*修改密码*/
    private void editPassword() {
        String phone = phoneEdt.getText().toString();
        String code = phonePassEdt.getText().toString();
        String passWord = passwordEdt.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast shows.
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
        // The length counts characters, e.g. "abc12" (5) is rejected and "abc123" (6) is accepted.
        if (passWord.length() < 6) {
            shortToast("请输入6位数以上密码");
            return;
        }

        ContentApi.editPassword(mContext, phone, code, passWord, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    shortToast("修改成功");
                    // The screen closes only after the server reports error 0.
                    finish();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
