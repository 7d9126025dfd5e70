/*
 * Shows a paged list of UserfabuInfo entries inside a pull-to-refresh layout. initData starts an
 * automatic refresh, whose listener calls getData with FIRST_LOAD to fetch page 1 and replace the
 * list; the load-more listener calls getData with MORE_LOAD to fetch the next page and append it.
 * currentPage and mUserOneList are shared by both paths and by the item listeners, which look up
 * entries by adapter position in mUserOneList. Tapping an entry's video area opens
 * VideoPlayerActivity with its video URL, and a long press copies the entry's text to the
 * clipboard.
 */
package com.example.fiveseasons.fragment.tab_user_fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.UserTwoAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserfabuInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import static com.example.fiveseasons.utils.Constant.FIRST_LOAD;
import static com.example.fiveseasons.utils.Constant.MORE_LOAD;

public class FragmentUserTwo extends AppFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    /**
     * Inflated once in initView with no parent and reused as the adapter's empty view, both for
     * failed loads and for an empty first page.
     */
    private View mEmpty;
    private UserTwoAdapter mUserTwoAdapter;
    /**
     * Last page requested: reset to 1 on refresh, raised on load-more, and lowered again when a
     * load-more fails or returns a nonzero error code.
     */
    private int currentPage = 1;
    /**
     * Used for click lookups by position; each successful first load replaces it with the parsed
     * list and hands that same list to the adapter.
     */
    private List<UserfabuInfo.ResultBean.FabuadlistBean> mUserOneList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_one;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with one column, so items stack as a single list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with no data; rows arrive only through setNewData and addData in
        // getData.
        mUserTwoAdapter = new UserTwoAdapter(R.layout.item_user_two, null);
        rvView.setAdapter(mUserTwoAdapter);
        itemOnClickListener();

    }

    @Override
    protected void initData() {
        // This becomes a FIRST_LOAD fetch only once initView has registered the refresh listener
        // through itemOnClickListener.
        mRefresh.autoRefresh();
    }

    private void itemOnClickListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(FIRST_LOAD, refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(MORE_LOAD, refreshLayout);
            }
        });
        mUserTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // video_layout passes the entry's getAdvervodlist value under the key videoUrl,
                // while head_view opens LellshowActivity with an empty bundle.
                if (view.getId() == R.id.video_layout) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl",mUserOneList.get(position).getAdvervodlist());
                    goActivity(VideoPlayerActivity.class, bundle);
                }else if (view.getId() == R.id.head_view){
                    Bundle bundle = new Bundle();
                    goActivity(LellshowActivity.class, bundle);
                }

            }
        });
        mUserTwoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", mUserOneList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });

    }

    /**
     * Fetches one page through ContentApi.userfabu. type chooses between replacing the list from
     * page 1 and appending the next page, and layout is the refresh layout whose refresh or
     * load-more state the callbacks end.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case FIRST_LOAD:
                currentPage = 1;
                ContentApi.userfabu(getContext(), 1, currentPage, new StringCallbacks() {
                    // Set only when the response's error code is 0, so onFinish reports success
                    // only then; each refresh creates a new callback, so it always starts false.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The list is cleared and the adapter notified before the error check, so
                        // a response with a nonzero error code leaves the list empty.
                        mUserOneList.clear();
                        mUserTwoAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            UserfabuInfo mUserContentInfo = JSONObject.parseObject(data, UserfabuInfo.class);
                            mUserOneList = mUserContentInfo.getResult().getFabuadlist();
                            mUserTwoAdapter.setNewData(mUserOneList);
                            // A first page with zero entries shows mEmpty instead of a blank list.
                            if (mUserContentInfo.getResult().getFabuadlist().size() == 0) {
                                mUserTwoAdapter.setEmptyView(mEmpty);
                            }

                        }
                        // The refresh is ended here as well, and onFinish then calls finishRefresh
                        // again with mLoaded.
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case MORE_LOAD:
                // The page is raised before the request and is lowered again if the request
                // fails.
                currentPage++;
                ContentApi.userfabu(getContext(), 1, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // For example, a failed request for page 3 leaves currentPage at 2, so the
                        // next load-more asks for page 3 again.
                        currentPage--;
                        layout.finishLoadMore(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishLoadMore(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            UserfabuInfo mUserfabuInfo = JSONObject.parseObject(data, UserfabuInfo.class);
                            mUserTwoAdapter.addData(mUserfabuInfo.getResult().getFabuadlist());
                            // Exactly 5 items ends load-more with the default delay. Any other
                            // count calls finishLoadMore(delay 0, success true, noMoreData true).
                            if (mUserfabuInfo.getResult().getFabuadlist().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }

                        } else {
                            // A nonzero error code also undoes the increment, even though the
                            // request itself came back.
                            currentPage--;
                        }
                        return null;
                    }
                });
                break;
        }

    }
}
