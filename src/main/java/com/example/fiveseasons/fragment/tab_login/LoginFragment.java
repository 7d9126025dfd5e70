/*
 * Drives the login screen in three ways: username and password, phone number and SMS code, or
 * WeChat authorization. One click listener dispatches every tap and checks the agreement flag
 * before any login path starts, while mLogin decides which form the login button reads. Each
 * successful path writes id, token, comname and usermobli to AppSharedPreferences and then calls
 * getUserInfo. getUserInfo stores role data, opens MainActivity and backs out of this screen. The
 * WeChat path chains three requests after the SDK hands back a code and may divert to phone
 * binding instead, and a successful SMS request starts a 60 second countdown on the code button
 * that onDestroy cancels.
 */
package com.example.fiveseasons.fragment.tab_login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.WebViewActivity;
import com.example.fiveseasons.activity.login.BoundMobliActivity;
import com.example.fiveseasons.activity.login.ForgetPassActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LoginwxInfo;
import com.example.fiveseasons.entity.NyqLoginInfo;
import com.example.fiveseasons.entity.SendsmsInfo;
import com.example.fiveseasons.entity.UserInfoInfo;
import com.example.fiveseasons.entity.WxUserInfo;
import com.example.fiveseasons.entity.WxUserInfo2;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import butterknife.BindView;

/**
 * 登录
 */

public class LoginFragment extends AppFragment {
    /**
     * The view fields below are assigned by LoginFragment_ViewBinding from the fragment_login
     * layout, so each id must exist there.
     */
    @BindView(R.id.pass_layout)
    LinearLayout passLayout;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.login_type_view)
    TextView loginTypeView;
    @BindView(R.id.loss_pass_view)
    TextView lossPassView;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.user_name_view)
    EditText userNameView;
    @BindView(R.id.pass_word_view)
    EditText passWordView;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.phone_pass_edt)
    EditText phonePassEdt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.wx_login_view)
    ImageView wxLoginView;
    @BindView(R.id.xy_btn)
    ImageView xyBtn;
    @BindView(R.id.xy_view)
    TextView xyView;


    /**
     * Created and registered in initView; the WeChat login tap sends its authorization request
     * through this handle.
     */
    private IWXAPI api;
    /**
     * Login mode: 1 shows and reads the password form, 2 the SMS-code form; changeLogin flips it
     * together with the matching views.
     */
    private int mLogin = 1;
    /**
     * Kept in a field so that a new successful code request can cancel the running countdown and
     * onDestroy can stop it.
     */
    private CountDownTimer tiemr;
    /**
     * Agreement state, false until xy_btn is tapped; both the login button and the WeChat button
     * refuse to start while it is false.
     */
    private boolean agreement = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Cancelling the timer stops later onTick or onFinish calls from updating the code button
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tiemr != null) {
            tiemr.cancel();
        }
    }

    private void initView() {
        // The api is registered with the app id here, before any WeChat tap can call sendReq on
        // it.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // All seven views share one listener, which tells them apart by view id.
        loginBtn.setOnClickListener(onClickListener);
        wxLoginView.setOnClickListener(onClickListener);
        lossPassView.setOnClickListener(onClickListener);
        loginTypeView.setOnClickListener(onClickListener);
        getCodeBtn.setOnClickListener(onClickListener);
        xyBtn.setOnClickListener(onClickListener);
        xyView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_btn:         //登录
                    // Returns before any request is made, so nothing is sent until the agreement
                    // flag is set.
                    if (!agreement) {
                        shortToast("请同意软件许可及服务协议");
                        return;
                    }
                    // Mode 1 reads userNameView and passWordView; any other value reads phoneEdt
                    // and phonePassEdt.
                    if (mLogin == 1) {
                        loginByPass();
                    } else {
                        loginByPhone();
                    }
                    break;
                case R.id.wx_login_view:      //微信登录
                    if (!agreement) {
                        shortToast("请同意软件许可及服务协议");
                        return;
                    }
                    // The result callback is handed to WXEntryActivity before sendReq, so it is
                    // already in place when the authorization code arrives and can pass it on to
                    // wxUserInfo(code).
                    loginBack();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The state value is sent as given and is not compared with anything anywhere
                    // in this class.
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                    break;
                case R.id.loss_pass_view:     //忘记密码
                    goActivity(ForgetPassActivity.class);
                    break;
                case R.id.login_type_view:    //切换登录方式
                    changeLogin();
                    break;
                case R.id.get_code_btn:      //获取验证码
                    getSmsCode();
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

    /**
     * Checks the phone field before the password, so with both fields empty only the phone prompt
     * shows; there is no format or length check, unlike registration.
     */
    private void loginByPass() {
        String userName = userNameView.getText().toString();
        String passWord = passWordView.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            shortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            shortToast("请输入密码");
            return;
        }
        loginByPass(userName, passWord);
    }


    private void loginByPhone() {
        String userName = phoneEdt.getText().toString();
        String phonePass = phonePassEdt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            shortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(phonePass)) {
            shortToast("请输入验证码");
            return;
        }
        loginByMsg(userName, phonePass);
    }


    /**
     * The response is parsed twice, first as DataBean for error and msg, then as NyqLoginInfo for
     * the result; error 0 is success, and any other value only shows the server's msg and stores
     * nothing.
     */
    private void loginByPass(String phone, String password) {

        ContentApi.nyqLogin(getContext(), phone, password, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    NyqLoginInfo info = JSONObject.parseObject(data, NyqLoginInfo.class);
                    AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(getContext());
                    // "" + id turns the id into text; by Java string concatenation a null comname
                    // is stored as the text "null".
                    appSharedPreferences.set("id", "" + info.getResult().getId());
                    appSharedPreferences.set("token", info.getResult().getToken());
                    appSharedPreferences.set("comname", "" + info.getResult().getComname());
                    appSharedPreferences.set("usermobli", info.getResult().getUsermobli());
                    // The four session values are written before getUserInfo is called, and
                    // getUserInfo receives only the context.
                    getUserInfo();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });


    }

    /**
     * Success and error handling match the password login; only the endpoint and its inputs (phone
     * and SMS code) differ.
     */
    private void loginByMsg(String phone, String code) {
        ContentApi.loginBySms(getContext(), phone, code, new StringCallbacks() {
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
     * Only checks that the phone field is non-empty before requesting a code; the agreement flag
     * is not consulted here.
     */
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
                    // 60000 ms in total with a tick every 1000 ms; the button is disabled on each
                    // tick and enabled again in onFinish.
                    tiemr = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Rounds the remaining milliseconds to whole seconds and subtracts
                            // one, for example 59990 ms gives round(59.99) = 60, then 59 shown,
                            // and 1000 ms gives 0.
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
     * Runs after a login path has stored the session. It stores comrole from
     * getComrole().getValue() and isordersys and overwrites comname, then opens MainActivity and
     * presses back on the host activity to leave the login screen. On error it only toasts, and
     * the session values written earlier stay in place.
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
                    appSharedPreferences.set("comname", "" + info.getResult().getComname());
                    goActivity(MainActivity.class);
                    getActivity().onBackPressed();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Toggles between the two modes; the forgot-password link shows only in password mode, and the
     * label names the mode a tap switches to.
     */
    private void changeLogin() {
        if (mLogin == 1) {
            mLogin = 2;
            loginTypeView.setText("账号密码登录");
            passLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.VISIBLE);
            lossPassView.setVisibility(View.GONE);
        } else {
            mLogin = 1;
            loginTypeView.setText("手机快捷登录");
            passLayout.setVisibility(View.VISIBLE);
            msgLayout.setVisibility(View.GONE);
            lossPassView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers the callback that WXEntryActivity invokes with the authorization code; an empty or
     * null code is dropped without any message.
     */
    private void loginBack() {
        WXEntryActivity.setBackInterface(new WXEntryActivity.LoginInterface() {
            @Override
            public void backLogin(String code) {
                if (!TextUtils.isEmpty(code)) {
                    wxUserInfo(code);
                }
            }
        });
    }

    /**
     * First WeChat step: exchanges the code for access_token, openid and unionid. No error field
     * is checked here; the parsed values go straight to the next request.
     */
    private void wxUserInfo(String code) {
        ContentApi.wxUserInfo(getContext(), code, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                WxUserInfo dataBean = JSONObject.parseObject(data, WxUserInfo.class);
                String openid = dataBean.getOpenid();
                String unionid = dataBean.getUnionid();
                wxUserInfo(dataBean.getAccess_token(), openid, unionid);
                return null;
            }
        });
    }

    /**
     * Second step: uses access_token and openid to fetch headimgurl; openid and unionid are final
     * so the callback can pass them on to loginwx.
     */
    private void wxUserInfo(String access_token, final String openid, final String unionid) {
        ContentApi.wxUserInfo(getContext(), access_token, openid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                WxUserInfo2 dataBean = JSONObject.parseObject(data, WxUserInfo2.class);
                String headUrl = dataBean.getHeadimgurl();
                loginwx(openid, unionid, headUrl);
                return null;
            }
        });
    }

    /**
     * Final step: logs in to the backend with the WeChat identity and avatar. If usermobli is
     * empty, nothing is stored: userId and token go in a Bundle to BoundMobliActivity and this
     * screen closes. Otherwise the same four values as in the other logins are stored and the flow
     * continues to getUserInfo.
     */
    private void loginwx(String openid, String unionid, String wxheadimgurl) {
        ContentApi.loginWx2(getContext(), openid, unionid, wxheadimgurl, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    LoginwxInfo info = JSONObject.parseObject(data, LoginwxInfo.class);
                    if (TextUtils.isEmpty(info.getResult().getUsermobli())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", "" + info.getResult().getId());
                        bundle.putString("token", info.getResult().getToken());

                        goActivity(BoundMobliActivity.class, bundle);
                        getActivity().onBackPressed();

                    } else {
                        AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(getContext());
                        appSharedPreferences.set("id", "" + info.getResult().getId());
                        appSharedPreferences.set("token", info.getResult().getToken());
                        appSharedPreferences.set("comname", "" + info.getResult().getComname());
                        appSharedPreferences.set("usermobli", info.getResult().getUsermobli());
                        getUserInfo();
                    }

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
