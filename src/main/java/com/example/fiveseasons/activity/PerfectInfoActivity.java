/*
 * Lets a signed-in user fill in and submit a business profile: avatar, trade type, role, contact
 * fields, province and market, a description and up to nine gallery images. On start it loads the
 * saved profile from the server and fills the form. It then chains a province load and a market
 * load so the pickers have data. Gallery images are uploaded as soon as they are picked, and their
 * returned URLs are kept in urlList, which keeps an empty-string entry at its end as the add cell
 * while fewer than nine images are held. The avatar comes either from a picked photo or from a
 * chain of three WeChat requests, and a successful submit wipes the stored login and restarts at
 * the login screen.
 */
package com.example.fiveseasons.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.PublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.BindMobliDialog;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.entity.MarkesInfo;
import com.example.fiveseasons.entity.ProvinceInfo;
import com.example.fiveseasons.entity.UserIndexInfo;
import com.example.fiveseasons.entity.WxUserInfo;
import com.example.fiveseasons.entity.WxUserInfo2;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.example.fiveseasons.wxapi.WXEntryActivity;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * mContext, shortToast, showDialog and closeDialog used throughout are inherited, not declared
 * here.
 */
public class PerfectInfoActivity extends AppActivity {
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.head_hint_view)
    TextView headHintView;
    @BindView(R.id.select_view_1)
    TextView selectView1;
    @BindView(R.id.select_layout_1)
    RelativeLayout selectLayout1;
    @BindView(R.id.select_view_2)
    TextView selectView2;
    @BindView(R.id.select_layout_2)
    RelativeLayout selectLayout2;
    @BindView(R.id.comname)
    EditText comname;
    @BindView(R.id.comtel)
    EditText comtel;
    @BindView(R.id.comnumber_view)
    EditText comnumberView;
    @BindView(R.id.select_view_3)
    TextView provNameView;
    @BindView(R.id.select_view_4)
    TextView marketNameView;
    @BindView(R.id.comcontent_view)
    EditText comcontentView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.upuserInfo_btn)
    Button upuserInfoBtn;
    @BindView(R.id.words_num_view)
    TextView wordsNumView;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * WeChat API handle created in init and used by the head hint click to send the auth request.
     */
    private IWXAPI api;
    /**
     * Avatar URL sent on submit. It is set from the saved profile, from WeChat or from an avatar
     * upload, and it is reloaded into the preview when an avatar upload fails.
     */
    private String mHeadUrl;
    /**
     * Id of the chosen province; 0 means none chosen, which submit rejects when the role is 1.
     */
    private int mProvid = 0;
    /**
     * Role code sent on submit. Role 1 shows contentLayout and makes province, market and stall
     * number required; role 2 hides it. The default is 2.
     */
    private int mComrole = 2;
    /**
     * Trade type code sent on submit and used to load provinces and markets. The first option of
     * the type dialog maps to 2 and the second to 1.
     */
    private int mTradetype = 2;
    private String mComprov = "";
    private String mCommarke = "";
    /**
     * Id of the chosen market; 0 means none, and it is reset to 0 whenever a new province is
     * picked.
     */
    private int mCommarkeId = 0;
    /**
     * Server market and province lists. The two *SelectList fields hold their names in the same
     * order, so one picker index addresses both.
     */
    private List<MarkesInfo.ResultBean.MarkesBean> mMarkesList = new ArrayList<>();
    private List<ProvinceInfo.ResultBean.ProvinceBean> mProvinceList = new ArrayList<>();
    private List<String> mMarkesSelectList = new ArrayList<>();
    private List<String> mProvinceSelectList = new ArrayList<>();
    private UserIndexInfo mUserIndexInfo;
    private PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Gallery URLs shown by the grid plus an empty-string add cell at the end; positions here are
     * the adapter positions used by the click and drag handlers.
     */
    private List<String> urlList=new ArrayList<>();
    /**
     * Queue of picked images waiting for upload; the head is uploaded and removed one at a time.
     */
    private List<LocalMedia> imageList=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // On API 24 and up the VM policy is replaced by one built with no detections, so no
        // StrictMode VM checks apply to the process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // The app is registered with the WeChat SDK here, before any auth request can be sent from
        // the head hint click.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");

        // initView must run before getUserIndex, because the profile callback writes into the
        // adapter created there.
        initView();
        getUserIndex();
        // Without a stored mobile number the bind dialog opens at once; the submit button checks
        // the same condition again.
        if(TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserMobli())){
            bindMobli();
        }

    }
    private void initView() {
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        // The grid starts with only the add cell, so it shows one tile until the profile or an
        // upload adds images.
        urlList.add("");
        mPublishAdapter.setNewData(urlList);
        // Enables long-press drag reordering through MyItemTouchHelper.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);

        backView.setOnClickListener(onClickListener);
        headHintView.setOnClickListener(onClickListener);
        selectLayout1.setOnClickListener(onClickListener);
        selectLayout2.setOnClickListener(onClickListener);
        upuserInfoBtn.setOnClickListener(onClickListener);
        provNameView.setOnClickListener(onClickListener);
        marketNameView.setOnClickListener(onClickListener);
        headView.setOnClickListener(onClickListener);

        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The close icon removes that entry. If the list held no add cell (nine
                    // images), one is put back at the end, so nine URLs become eight plus "".
                    case R.id.video_cloer_view:
                        urlList.remove(position);
                        if (!urlList.contains("")) {
                            urlList.add("");
                        }
                        mPublishAdapter.setNewData(urlList);
                        break;
                }
            }
        });
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add cell opens the gallery picker. Tapping an image opens the viewer
                // with only the non-empty URLs; the add cell sits at the end, so the position
                // still points at the same image in that filtered list.
                if (urlList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < urlList.size(); i++) {
                        if (!urlList.get(i).equals("")) {
                            imageList.add(urlList.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) imageList);
                    startActivity(intent);
                }
            }
        });
        comcontentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count out of 300, e.g. 42 characters gives "42/300". It only
                // displays the count and does not shorten the text.
                int number=s.length();
                wordsNumView.setText(number+"/300");
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // loginBack registers the callback before sendReq, so the auth code that
                // WXEntryActivity receives can reach wxUserInfo.
                case R.id.head_hint_view:
                    loginBack();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                    break;
                case R.id.back_view:
                    PerfectInfoActivity.this.finish();
                    break;
                case R.id.head_view:
                    // Picks a single image, camera allowed and video off; the result comes back to
                    // onActivityResult under request code 8.
                    ImagePicker
                            .getInstance()
                            .setTitle("\u56fe\u7247")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoaderOther())
                            .start(mContext, 8);
                    break;
                case R.id.select_layout_1:
                    // Dialog choice 1 sets trade type 2, and any other choice sets 1; the label
                    // follows the same choice.
                    new SelectTypeDialog(mContext, "\u6c34\u679c", "\u852c\u83dc", new SelectTypeDialog.SelectInterface() {
                        @Override
                        public void backDate(int type) {
                            if (type == 1) {
                                mTradetype = 2;
                                selectView1.setText("\u6c34\u679c");
                            } else {
                                mTradetype = 1;
                                selectView1.setText("\u852c\u83dc");
                            }
                        }
                    }).show();
                    break;
                case R.id.select_layout_2:
                    // Choice 1 makes the role 1 and shows the extra fields; otherwise the role is
                    // 2 and they are hidden. Provinces are fetched here only while the list is
                    // still empty, e.g. after a failed profile load.
                    new SelectTypeDialog(mContext, "\u4ee3\u5356", "\u4ee3\u6536", new SelectTypeDialog.SelectInterface() {
                        @Override
                        public void backDate(int type) {
                            if (type == 1) {
                                mComrole = 1;
                                selectView2.setText("\u4ee3\u5356");
                                contentLayout.setVisibility(View.VISIBLE);
                            } else {
                                mComrole = 2;
                                selectView2.setText("\u4ee3\u6536");
                                contentLayout.setVisibility(View.GONE);
                            }
                            if(mProvinceList.size()==0){
                                getProvince();
                            }
                        }
                    }).show();
                    break;
                case R.id.select_view_3:
                    // The pickers show whatever the province and market name lists hold at the
                    // moment they open, so an unfinished load gives a shorter or empty list.
                    Utils.goneForced(mContext, provNameView);
                    showSelectProvPicker(provNameView);
                    break;
                case R.id.select_view_4:
                    Utils.goneForced(mContext, provNameView);
                    showSelectMarketPicker(marketNameView);
                    break;
                case R.id.upuserInfo_btn:
                    // Submitting needs a stored mobile number; without one the bind dialog opens
                    // and nothing is sent.
                    if(TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserMobli())){
                        bindMobli();
                    }else{
                        upuserInfo();
                    }
                    break;
            }
        }
    };
    private void loginBack() {
        // The callback is set through a static method of WXEntryActivity and receives the auth
        // code; an empty code ends the chain there.
        WXEntryActivity.setBackInterface(new WXEntryActivity.LoginInterface() {
            @Override
            public void backLogin(String auth_code) {
                if (!TextUtils.isEmpty(auth_code)) {
                    wxUserInfo(auth_code);
                }
            }
        });
    }
    private void bindMobli(){
        // The number confirmed in the dialog is written into the phone field, so it goes out with
        // the rest of the form on submit.
        new BindMobliDialog(mContext, new BindMobliDialog.ConfirmInterface() {
            @Override
            public void backConfirm(String tel) {
                comtel.setText(tel);
            }
        }).show();
    }
    /**
     * Exchanges the WeChat auth code for an access token and user ids.
     */
    private void wxUserInfo(String auth_code) {
        // First of the chained WeChat requests. The auth code is exchanged for an access token,
        // openid and unionid, which feed the second request.
        ContentApi.wxUserInfo(mContext, auth_code, new StringCallbacks() {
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
    private void wxUserInfo(String access_token, String openid, String unionid) {
        // Second step: the token and openid fetch the WeChat avatar URL. unionid is only passed
        // through to the binding call.
        ContentApi.wxUserInfo(mContext, access_token, openid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                WxUserInfo2 dataBean = JSONObject.parseObject(data, WxUserInfo2.class);
                mHeadUrl = dataBean.getHeadimgurl();
                // If the image cannot be loaded, the default avatar drawable is shown instead.
                Glide.with((Activity) PerfectInfoActivity.this.mContext).load(mHeadUrl).error(R.mipmap.touxiang2).into(headView);
                upuserAppWx(openid, unionid, mHeadUrl);
                // The hint is hidden once a WeChat avatar has been received, whatever the binding
                // result is.
                headHintView.setVisibility(View.GONE);
                return null;
            }
        });
    }
    /**
     * Binds the WeChat account to the current user.
     */
    private void upuserAppWx(String openid, String unionid, String wxheadimgurl) {
        ContentApi.upuserAppWx(mContext, openid, unionid, wxheadimgurl, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Only a successful bind stores the WeChat avatar URL in preferences; otherwise
                // the server message is toasted.
                if (dataBean.getError() == 0) {

                    AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
                    appSharedPreferences.set("wxheadimgurl", wxheadimgurl);

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
    /**
     * Uploads the avatar image.
     */
    private void upLoadImgOther(File file) {
        // The progress dialog is closed in onFinish and again in onError, so it is dismissed on
        // success and on failure.
        showDialog("");
        ContentApi.upLoadImg3(mContext, file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network failure the preview goes back to the last accepted avatar URL,
                // replacing the local image shown when it was picked.
                Glide.with((Activity) PerfectInfoActivity.this.mContext).load(mHeadUrl).error(R.mipmap.touxiang2).into(headView);
                closeDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // The avatar URL is the server's base URL plus the file name. It replaces
                    // mHeadUrl only on success, so a failed upload keeps the previous avatar URL
                    // and the preview is put back to it.
                    mHeadUrl = imageLoadInfo.getResult().getImgurl() + imageLoadInfo.getResult().getImgflie();
                } else {
                    shortToast(dataBean.getMsg());
                    Glide.with((Activity) PerfectInfoActivity.this.mContext).load(mHeadUrl).error(R.mipmap.touxiang2).into(headView);
                }
                return null;
            }
        });
    }
    /**
     * Loads the province list.
     */
    private void getProvince() {
        // The province list depends on the current trade type. After a successful load the market
        // list for mProvid is requested, so markets always follow provinces.
        ContentApi.getProvince(mContext,mTradetype, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ProvinceInfo provinceInfo = JSONObject.parseObject(data, ProvinceInfo.class);
                    mProvinceList=provinceInfo.getResult().getProvince();
                    // Names are rebuilt in list order, so picker index i names province i.
                    mProvinceSelectList.clear();
                    for(int i=0;i<mProvinceList.size();i++){
                        mProvinceSelectList.add(mProvinceList.get(i).getProvname());
                    }
                    getMarkesList();
                } 
                return null;
            }
        });
    }
    /**
     * Loads the market list for the selected province.
     */
    private void getMarkesList() {
        // Sent with the trade type and province id as they are at call time. The names list is
        // rebuilt only on success, so after a failure the previous markets stay.
        ContentApi.getMarkes(mContext, mTradetype,mProvid,new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    MarkesInfo markesInfo = JSONObject.parseObject(data, MarkesInfo.class);
                    mMarkesList=markesInfo.getResult().getMarkes();
                    mMarkesSelectList.clear();
                    for(int i=0;i<mMarkesList.size();i++){
                        mMarkesSelectList.add(mMarkesList.get(i).getMarketname());
                    }
                } 
                return null;
            }
        });
    }
    /**
     * Loads the user's profile and fills the form.
     */
    private void getUserIndex() {
        ContentApi.userindex(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // The parsed profile is kept in mUserIndexInfo, and every form field below is
                    // filled from it.
                    UserIndexInfo markesInfo = JSONObject.parseObject(data, UserIndexInfo.class);
                    mUserIndexInfo=markesInfo;
                    mHeadUrl=markesInfo.getResult().getUserinfo().getWxheadimgurl();
                    Glide.with((Activity) PerfectInfoActivity.this.mContext).load(mHeadUrl).error(R.mipmap.touxiang2).into(headView);
                    // The avatar hint stays visible only when the saved profile has no avatar URL.
                    if(!TextUtils.isEmpty(mHeadUrl)){
                        headHintView.setVisibility(View.GONE);
                    }
                    comname.setText(markesInfo.getResult().getUserinfo().getComname());
                    comtel.setText(markesInfo.getResult().getUserinfo().getComtel());
                    int comrole=markesInfo.getResult().getUserinfo().getComrole();
                    // Role 1 also fills the stall number field. Role values other than 1 and 2
                    // leave the current role, label and layout unchanged.
                    if(comrole==1){
                        mComrole=1;
                        selectView2.setText("\u4ee3\u5356");
                        contentLayout.setVisibility(View.VISIBLE);
                        comnumberView.setText(markesInfo.getResult().getUserinfo().getComnumber());
                    }else if(comrole==2){
                        mComrole=2;
                        selectView2.setText("\u4ee3\u6536");
                        contentLayout.setVisibility(View.GONE);
                    }
                    int comindustry=markesInfo.getResult().getUserinfo().getComindustry();
                    // Industry 1 maps to trade type 1 and 2 to 2, the same codes the type dialog
                    // writes.
                    if(comindustry==1){
                        mTradetype=1;
                        selectView1.setText("\u852c\u83dc");
                    }else if(comindustry==2){
                        mTradetype=2;
                        selectView1.setText("\u6c34\u679c");
                    }
                    // mProvid and mTradetype are set before getProvince below, so the market list
                    // loaded after the provinces belongs to the saved province.
                    mProvid=markesInfo.getResult().getUserinfo().getComprov();
                    mCommarkeId=markesInfo.getResult().getUserinfo().getCommarke();
                    // Empty names show the placeholder prompt strings instead.
                    if(TextUtils.isEmpty(markesInfo.getResult().getUserinfo().getProvname())){
                        provNameView.setText("\u8bf7\u9009\u62e9\u7701\u4efd");
                    }else{
                        provNameView.setText(markesInfo.getResult().getUserinfo().getProvname());
                    }
                    if(TextUtils.isEmpty(markesInfo.getResult().getUserinfo().getMarketname())){
                        marketNameView.setText("\u8bf7\u9009\u62e9\u5e02\u573a");
                    }else{
                        marketNameView.setText(markesInfo.getResult().getUserinfo().getMarketname());
                    }
                    getProvince();
                    comcontentView.setText(markesInfo.getResult().getUserinfo().getComcontent());
                    // Saved image names arrive comma-separated, and each gets the image base URL
                    // as prefix, so "a.jpg,b.jpg" gives two full URLs. The add cell is appended
                    // only when fewer than nine entries result.
                    urlList.clear();
                    if(markesInfo.getResult().getUserinfo().getComimglist()!=null&&markesInfo.getResult().getUserinfo().getComimglist().length()!=0){
                        String[] img=markesInfo.getResult().getUserinfo().getComimglist().split(",");
                        for(int i=0;i<img.length;i++){
                            urlList.add(markesInfo.getResult().getUserinfo().getComimgurl()+img[i]);
                        }
                    }
                    if(urlList.size()<9){
                        urlList.add("");
                    }
                    mPublishAdapter.setNewData(urlList);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
    /**
     * Validates the form and submits the profile; on success the user is logged out.
     */
    private void upuserInfo() {
        // Checks run in order and stop at the first failure with a toast: name present, phone
        // present, phone exactly 11 characters, then, for role 1 only, province, market and stall
        // number.
        String comnames = comname.getText().toString();
        String comtels = comtel.getText().toString();
        String comnumber = comnumberView.getText().toString();
        String comcontent = comcontentView.getText().toString();
        if (TextUtils.isEmpty(comnames)) {
            shortToast("\u8bf7\u8f93\u5165\u540d\u79f0");
            return;
        }
        if (TextUtils.isEmpty(comtels)) {
            shortToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return;
        }
        // Only the length is checked, e.g. a 10-character number is rejected and any 11 characters
        // pass.
        if (comtels.length() != 11) {
            shortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        if(mComrole==1&&mProvid==0){
            shortToast("\u8bf7\u9009\u62e9\u7701\u4efd");
            return;
        }
        if(mComrole==1&&mCommarkeId==0){
            shortToast("\u8bf7\u9009\u62e9\u5e02\u573a");
            return;
        }
        if (mComrole==1&&TextUtils.isEmpty(comnumber)) {
            shortToast("\u8bf7\u8f93\u5165\u6863\u53e3\u53f7");
            return;
        }
        // Each entry, the add cell included, is followed by a comma, and only the final comma is
        // cut. For ["a", ""] this builds "a,," and sends "a,". A one-character result such as ","
        // is kept as is.
        String comimglist="";
        for(int i=0;i<urlList.size();i++){
            comimglist=comimglist+ urlList.get(i)+",";
        }
        if(comimglist.length()!=0&&comimglist.length()!=1){
            comimglist=comimglist.substring(0,comimglist.length()-1);
        }
        // The numeric codes are sent as strings. mHeadUrl stays null if neither the profile,
        // WeChat nor an upload has set it.
        ContentApi.upuserInfo(mContext, mHeadUrl,comnames,comtels,mTradetype+"", mComrole+"", mProvid+"", mCommarkeId+"",
                comnumber,comcontent,comimglist, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            shortToast("\u4fee\u6539\u8d44\u6599\u540e\u8bf7\u91cd\u65b0\u767b\u5f55");
                            // The socket service held by MainActivity is closed when present,
                            // before the stored login is wiped.
                            if (MainActivity.jWebSClientService != null) {
                                MainActivity.jWebSClientService.closeConnect();
                            }
                            // Clear the stored login data
                            AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
                            appSharedPreferences.set("id", "");
                            appSharedPreferences.set("token", "");
                            appSharedPreferences.set("comname", "");
                            appSharedPreferences.setInt("isgoog", -1);
                            appSharedPreferences.set("ishongb", "");
                            appSharedPreferences.set("usermobli", "");
                            appSharedPreferences.setInt("comrole", -1);
                            appSharedPreferences.set("marketname", "");
                            appSharedPreferences.set("comname", "");
                            appSharedPreferences.set("wxheadimgurl", "");
                            appSharedPreferences.set("comnumber", "");
                            appSharedPreferences.setInt("isordersys", -1);
                            // Go to the login screen
                            Intent intentmain = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back
                            // cannot return to the old screens; finish also ends this one.
                            startActivity(intentmain);
                            finish();
                        } else {
                            shortToast(dataBean.getMsg());
                        }
                        return null;
                    }
                });
    }
    // Uploads the picked images one after another
    private void publishImage() {
        // Only the head of imageList is uploaded here. upLoadImg removes it on success and calls
        // back, so images go one at a time in pick order until the queue is empty.
        if (imageList.size() != 0) {
           upLoadImg(new File(imageList.get(0).getPath()));
        }
    }
    private void upLoadImg(File file) {
        ContentApi.upLoadImg(mContext, file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // Below nine entries the add cell is swapped for the new URL and added again
                    // after it, e.g. two images plus the add cell (size 3) become three plus the
                    // add cell (size 4). At exactly nine the last entry, which is the add cell
                    // when eight images are held, is replaced and none is added, leaving nine
                    // images.
                    if(urlList.size()<9){
                        urlList.remove(urlList.size()-1);
                        urlList.add(imageLoadInfo.getResult().getImgurl()+imageLoadInfo.getResult().getImgflie());
                        urlList.add("");
                    }else if(urlList.size()==9){
                        urlList.remove(urlList.size()-1);
                        urlList.add(imageLoadInfo.getResult().getImgurl()+imageLoadInfo.getResult().getImgflie());
                    }
                    mPublishAdapter.notifyDataSetChanged();
                    // On a failed upload the chain stops, and the remaining picks stay queued
                    // until the next picker result clears them.
                    imageList.remove(0);
                    publishImage();
                    closeDialog();
                } else {
                    shortToast(dataBean.getMsg());
                    closeDialog();
                }
                return null;
            }
        });
    }
    private void addGoodsImage() {
        // urlList counts the add cell, so 10 minus its size lets the grid fill up to nine images;
        // three images plus the add cell give size 4 and a limit of 6. Results come back under
        // request code 188.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(10 - urlList.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .compress(true)
                .forResult(188);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Images picked for the gallery grid
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // New picks replace any images still queued from an earlier pick.
                    imageList.clear();
                    imageList.addAll(images);
                    publishImage();
                    break;
                case 21:
                    // Request code 21 carries a PictureBean, whose path is uploaded as the new
                    // avatar.
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    String checkPath = pictureBean.getPath();
                    upLoadImgOther(new File(checkPath));
                    break;
                case 8:
                    // Avatar picked with ImagePicker
                    if (data != null) {
                        // The first selected path is uploaded as the avatar and also previewed
                        // from the local file. A failed upload puts back the previous avatar.
                        List<String> list = data.getStringArrayListExtra("selectItems");
                        if(list.size()!=0){
                            upLoadImgOther(new File(list.get(0)));
                            Glide.with(mContext).load(new File(list.get(0))).error(R.mipmap.touxiang2).into(headView);
                        }
                    }
                    break;
            }
        }
    }
    private OptionsPickerView provNamePicker;
    /**
     * Picking a province stores its id, reloads markets for it and clears the market choice (id 0
     * plus the prompt), so submit asks for a market again when the role is 1.
     */
    private void showSelectProvPicker(final TextView tv) {
        provNamePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mProvinceSelectList.get(options1);
                tv.setHint("");
                tv.setText(tx);
                mProvid=mProvinceList.get(options1).getId();
                mComprov=mProvinceList.get(options1).getProvname();
                getMarkesList();
                mCommarkeId=0;
                marketNameView.setText("\u8bf7\u9009\u62e9\u5e02\u573a");
            }
        }).setLayoutRes(R.layout.popup_custom_pick_options_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Confirm calls returnData, which fires onOptionsSelect with the current wheel
                // position, and then closes. Close dismisses without any selection.
                final TextView confirm = (TextView) v.findViewById(R.id.confirm);
                RelativeLayout close = (RelativeLayout) v.findViewById(R.id.close_layout);
                TextView titles = (TextView) v.findViewById(R.id.titles);
                titles.setText("\u9009\u62e9\u7701\u4efd");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        provNamePicker.returnData();
                        provNamePicker.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        provNamePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier((float) 2.0)
                .setDividerColor(getResources().getColor(R.color.color_f0f0f0))
                .isDialog(false)
                .build();
        // The names are bound each time the picker is built, so it shows the list as it is at this
        // moment.
        provNamePicker.setPicker(mProvinceSelectList);
        provNamePicker.show();
    }
    private OptionsPickerView marketNamePicker;
    /**
     * Same picker layout as the province one. A selection sets mCommarkeId, which submit requires
     * to be non-zero when the role is 1.
     */
    private void showSelectMarketPicker(final TextView tv) {
        marketNamePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mMarkesSelectList.get(options1);
                tv.setHint("");
                tv.setText(tx);
                mCommarke=mMarkesList.get(options1).getMarketname();
                mCommarkeId=mMarkesList.get(options1).getId();
            }
        }).setLayoutRes(R.layout.popup_custom_pick_options_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView confirm = (TextView) v.findViewById(R.id.confirm);
                RelativeLayout close = (RelativeLayout) v.findViewById(R.id.close_layout);
                TextView titles = (TextView) v.findViewById(R.id.titles);
                titles.setText("\u9009\u62e9\u5e02\u573a");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marketNamePicker.returnData();
                        marketNamePicker.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        marketNamePicker.dismiss();
                    }
                });
            }
        }).setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier((float) 2.0)
                .setDividerColor(getResources().getColor(R.color.color_f0f0f0))
                .isDialog(false)
                .build();
        marketNamePicker.setPicker(mMarkesSelectList);
        marketNamePicker.show();
    }

    /**
     * Drag-to-reorder callback for the image grid.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grids can be dragged in all four directions, lists only up and down
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Both positions index urlList directly, because it backs the adapter.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The add cell stays last, so it neither moves nor gets swapped with an image
            if (urlList.get(fromPosition).equals("") || urlList.get(toPosition).equals("")) {
                return false;
            }
            // Move the item through the list step by step
            if (fromPosition < toPosition) {
                // Adjacent swaps shift the items in between, e.g. moving 0 to 2 in [a, b, c] swaps
                // (0,1) then (1,2) and gives [b, c, a], the same result as remove and insert.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(urlList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(urlList, i, i - 1);
                }
            }
            // Notifying the move makes the grid show the swapped order without rebinding
            // everything.
            mPublishAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on any tile starts a drag; onMove refuses any move that involves the
            // add cell.
            return true;
        }

        /**
         * getMovementFlags gives no swipe directions, so ItemTouchHelper never calls this.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Highlight the item while it is dragged
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Once the drag or settle ends, the highlight set in onSelectedChanged is reset to
            // white.
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }
    }
}
