/*
 * Shows a pay-result screen with three VIP purchase options and runs WeChat Pay for the chosen
 * one. A tap calls buyVip with the ad id from the launching intent and a type of 1 to 3. The
 * server reply is parsed, and when its error field is 0, its wxConfig values are copied into a
 * PayReq sent to WeChat. WeChat's result comes back through handleIntent, from init or
 * onNewIntent, into onResp. There, errCode 0 opens VipPublishSetActivity and any other value opens
 * MyPublishActivity; both then toast and finish.
 */
package com.example.fiveseasons.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq.VipPublishSetActivity;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.BuyVipInfo;
import com.example.fiveseasons.entity.DataBean;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class WXPayEntryActivity extends AppActivity implements IWXAPIEventHandler {

    /**
     * Created in init and reused by onNewIntent to dispatch later intents to this handler.
     */
    private IWXAPI api;
    /**
     * Needed inside the anonymous server callback for the request and for toasts.
     */
    private Context mContext;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    @Override
    protected int getContentView() {
        return R.layout.pay_result;
    }
    /**
     * Static, so it holds the ad id from the most recent init. Every purchase click reads it.
     */
    public static String mAdid = "";
    @Override
    protected void init(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        mContext = this;
        initView();
        // Read after handleIntent, so a result delivered with the launching intent is handled
        // before the ad id is known.
        mAdid = getIntent().getExtras().getString("adid");
    }
    /**
     * initView looks up the three purchase views itself. backView is assigned only by
     * WXPayEntryActivity_ViewBinding.
     */
    ImageView backView,byeeView1,byeeView2,byeeView3;
    private void initView() {
        byeeView1 = findViewById(R.id.byee_1_view);
        byeeView2 = findViewById(R.id.byee_2_view);
        byeeView3 = findViewById(R.id.byee_3_view);
        backView.setOnClickListener(onClickListener);
        byeeView1.setOnClickListener(onClickListener);
        byeeView2.setOnClickListener(onClickListener);
        byeeView3.setOnClickListener(onClickListener);
    }
    /**
     * One listener for all four views, dispatched by id. The number passed to buyVip is the
     * purchase type sent to the server.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_back_view:
                    Intent intent1=new Intent(WXPayEntryActivity.this,MyPublishActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                case R.id.byee_1_view:
                    buyVip(mAdid, 1);
                    break;
                case R.id.byee_2_view:
                    buyVip(mAdid, 2);
                    break;
                case R.id.byee_3_view:
                    buyVip(mAdid, 3);
                    break;
            }

        }
    };
    /**
     * When the running activity is relaunched, for example by WeChat returning a pay result,
     * setIntent keeps getIntent current, and handleIntent routes the result to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as success. Any other value, such as a user cancel, takes the
        // failure branch.
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        if(resp.errCode==0){
            Intent intent=new Intent(WXPayEntryActivity.this,VipPublishSetActivity.class);
            startActivity(intent);
            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Intent intent=new Intent(WXPayEntryActivity.this,MyPublishActivity.class);
            startActivity(intent);
            Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Asks the server to create an order for this ad and type. WeChat is opened only if the reply
     * reports no error.
     */
    private void buyVip(String adid, int type) {
        ContentApi.buyVip(mContext, adid, type, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                // The reply is parsed twice: first as DataBean to read the error code, then as
                // BuyVipInfo to reach the payment config.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                int error = dataBean.getError();
                if (error == 0) {
                    BuyVipInfo info = JSONObject.parseObject(data, BuyVipInfo.class);
                    // A separate API instance, registered with the app id before sendReq so WeChat
                    // accepts the request.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                    wxapi.registerApp("YOUR_WX_APP_ID");
                    // Every PayReq field, including the sign, comes from the server's wxConfig.
                    // The client computes nothing.
                    String app_id =info.getResult().getWxConfig().getAppid();
                    String partner_id = info.getResult().getWxConfig().getPartnerid();
                    String prepay_id = info.getResult().getWxConfig().getPrepayid();
                    String pkg = info.getResult().getWxConfig().getPkg();
                    String nonce_str = info.getResult().getWxConfig().getNoncestr();
                    String time_stamp = info.getResult().getWxConfig().getTimestamp();
                    String sign = info.getResult().getWxConfig().getSign();
                    PayReq request = new PayReq();
                    request.appId = app_id;
                    request.partnerId = partner_id;
                    request.prepayId = prepay_id;
                    request.packageValue = pkg;
                    request.nonceStr = nonce_str;
                    request.timeStamp = time_stamp;
                    request.sign = sign;
                    // Launches WeChat. The outcome arrives later through onResp, not in this
                    // callback.
                    wxapi.sendReq(request);
                } else {
                    // On a non-zero error, the server's message is shown and no payment starts.
                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }
}
