/*
 * Lists device contacts the server reports as not imported yet, filtered by a search keyword.
 * getList reads every contact through PhoneUtil, keeps those matching mKey, sends them to
 * ContentApi.getNoImportPhone and puts the returned list into mDateList, which the adapter then
 * shares, so ticking a row changes both at once. The search action, the clear button and a
 * successful import each call getList again, and a reload replaces mDateList with the server's
 * objects. statisticsSelect must run after every tick change to keep the select-all icon right.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NoImportPhoneBase;
import com.example.fiveseasons.entity.PhoneInfo;
import com.example.fiveseasons.utils.PhoneUtil;
import com.example.fiveseasons.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts that are not yet customers. Ticked ones are imported; when started for a
 * result, a tapped contact is returned (result code 3, extras "name" and "telPhone").
 */
public class AddCustomerMailActivity extends AppActivity {

    private EditText searchView;
    private ImageView allImageView, clearKeyView;
    private CustomerAdapter mAdapter;
    private View mEmpty;
    /**
     * Starts empty, so the first getList sends every contact (String.contains with an empty
     * argument is always true).
     */
    private String mKey = "";
    /**
     * Holds the rows on screen; click positions index into it, which works because getList hands
     * this same list to the adapter.
     */
    private List<NoImportPhoneBase> mDateList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_add_customer_mail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("导入通讯录", true);
        setFinishBtn();
        searchView = findView(R.id.searchView);
        allImageView = findView(R.id.all_image_view);
        clearKeyView = findView(R.id.clear_key_view);
        Button sureBtn = findView(R.id.sure_btn);
        RecyclerView rvView = findView(R.id.rv_view);
        // Inflated once and given to the adapter only when a reload comes back empty.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new CustomerAdapter(R.layout.item_add_customer_manual, null);
        rvView.setAdapter(mAdapter);

        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed keyword; the clear button shows only while it is non-empty.
                mKey = searchView.getText().toString().trim();
                Utils.goneForced(mContext, searchView);
                clearKeyView.setVisibility(mKey.isEmpty() ? View.GONE : View.VISIBLE);
                getList();
            }
            // Returning false leaves the editor action unconsumed.
            return false;
        });
        clearKeyView.setOnClickListener(v -> {
            mKey = "";
            searchView.setText("");
            clearKeyView.setVisibility(View.GONE);
            getList();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getCallingActivity is non-null only when this screen was started for a result, as
            // AddMailActivity does with request 1; otherwise a row tap does nothing.
            if (getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("name", mDateList.get(position).getName());
                intent.putExtra("telPhone", mDateList.get(position).getPhone());
                // Result code 3 is what AddMailActivity checks before reading "name" and
                // "telPhone".
                setResult(3, intent);
                finish();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tick area toggles a row; convert registers it as a clickable child.
            if (view.getId() == R.id.select_tyle_layout) {
                mDateList.get(position).setSelect(!mDateList.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                statisticsSelect();
            }
        });
        findView(R.id.select_all_layout).setOnClickListener(v -> {
            // Inverts the whole-list state: if every row is ticked all are cleared, otherwise all
            // are ticked, so 2 of 3 ticked becomes 3 of 3.
            boolean select = !allSelected();
            for (NoImportPhoneBase item : mDateList) {
                item.setSelect(select);
            }
            mAdapter.notifyDataSetChanged();
            statisticsSelect();
        });
        sureBtn.setOnClickListener(v -> {
            List<NoImportPhoneBase> list = new ArrayList<>();
            for (NoImportPhoneBase item : mDateList) {
                if (item.isSelect()) {
                    list.add(item);
                }
            }
            // Nothing ticked means no request, only a prompt.
            if (list.isEmpty()) {
                shortToast("请选择联系人");
            } else {
                userAddAll(list);
            }
        });
        getList();
    }

    /** Sends the matching phone contacts and shows those the stall has not imported yet. */
    private void getList() {
        List<NoImportPhoneBase> phones = new ArrayList<>();
        for (PhoneInfo info : new PhoneUtil(mContext).getPhone()) {
            // Matches the keyword against name and number joined together, so "138" finds a
            // contact numbered 13800001111, and a name fragment works the same way.
            if ((info.getName() + info.getNumber()).contains(mKey)) {
                NoImportPhoneBase phone = new NoImportPhoneBase();
                phone.setName(info.getName());
                phone.setPhone(info.getNumber());
                phones.add(phone);
            }
        }
        ContentApi.getNoImportPhone(mContext, phones, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    // The body is parsed twice: as DataBean for error and msg, and as raw JSON for
                    // the "result" array of contacts.
                    mDateList = JSONObject.parseObject(s).getJSONArray("result").toJavaList(NoImportPhoneBase.class);
                    if (mDateList.isEmpty()) {
                        mAdapter.setEmptyView(mEmpty);
                    }
                    mAdapter.setNewData(mDateList);
                    // Refreshes the select-all icon for the new list.
                    statisticsSelect();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void userAddAll(List<NoImportPhoneBase> list) {
        ContentApi.userAddAll(mContext, list, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("导入成功");
                    // Reloads so the imported contacts drop out of the list.
                    getList();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private boolean allSelected() {
        for (NoImportPhoneBase item : mDateList) {
            if (!item.isSelect()) {
                return false;
            }
        }
        // An empty list counts as not all selected, so the select-all icon stays unticked when
        // there are no rows.
        return !mDateList.isEmpty();
    }

    private void statisticsSelect() {
        allImageView.setBackgroundResource(allSelected() ? R.mipmap.xz : R.mipmap.wx);
    }

    private class CustomerAdapter extends BaseQuickAdapter<NoImportPhoneBase, BaseViewHolder> {

        CustomerAdapter(int layoutResId, @Nullable List<NoImportPhoneBase> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoImportPhoneBase item) {
            helper.setText(R.id.mail_name_view, item.getName())
                    .setText(R.id.mail_phnoe_view, item.getPhone());
            helper.getView(R.id.select_tyle_view).setBackgroundResource(item.isSelect() ? R.mipmap.xz : R.mipmap.wx);
            // Sends taps on the tick area to the child click listener set in init.
            helper.addOnClickListener(R.id.select_tyle_layout);
        }
    }
}
