/*
 * Lists users page by page in a pull-to-refresh RecyclerView, with a search box that filters by
 * keyword, and lets the operator call, edit, pick or add entries. Refreshes go through
 * getData("first"), which goes back to page 1 and replaces mDataList; load-more goes through
 * getData("more"), which advances currentPage and appends to the adapter. Typing in the box or
 * pressing search sets isSearch and mKey and then triggers a refresh; a refresh not started by
 * search clears both the keyword and the box. Launched with type 1, a tapped row is returned to
 * the caller as a result; otherwise the row opens an edit screen chosen by its user_id.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.AddCustomerMailActivity;
import com.example.fiveseasons.adapter.MailListAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserListInfo;
import com.example.fiveseasons.utils.Constant;
import com.example.fiveseasons.utils.Utils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MailListActivity extends AppActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.sure_btn)
    Button mSureBtn;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.finish_btn)
    ImageView finishBtn;
    @BindView(R.id.input_btn)
    Button inputBbtn;
    private MailListAdapter mAdapter;
    /**
     * Empty-state view, inflated once and reused by every request path that gets no rows or fails.
     */
    private View mEmpty;
    /**
     * Search keyword sent with each page request; it is an empty string when no search is active.
     */
    private String mKey = "";
    /**
     * Launch mode taken from the 'type' extra: 1 makes a tapped row get picked and returned, and
     * any other value makes it open an edit screen.
     */
    private int mType = 0;

    /**
     * Tells the next refresh to keep the current keyword. The search box handlers set it, and it
     * is cleared as soon as a first-page response arrives.
     */
    private boolean isSearch = false;

    /**
     * Page index starting at 1. The load-more path increments it before each request and
     * decrements it on failure, so a retry asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Rows behind the adapter, which the call button reads by position. The first-page path
     * replaces this list with the one from the response.
     */
    private List<UserListInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_mail_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        setListener();
        // mType is read after this call; that order has no effect on the request, because only the
        // item tap handler uses mType.
        mRefresh.autoRefresh();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the screen comes back to the front, including right
        // after the autoRefresh in init on first launch.
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Inflated with no parent; it is handed to the adapter later as its empty view.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new MailListAdapter(R.layout.item_mail, null);
        rvView.setAdapter(mAdapter);
        mAdapter.setNewData(mDataList);
        mSureBtn.setOnClickListener(onClickListener);
        finishBtn.setOnClickListener(onClickListener);
        inputBbtn.setOnClickListener(onClickListener);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    //点击搜索
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Sets the keyword from the trimmed box text, triggers a refresh, and then
                        // passes the box to Utils.goneForced. Returning false lets the default
                        // editor handling run as well.
                        isSearch = true;
                        mKey = getSearchStr();
                        mRefresh.autoRefresh();
                        Utils.goneForced(mContext, searchView);
                        break;
                }
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every text change also triggers a refresh, so each keystroke requests page 1
                // with the new keyword.
                isSearch = true;
                mKey = getSearchStr();

                mRefresh.autoRefresh();
            }
        });


    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh not started from the search box (a pull, onResume, or init) drops the
                // keyword and empties the box before loading page 1.
                if (!isSearch) {
                    mKey = "";
                    searchView.setText("");
                }
                getData("first", layout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                getData("more", layout);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the call_view child is handled. It opens the dialer with that row's phone
                // number, read from mDataList by position.
                if (view.getId() == R.id.call_view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mDataList.get(position).getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Pick mode returns id, name, headimg and phone to the caller with result code 3
                // and then closes. The name is the real name, or the nickname when the real name
                // is empty.
                if (mType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mAdapter.getData().get(position).getId());
                    if (TextUtils.isEmpty(mAdapter.getData().get(position).getReal_name())) {
                        intent.putExtra("name", mAdapter.getData().get(position).getNickname());
                    } else {
                        intent.putExtra("name", mAdapter.getData().get(position).getReal_name());
                    }


                    intent.putExtra("headimg", mAdapter.getData().get(position).getHeadimg());
                    intent.putExtra("phone", mAdapter.getData().get(position).getPhone());
                    setResult(3, intent);
                    finish();
                } else {
                    // A user_id of 0 opens EditMailActivity with the row's id, name and phone. Any
                    // other value opens EditSupplierActivity, passing the row's id under the
                    // 'user_id' key.
                    if (mAdapter.getData().get(position).getUser_id() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mAdapter.getData().get(position).getId() + "");
                        if (TextUtils.isEmpty(mAdapter.getData().get(position).getReal_name())) {
                            bundle.putString("name", mAdapter.getData().get(position).getNickname());
                        } else {
                            bundle.putString("name", mAdapter.getData().get(position).getReal_name());
                        }

                        bundle.putString("phone", mAdapter.getData().get(position).getPhone());
                        goActivity(EditMailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", mAdapter.getData().get(position).getId() + "");
                        goActivity(EditSupplierActivity.class, bundle);
                    }
                }
            }
        });
    }


    /**
     * Loads a page of users for mKey. 'first' goes back to page 1 and replaces the list, 'more'
     * requests the next page and appends to it, and any other type string does nothing.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.userList(mContext, currentPage, mKey, new StringCallbacks() {
                    // Becomes true once a first-page response carries error code zero; onFinish
                    // then passes it to finishRefresh as the success flag.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String date, String msg) {

                        DataBean bean = JSONObject.parseObject(date, DataBean.class);
                        // The list is cleared and isSearch reset before the error check, so even a
                        // failed first page empties the rows, and the next refresh not started by
                        // search clears the keyword.
                        mDataList.clear();
                        isSearch = false;
                        if (bean.getError() == 0) {
                            mLoaded = true;
                            UserListInfo info = JSONObject.parseObject(date, UserListInfo.class);
                            if (info.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            // mDataList is swapped for the list from the response, and the call
                            // button then indexes that list by position.
                            mDataList = info.getResult().getData();
                            mAdapter.setNewData(mDataList);
                        } else {
                            mAdapter.setEmptyView(mEmpty);
                            mAdapter.notifyDataSetChanged();
                        }
                        layout.finishRefresh();


                        return null;
                    }
                });

                break;
            case "more":
                // Incremented before the request, for example from 2 to 3. onError and a nonzero
                // error code both step it back to 2, so the next load-more asks for page 3 again.
                currentPage++;
                ContentApi.userList(mContext, currentPage, mKey, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String date, String msg) {

                        DataBean bean = JSONObject.parseObject(date, DataBean.class);
                        if (bean.getError() == 0) {
                            UserListInfo info = JSONObject.parseObject(date, UserListInfo.class);
                            mAdapter.addData(info.getResult().getData());
                            // 30 is the page size (the limit userList asks for). A full page
                            // finishes load-more normally, and a shorter one finishes it through
                            // the delay, success and no-more-data overload with zero delay.
                            if (info.getResult().getData().size() == 30) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);

                            }
                        } else {
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }

    }

    /**
     * Handles the three buttons: sure_btn opens AddMailActivity, finish_btn closes the screen, and
     * input_btn goes through the contacts permission check in addCustomer.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_btn:
                    goActivity(AddMailActivity.class);
                    break;
                case R.id.finish_btn:
                    finish();
                    break;
                case R.id.input_btn:
                    addCustomer(mContext);
                    break;
            }
        }
    };

    /**
     * Returns the box text trimmed, or an empty string when the box is empty; for example, '  Li '
     * gives 'Li'.
     */
    private String getSearchStr() {
        String string = searchView.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            return string.trim();
        } else {
            return "";
        }

    }

    /**
     * On API 23 and above, opens AddCustomerMailActivity only when READ_CONTACTS is already
     * granted; otherwise it requests that permission with Constant.REQ_PERMISSION_CODE and returns
     * false. The click handler ignores the returned value.
     */
    private boolean addCustomer(Activity activity) {
        //android6.0以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {

            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.READ_CONTACTS);
            } else {
                goActivity(AddCustomerMailActivity.class);
            }
            if (permissions.size() != 0) {
                // The list holds at most this one permission, so a length-1 array is always large
                // enough for toArray.
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[1]), Constant.REQ_PERMISSION_CODE);
                return false;
            }
        }

        return true;
    }
}
