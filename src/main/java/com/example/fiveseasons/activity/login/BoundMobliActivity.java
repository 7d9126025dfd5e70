/*
 * Binds a phone number to an existing account. The user asks for an SMS code, which starts a
 * 60-second countdown on the code button. The user then submits the phone, the code and an
 * optional invitation code, together with the userId passed in the launching intent. On success
 * the returned id, token, company name and mobile are saved to AppSharedPreferences. A second
 * request then fetches the user's role and order-system flag and saves them, and only after that
 * does MainActivity open and this screen close. BoundMobliActivity_ViewBinding fills the view
 * fields, and the countdown timer is shared by the SMS callback and onDestroy.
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
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.BindPhoneInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SendsmsInfo;
import com.example.fiveseasons.entity.UserInfoInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;

import java.util.List;

/**
 * 绑定手机页码
 */
public class BoundMobliActivity extends AppActivity {

    /**
     * Package-private so BoundMobliActivity_ViewBinding can assign each view by id; unbind sets
     * them back to null.
     */
    ImageView backView;
    EditText phoneEdt;
    EditText phonePassEdt;
    Button getCodeBtn;
    Button logonBtn;
    EditText invCodeEdt;
    /**
     * The single live countdown: it is replaced on each successful SMS request and cancelled in
     * onDestroy, so onTick stops touching the button once the screen is gone.
     */
    private CountDownTimer tiemr;

    /**
     * Both are read once from the launching intent; userId goes into the bind request in
     * bindPhone.
     */
    private String token,userId;

    //点击事件回调
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back view and both buttons share this one listener, registered in initView, so
            // dispatch is by view id.
            switch (v.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.get_code_btn:
                    getSmsCode();
                    break;
                case R.id.logon_btn:
                    bindPhone();
                    break;

            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_bound_mobli;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The launching intent must carry extras holding token and userId.
        Bundle bundle = getIntent().getExtras();
        token = bundle.getString("token");
        userId = bundle.getString("userId");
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
        // An empty number stops here with a toast, so no request is sent and no countdown starts.
        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
        } else {
            sendsms(phone);
        }
    }
//    获取验证码
    private void sendsms(String usertel){
        // onSure gets the raw response text, which is first parsed as DataBean only to read the
        // error code and message; 0 means success.
        ContentApi.loginSendsms(mContext, usertel, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    /*验证码下发倒计时*/
                    if (tiemr != null) {
                        tiemr.cancel();
                    }
                    // Counts 60 seconds in 1-second ticks; the button stays disabled until
                    // onFinish enables it again.
                    tiemr = new CountDownTimer(60_000, 1_000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The first tick arrives with just under 60000 ms left, e.g. 59990 /
                            // 1000.0 rounds to 60, and subtracting 1 gives the label "59s后获取".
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
                    // On an error no timer starts, so the button stays enabled for another try.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /*绑定手机*/
    private void bindPhone() {
        // Only the phone and code are required; the invitation code is sent as typed, even when
        // empty.
        String phone = phoneEdt.getText().toString();
        String code = phonePassEdt.getText().toString();
        String invCode = invCodeEdt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            shortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            shortToast("请输入验证码");
            return;
        }

        ContentApi.bindPhone(mContext, phone, code, userId, invCode, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    // The success body is parsed a second time as BindPhoneInfo, and result.data
                    // holds the values stored below.
                    BindPhoneInfo info = JSONObject.parseObject(data, BindPhoneInfo.class);
                    shortToast("绑定成功");
                    AppSharedPreferences mAppSharedPreferences = AppSharedPreferences.getInstance(mContext);
                    // Concatenating with an empty string stores the id in string form, e.g. 42
                    // becomes "42".
                    mAppSharedPreferences.set("id", "" + info.getResult().getData().getId());
                    mAppSharedPreferences.set("token", info.getResult().getData().getToken());
                    mAppSharedPreferences.set("comname",info.getResult().getData().getComname());
                    mAppSharedPreferences.set("usermobli",info.getResult().getData().getUsermobli());
                    // Navigation waits for the profile request, so comrole and isordersys are in
                    // preferences before MainActivity opens.
                    getUserInfo();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    //    获取个人用户信息接口
    private void getUserInfo() {
        ContentApi.getUserInfo(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    AppSharedPreferences sp = AppSharedPreferences.getInstance(mContext);
                    UserInfoInfo info = JSONObject.parseObject(data,UserInfoInfo.class);
                    // comrole is stored through its getValue() integer, next to the isordersys
                    // flag.
                    sp.setInt("comrole", info.getResult().getComrole().getValue());
                    sp.setInt("isordersys",info.getResult().getIsordersys());

                    goActivity(MainActivity.class);
                    // Finishing after goActivity removes this screen from the back stack, so Back
                    // from the main screen does not return here.
                    finish();
                }else {
                    // On failure the screen stays open, while the values saved by bindPhone remain
                    // in preferences.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });

    }
}
