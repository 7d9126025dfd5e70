/*
 * Loads a list of records from the server, filtered by a search key, and lets the user tick rows
 * one by one or all at once, then submits the ticked ids in one request. mDateList is the shared
 * backing list: getSupplierList replaces its contents, item and select-all clicks flip flags on
 * its elements, and statisticsSelect recomputes isSelectAll and the all-tick icon from it. The
 * list is fetched in init, on every onResume, after each search or clear, and after a successful
 * bulk add, so ticks are replaced by those of freshly parsed records on each reload.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NoImportPhoneBase;
import com.example.fiveseasons.entity.SupplierInfo;
import com.example.fiveseasons.utils.Utils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 农批商 供应商
 */
public class SupplierListActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.all_image_view)
    ImageView allImageView;
    @BindView(R.id.select_all_layout)
    LinearLayout selectAllLayout;
    @BindView(R.id.clear_key_view)
    ImageView clearKeyView;
    private CustomerAdapter mAdapter;
    private View mEmpty;
    /**
     * Current search key, always trimmed; an empty string is sent when the box is empty or blank.
     */
    private String mKey = "";

    /**
     * Tracks whether every row is ticked; statisticsSelect overwrites it after each load or
     * selection change, and the select-all toggle reads it.
     */
    private boolean isSelectAll = false;

    /**
     * The adapter is handed this same list through setNewData, so flag changes made here show up
     * once the adapter redraws.
     */
    private List<SupplierInfo.ResultBean.DataBean> mDateList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_add_customer_mail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTopBar();
        initViews();
        setListener();
        getSupplierList();
    }


    /**
     * 回到页面时刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that changes made on screens opened from this list appear on return.
        getSupplierList();
    }

    private void initTopBar() {
        setTopTitle("本市场采购商库", true);
        setFinishBtn();
    }

    private void initViews() {
        searchView.setHint("搜索采购商");
        sureBtn.setText("添加到我的客户");
        // Inflated once and attached to the adapter only when a load returns zero rows.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; the first getSupplierList call supplies the rows.
        mAdapter = new CustomerAdapter(R.layout.item_add_customer_manual, null);
        rvView.setAdapter(mAdapter);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKey = getSearchStr();
                    Utils.goneForced(mContext, searchView);
                    getSupplierList();
                    // The clear icon shows only for a non-empty trimmed key; input of just spaces
                    // trims to "" and hides it.
                    if (mKey.equals("")) {
                        clearKeyView.setVisibility(View.GONE);
                    } else {
                        clearKeyView.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record id is turned into a string by concatenation and passed under
                // "user_id".
                bundle.putString("user_id", mAdapter.getData().get(position).getId() + "");
                goActivity(AddSupplierActivity.class, bundle);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts only to the tick area registered in convert; position indexes mDateList
                // directly because it is the adapter's own data list.
                if (view.getId() == R.id.select_tyle_layout) {
                    if (mDateList.get(position).isSelect()) {
                        mDateList.get(position).setSelect(false);
                    } else {
                        mDateList.get(position).setSelect(true);
                    }

                    // Recompute the all-ticked state before redrawing so the header icon matches
                    // the rows.
                    statisticsSelect();
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every row to the opposite of isSelectAll; with 3 rows of which 2 are
                // ticked, isSelectAll is false, so all 3 become ticked.
                if (isSelectAll) {
                    for (int i = 0; i < mDateList.size(); i++) {
                        mDateList.get(i).setSelect(false);
                    }
                    isSelectAll = false;

                } else {
                    for (int i = 0; i < mDateList.size(); i++) {
                        mDateList.get(i).setSelect(true);
                    }
                    isSelectAll = true;

                }
                // Redraws the rows, then statisticsSelect sets the header icon and confirms the
                // flag, which stays false for an empty list.
                mAdapter.setNewData(mDateList);
                statisticsSelect();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is on the list size, not on how many rows are ticked.
                if (mDateList.size() != 0) {
                    new ConfirmDialog(mContext, "是否一键添加", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            List<NoImportPhoneBase> list = new ArrayList<>();
                            for (int i = 0; i < mDateList.size(); i++) {
                                // Only ticked rows contribute a name and phone entry.
                                if (mDateList.get(i).isSelect()) {
                                    NoImportPhoneBase phoneInfo = new NoImportPhoneBase();
                                    phoneInfo.setName(mDateList.get(i).getNickname());
                                    phoneInfo.setPhone(mDateList.get(i).getPhone());
                                    list.add(phoneInfo);
                                }
                            }
                            userAddAll(list);
                        }
                    }).show();
                }
            }
        });

        clearKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除
                mKey = "";
                searchView.setText("");
                Utils.goneForced(mContext, searchView);
                //  搜索
                getSupplierList();
                clearKeyView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the trimmed box text, or "" when the box is empty.
     */
    private String getSearchStr() {
        String key = searchView.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            return key.trim();
        }
        return "";
    }


    /**
     * 适配器
     */
    private class CustomerAdapter extends BaseQuickAdapter<SupplierInfo.ResultBean.DataBean, BaseViewHolder> {

        public CustomerAdapter(int layoutResId, @Nullable List<SupplierInfo.ResultBean.DataBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, SupplierInfo.ResultBean.DataBean item) {
            helper.setText(R.id.mail_name_view, item.getNickname())
                    .setText(R.id.mail_phnoe_view, item.getPhone())
                    .addOnClickListener(R.id.add_btn);
            // Loads the avatar with Glide, falling back to touxiang2 when the load fails.
            Glide.with(mContext)
                    .load(item.getHeadimg())
                    .error(R.mipmap.touxiang2)
                    .into((ImageView) helper.getView(R.id.head_view));


            // The xz image marks a ticked row and wx an unticked one, the same pair
            // statisticsSelect uses for the header icon.
            if (item.isSelect()) {
                helper.getView(R.id.select_tyle_view).setBackgroundResource(R.mipmap.xz);
            } else {
                helper.getView(R.id.select_tyle_view).setBackgroundResource(R.mipmap.wx);
            }

            helper.addOnClickListener(R.id.select_tyle_layout);

        }
    }

    /**
     * 获取采购商库列表
     */
    private void getSupplierList() {
        ContentApi.getSupplierList(mContext, mKey, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String s, String msg) {
                // The body is parsed twice: first as DataBean for the error code and message, then
                // as SupplierInfo for the rows, but only when the error code is 0.
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    SupplierInfo base = JSONObject.parseObject(s, SupplierInfo.class);
                    if (base.getResult().getData().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }
                    // clear plus addAll keeps the same list object the adapter already holds.
                    mDateList.clear();
                    mDateList.addAll(base.getResult().getData());
                    mAdapter.setNewData(mDateList);
                    statisticsSelect();
                } else {
                    shortToast(dataBean.getMsg());

                }
                // Results are handled in place, so nothing is returned.
                return null;
            }
        });
    }


    /**
     * 一键添加采购商
     */
    private void userAddAll(List<NoImportPhoneBase> list) {

        // Ids are gathered straight from the ticked rows of mDateList and sent as strings.
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).isSelect()) {
                idList.add(mDateList.get(i).getId() + "");

            }
        }
        ContentApi.userSaveAll(mContext, idList, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("已全部添加");
                    // On success the list is fetched again to show the server's updated state.
                    getSupplierList();
                } else {
                    shortToast(dataBean.getMsg());

                }
                return null;
            }
        });
    }

    /**
     * Sets the header icon and isSelectAll to true only when the list is non-empty and every row
     * is ticked; 0 rows gives false, and 3 rows with one unticked gives false.
     */
    private void statisticsSelect() {
        boolean select = true;
        for (int i = 0; i < mDateList.size(); i++) {
            if (!mDateList.get(i).isSelect()) {
                select = false;
            }
        }

        if (mDateList.size() == 0) {
            select = false;
        }

        if (select) {
            allImageView.setBackgroundResource(R.mipmap.xz);
        } else {
            allImageView.setBackgroundResource(R.mipmap.wx);
        }
        isSelectAll = select;

    }
}
