/*
 * Centered choice dialog offering three membership options and a close icon; it cannot be
 * cancelled. The constructor records an ad id and a ConfirmInterface, and onCreate sizes the
 * window, binds the views and then calls FileUtils.cleanLuBImage. Each option reports its index, 1
 * to 3, and closing reports 0, each followed by dismiss, so the caller decides what the choice
 * leads to. The save button only shows a toast.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.entity.BuyVipInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.FileUtils;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class PublishSureDialog extends Dialog {

    private Context mContext;

    private ImageView cloreView, vipView1, vipView2, vipView3;
    private Button saveBtn;

    /**
     * Static, so each new dialog overwrites the one value shared by all instances, and other
     * classes can read it as PublishSureDialog.mAdid.
     */
    public static String mAdid;

    private ConfirmInterface mConfirmInterface;

    public PublishSureDialog(Context context, String adid, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        mContext = context;
        mAdid = adid;
        mConfirmInterface = editInterface;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_sure);
        // Both are off, so back presses and outside touches do nothing; the only exits are the
        // close icon and the three options.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();

        // Runs each time the dialog is created, after the views are bound.
        FileUtils.cleanLuBImage();
    }

    private void initView() {

        vipView1 = (ImageView) findViewById(R.id.vipView1);
        vipView2 = (ImageView) findViewById(R.id.vipView2);
        vipView3 = (ImageView) findViewById(R.id.vipView3);
        saveBtn = (Button) findViewById(R.id.save_btn);
        cloreView = (ImageView) findViewById(R.id.clore_view);

        cloreView.setOnClickListener(onClickListener);

        vipView1.setOnClickListener(onClickListener);
        vipView2.setOnClickListener(onClickListener);
        vipView3.setOnClickListener(onClickListener);
        saveBtn.setOnClickListener(onClickListener);

    }

    /**
     * Index scheme: 0 for the close icon and 1 to 3 for vipView1 to vipView3. The callback always
     * runs before dismiss.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clore_view:
                    mConfirmInterface.backConfirm(0);
                    dismiss();
                    break;

                case R.id.vipView1:
                    mConfirmInterface.backConfirm(1);
                    dismiss();
                    break;

                case R.id.vipView2:
                    mConfirmInterface.backConfirm(2);
                    dismiss();
                    break;

                case R.id.vipView3:
                    mConfirmInterface.backConfirm(3);
                    dismiss();
                    break;

                case R.id.save_btn:
                    // This button never closes the dialog or reports anything; it only prompts the
                    // user with a toast to pick a type, so the option images are the real actions.
                    Toast.makeText(mContext, "请选择开通类型", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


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
            protected List<String> onSure(String data, String error) {
                DataBean mInfo = JSONObject.parseObject(data, DataBean.class);
                if (mInfo.getError() == 0) {
                    BuyVipInfo buyVipInfo = JSONObject.parseObject(data, BuyVipInfo.class);
                    // 将该app注册到微信
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                    wxapi.registerApp("YOUR_WX_APP_ID");

                    String appId = buyVipInfo.getResult().getWxConfig().getAppid();
                    String partnerId = buyVipInfo.getResult().getWxConfig().getPartnerid();
                    String prepayId = buyVipInfo.getResult().getWxConfig().getPrepayid();
                    String packageValue = buyVipInfo.getResult().getWxConfig().getPkg();
                    String nonceStr = buyVipInfo.getResult().getWxConfig().getNoncestr();
                    String timeStamp = buyVipInfo.getResult().getWxConfig().getTimestamp();
                    String sign = buyVipInfo.getResult().getWxConfig().getSign();


                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.packageValue = packageValue;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    wxapi.sendReq(request);
                } else {
                    Toast.makeText(mContext, mInfo.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    /**
     * position is 0 to 3, as assigned in the listener above.
     */
    public interface ConfirmInterface {
        void backConfirm(int position);
    }

}
