/*
 * Lets the user view and edit a stall profile: market name, stall name, stall number, phone and
 * avatar. getUserMsg() fills the form from the server and records the current avatar URL in
 * imageUrl. Picking a new picture uploads it at once and, on success, replaces imageUrl with the
 * returned URL. setUserMsg() checks that all five values are present, sends them, and on success
 * stores the stall name and number in preferences before closing. The save sends whatever URL
 * imageUrl holds, never a local file path.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.entity.UserMsgInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import butterknife.BindView;

public class PersonalDataActivity extends AppActivity {

    @BindView(R.id.market_name_view)
    EditText marketNameView;
    @BindView(R.id.stall_num_view)
    EditText stallNumView;
    @BindView(R.id.stall_name_view)
    EditText stallNameView;
    @BindView(R.id.stall_phone_view)
    EditText stallPhoneView;
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    private UserMsgInfo mUserMsgInfo;
    /**
     * Server URL of the avatar to save. It is empty until the profile loads or an upload succeeds,
     * and the save refuses to run while it is empty.
     */
    private String imageUrl = "";
    private String imageFile = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTopTitle("个人资料", true);
        setFinishBtn();

        // The form stays empty until this response arrives. Saving earlier fails the avatar check
        // unless an upload has already finished.
        getUserMsg();

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUserMsg();
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGoodsImage();
            }
        });
    }

    private void getUserMsg() {
        ContentApi.getUserMsg(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mUserMsgInfo = JSONObject.parseObject(data, UserMsgInfo.class);

                    // Seeding imageUrl from the profile lets a save go through without picking a
                    // new picture.
                    imageUrl = mUserMsgInfo.getResult().getHead_img();
                    Glide.with((Activity) mContext).load(mUserMsgInfo.getResult().getHead_img()).error(R.mipmap.touxiang2).into(headView);

                    marketNameView.setText(mUserMsgInfo.getResult().getMarket_name());
                    stallNameView.setText(mUserMsgInfo.getResult().getStall_name());
                    stallNumView.setText(mUserMsgInfo.getResult().getStall_num());
                    stallPhoneView.setText(mUserMsgInfo.getResult().getPhone());
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void setUserMsg() {
        // Values are read at tap time. The checks run in the order avatar, market, stall name,
        // stall number, phone, and the first empty one stops the save with its own toast.
        String stallName = stallNameView.getText().toString();
        String stallNum = stallNumView.getText().toString();
        String stallPhone = stallPhoneView.getText().toString();
        String marketName = marketNameView.getText().toString();

        if (TextUtils.isEmpty(imageUrl)) {
            shortToast("请选择头像");
            return;
        }

        if (TextUtils.isEmpty(marketName)) {
            shortToast("请输入市场名称");
            return;
        }

        if (TextUtils.isEmpty(stallName)) {
            shortToast("请输入档口名称");
            return;
        }

        if (TextUtils.isEmpty(stallNum)) {
            shortToast("请输入档口号");
            return;
        }

        if (TextUtils.isEmpty(stallPhone)) {
            shortToast("请输入联系方式");
            return;
        }

        // The callback reuses these same locals, so the preferences receive exactly the values
        // that were sent.
        ContentApi.setUserMsg(mContext, marketName, stallName, stallNum, imageUrl, stallPhone, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("修改成功");
                    AppSharedPreferences instance = AppSharedPreferences.getInstance(mContext);

                    // Preferences are updated only after the server accepts the change.
                    instance.set("stall_name", stallName);
                    instance.set("stall_num", stallNum);

                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void addGoodsImage() {
        // Allows a single image with the camera offered and video off. Request code 8 ties the
        // result back to onActivityResult.
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoaderOther())
                .start(mContext, 8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8, the picker above, is handled, and a null result intent is ignored.
        if (requestCode == 8) {
            if (data != null) {
                // "selectItems" holds local file paths; only the first is used because the picker
                // allows one.
                List<String> images = data.getStringArrayListExtra("selectItems");
                if (images.size() != 0) {
                    // The local file is shown as a preview at once. The upload callback later
                    // replaces it with the uploaded URL or reverts it to the previous avatar.
                    upLoadImg(new File(images.get(0)));

                    Glide.with(mContext).load(new File(images.get(0))).error(R.mipmap.touxiang2).into(headView);
                }
            }
        }
    }

    private void upLoadImg(File file) {
        // A progress dialog stays up while uploading, and the error and both onSure branches each
        // close it.
        showDialog("");

        ContentApi.upLoadImg2(mContext, file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error, the preview returns to the last accepted imageUrl.
                Glide.with((Activity) mContext).load(imageUrl).error(R.mipmap.touxiang2).into(headView);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);

                    // The full URL is the returned base joined with the returned file name, so
                    // base "img/" and file "a.jpg" give "img/a.jpg".
                    imageUrl = imageLoadInfo.getResult().getImgurl() + imageLoadInfo.getResult().getImgflie();

                    Glide.with((Activity) mContext).load(imageUrl).error(R.mipmap.sctp).into(headView);
                    closeDialog();
                } else {
                    // imageUrl keeps its previous value on failure, so the preview is put back to
                    // the avatar that a later save would send.
                    shortToast(dataBean.getMsg());
                    Glide.with((Activity) mContext).load(imageUrl).error(R.mipmap.touxiang2).into(headView);
                    closeDialog();
                }
                return null;
            }
        });
    }
}
