/*
 * Login screen that signs a user in either by phone number plus SMS code or through WeChat
 * authorization, with both paths ending in the same user-index request. The SMS path runs
 * getSmsCode, then sendsms, which starts a 60 s resend countdown on the code button, then
 * loginsms. The WeChat path registers a callback with WXEntryActivity, sends an auth request, and
 * then chains wxUserInfo(code), wxUserInfo(token, openid, unionid) and loginwx. Each successful
 * login writes the account fields to AppSharedPreferences and calls getUserIndex, which stores
 * profile fields and picks the next screen.
 */
package com.example.fiveseasons.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LoginInfo;
import com.example.fiveseasons.entity.SendsmsInfo;
import com.example.fiveseasons.entity.UserIndexInfo;
import com.example.fiveseasons.entity.WxUserInfo;
import com.example.fiveseasons.entity.WxUserInfo2;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 登录页面
 */

public class LoginActivity extends AppActivity {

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
    @BindView(R.id.invitcode_view)
    EditText mInvitcodeView;

    /**
     * Resend countdown for the code button, kept in a field so that a new send or onDestroy can
     * cancel the running one.
     */
    private CountDownTimer tiemr;

    /**
     * Copied from the launching intent's "overInfo" extra and -1 when it is absent; only the value
     * 1 lets getUserIndex send a user without a WeChat avatar to PerfectInfoActivity.
     */
    private int mOverInfo = -1;

    /**
     * WeChat API handle, created and registered in init; the WeChat button sends its auth request
     * through it.
     */
    private IWXAPI api;

    private String nickname,openid,unionid,headimgurl;
    private int sex;

    /**
     * SMS code reported in a successful sendsms response, stored as a string.
     */
    private String mSmscode;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initView();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        // Extras are null when the activity is started without any, and mOverInfo then keeps its
        // default of -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mOverInfo = bundle.getInt("overInfo",-1);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the buttons of a
        // destroyed activity.
        if (tiemr!=null){
            tiemr.cancel();
        }
    }

    private void initView() {
        mCodeBtn.setOnClickListener(onClickListener);
        mLoginBtn.setOnClickListener(onClickListener);
        wxLoginView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.get_code_btn:
                    getSmsCode();
                    break;
                case R.id.login_btn:
                    // The invite code is optional and only phone and code are checked, phone
                    // first, so an empty form reports the missing phone.
                    String code = mCodeEdt.getText().toString();
                    String phone = mPhoneView.getText().toString();
                    String invitcode = mInvitcodeView.getText().toString();

                    if (TextUtils.isEmpty(phone)){
                        shortToast("请输入手机号码");
                    }else if (TextUtils.isEmpty(code)){
                        shortToast("请输入手机验证码");
                    }else {
                        loginsms(phone,code,invitcode);
                    }

                    break;
                case R.id.wx_login_view:
                    // The callback is registered before sendReq so that WXEntryActivity has
                    // somewhere to deliver the authorization code when WeChat returns.
                    loginBack();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                    break;
            }
        }
    };

    /**
     * Requests an SMS code only when the phone field is non-empty; otherwise it shows a toast and
     * sends nothing.
     */
    private void getSmsCode() {

        String phone = mPhoneView.getText().toString();
        if (TextUtils.isEmpty(phone)){
            shortToast("请输入手机号码");
        }else {
            sendsms(phone);
        }
    }

    private void sendsms(String usertel) {
        ContentApi.sendsms(mContext, usertel, new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {
                // The response is parsed as DataBean first to read the error code: 0 means
                // success, and any other value shows the server message.
                DataBean dataBean = JSONObject.parseObject(bos,DataBean.class);
                if (dataBean.getError()==0){
                    // Any earlier countdown is cancelled so that two timers never update the
                    // button at once.
                    if (tiemr!=null){
                        tiemr.cancel();
                    }
                    tiemr = new CountDownTimer(60000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Example: the first tick comes right after start with about 59990 ms
                            // left, which rounds to 60 and minus 1 shows "59s"; a tick with 1000
                            // ms left would show "0s".
                            int miao = (int) Math.round(millisUntilFinished / 1000.0);
                            miao -= 1;
                            // Disabling on every tick keeps the button locked for the whole
                            // minute, and onFinish re-enables it.
                            mCodeBtn.setEnabled(false);
                            mCodeBtn.setText(miao + "s后获取");
                        }

                        public void onFinish() {
                            mCodeBtn.setEnabled(true);
                            mCodeBtn.setText("获取验证码");
                        }
                    };

                    tiemr.start();

                    SendsmsInfo info = JSONObject.parseObject(bos,SendsmsInfo.class);
                    // Appending "" turns the code into a string whatever its type in SendsmsInfo.
                    mSmscode = info.getResult().getSmscode()+"";

                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Sends phone, SMS code and invite code to the server. On success it stores id, token,
     * comname, isgoog, ishongb and usermobli, the same keys loginwx writes, then continues with
     * getUserIndex.
     */
    private void loginsms(String usertel,String smscode,String invitcode) {
        ContentApi.loginsms(mContext, usertel, smscode,invitcode,new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {

                DataBean dataBean = JSONObject.parseObject(bos,DataBean.class);
                if (dataBean.getError()==0){
                    LoginInfo info = JSONObject.parseObject(bos, LoginInfo.class);
                    AppSharedPreferences app = AppSharedPreferences.getInstance(mContext);
                    app.set("id", info.getResult().getUserinfo().getId());
                    app.set("token", info.getResult().getUserinfo().getToken());
                    app.set("comname", info.getResult().getUserinfo().getComname());
                    app.setInt("isgoog", info.getResult().getUserinfo().getIsgoog());
                    app.set("ishongb", info.getResult().getUserinfo().getIshongb());
                    app.set("usermobli", info.getResult().getUserinfo().getUsermobli());

                    getUserIndex();

                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Final step of both login paths: loads the user's index data, stores role, market, company,
     * avatar, number and order-system flag, then decides which screen opens next.
     */
    private void getUserIndex() {
        ContentApi.userindex(mContext,new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {
                DataBean dataBean = JSONObject.parseObject(bos,DataBean.class);
                if (dataBean.getError()==0){
                    UserIndexInfo info = JSONObject.parseObject(bos,UserIndexInfo.class);

                    AppSharedPreferences app = AppSharedPreferences.getInstance(mContext);
                    app.setInt("comrole",info.getResult().getUserinfo().getComrole());
                    app.set("marketname",info.getResult().getUserinfo().getMarketname());
                    // Overwrites the comname saved at login with the value from this response.
                    app.set("comname",info.getResult().getUserinfo().getComname());
                    app.set("wxheadimgurl",info.getResult().getUserinfo().getWxheadimgurl());
                    app.set("comnumber",info.getResult().getUserinfo().getComnumber());
                    app.setInt("isordersys",info.getResult().getUserinfo().getIsordersys());

                    // When started with overInfo 1 and the profile has no avatar URL, the user
                    // goes to PerfectInfoActivity and this activity stays open; otherwise
                    // MainActivity opens and this activity finishes.
                    if (mOverInfo==1&&TextUtils.isEmpty(info.getResult().getUserinfo().getWxheadimgurl())){
                        shortToast("请先完善个人资料");
                        goActivity(PerfectInfoActivity.class);
                        return null;
                    }

                    goActivity(MainActivity.class);
                    finish();
                }else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * First WeChat step: exchanges the authorization code for an access token, openid and unionid,
     * then passes them to the three-argument overload.
     */
    private void wxUserInfo(String code) {
        ContentApi.wxUserInfo(mContext, code,new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {
                WxUserInfo dataBean = JSONObject.parseObject(bos,WxUserInfo.class);

                String openid = dataBean.getOpenid();
                String unionid = dataBean.getUnionid();
                wxUserInfo(dataBean.getAccess_token(),openid,unionid);
                return null;
            }
        });
    }

    /**
     * Second WeChat step: fetches the user profile with the token and openid. Only the avatar URL
     * is used, and it is forwarded with openid and unionid to loginwx.
     */
    private void wxUserInfo(String access_token,String openid,String unionid) {
        ContentApi.wxUserInfo(mContext, access_token,openid,new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {
                WxUserInfo2 dataBean = JSONObject.parseObject(bos,WxUserInfo2.class);

                String headUrl = dataBean.getHeadimgurl();
                loginwx(openid,unionid,headUrl);
                return null;
            }
        });
    }

    /**
     * Last WeChat step: logs in with the WeChat identifiers and avatar URL, stores the same keys
     * as loginsms, then calls getUserIndex.
     */
    private void loginwx(String openid,String unionid,String wxheadimgurl) {
        ContentApi.loginwx(mContext, openid,unionid,wxheadimgurl,new StringCallbacks() {
            @Override
            protected List<String> onSure(String bos, String sign) {

                DataBean dataBean = JSONObject.parseObject(bos,DataBean.class);
                if (dataBean.getError()==0){
                    LoginInfo info = JSONObject.parseObject(bos, LoginInfo.class);
                    AppSharedPreferences app = AppSharedPreferences.getInstance(mContext);
                    app.set("id", info.getResult().getUserinfo().getId());
                    app.set("token", info.getResult().getUserinfo().getToken());
                    app.set("comname", info.getResult().getUserinfo().getComname());
                    app.setInt("isgoog", info.getResult().getUserinfo().getIsgoog());
                    app.set("ishongb", info.getResult().getUserinfo().getIshongb());
                    app.set("usermobli", info.getResult().getUserinfo().getUsermobli());

                    getUserIndex();
                }else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * Installs the callback that WXEntryActivity calls with the authorization code; an empty code
     * ends the WeChat flow without a request.
     */
    private void loginBack(){
        WXEntryActivity.setBackInterface(new WXEntryActivity.LoginInterface() {
            @Override
            public void backLogin(String code) {
                if (!TextUtils.isEmpty(code)){
                    wxUserInfo(code);
                }
            }
        });
    }
}
