/*
 * Offers three VIP purchase options for auto-publishing one ad and starts a WeChat payment for the
 * chosen one. The ad id comes from the launching intent, and each of the three image views sends
 * that id with a tier of 1, 2 or 3 to ContentApi.buyVip. On a success code the response is parsed
 * a second time as BuyVipInfo, and its wxConfig values are copied into a PayReq that is sent
 * through the WeChat Open SDK before the page closes. On any other code the server message is
 * shown as a toast. The companion _ViewBinding class fills the image view fields.
 */
package com.example.fiveseasons.activity.nyq;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.BuyVipInfo;
import com.example.fiveseasons.entity.DataBean;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 发布确认页
 */
public class PublishSureActivity extends AppActivity {

    /**
     * Package-private so the _ViewBinding class can assign it; initView dereferences all three, so
     * they must be bound first.
     */
    ImageView byeeView1;
    ImageView byeeView2;
    ImageView byeeView3;

    /**
     * Static, so the value lasts across instances and is overwritten each time init runs.
     */
    public static String mAdid = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_sure;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads the key "adid" in lower case; VipPublishSetActivity reads "adId", so the two pages
        // need differently built bundles.
        mAdid = getIntent().getExtras().getString("adid");
        initView();
    }

    private void initView() {
        setTopTitle("开通VIP自动发布", true);
        setFinishBtn();
        byeeView1.setOnClickListener(onClickListener);
        byeeView2.setOnClickListener(onClickListener);
        byeeView3.setOnClickListener(onClickListener);
    }

    /**
     * The type argument is the tier picked in onClickListener (1, 2 or 3), passed unchanged to the
     * server.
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
            protected List<String> onSure(String result, String msg) {
                // The first parse reads only the shared error code and message; the full
                // BuyVipInfo payload is parsed only when the error code is 0.
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    BuyVipInfo info = JSONObject.parseObject(result, BuyVipInfo.class);

                    // The API object is created without an app id, so registerApp below supplies
                    // one before the request is sent.
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);

                    wxapi.registerApp("YOUR_WECHAT_APP_ID");


                    // Every wxConfig value is passed through unchanged, because the
                    // server-provided sign has to match the values sent with the request.
                    String appid = info.getResult().getWxConfig().getAppid();//应用appid
                    String partnerid = info.getResult().getWxConfig().getPartnerid();//商户号
                    String prepayid = info.getResult().getWxConfig().getPrepayid();//预支付交易会话id
                    String packages = info.getResult().getWxConfig().getPkg();//扩展字段
                    String noncestr = info.getResult().getWxConfig().getNoncestr();//随机字符串
                    String timestamp = info.getResult().getWxConfig().getTimestamp();//时间戳
                    String sign = info.getResult().getWxConfig().getSign();//签名
                    PayReq request = new PayReq();

                    request.appId = appid;

                    request.partnerId = partnerid;

                    request.prepayId = prepayid;

                    request.packageValue = packages;

                    request.nonceStr = noncestr;

                    request.timeStamp = timestamp;

                    request.sign = sign;

                    // The payment result is not handled in this class; the call only hands the
                    // request to the WeChat client.
                    wxapi.sendReq(request);

                    // Closes the page right after the payment request is handed off, so a second
                    // purchase starts from a fresh launch.
                    finish();
                } else {
                    // Error codes other than 0 show the server's message and keep the page open.
                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each image view maps to one tier, so tapping the second view calls buyVip(mAdid, 2);
            // other ids do nothing.
            switch (view.getId()) {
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

}
