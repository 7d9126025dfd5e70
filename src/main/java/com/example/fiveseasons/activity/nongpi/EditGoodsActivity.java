/*
 * Lets the user edit an existing goods item passed in the "goods" intent extra. setEditView fills
 * the name, description, pack type, unit and image fields, and the click listener, image picker
 * and history screen results then change them. localMedia holds the image grid's entries, with an
 * empty string as a trailing add tile while fewer than 5 entries exist, and MyItemTouchHelper
 * reorders those entries by drag. On submit, remote images go straight into urlList and local ones
 * are uploaded through upLoadImg; addGoods sends the edit only once urlList is complete, and
 * resetUrls rolls back after a failure. The delete button asks for confirmation, then removes the
 * item and closes the screen.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.adapter.HistoryGoodsAdapter;
import com.example.fiveseasons.adapter.PublishGoodsAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.GoodsListInfo;
import com.example.fiveseasons.entity.HistoryGoodsInfo;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

public class EditGoodsActivity extends AppActivity {
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.company_view)
    EditText companyView;
    @BindView(R.id.pack_btn_1)
    Button mPackBtn1;
    @BindView(R.id.pack_btn_2)
    Button mPackBtn2;
    @BindView(R.id.pack_btn_3)
    Button mPackBtn3;
    @BindView(R.id.weight_view)
    EditText weightView;
    @BindView(R.id.weight_title_view)
    TextView weightTitleView;
    @BindView(R.id.weight_min_view)
    EditText weightMinView;
    @BindView(R.id.weight_max_view)
    EditText weightMaxView;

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
    @BindView(R.id.add_image_view)
    ImageView addImageView;


    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;
    /**
     * Holds 1, 2 or 3 for the three pack buttons. addGoods maps these to fixed, unfixed and
     * scattered and uses the value to decide which weight fields are sent.
     */
    private int mPackType = 1;
    /**
     * Selection flags for the three unit buttons. addGoods joins the units whose flags are set
     * into the comma-separated unit_list.
     */
    private boolean mUnit1 = false;
    private boolean mUnit2 = false;
    private boolean mUnit3 = false;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.his_layout)
    LinearLayout hisLayout;
    @BindView(R.id.unit_list_layout)
    LinearLayout unitListLayout;

    private HistoryGoodsAdapter mHistoryGoodsAdapter;
    /**
     * Backs the history adapter; its item clicks index into this list by position.
     */
    private List<HistoryGoodsInfo.ResultBean> mHistoryList = new ArrayList<>();
    /**
     * Remote image URLs in localMedia order, built on submit. An empty string marks a slot whose
     * upload hasn't returned yet.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Grid entries: remote URLs, local file paths and at most one empty string as the add tile.
     * Every path that adds the tile puts it last, and onMove refuses to move it.
     */
    private List<String> localMedia = new ArrayList<>();

    private PublishGoodsAdapter mPublishAdapter;


    /**
     * The item being edited; both the edit and the delete request send its id.
     */
    private GoodsListInfo.ResultBean.DataBean mDataBean;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Drag-to-reorder for the image grid. Passing 0 as the swipe flags disables swiping, so
     * onSwiped is never needed.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // In a grid, tiles can move in all four directions; any other layout allows only
            // vertical moves.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The add tile can't be dragged or used as a drop target, so it stays behind the real
            // images.
            if (localMedia.get(fromPosition).equals("") || localMedia.get(toPosition).equals("")) {
                return false;
            }
            // Swapping neighbour by neighbour shifts the dragged entry instead of exchanging two
            // entries. From 0 to 2 on [a,b,c]: swap(0,1) gives [b,a,c], then swap(1,2) gives
            // [b,c,a].
            if (fromPosition < toPosition) {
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
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on a long press of any tile, with no separate handle.
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Shades the picked-up tile light grey; clearView sets it back to white when the drag
            // ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(mContext.getColor(R.color.white));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTopBar();
        initView();
        mDataBean = (GoodsListInfo.ResultBean.DataBean) getIntent().getExtras().getSerializable("goods");
        setEditView(mDataBean);
    }

    private void initTopBar() {
        setTopTitle("编辑货品", true);
        setFinishBtn();
    }

    private void initView() {
        mPackBtn1.setOnClickListener(onClickListener);
        mPackBtn2.setOnClickListener(onClickListener);
        mPackBtn3.setOnClickListener(onClickListener);
        mUnitBtn1.setOnClickListener(onClickListener);
        mUnitBtn2.setOnClickListener(onClickListener);
        mUnitBtn3.setOnClickListener(onClickListener);
        hisLayout.setOnClickListener(onClickListener);
        sureBtn.setOnClickListener(onClickListener);
        addImageView.setOnClickListener(onClickListener);
        // The history list is a single column. setEditView hides it.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mHistoryGoodsAdapter = new HistoryGoodsAdapter(R.layout.item_goods_history, null);
        rvView.setAdapter(mHistoryGoodsAdapter);

        // The image tiles sit in a three-column grid, with the drag helper attached to it.
        imageRvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishGoodsAdapter(R.layout.item_published_grida, null);
        imageRvView.setAdapter(mPublishAdapter);

        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(imageRvView);

        mHistoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setHisView(mHistoryList.get(position));
            }
        });
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add tile opens the picker. Tapping an image opens the viewer with
                // the add tile removed from the list; because the tile is last, the tapped
                // position still points at the same image.
                if (localMedia.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    List<String> list = new ArrayList<>();
                    list.addAll(localMedia);
                    list.remove("");
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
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
                        // The close icon removes that image. An add tile is appended if none is
                        // left, for example after removing one of 5 images.
                        localMedia.remove(position);
                        if (!localMedia.contains(""))
                            localMedia.add("");
                        mPublishAdapter.setNewData(localMedia);
                        break;
                    default:
                        break;
                }
            }
        });
        // The delete button shows a confirmation dialog and calls deleteGoods only after the user
        // confirms.
        setDelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConfirmDialog(mContext, "是否删除该货品？", new ConfirmDialog.ConfirmInterface() {
                    @Override
                    public void backConfirm() {
                        deleteGoods();
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the edit using the joined urlList as the image list. Call it only once urlList holds a
     * URL for every image, either from the submit handler or from the last upload callback.
     */
    private void addGoods() {
        String goods_name = nameView.getText().toString();
        String descript = companyView.getText().toString();
        String weight = weightView.getText().toString();
        String weightMin = weightMinView.getText().toString();
        String weightMax = weightMaxView.getText().toString();

        String pack_type = "";
        String unit_list = "";

        if (TextUtils.isEmpty(goods_name)) {
            shortToast("请输入货品名称");
            return;
        }

        // Only the fixed type needs the single weight; the min and max check is done in the submit
        // handler.
        if (mPackType == 1 && TextUtils.isEmpty(weight)) {
            shortToast("请输入均重");
            return;
        }

        // Blanks the weight fields that don't apply to the chosen type, so leftover text from
        // another type isn't sent.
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
        // Units are joined in button order with a trailing comma that is then cut off. For
        // example, units 1 and 3 give "件,公斤", and no selected unit gives an empty string.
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
        String imageUrl = "";
        // Empty slots are skipped when the URLs are joined, and the trailing comma is removed
        // after the loop.
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("")) {
                imageUrl = imageUrl + urlList.get(i) + ",";
            }
        }
        if (imageUrl.length() != 0) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }
        ContentApi.editGoods(mContext, mDataBean.getId() + "", goods_name, descript, pack_type, unit_list, weight, weightMin, weightMax, imageUrl, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                // A failed request clears the URLs and restores the add tile, so the user can
                // submit again.
                super.onError(response);
                resetUrls();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // An error value of 0 means the edit succeeded and the screen closes. Otherwise
                // the server message is shown and the URLs are rolled back.
                if (dataBean.getError() == 0) {
                    shortToast("修改成功");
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

    private void getHistoryGoods(String goods_name) {
        ContentApi.getHistoryGoods(mContext, goods_name, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    HistoryGoodsInfo historyGoodsInfo = JSONObject.parseObject(data, HistoryGoodsInfo.class);
                    mHistoryList.clear();
                    mHistoryList.addAll(historyGoodsInfo.getResult());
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

    private void deleteGoods() {
        // Deletes the item by its id and closes the screen on success; a server error only shows
        // its message.
        ContentApi.deleteGoods(mContext, mDataBean.getId() + "", new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * One listener serves every button and dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.his_layout:
                    // Opens the history screen with the typed name. The chosen record comes back
                    // in onActivityResult with request and result code 3.
                    String desc = nameView.getText().toString();
                    Intent intent = new Intent(mContext, GoodsHistoryActivity.class);
                    intent.putExtra("desc", desc);
                    startActivityForResult(intent, 3);
                    break;
                case R.id.sure_btn:
                    String goods_name = nameView.getText().toString();
                    String descript = companyView.getText().toString();
                    String weight = weightView.getText().toString();
                    String weightMin = weightMinView.getText().toString();
                    String weightMax = weightMaxView.getText().toString();
                    // The same checks as addGoods are repeated here, so that nothing is uploaded
                    // for a form that would be rejected.
                    if (TextUtils.isEmpty(goods_name)) {
                        shortToast("请输入货品名称");
                        return;
                    }
                    if (mPackType == 1 && TextUtils.isEmpty(weight)) {
                        shortToast("请输入均重");
                        return;
                    }
                    // The unfixed type needs both a minimum and a maximum weight.
                    if (mPackType == 2 && (TextUtils.isEmpty(weightMin) || TextUtils.isEmpty(weightMax))) {
                        shortToast("请输入均重");
                        return;
                    }

                    // Because the add tile is present whenever there are fewer than 5 entries, a
                    // single entry means only the tile is left and no image is chosen.
                    if (localMedia.size() == 1) {
                        shortToast("请上传商品图片");
                        return;
                    }
                    // The tile is dropped before building urlList, so urlList and localMedia line
                    // up index for index. resetUrls puts the tile back if the request fails.
                    localMedia.remove("");
                    showDialog("");
                    // flag stays true only if every entry contains "http". In that case nothing
                    // needs uploading and the edit is sent straight away.
                    boolean flag = true;
                    for (int i = 0; i < localMedia.size(); i++) {
                        if (!localMedia.get(i).contains("http")) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        urlList.addAll(localMedia);
                        addGoods();
                    } else {
                        // Remote entries go straight into urlList, and local paths get an empty
                        // slot and are uploaded one by one. The edit is sent from upLoadImg once
                        // every slot is filled.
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
                    break;
                case R.id.add_image_view:
                    addGoodsImage();
                    break;
                case R.id.pack_btn_1:
                    // Choosing the fixed type always marks unit 1, because selectBtn1 clears all
                    // units and only button 1 stays visible.
                    selectBtn1();
                    selectUnit1();
                    break;
                case R.id.pack_btn_2:
                    selectBtn2();
                    break;
                case R.id.pack_btn_3:
                    selectBtn3();
                    break;
                case R.id.unit_btn_1:
                    selectUnit1();
                    break;
                case R.id.unit_btn_2:
                    selectUnit2();
                    break;
                case R.id.unit_btn_3:
                    selectUnit3();
                    break;
            }
        }
    };

    /**
     * Opens the picker for as many images as still fit under 5. For example, 2 images plus the add
     * tile give size 3, so max is 6 - 3 = 3; a full grid returns early with no picker.
     */
    private void addGoodsImage() {
        int max;
        if (localMedia.size() == 0) {
            max = 5;
        } else if (localMedia.contains("")) {
            max = 6 - localMedia.size();
        } else {
            max = 5 - localMedia.size();
        }
        if (max <= 0) {
            return;
        }
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)//显示拍照按钮
                .showImage(true)//显示图片
                .showVideo(false)//显示视频
                .setSingleType(true)//图片视频不能同时选择
                .setMaxCount(max)//最大选择图片数量
                .setImageLoader(new GlideLoaderOther())//设置自定义图片加载器
                .start(mContext, 8); // 请求码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the history screen carries the chosen record under "item", and that
        // record replaces the whole form.
        if (requestCode == 3 && resultCode == 3) {
            HistoryGoodsInfo.ResultBean his = (HistoryGoodsInfo.ResultBean) data.getSerializableExtra("item");
            setHisView(his);
        } else {
            // Request code 8 matches the picker started in addGoodsImage; a cancelled pick gives
            // null data and changes nothing.
            if (requestCode == 8 && null != data) {
                List<String> imagePaths = data.getStringArrayListExtra("selectItems");
                // The tile is removed before the picked paths are appended, then added back last
                // only while there are fewer than 5 entries, so a full grid shows no add tile.
                localMedia.remove("");
                localMedia.addAll(imagePaths);
                if (localMedia.size() < 5) {
                    localMedia.add("");
                }
                mPublishAdapter.setNewData(localMedia);
            }
        }
    }


    /**
     * Forgets the collected URLs and puts the add placeholder back while fewer than 5 images are
     * chosen, so the next submit starts again from localMedia.
     */
    private void resetUrls() {
        urlList.clear();
        if (localMedia.size() < 5 && !localMedia.contains("")) {
            localMedia.add("");
        }
    }

    /**
     * Uploads one local file. urlList must already hold an empty slot at that file's index, as the
     * submit handler sets up. Several uploads can be pending at once, and each callback fills only
     * its own slot.
     */
    private void upLoadImg(final String file) {
        ContentApi.upLoadImgOther2(mContext, file, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                // A failed upload clears every URL, so a retry uploads all local images again.
                super.onError(response);
                resetUrls();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // The stored URL is the two result fields concatenated as they are.
                    String imageUrl = imageLoadInfo.getResult().getImgurl() + imageLoadInfo.getResult().getImgflie();
                    // Fills the first empty slot whose local path equals this file, so two
                    // identical paths end up filling two different slots.
                    for (int i = 0; i < urlList.size(); i++) {
                        if (localMedia.get(i).equals(file) && urlList.get(i).equals("")) {
                            urlList.set(i, imageUrl);
                            break;
                        }
                    }
                    // Each upload callback fills the slot of its local image. When no slot is
                    // empty, every local image has been uploaded and the edit can be sent.
                    // For example, 2 remote and 1 local image give 2 URLs up front and the third
                    // on this callback.
                    if (urlList.size() == localMedia.size() && !urlList.contains("")) {
                        addGoods();
                        // localMedia is replaced by the uploaded URLs. If the edit request then
                        // fails, the next submit takes the all-remote path and doesn't upload
                        // again.
                        localMedia.clear();
                        localMedia.addAll(urlList);
                        if (localMedia.size() < 5) {
                            localMedia.add("");
                        }
                    }
                } else {
                    shortToast(dataBean.getMsg());
                    // A rejected upload shows the server message, clears all URLs and closes the
                    // progress dialog.
                    resetUrls();
                    closeDialog();
                }
                return null;
            }
        });
    }


    /**
     * Fills the form from the item being edited. The image_list string is split on commas and the
     * add tile is appended while fewer than 5 images exist.
     */
    private void setEditView(GoodsListInfo.ResultBean.DataBean bean) {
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
            // When image_list is empty, the item's single image field becomes the only tile,
            // followed by the add tile.
            localMedia.add(bean.getImage());
            localMedia.add("");
            mPublishAdapter.setNewData(localMedia);
        }

        companyView.setText(bean.getDescript());
        rvView.setVisibility(View.GONE);
        cleanPackBtn();
        // The pack type text picks pack button 1, 2 or 3. Those calls set the visible weight
        // inputs, and only the matching weight text is filled in.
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
        // Clears the units chosen just above, so the item's own unit_list decides which units are
        // marked. Units 2 and 3 are marked directly here because selectUnit2 and selectUnit3 only
        // switch between those two units in the unfixed type.
        cleanUnitBtn();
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
     * Fills the form from a history record, step for step like setEditView. mDataBean isn't
     * touched, so a later submit still edits the same item id, now with the record's name, images,
     * pack type and units.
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

        companyView.setText(bean.getDescript());
        rvView.setVisibility(View.GONE);
        cleanPackBtn();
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
        cleanUnitBtn();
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
     * Fixed type: clears all units and shows the single weight input with only unit button 1. The
     * caller marks unit 1 afterwards.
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
     * Unfixed type: shows the min and max weight inputs and all three unit buttons, with units 1
     * and 2 marked. From here on, selectUnit2 and selectUnit3 switch the choice between units 2
     * and 3.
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
     * Scattered type: hides both weight inputs and shows only unit button 2, which is marked.
     * addGoods then sends all three weights empty.
     */
    private void selectBtn3() {
        cleanPackBtn();
        cleanUnitBtn();
        goneUnitBtn();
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
     * Marks unit 1. Tapping it again leaves it marked; only cleanUnitBtn clears it.
     */
    private void selectUnit1() {
        mUnit1 = true;
        mUnitBtn1.setTextColor(getResources().getColor(R.color.white));
        mUnitBtn1.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));
    }

    /**
     * Acts only in the unfixed type while unit 3 is marked, moving the choice to unit 2. In every
     * other state a tap does nothing.
     */
    private void selectUnit2() {
        if (mPackType == 2 && mUnit3) {
            mUnit2 = true;
            mUnit3 = false;
            mUnitBtn2.setTextColor(getResources().getColor(R.color.white));
            mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));

            mUnitBtn3.setTextColor(getResources().getColor(R.color.color_999999));
            mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        }
    }

    /**
     * Mirror of selectUnit2: in the unfixed type with unit 2 marked, it moves the choice to unit
     * 3; otherwise a tap does nothing.
     */
    private void selectUnit3() {
        if (mPackType == 2 && mUnit2) {
            mUnit2 = false;
            mUnit3 = true;
            mUnitBtn3.setTextColor(getResources().getColor(R.color.white));
            mUnitBtn3.setBackground(getResources().getDrawable(R.drawable.bg_theme_btn_20dp));

            mUnitBtn2.setTextColor(getResources().getColor(R.color.color_999999));
            mUnitBtn2.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        }
    }

    /**
     * Greys all three pack buttons, so that the calling select method can highlight just its own.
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
     * Clears all unit flags and greys all unit buttons. Visibility is left to the caller.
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
     * Hides only unit button 1; selectBtn3 sets the other buttons' visibility itself afterwards.
     */
    private void goneUnitBtn() {
        mUnitBtn1.setVisibility(View.GONE);
        mUnitBtn2.setVisibility(View.VISIBLE);
        mUnitBtn3.setVisibility(View.VISIBLE);
    }
}
