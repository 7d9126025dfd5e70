/*
 * Records a customer's debt: the user picks a customer, a date, an amount, up to five proof photos
 * and a remark, then saves it to the server. initView builds a three-column photo grid backed by
 * urlList and sets the date to today; setListener then wires the customer and photo callbacks,
 * which needs the adapter that initView made. Picked photos come back through a MainBillActivity
 * callback and are uploaded one by one, each returned URL going into urlList. addRecord checks the
 * inputs, joins the URLs with commas, posts the record and resets the form on success.
 */
package com.example.fiveseasons.fragment.tab_pi_bill_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.MainBillActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.adapter.GlideLoader;
import com.example.fiveseasons.adapter.PublishGoodsAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ChoiceDateDialog;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.lzy.okgo.model.Response;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 记录欠账
 */
public class FragmengtRecord extends AppFragment {
    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.select_data_view)
    LinearLayout selectDataView;
    @BindView(R.id.select_date_view)
    TextView dateView;
    @BindView(R.id.debt_price_view)
    EditText debtPriceView;
    @BindView(R.id.remark_view)
    EditText remarkView;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Adapter over urlList; it shows one grid tile per list entry.
     */
    private PublishGoodsAdapter mPublishAdapter;
    /**
     * Uploaded photo URLs in order, plus an empty string that acts as the add tile; after each
     * change the empty entry sits at the end while fewer than five photos are held.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Both are set only by the mailBack callback and cleared after a successful save; an empty
     * linkUserId blocks saving.
     */
    private String linkUserId, userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmengt_record;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        initView();
        setListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Clears the static contact callback so a later pick cannot write into this fragment's
        // views after they are unbound.
        MainBillActivity.setMailBackInterface(null);
        super.onDestroyView();
    }


    private void initView() {

        //初始化凭证图片的RecyclerView
        imageRvView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPublishAdapter = new PublishGoodsAdapter(R.layout.item_published_grida, null);
        imageRvView.setAdapter(mPublishAdapter);

        // Start with only the empty placeholder, so the grid shows a single add tile.
        urlList.clear();
        urlList.add("");
        mPublishAdapter.setNewData(urlList);

        saveBtn.setOnClickListener(onClickListener);
        userLayout.setOnClickListener(onClickListener);
        selectDataView.setOnClickListener(onClickListener);
        remarkView.setOnClickListener(onClickListener);

        // The debt date defaults to today and can be changed through the date dialog.
        dateView.setText(DateUtils.getNowDate2());

    }


    private void setListener() {

        // Registered statically on MainBillActivity; it replaces any earlier callback and is
        // removed in onDestroyView.
        MainBillActivity.setMailBackInterface(new MainBillActivity.MailBackInterface() {
            @Override
            public void mailBack(String id, String user_name, String phone) {
                linkUserId = id;
                userName = user_name;
                userNameView.setText(userName);
                // Switch from the hint colour to the normal text colour once a real customer is
                // shown.
                userNameView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });

        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the empty placeholder opens the picker; taps on uploaded photos do nothing.
                if (urlList.get(position).equals("")) {
                    addGoodsImage();
                }
            }
        });

        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.video_cloer_view:

                        // Removes the tapped photo. If the list was full with no placeholder, the
                        // add tile comes back at the end, e.g. five URLs, delete one, leaves four
                        // URLs plus "".
                        urlList.remove(position);
                        if (!urlList.contains("")) {
                            urlList.add("");
                        }
                        mPublishAdapter.setNewData(urlList);

                        break;
                }
            }
        });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.user_layout://选择客户
                    Intent intent = new Intent(getContext(), MailListActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.select_data_view://选择日期
                    new ChoiceDateDialog(getContext(), new ChoiceDateDialog.ChoiceDateInter() {
                        @Override
                        public void backDate(String date) {
                            dateView.setText(date);
                        }
                    }).show();
                    break;
                case R.id.save_btn://保存
                    new ConfirmDialog(getContext(), "是否保存欠账？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            addRecord();
                        }
                    }).show();
                    break;
            }
        }
    };


    /**
     * Validates customer, then amount, then proof photos, stopping at the first missing one with a
     * toast; the date and remark are sent as they are.
     */
    private void addRecord() {

        if (TextUtils.isEmpty(linkUserId)) {
            shortToast("请选择客户");
            return;
        }
        String debtDate = dateView.getText().toString();
        String debtPrice = debtPriceView.getText().toString();
        if (TextUtils.isEmpty(debtPrice)) {
            shortToast("请输入欠款金额");
            return;
        }
        String imageUrl = "";
        // Skips the placeholder and joins the URLs: ["a","b",""] gives "a,b,", and the trailing
        // comma is cut below to leave "a,b".
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("")) {
                imageUrl = imageUrl + urlList.get(i) + ",";
            }
        }

        if (imageUrl.length() != 0) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }

        // At least one uploaded photo is required before the request is sent.
        if (imageUrl.length() == 0) {
            shortToast("请上传凭证");
            return;
        }
        String remark = remarkView.getText().toString();

        ContentApi.addRecord(getContext(), linkUserId, userName, debtDate, debtPrice, imageUrl, remark, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // A zero error code means success; the form then returns to the state initView
                // left: placeholder only, no customer, empty fields and today's date.
                if (dataBean.getError() == 0) {
                    shortToast("保存成功");
                    urlList.clear();
                    urlList.add("");
                    mPublishAdapter.setNewData(urlList);

                    linkUserId = "";
                    userName = "";
                    remarkView.setText("");
                    debtPriceView.setText("");
                    dateView.setText(DateUtils.getNowDate2());
                    userNameView.setText("选择客户");
                    userNameView.setTextColor(getResources().getColor(R.color.color_999999));

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });

    }


    //选择凭证图片
    private void addGoodsImage() {

        // The limit is the free slots out of five. urlList holds the photos plus at most one
        // placeholder, so 6 minus its size gives 5 when only the placeholder is present and 1 for
        // four photos plus the placeholder.
        int max;
        if (urlList.size() == 0) {
            max = 5;
        } else {
            max = 6 - urlList.size();
        }
        ImageConfig imageConfig
                = new ImageConfig.Builder(mActivity, new GlideLoader())
                //自定义状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.theme_color))
                //自定义标题栏颜色
                .titleBgColor(getResources().getColor(R.color.theme_color))
                //自定义完成文字颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                //自定义标题文字颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(max)
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(imageConfig);

        // The selected paths arrive later through this static callback, registered after the
        // selector opens; each file gets its own upload request, and its URL is added when that
        // request succeeds.
        MainBillActivity.setImagesBackInterface(new MainBillActivity.ImagesBackInterface() {
            @Override
            public void imagesBack(List<String> images) {
                for (int i = 0; i < images.size(); i++) {
                    File file = new File(images.get(i));
                    upLoadImg(file);
                }
            }
        });
    }

    //凭证图片上传
    private void upLoadImg(File file) {
        ContentApi.upLoadImg2(getContext(), file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed upload leaves urlList unchanged and only closes the dialog.
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // The full image URL is the returned base and file part joined with no
                    // separator added.
                    String imageUrl = imageLoadInfo.getResult().getImgurl() + imageLoadInfo.getResult().getImgflie();

                    // Append the new URL, drop the placeholder, then re-add it at the end only
                    // while under five entries: ["a",""] plus "b" becomes ["a","","b"], then
                    // ["a","b"], then ["a","b",""].
                    urlList.add(imageUrl);
                    if (urlList.indexOf("") >= 0) {
                        urlList.remove(urlList.indexOf(""));
                    }

                    if (urlList.size() < 5) {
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

}
