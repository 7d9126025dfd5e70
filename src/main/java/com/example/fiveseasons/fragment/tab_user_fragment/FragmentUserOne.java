/*
 * Shows the user's own list of ad entries in a pull-to-refresh, paged list, and lets the user
 * edit, delete, play the video of, copy the text of, or switch the default of each entry.
 * Pull-to-refresh and load-more both go through getData, which fetches a page from
 * ContentApi.seradlist and either replaces or appends the adapter's data, with currentPage shared
 * between the two paths. When the server answers a default switch or a delete with error 0,
 * autoRefresh is triggered, so the list is reloaded from page 1 rather than patched in place. The
 * refresh also runs on every resume, so returning from the edit screen shows the saved entry.
 */
package com.example.fiveseasons.fragment.tab_user_fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.EditPublishActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.UserOneAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SeradlistInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentUserOne extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.publish_layout)
    RelativeLayout publishLayout;
    @BindView(R.id.publish_btn)
    Button publishBtn;

    /**
     * 1-based page number. A refresh resets it to 1, and each successful load-more adds 1 after
     * its response arrives.
     */
    private int currentPage = 1;
    /**
     * Items from the last refresh, read by position in every item click and long-click handler; a
     * refresh replaces this reference rather than filling the existing list.
     */
    private List<SeradlistInfo.ResultBean.UseradlistBean> mUserOneList = new ArrayList<>();
    private UserOneAdapter mUserOneAdapter;
    /**
     * Placeholder for an empty list, inflated without a parent so it only enters the view tree
     * when the adapter shows it as its empty view.
     */
    private View mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_one;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with a single span lays the items out as one column.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mUserOneAdapter = new UserOneAdapter(R.layout.item_user_one, null);
        rvView.setAdapter(mUserOneAdapter);
        // Must run after the adapter is created, because it registers click listeners on
        // mUserOneAdapter.
        itemOnClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, for example after EditPublishActivity or
        // VideoPlayerActivity closes.
        mRefresh.autoRefresh();
    }

    @Override
    protected void initData() {
        mRefresh.autoRefresh();
    }

    private void itemOnClickListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData("first",refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData("more",refreshLayout);
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no company name is stored in AppSharedPreferences, PerfectInfoDialog is
                // shown instead of moving MainActivity's static pager to its page at index 2.
                if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())){
                    new PerfectInfoDialog(getContext()).show();
                }else {
                    MainActivity.mVp.setCurrentItem(2);
                }
            }
        });
        mUserOneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()){
                    case R.id.edit_view:
                        Bundle bundle = new Bundle();
                        // The whole entry goes to the edit screen under the key "info", cast to
                        // Serializable for the Bundle.
                        bundle.putSerializable("info", (Serializable)mUserOneList.get(position));
                        goActivity(EditPublishActivity.class,bundle);
                        break;
                    case R.id.switch_view:
                        // An entry whose default flag is 1 is not switched: a toast is shown and
                        // no request is sent. Any other value sends the entry's id to addefault,
                        // which reloads the list on success.
                        if (mUserOneList.get(position).getAdverisdefault()==1){
                            shortToast("必须显示一个广告信息");
                            return;
                        }
                        addefault(mUserOneList.get(position).getAdid()+"");
                        break;
                    case R.id.video_layout:
                        Bundle bundle1 = new Bundle();
                        // The player receives the entry's video field as the "videoUrl" string
                        // extra.
                        bundle1.putString("videoUrl",mUserOneList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, bundle1);
                        break;
                    case R.id.delect_view:
                        // Deletion waits for the user to confirm, and the entry at the captured
                        // position is read only when the confirm button is pressed.
                        new ConfirmDialog(getContext(), "是否删除该信息?", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                addel(mUserOneList.get(position).getAdid()+"");
                            }
                        }).show();
                        break;
                }
            }
        });
        mUserOneAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mUserOneList.get(position).getAdvercontent());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });
    }

    /**
     * Loads one page of entries. "first" resets to page 1 and replaces the list, "more" requests
     * the next page and appends it, and any other type string does nothing. Both paths report
     * their end to the RefreshLayout passed in, which is the one that started the refresh or the
     * load-more.
     */
    private void getData(String type, final RefreshLayout layout) {
        switch (type){
            case "first":
                currentPage = 1;
                ContentApi.seradlist(getContext(), currentPage, new StringCallbacks() {
                    // Set only when the first page comes back with error 0, so onFinish reports
                    // the refresh as successful only in that case.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Cleared only on success, so a non-zero error keeps the held list.
                        if (dataBean.getError()==0){
                            mLoaded = true;
                            mUserOneList.clear();
                            SeradlistInfo info = JSONObject.parseObject(data, SeradlistInfo.class);
                            // The list is replaced by the parsed page rather than copied into, and
                            // the adapter is handed that same reference.
                            mUserOneList = info.getResult().getUseradlist();
                            mUserOneAdapter.setNewData(mUserOneList);
                            // An empty first page shows publishLayout and any non-empty page hides
                            // it, so the prompt tracks only the latest refresh.
                            if (info.getResult().getUseradlist().size()==0){
                                publishLayout.setVisibility(View.VISIBLE);
                            }else {
                                publishLayout.setVisibility(View.GONE);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mUserOneAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
            case "more":
                // Asks for currentPage+1 without changing the field. For example, with currentPage
                // 1 the request is for page 2, and the field becomes 2 only after a response with
                // error 0.
                ContentApi.seradlist(getContext(), currentPage+1, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // On a non-zero error nothing is appended, and currentPage is not advanced.
                        if (dataBean.getError()==0){
                            SeradlistInfo info = JSONObject.parseObject(data, SeradlistInfo.class);
                            mUserOneAdapter.addData(info.getResult().getUseradlist());
                            currentPage = currentPage+1;
                            // Exactly 5 items keeps load-more open. Any other count, for example 3
                            // items on page 4, finishes with no delay, success and no more data,
                            // so the footer stops offering further pages.
                            if (info.getResult().getUseradlist().size()==5){
                                layout.finishLoadMore(true);
                            }else {
                                layout.finishLoadMore(0,true,true);
                            }
                        }else {
                            // A response with a non-zero error ends the load-more as failed.
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishLoadMore(false);
                        mUserOneAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
        }
    }

    /**
     * Sends the entry id to ContentApi.addefault. On error 0 the list is reloaded through the
     * refresh listener, and otherwise the server's msg is shown as a toast.
     */
    private void addefault(String adid) {
        ContentApi.addefault(getContext(), adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError()==0){
                    mRefresh.autoRefresh();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
    /**
     * Sends the entry id to ContentApi.addel. On error 0 it reloads the list and shows a success
     * toast, and otherwise it shows the server's msg.
     */
    private void addel(String adid) {
        ContentApi.addel(getContext(), adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError()==0){
                    mRefresh.autoRefresh();
                    shortToast("删除成功");
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
