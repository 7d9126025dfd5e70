/*
 * Receives WeChat login results and hands the authorization code to a listener. onCreate builds an
 * API handle and passes the launching intent to it, and the SDK calls back into onResp. For an
 * auth response, the code goes to the statically registered LoginInterface, and then the activity
 * closes. setBackInterface must be called before the result arrives, or the code is dropped.
 */
package com.example.fiveseasons.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Static so a caller can register it before this activity exists. It stays set until it is
	 * replaced.
	 */
	private static LoginInterface mLoginInterface;

    private IWXAPI api;

    /***
     * 设置回调接口
     * @param loginInterface
     */
    public static void setBackInterface(LoginInterface loginInterface){
        mLoginInterface=loginInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes the activity whenever it is shown, so it never stays on screen, even for
        // responses that are not auth results.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp newResp = (SendAuth.Resp) resp;
            //获取微信传回的code
            String code = newResp.code;
            // With no listener registered, the code is discarded, but the activity still finishes.
            if (mLoginInterface != null) {
                mLoginInterface.backLogin(code);
            }
            finish();//关闭
        }
    }


    public interface LoginInterface{
        /**
         * 回调方法
         * @param code 微信回调的code码
         */
        void backLogin(String code);
    }
}
