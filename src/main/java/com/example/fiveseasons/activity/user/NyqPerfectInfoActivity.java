/*
 * Lets a signed-in user edit a trading profile (avatar, name, phone, description, two industry
 * flags, a role, a province and a market) and then submit it. On start, getUserInfo fills the form
 * and the state fields from the server, and getAllProvince loads the province list. Picking a
 * province fetches that province's markets into marketList, which the market picker reads later.
 * Picking an avatar shows the local file at once, then requests an OSS signature and uploads the
 * file, and only a successful upload replaces wxheadimgurl. Saving validates the form, posts it
 * through ContentApi.editInfo, and on success refreshes the user info into shared preferences
 * before closing.
 */
package com.example.fiveseasons.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.SelectType3Dialog;
import com.example.fiveseasons.entity.AllProvinceInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.MarketListInfo;
import com.example.fiveseasons.entity.OssSignInfo;
import com.example.fiveseasons.entity.UserInfoInfo;
import com.example.fiveseasons.oss.AliyunUploadFile;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.FileUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NyqPerfectInfoActivity extends AppActivity {
    ImageView backView;
    CircleImageView headView;
    RelativeLayout headViewLayout;
    EditText comnameView,comtelView,comcontentView;
    LinearLayout fruitsLayout,greensLayout;
    ImageView fruitsview,greensView;
    TextView comprovView,marketView,comroleSelectView,wordsNumView;
    RelativeLayout marketLayout;
    Button saveBtn;
    /**
     * State sent by editInfo. comrole is 1, 2 or 3, from the role dialog or the server.
     * markettype1 is 0 or 1 (greens toggle) and markettype2 is 0 or 2 (fruits toggle). comprov
     * stays -1 until a province is known. commarke is the chosen market id: 0 for roles 2 and 3,
     * and -1 right after a province change.
     */
    private int comrole = 1,markettype1 = 1,markettype2 = 0, comprov = -1,commarke=0;
    /**
     * Remote avatar URL sent on save. It starts empty, so editInfo refuses to save until the
     * server or an upload supplies one. A picked image replaces it only in UploadSuccess, so
     * saving during an upload sends the previous URL.
     */
    private String wxheadimgurl = "";
    /**
     * Rebuilt each time a picker opens; they are fields so the custom layout's confirm and close
     * buttons can reach the picker that built them.
     */
    private OptionsPickerView provNamePicker,marketNamePicker;
    /**
     * Both lists are filled asynchronously and read when a picker opens, so a picker opened before
     * its response arrives shows fewer rows or none. A failed fetch leaves the old contents in
     * place.
     */
    private List<AllProvinceInfo.ResultBean> provinceList = new ArrayList<>();
    private List<MarketListInfo.ResultBean> marketList = new ArrayList<>();
    private UserInfoInfo mUserInfoInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_nyq_perfect_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        getUserInfo();
        getAllProvince();
    }

    private void initView(){
        backView.setOnClickListener(onClickListener);
        fruitsLayout.setOnClickListener(onClickListener);
        greensLayout.setOnClickListener(onClickListener);
        comprovView.setOnClickListener(onClickListener);
        marketView.setOnClickListener(onClickListener);
        comroleSelectView.setOnClickListener(onClickListener);
        headViewLayout.setOnClickListener(onClickListener);
        saveBtn.setOnClickListener(onClickListener);
        // Also fires on the setText calls in getUserInfo, so the counter matches the loaded
        // description.
        comcontentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//s:变化后的所有字符 start:此次输入字符的起始位置
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,//s:输入之前的所有字符 start:此次输入字符的起始位置，
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {//s:输入后所有字符
                // Only updates the counter label; for example 12 characters shows "12/300". This
                // watcher does not cut text at 300.
                int number = s.length();
                wordsNumView.setText(number+"/300");
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_view:
                    finish();
                    break;
                case R.id.head_view_layout:
                    // Request code 8 must match the check in onActivityResult. It asks for a
                    // single image, with the camera allowed and no video.
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(true)
                            .showImage(true)
                            .showVideo(false)
                            .setSingleType(true)
                            .setMaxCount(1)
                            .setImageLoader(new GlideLoaderOther())
                            .start(mContext,  8);
                    break;
                case R.id.fruits_layout:
                    // Toggles markettype2 between 2 and 0 and swaps the icon between R.mipmap.yx
                    // and R.mipmap.wx. editInfo rejects the save only when both industry flags are
                    // 0.
                    if (markettype2==2){
                        markettype2 = 0;
                       fruitsview.setBackground(getResources().getDrawable(R.mipmap.wx));
                    }else {
                        markettype2 = 2;
                        fruitsview.setBackground(getResources().getDrawable(R.mipmap.yx));
                    }

                    break;
                case R.id.greens_layout:
                    // Same toggle for markettype1, but its nonzero value is 1 rather than 2, and
                    // it starts at 1.
                    if (markettype1==1){
                        markettype1 = 0;
                       greensView.setBackground(getResources().getDrawable(R.mipmap.wx));
                    }else {
                        markettype1 = 1;
                        greensView.setBackground(getResources().getDrawable(R.mipmap.yx));
                    }

                    break;
                case R.id.market_view:
                    Utils.goneForced(mContext,marketView);
                    // Only the initial -1 blocks the picker here; otherwise the picker shows
                    // whatever marketList currently holds.
                    if (comprov==-1){
                        shortToast("请选择地区");
                    }else {
                        showSelectMarketPicker(marketView );
                    }

                    break;
                case R.id.comprov_view:
                    Utils.goneForced(mContext,comprovView);
                    showSelectProvPicker(comprovView);
                    break;
                case R.id.comrole_select_view:
                    // Dialog positions are 1-based and equal the comrole value stored. Role 1
                    // shows the market row and refetches markets for comprov, labelling the market
                    // 无市场 while keeping the current commarke. Roles 2 and 3 set commarke to 0.
                    new SelectType3Dialog(mContext, "市场批发商",
                            "产地供货商", "中间货主", new SelectType3Dialog.SelectInterface() {
                        @Override
                        public void backDate(int position) {
                            if (position==1){
                                comrole=1;
                                comroleSelectView.setText("市场批发商");
                                marketLayout.setVisibility(View.VISIBLE);
                                getMarketList(comprov);
                                marketView.setText("无市场");
                            }else if (position==2){
                                comrole=2;
                                comroleSelectView.setText("产地供货商");
                                marketView.setText("无市场");
                                commarke=0;
                            }else if (position==3){
                                comrole=3;
                                comroleSelectView.setText("中间货主");
                                marketView.setText("无市场");
                                commarke=0;
                            }
                        }
                    }).show();
                    break;
                case R.id.save_btn:
                   editInfo();
                    break;
            }
        }
    };

    /**
     * 更改资料
     */
    private void editInfo() {
        // Checks run in order and stop at the first failure with a toast: avatar URL, name, phone,
        // industry, province. commarke and comcontent are sent as they are, without checks.
        String comname = comnameView.getText().toString();
        String comtel = comtelView.getText().toString();
        String comcontent = comcontentView.getText().toString();

        if (TextUtils.isEmpty(wxheadimgurl)){
            shortToast("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(comname)){
            shortToast("请输入公司或个人名称");
            return;
        }
        if (TextUtils.isEmpty(comtel)){
            shortToast("请输入手机号码");
            return;
        }else {
            // Only the length is checked, so any 11 characters pass and a 10-digit number fails.
            if (comtel.length()!=11){
                shortToast("请输入正确的手机号码");
                return;
            }
        }
        if (markettype1 == 0&&markettype2 == 0){
            shortToast("请选择行业");
            return;
        }

        // The <=0 test also rejects a province id of 0, which is stricter than the -1 check on the
        // market click.
        if (comprov<=0){
            shortToast("请选择地区");
            return;
        }
        // Parameters are positional ints and strings, so this order must stay in step with
        // ContentApi.editInfo.
        ContentApi.editInfo(mContext, wxheadimgurl, comname, comtel, comrole, markettype1, markettype2, comprov,commarke, comcontent, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("保存成功");
                    // Runs only after a successful save. The screen closes later, in
                    // getUserInfoOther, and only if that refresh also succeeds.
                    FileUtils.cleanLuBImage();
                    getUserInfoOther();
                } else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * Re-reads the profile after a save so that the role, isordersys and company name cached in
     * AppSharedPreferences match the server. If this request fails, the activity stays open and
     * shows the server message.
     */
    private void getUserInfoOther() {
        ContentApi.getUserInfo(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    AppSharedPreferences instance=AppSharedPreferences.getInstance(mContext);
                    UserInfoInfo userInfoInfo =JSONObject.parseObject(data,UserInfoInfo.class);
                    instance.setInt("comrole",userInfoInfo.getResult().getComrole().getValue());
                    instance.setInt("isordersys",userInfoInfo.getResult().getIsordersys());
                    // Concatenating "" stores a null comname as the string "null".
                    instance.set("comname",userInfoInfo.getResult().getComname()+"");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 获取省份
     */
    private void getAllProvince() {
        ContentApi.getAllProvince(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // Parses twice: first into DataBean to read error, then into the typed class only
                // when error is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    AllProvinceInfo allProvinceInfo = JSONObject.parseObject(data, AllProvinceInfo.class);
                    provinceList.clear();
                    provinceList.addAll(allProvinceInfo.getResult());
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
    /**
     * 获取市场
     */
    private void getMarketList(int provId) {
        // Each success replaces marketList wholesale. Calls from profile load, role change and
        // province change can overlap, and the last response to arrive decides the list.
        ContentApi.getMarketList(mContext, provId,new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    MarketListInfo marketListInfo = JSONObject.parseObject(data, MarketListInfo.class);
                    marketList.clear();
                    marketList.addAll(marketListInfo.getResult());
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 获取资料
     */
    private void getUserInfo() {
        ContentApi.getUserInfo(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    UserInfoInfo userInfoInfo =JSONObject.parseObject(data,UserInfoInfo.class);
                    mUserInfoInfo = userInfoInfo;
                    // Taking the server URL lets a profile that already has an avatar be saved
                    // without a new upload.
                    wxheadimgurl = userInfoInfo.getResult().getWxheadimgurl();
                    // error() shows the default avatar drawable when this URL fails to load.
                    Glide.with((Activity) mContext).load(wxheadimgurl).error(R.mipmap.touxiang2).into(headView);
                    comnameView.setText(userInfoInfo.getResult().getComname());
                    comtelView.setText(userInfoInfo.getResult().getComtel());
                    comcontentView.setText(userInfoInfo.getResult().getComcontent());

                    comrole =userInfoInfo.getResult().getComrole().getValue();
                    comroleSelectView.setText(userInfoInfo.getResult().getComrole().getText());

                    // Server values are normalised: any nonzero markettype1 becomes 1 and any
                    // nonzero markettype2 becomes 2, so a stored 2 for markettype1 is sent back as
                    // 1.
                    if (userInfoInfo.getResult().getMarkettype1().getValue()==0){
                        markettype1 =0;
                        greensView.setBackground(getResources().getDrawable(R.mipmap.wx));
                    }else {
                        markettype1 =1;
                        greensView.setBackground(getResources().getDrawable(R.mipmap.yx));
                    }
                    if (userInfoInfo.getResult().getMarkettype2().getValue()==0){
                        markettype2 =0;
                        fruitsview.setBackground(getResources().getDrawable(R.mipmap.wx));
                    }else {
                        markettype2 =2;
                        fruitsview.setBackground(getResources().getDrawable(R.mipmap.yx));
                    }

                    // Province and market ids are restored together, and that province's markets
                    // are fetched so the market picker has rows without the user re-picking the
                    // province.
                    comprov =userInfoInfo.getResult().getComprov();
                    comprovView.setText(userInfoInfo.getResult().getProvname());
                    commarke = userInfoInfo.getResult().getCommarke();
                    marketView.setText(userInfoInfo.getResult().getMarketname());
                    getMarketList(comprov);
                    comcontentView.setText(userInfoInfo.getResult().getComcontent());
                } else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * 选择地区
     */
    private void showSelectProvPicker(final TextView tv) {
        // A new picker is built on each tap from provinceList as it is at that moment.
        provNamePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= provinceList.size()) {
                    return;
                }
                String tx = provinceList.get(options1).getProvname();
                tv.setHint("");
                tv.setText(tx);
                // A province change makes the old market meaningless. commarke becomes -1 and the
                // label asks for a new market while the new province's markets load.
                comprov = provinceList.get(options1).getId();
                comprovView.setText(provinceList.get(options1).getProvname());
                getMarketList(comprov);
                commarke = -1;
                marketView.setText("请选择市场");
            }
        }).setLayoutRes(R.layout.popup_custom_pick_options_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView confirm = v.findViewById(R.id.confirm);
                final RelativeLayout close = v.findViewById(R.id.close_layout);
                TextView title = v.findViewById(R.id.titles);
                title.setText("选择省份");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定按钮
                        provNamePicker.returnData();
                        // returnData hands the current wheel position to onOptionsSelect, so the
                        // selection is applied before the picker closes.
                        provNamePicker.dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing skips returnData, so no state changes.
                        provNamePicker.dismiss();
                    }
                });
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setDividerColor(getResources().getColor(R.color.color_f0f0f0))
                .isDialog(false)
                .build();
        // Row i of the picker is provinceList.get(i), which is how options1 maps back to a
        // province id in onOptionsSelect.
        List<String> provinceSelectList = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            provinceSelectList.add(provinceList.get(i).getProvname());
        }
        provNamePicker.setPicker(provinceSelectList);
        provNamePicker.show();


    }
    /**
     * 选择市场
     */
    private void showSelectMarketPicker(final TextView tv) {
        // Same construction as the province picker but over marketList. A selection sets only
        // commarke and the label, and comprov is left as is.
        marketNamePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= marketList.size()) {
                    return;
                }
                String tx = marketList.get(options1).getMarketname();
                tv.setHint("");
                tv.setText(tx);
                commarke = marketList.get(options1).getId();
                marketView.setText(marketList.get(options1).getMarketname());
            }
        }).setLayoutRes(R.layout.popup_custom_pick_options_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView confirm = v.findViewById(R.id.confirm);
                final RelativeLayout close = v.findViewById(R.id.close_layout);
                TextView title = v.findViewById(R.id.titles);
                title.setText("选择市场");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定按钮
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
        })
                .setTextColorCenter(getResources().getColor(R.color.color_333333))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setDividerColor(getResources().getColor(R.color.color_f0f0f0))
                .isDialog(false)
                .build();
        // Row order follows marketList, so options1 indexes it directly.
        List<String> marketSelectList = new ArrayList<>();
        for (int i = 0; i < marketList.size(); i++) {
            marketSelectList.add(marketList.get(i).getMarketname());
        }
        marketNamePicker.setPicker(marketSelectList);
        marketNamePicker.show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 8 from the avatar click. Only the first path in "selectItems" is
        // used, since at most one image can be picked.
        if (requestCode == 8 && data != null) {
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (imagePaths.size() != 0) {
                // The local file is shown as a preview before any upload. The upload callbacks
                // restore wxheadimgurl's image if the upload does not go through.
                Glide.with(mContext).load(new File(imagePaths.get(0))).error(R.mipmap.touxiang2).into(headView);
                getOssSign(imagePaths.get(0));
            }
        }
    }

    /**
     * 上传图片
     */
    private void getOssSign(String imagePaths) {
        // Only the first entry of the signature result and the first generated file name are used,
        // one for the single image.
        ContentApi.getOssSign(mContext, 1, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the preview goes back to wxheadimgurl, so the avatar shown
                // matches what a save would send.
                Glide.with((Activity) mContext).load(wxheadimgurl).error(R.mipmap.touxiang2).into(headView);
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    OssSignInfo ossSignInfo = JSONObject.parseObject(data, OssSignInfo.class);
                    AliyunUploadFile mAliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                        @Override
                        public void UploadSuccess(String url) {
                            // Only here does the picked image become the URL that editInfo saves.
                            wxheadimgurl = url;
                            shortToast("头像上传成功");
                        }

                        @Override
                        public void Uploaddefeated(String url) {
                            // The failure text from the uploader is shown as a toast, then the
                            // preview is reverted.
                            shortToast(url);
                            Glide.with((Activity) mContext).load(wxheadimgurl).error(R.mipmap.touxiang2).into(headView);
                        }
                    });
                    String fileName = Utils.uploadFileName(mContext, 1).get(0);
                    mAliyunUploadFile.UploadFile(mContext, ossSignInfo.getResult().get(0), fileName, imagePaths);
                } else {
                    shortToast(dataBean.getMsg());
                    // A server-side refusal of the signature also reverts the preview.
                    Glide.with((Activity) mContext).load(wxheadimgurl).error(R.mipmap.touxiang2).into(headView);
                }

                return null;
            }
        });
    }


}
