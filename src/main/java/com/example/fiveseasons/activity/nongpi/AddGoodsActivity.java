/*
 * Lets a user fill in and publish a goods listing: a name, a description, a packing type with its
 * weight fields, a set of sale units and up to five images. The image grid is backed by
 * localMedia, which holds chosen paths or URLs and normally ends with an empty-string entry that
 * the grid shows as the add tile. Picking, removing, dragging and loading a history entry all edit
 * that list and set it on the adapter again. Submitting checks the form, then either posts at once
 * when every image is an http URL, or uploads each local file and posts from the callback that
 * fills the last empty slot of urlList. The pack buttons set mPackType and the three unit flags,
 * which addGoods turns into request fields.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.adapter.HistoryGoodsAdapter;
import com.example.fiveseasons.adapter.PublishGoodsAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.HistoryGoodsInfo;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

public class AddGoodsActivity extends AppActivity {
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.pack_btn_1)
    Button mPackBtn1;
    @BindView(R.id.pack_btn_2)
    Button mPackBtn2;
    @BindView(R.id.pack_btn_3)
    Button mPackBtn3;
    @BindView(R.id.unit_btn_1)
    Button mUnitBtn1;
    @BindView(R.id.unit_btn_2)
    Button mUnitBtn2;
    @BindView(R.id.unit_btn_3)
    Button mUnitBtn3;
    @BindView(R.id.weight_layout_1)
    RelativeLayout mWeightLayout1;
    @BindView(R.id.weight_layout_2)
    RelativeLayout mWeightLayout2;
    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.his_layout)
    LinearLayout hisLayout;
    @BindView(R.id.add_image_view)
    ImageView addImageView;


    /**
     * Sale-unit flags for the piece, 斤 and 公斤 buttons. addGoods joins the true ones in that order
     * into unit_list.
     */
    private boolean mUnit1 = false;
    private boolean mUnit2 = false;
    private boolean mUnit3 = false;
    /**
     * Packing type: 1 is fixed, 2 unfixed and 3 scattered. addGoods maps these to the pack_type
     * strings it sends and picks the weight fields to keep.
     */
    private int mPackType = 1;

    private HistoryGoodsAdapter mHistoryGoodsAdapter;
    /**
     * Last history result from getHistoryGoods. Row positions in the history adapter index into
     * this list.
     */
    private List<HistoryGoodsInfo.ResultBean> mHistoryList = new ArrayList<>();

    private PublishGoodsAdapter mPublishAdapter;
    /**
     * URLs sent on submit. Once the placeholder is removed, this list stays index-aligned with
     * localMedia, and an empty string marks a local file whose upload has not returned yet.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Grid contents: local file paths or http URLs, plus at most one empty string that acts as the
     * add tile. Drag swaps edit this list directly and then notify the adapter of the move.
     */
    private List<String> localMedia = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.company_view)
    EditText companyView;
    @BindView(R.id.unit_list_layout)
    LinearLayout unitListLayout;
    @BindView(R.id.weight_title_view)
    TextView weightTitleView;
    @BindView(R.id.weight_view)
    EditText weightView;
    @BindView(R.id.weight_min_view)
    EditText weightMinView;
    @BindView(R.id.weight_max_view)
    EditText weightMaxView;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTopBar();
        initView();
    }

    private void initTopBar() {
        setTopTitle("发布货品", true);
        setFinishBtn();
    }

    private void initView() {
        mPackBtn1.setOnClickListener(onClickListener);
        mPackBtn2.setOnClickListener(onClickListener);
        mPackBtn3.setOnClickListener(onClickListener);
        mUnitBtn1.setOnClickListener(onClickListener);
        mUnitBtn2.setOnClickListener(onClickListener);
        mUnitBtn3.setOnClickListener(onClickListener);
        sureBtn.setOnClickListener(onClickListener);
        hisLayout.setOnClickListener(onClickListener);
        addImageView.setOnClickListener(onClickListener);


        // History suggestions use a single-column grid that starts with no data until
        // getHistoryGoods fills it.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mHistoryGoodsAdapter = new HistoryGoodsAdapter(R.layout.item_goods_history, null);
        rvView.setAdapter(mHistoryGoodsAdapter);


        // Chosen images show three per row.
        imageRvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishGoodsAdapter(R.layout.item_published_grida, null);
        imageRvView.setAdapter(mPublishAdapter);

        // Long-press drag reorders the images; see MyItemTouchHelper.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(imageRvView);



        // Seed the grid with only the placeholder so the add tile shows before any image is
        // chosen. The submit check on size < 2 counts this entry.
        localMedia.add("");
        mPublishAdapter.setNewData(localMedia);



        // Start with the piece unit selected and the 斤 and 公斤 buttons hidden, the unit state
        // selectBtn1 and selectUnit1 give the fixed type that mPackType starts at.
        selectUnit1();
        mUnitBtn2.setVisibility(View.GONE);
        mUnitBtn3.setVisibility(View.GONE);


        mHistoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fill the form from the tapped history row.
                HistoryGoodsInfo.ResultBean bean = mHistoryList.get(position);
                setHisView(bean);
            }
        });

        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty entry is the add tile, so tapping it opens the picker instead of the
                // viewer.
                if (localMedia.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    List<String> list = new ArrayList<>();
                    list.addAll(localMedia);
                    // The viewer gets only real images. The tapped position is shifted down by one
                    // when the placeholder sits before it, so it matches the viewer list.
                    list.remove("");
                    // Example: after a drag leaves ["", a, b], tapping b at position 2 sends index
                    // 1 of [a, b]. With [a, b, ""], tapping b sends position 1 unchanged.
                    int placeholder = localMedia.indexOf("");
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", placeholder >= 0 && placeholder < position ? position - 1 : position);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) list);
                    startActivity(intent);
                }
            }
        });

        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.video_cloer_view:
                        // With five images there is no placeholder, so after one is removed the
                        // placeholder is appended again to bring back the add tile.
                        localMedia.remove(position);
                        if (!localMedia.contains("")) {
                            localMedia.add("");
                        }
                        mPublishAdapter.setNewData(localMedia);
                        break;
                }
            }
        });

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_image_view:
                    addGoodsImage();//添加图片
                    break;
                case R.id.his_layout: {//获取之前信息
                    String desc = nameView.getText().toString();
                    // Opens the history screen with the typed name. Its result comes back to
                    // onActivityResult under request code 3.
                    Intent i = new Intent(mContext, GoodsHistoryActivity.class);
                    i.putExtra("desc",desc);
                    startActivityForResult(i, 3);
                    break;
                }
                case R.id.pack_btn_1://定装
                    // selectBtn1 clears every unit flag, then selectUnit1 turns the piece unit
                    // back on.
                    selectBtn1();
                    selectUnit1();
                    break;
                case R.id.pack_btn_2://非定装
                    // selectBtn2 already selects piece and 斤 and shows the weight range fields.
                    selectBtn2();
                    break;
                case R.id.pack_btn_3://散装
                    selectBtn3();
                    // selectBtn3 has already set 斤. selectUnit2 acts only when mPackType is 2, so
                    // here it leaves the state as it is.
                    selectUnit2();
                    break;
                case R.id.unit_btn_2://斤
                    // No case handles unit_btn_1, so the piece unit changes only through the pack
                    // buttons and history entries.
                    selectUnit2();
                    break;
                case R.id.unit_btn_3://公斤
                    selectUnit3();
                    break;
                case R.id.sure_btn://提交
                    // Skips the submit when ButtonUtils reports a fast repeat tap on this button.
                    if (!ButtonUtils.isFastDoubleClick2(R.id.sure_btn)) {
                        // These values only feed the checks below. addGoods reads the views again
                        // when it sends.
                        String goods_name = nameView.getText().toString();
                        String descript = companyView.getText().toString();
                        String weight = weightView.getText().toString();
                        String weightMin = weightMinView.getText().toString();
                        String weightMax = weightMaxView.getText().toString();

                        if (TextUtils.isEmpty(goods_name)) {
                            shortToast("请输入货品名称");
                            return;
                        }
                        // Each pack type requires only the weight fields it sends. Fixed needs the
                        // single weight, unfixed needs both min and max, and scattered needs none.
                        if (mPackType == 1 && TextUtils.isEmpty(weight)) {
                            shortToast("请输入均重");
                            return;
                        }
                        if (mPackType == 2 && (TextUtils.isEmpty(weightMin) || TextUtils.isEmpty(weightMax))) {
                            shortToast("请输入货品均重");
                            return;
                        }
                        // At least one image is required. The placeholder counts toward size, so
                        // [img, ""] passes and [""] alone fails. With five images there is no
                        // placeholder, and size is 5.
                        if (localMedia.size() < 2) {
                            shortToast("请选择图片");
                            return;
                        }

                        // Strip the add tile so localMedia holds only images and its indexes line
                        // up with urlList. resetUrls or the upload callback adds it back.
                        localMedia.remove("");
                        urlList.clear();
                        // The addGoods or upload callbacks close this dialog.
                        showDialog("正在上传,请稍后...");
                        boolean allNetImage = true;//是否是全网络图片
                        // An entry counts as remote when it contains "http". Any other entry makes
                        // the set mixed.
                        for (int i = 0; i < localMedia.size(); i++) {
                            if (!localMedia.get(i).contains("http")) {
                                allNetImage = false;
                            }
                        }
                        // If every image is already remote, submit directly. Otherwise remote URLs
                        // are collected now, each local path gets an empty slot, and addGoods is
                        // triggered from the upload callback that fills the last slot.
                        if (allNetImage) {
                            urlList.addAll(localMedia);
                            addGoods();
                        } else {
                            // Example: for [u, p], with u a remote URL and p a local path, urlList
                            // becomes [u, ""] and p is uploaded. Its callback fills index 1 and
                            // then calls addGoods.
                            for (int i = 0; i < localMedia.size(); i++) {
                                if (localMedia.get(i).contains("http")) {
                                    urlList.add(localMedia.get(i));
                                } else {
                                    urlList.add("");
                                    if (!TextUtils.isEmpty(localMedia.get(i))) {
                                        upLoadImg(localMedia.get(i));
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds the request from the current views, flags and urlList, then posts it. On success the
     * screen closes. On an error code or a failed request, resetUrls clears urlList and restores
     * the add tile so the user can submit again.
     */
    private void addGoods() {
        String goods_name = nameView.getText().toString();
        String descript = companyView.getText().toString();
        String weight = weightView.getText().toString();
        String weightMin = weightMinView.getText().toString();
        String weightMax = weightMaxView.getText().toString();
        String pack_type = "";
        // Only the weight fields of the active pack type are sent, and the others are blanked even
        // if the hidden views still hold text. For example, switching from unfixed to fixed drops
        // the typed min and max.
        if (mPackType == 1) {
            pack_type = "fixed";
            weightMin = "";
            weightMax = "";
        } else if (mPackType == 2) {
            pack_type = "unfixed";
            weight = "";
        } else if (mPackType == 3) {
            pack_type = "scattered";
            weightMin = "";
            weightMax = "";
            weight = "";
        }

        // Join the selected units with commas and trim the trailing one, so piece and 斤 give
        // "件,斤". With no unit selected the list falls back to 斤.
        String unit_list = "";
        if (mUnit1) {
            unit_list = unit_list + "件,";
        }
        if (mUnit2) {
            unit_list = unit_list + "斤,";
        }
        if (mUnit3) {
            unit_list = unit_list + "公斤,";
        }
        if (unit_list.length() != 0) {
            unit_list = unit_list.substring(0, unit_list.length() - 1);
        }
        if (unit_list.length() == 0) {
            unit_list = "斤";
        }


        // Empty slots are skipped, so only resolved URLs are sent, comma-joined in grid order. For
        // example, [u1, u2] gives "u1,u2".
        String imageUrl = "";
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("")) {
                imageUrl = imageUrl + urlList.get(i) + ",";
            }
        }
        if (imageUrl.length() != 0) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }


        ContentApi.addGoods(mContext, goods_name, descript, pack_type, unit_list, weight, weightMin, weightMax, imageUrl, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                resetUrls();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("添加成功");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                    resetUrls();
                }
                closeDialog();
                return null;
            }
        });
    }

    /**
     * Fetches earlier goods for a name into mHistoryList and shows them in rvView, hiding the list
     * when the result is empty. An error code shows the server message instead.
     */
    private void getHistoryGoods(String goods_name) {
        ContentApi.getHistoryGoods(mContext, goods_name, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // The response is parsed twice: first for the error code, then as HistoryGoodsInfo
                // for the list.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    HistoryGoodsInfo historyGoodsInfo = JSONObject.parseObject(data, HistoryGoodsInfo.class);
                    mHistoryList.clear();
                    mHistoryList.addAll(historyGoodsInfo.getResult());
                    // The list is cleared and refilled in place so row positions match the new
                    // result.
                    mHistoryGoodsAdapter.setNewData(mHistoryList);

                    if (mHistoryList.size() == 0) {
                        rvView.setVisibility(View.GONE);
                    } else {
                        rvView.setVisibility(View.VISIBLE);
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    private void addGoodsImage()   //设置图片
    {
        int max = 0;
        if (localMedia.size() == 0) {
            max = 5;
        } else {
            // localMedia normally ends with the placeholder, so 6 - size is 5 minus the real
            // images. For example, 2 images plus the placeholder gives size 3, so up to 3 more can
            // be picked, capping the total at 5. Without the placeholder it is 5 - size.
            max = localMedia.contains("") ? 6 - localMedia.size() : 5 - localMedia.size();
        }
        // A full grid of five images has no placeholder, which leaves max at 0, so the picker is
        // not opened.
        if (max <= 0) {
            return;
        }
        // The picker is limited to still images, camera included. Results come back to
        // onActivityResult under request code 8.
        ImagePicker.getInstance().setTitle("图片").showCamera(true).showImage(true)
                .showVideo(false).setSingleType(true).setMaxCount(max)
                .setImageLoader(new GlideLoaderOther()).start(mContext, 8);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the history screen, which reports a chosen item with result code 3 and the
        // bean under "item".
        if (requestCode == 3 && resultCode == 3) {
            HistoryGoodsInfo.ResultBean his = (HistoryGoodsInfo.ResultBean) data.getSerializableExtra("item");
            setHisView(his);
        } else if (requestCode == 8 && data != null) {
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            // Take the add tile out first so new images go before it and it is added back last.
            localMedia.remove("");
            for (int i = 0; i < imagePaths.size(); i++) {
                if (Utils.isPathExist(imagePaths.get(i))) {
                    localMedia.add(imagePaths.get(i));
                } else {
                    shortToast("无效图片,请重新选择");
                }
            }
            // The add tile comes back only below five images. For example, 3 images plus 2 picked
            // gives 5 and no tile, while 3 plus 1 gives 4 and a tile.
            if (localMedia.size() < 5) {
                localMedia.add("");
            }
            mPublishAdapter.setNewData(localMedia);
        }
    }

    /**
     * Forgets the collected URLs and puts the add placeholder back while fewer than 5 images are
     * chosen, so the next submit starts again from localMedia.
     */
    private void resetUrls() {
        // Every URL is gathered again on the next submit, so the old slots are dropped here.
        urlList.clear();
        if (localMedia.size() < 5 && !localMedia.contains("")) {
            localMedia.add("");
        }
    }

    /**
     * Uploads one local file and writes the returned URL into the first empty slot whose
     * localMedia entry equals the file, so duplicate paths fill separate slots in turn. The
     * callback that leaves no empty slot calls addGoods. A failed upload resets urlList and closes
     * the dialog.
     */
    private void upLoadImg(final String file) {
        ContentApi.upLoadImgOther2(mContext, file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                resetUrls();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo info = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // The full URL is the returned base plus the file part, joined with no
                    // separator.
                    String imageUrl = info.getResult().getImgurl() + info.getResult().getImgflie();

                    for (int i = 0; i < urlList.size(); i++) {
                        if (localMedia.get(i).equals(file) && urlList.get(i).equals("")) {
                            urlList.set(i, imageUrl);
                            break;
                        }
                    }
                    // Completion check: every local path has been uploaded once no slot of
                    // urlList is empty. This relies on the placeholder having been removed before
                    // uploads start, and urlList keeps the order of localMedia.
                    if (urlList.size() == localMedia.size() && !urlList.contains("")) {
                        // After the post is sent, localMedia is replaced by the uploaded URLs, so
                        // a retry after a failed post finds only remote images and skips uploading
                        // again. The add tile comes back below five images.
                        addGoods();
                        localMedia.clear();
                        localMedia.addAll(urlList);
                        if (localMedia.size() < 5 && !localMedia.contains("")) {
                            localMedia.add("");
                        }
                    }
                } else {
                    shortToast(dataBean.getMsg());
                    resetUrls();
                    closeDialog();
                }
                return null;
            }
        });
    }


    /**
     * Fills the form from a history entry: name, description, images, pack type with its weights,
     * and units. A non-empty image_list is split on commas into the grid. Otherwise the single
     * image field plus the add tile make up the grid.
     */
    private void setHisView(HistoryGoodsInfo.ResultBean bean) {
        nameView.setText(bean.getGoods_name());
        localMedia.clear();
        if (!TextUtils.isEmpty(bean.getImage_list())) {
            String[] imageList = bean.getImage_list().split(",");
            for (int i = 0; i < imageList.length; i++) {
                localMedia.add(imageList[i]);
            }
            if (localMedia.size() < 5) {
                localMedia.add("");
            }
            mPublishAdapter.setNewData(localMedia);
        } else {
            localMedia.add(bean.getImage());
            localMedia.add("");
            mPublishAdapter.setNewData(localMedia);
        }
        // The large add-image view shows the entry's main image, with a fallback drawable if
        // loading fails.
        Glide.with(mContext)
                .load(bean.getImage()).error(R.mipmap.sctp)
                .into(addImageView);
        companyView.setText(bean.getDescript());

        // Hide the suggestion list once an entry is chosen.
        rvView.setVisibility(View.GONE);

        cleanPackBtn();
        // The pack type is matched by its display text. Any other text leaves every pack button
        // cleared and mPackType unchanged.
        if (bean.getPack_type().getText().equals("定装")) {
            selectBtn1();
            selectUnit1();
            weightView.setText(bean.getWeight());
        } else if (bean.getPack_type().getText().equals("非定装")) {
            selectBtn2();
            weightMinView.setText(bean.getWeight_min());
            weightMaxView.setText(bean.getWeight_max());
        } else if (bean.getPack_type().getText().equals("散装")) {
            selectBtn3();
            selectUnit2();
        }

        // cleanUnitBtn drops the units the pack branch set, so the entry's unit list alone decides
        // the flags. For 斤 and 公斤 the flags and colors are set directly, which skips the mPackType
        // check in selectUnit2 and selectUnit3 and lets both be on together.
        cleanUnitBtn();
        // Example: "件,斤" selects piece and 斤 and leaves 公斤 off.
        List<String> unitList = Arrays.asList(bean.getUnit_list().split(","));
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).equals("件")) {
                selectUnit1();
            } else if (unitList.get(i).equals("斤")) {
                mUnit2 = true;
                mUnitBtn2.setTextColor(getResources().getColor(R.color.white));
                mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
            } else if (unitList.get(i).equals("公斤")) {
                mUnit3 = true;
                mUnitBtn3.setTextColor(getResources().getColor(R.color.white));
                mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
            }
        }
    }

    /**
     * Fixed packing: one required weight field and only the piece button visible. Every unit flag
     * is left false, and callers turn the piece unit on afterwards with selectUnit1.
     */
    private void selectBtn1() {
        cleanPackBtn();
        cleanUnitBtn();
        showUnitBtn();

        mPackType = 1;
        mUnit1 = false;
        mUnit2 = false;
        mUnit3 = false;
        weightTitleView.setText("均重*");
        mWeightLayout1.setVisibility(View.VISIBLE);
        mWeightLayout2.setVisibility(View.GONE);
        unitListLayout.setVisibility(View.VISIBLE);

        mUnitBtn2.setVisibility(View.GONE);
        mUnitBtn3.setVisibility(View.GONE);
        mPackBtn1.setTextColor(getResources().getColor(R.color.white));
        mPackBtn1.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
    }


    /**
     * Unfixed packing: the weight range fields are shown, all three unit buttons are visible, and
     * piece and 斤 are selected.
     */
    private void selectBtn2() {
        cleanPackBtn();
        cleanUnitBtn();
        showUnitBtn();
        selectUnit1();

        mUnit1 = true;
        mUnit2 = true;
        mUnit3 = false;
        mUnitBtn1.setTextColor(getResources().getColor(R.color.white));
        mUnitBtn1.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
        mUnitBtn2.setTextColor(getResources().getColor(R.color.white));
        mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));

        mPackType = 2;
        weightTitleView.setText("均重");
        mWeightLayout1.setVisibility(View.GONE);
        mUnitBtn2.setVisibility(View.VISIBLE);
        mUnitBtn3.setVisibility(View.VISIBLE);
        mWeightLayout2.setVisibility(View.VISIBLE);
        unitListLayout.setVisibility(View.VISIBLE);
        mPackBtn2.setTextColor(getResources().getColor(R.color.white));
        mPackBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));

    }

    /**
     * Scattered packing: no weight fields, and only the 斤 button is visible and selected.
     */
    private void selectBtn3() {
        cleanPackBtn();
        cleanUnitBtn();
        goneUnitBtn();// 散装只能选斤

        mUnit1 = false;
        mUnit2 = true;
        mUnit3 = false;
        mPackType = 3;
        mWeightLayout1.setVisibility(View.GONE);
        mWeightLayout2.setVisibility(View.GONE);

        mUnitBtn2.setTextColor(getResources().getColor(R.color.white));
        mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
        mUnitBtn1.setVisibility(View.GONE);
        mUnitBtn2.setVisibility(View.VISIBLE);
        mUnitBtn3.setVisibility(View.GONE);
        mPackBtn3.setTextColor(getResources().getColor(R.color.white));
        mPackBtn3.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));

    }


    /**
     * Turns the piece unit on without clearing the others.
     */
    private void selectUnit1() {
        mUnit1 = true;
        mUnitBtn1.setTextColor(getResources().getColor(R.color.white));
        mUnitBtn1.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
    }


    /**
     * Switches from 公斤 to 斤 only in unfixed mode and only while 公斤 is set, so through these
     * buttons 斤 and 公斤 are not both chosen. Otherwise it does nothing.
     */
    private void selectUnit2() {//斤
        if (mPackType == 2) {
            if (mUnit3) {
                mUnit2 = true;
                mUnit3 = false;
                mUnitBtn2.setTextColor(getResources().getColor(R.color.white));
                mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
                mUnitBtn3.setTextColor(getResources().getColor(R.color.color_999999));
                mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
            }
        }
    }

    /**
     * The reverse of selectUnit2: moves from 斤 to 公斤 under the same conditions.
     */
    private void selectUnit3() {//公斤
        if (mPackType == 2) {
            if (mUnit2) {
                mUnit2 = false;
                mUnit3 = true;
                mUnitBtn3.setTextColor(getResources().getColor(R.color.white));
                mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
                mUnitBtn2.setTextColor(getResources().getColor(R.color.color_999999));
                mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
            }
        }
    }

    /**
     * Resets only the look of the pack buttons. The caller sets mPackType.
     */
    private void cleanPackBtn() {
        mPackBtn1.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        mPackBtn2.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        mPackBtn3.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        mPackBtn1.setTextColor(getResources().getColor(R.color.color_999999));
        mPackBtn2.setTextColor(getResources().getColor(R.color.color_999999));
        mPackBtn3.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Clears all three unit flags as well as their look, so callers must select units again
     * afterwards.
     */
    private void cleanUnitBtn() {
        mUnit1 = false;
        mUnit2 = false;
        mUnit3 = false;
        mUnitBtn1.setTextColor(getResources().getColor(R.color.color_999999));
        mUnitBtn2.setTextColor(getResources().getColor(R.color.color_999999));
        mUnitBtn3.setTextColor(getResources().getColor(R.color.color_999999));
        mUnitBtn1.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
    }

    private void showUnitBtn() {
        mUnitBtn1.setVisibility(View.VISIBLE);
        mUnitBtn2.setVisibility(View.VISIBLE);
        mUnitBtn3.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the piece button. selectBtn3 then sets the visibility of the other two itself.
     */
    private void goneUnitBtn() {
        mUnitBtn1.setVisibility(View.GONE);
        mUnitBtn2.setVisibility(View.VISIBLE);
        mUnitBtn3.setVisibility(View.VISIBLE);
    }


    //ItemTouchHelper
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {


        /**
         * 主要是配置拖拽的方向，一般应用都是双向拖拽，所以我们配置了双向拖拽
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The image grid uses a GridLayoutManager, so dragging works in all four directions.
            // Swipe flags are 0, so items cannot be swiped away.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }
        }

        /**
         * 主要是拖拽过程中的回调，一般都是针对拖拽的位置不断的changed,我们就针对这些回调的postion进行数据交换就可以了
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves the dragged entry one step at a time so the items between shift by one, which
            // matches the order notifyItemMoved shows. For example, dragging position 0 to 2 in
            // [a, b, c] swaps 0 with 1, then 1 with 2, giving [b, c, a]. The add tile is an
            // ordinary entry here and can be moved too.
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(localMedia, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(localMedia, i, i - 1);
                }
            }
            mPublishAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on a long press.
            return true;
        }

        /**
         * 在选中中的时候显示被拖拽的颜色
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            //拖拽中我设置了背景
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 移动完成之后，背景色还原
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(mContext.getColor(R.color.white));
        }
    }
}
