/*
 * Lists the entries returned by ContentApi.userfabu in a pull-to-refresh, paged list, where a tap
 * on the video area opens the player and a long press copies the entry's text. Refresh and
 * load-more both go through getData, which replaces the list for page 1 or appends a further page,
 * with currentPage shared between them. Unlike the load path in FragmentUserOne, load-more
 * advances currentPage before sending the request and undoes the step when the request fails or
 * reports an error. The list loads in initData and on each pull, not on resume.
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
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.UserThreeAdapter;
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

public class FragmentUserThree extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    private int currentPage = 1;
    /**
     * Items from the last refresh, read by position in the tap and long-press handlers; each
     * refresh replaces this reference.
     */
    private List<UserfabuInfo.ResultBean.FabuadlistBean> mUserOneList = new ArrayList<>();
    private UserThreeAdapter mUserTwoAdapter;
    private View mEmpty;

    @Override
    protected int getLayoutId() {
        // Reuses FragmentUserOne's layout, which must hold the rv_view and refreshLayout ids bound
        // for this fragment.
        return R.layout.fragment_user_one;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; items arrive only through setNewData and addData in getData.
        mUserTwoAdapter = new UserThreeAdapter(R.layout.item_user_three, null);
        rvView.setAdapter(mUserTwoAdapter);
        itemOnClickListener();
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
        // Only taps on video_layout are handled; any other child id falls through the switch with
        // no effect.
        mUserTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()){
                    case R.id.video_layout:
                        Bundle bundle1 = new Bundle();
                        // Passes the entry's video field to the player as the "videoUrl" string
                        // extra.
                        bundle1.putString("videoUrl",mUserOneList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, bundle1);
                        break;
                }
            }
        });

        mUserTwoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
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

    private void getData(String type, final RefreshLayout layout) {
        switch (type){
            case "first":
                currentPage = 1;
                // Refresh and load-more pass the same fixed first argument of 2 to userfabu, and
                // only the page differs.
                ContentApi.userfabu(getContext(), 2, currentPage, new StringCallbacks() {
                    // Set only when the first page comes back with error 0, so onFinish reports
                    // success only then.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError()==0){
                            mLoaded = true;
                            // Cleared only when the response reports no error.
                            mUserOneList.clear();
                            UserfabuInfo info = JSONObject.parseObject(data, UserfabuInfo.class);
                            mUserOneList = info.getResult().getFabuadlist();
                            mUserTwoAdapter.setNewData(mUserOneList);
                            // An empty first page sets mEmpty as the adapter's empty view, and a
                            // non-empty page leaves the empty view as it was.
                            if (info.getResult().getFabuadlist().size()==0){
                                mUserTwoAdapter.setEmptyView(mEmpty);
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
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
            case "more":
                // The page number is advanced before the request. For example, it goes from 2 to
                // 3, and if the response has a non-zero error or the request fails it drops back
                // to 2, so the next load-more asks for page 3 again.
                currentPage = currentPage+1;
                ContentApi.userfabu(getContext(), 2, currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError()==0){
                            UserfabuInfo info = JSONObject.parseObject(data, UserfabuInfo.class);
                            mUserTwoAdapter.addData(info.getResult().getFabuadlist());
                            // Exactly 5 items leaves load-more open. Any other count finishes with
                            // no delay, success and no more data.
                            if (info.getResult().getFabuadlist().size()==5){
                                layout.finishLoadMore(true);
                            }else {
                                layout.finishLoadMore(0,true,true);
                            }
                        } else {
                            currentPage = currentPage-1;
                        }
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishLoadMore(false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the advance made before the request, so the failed page is
                        // requested again on the next load-more.
                        currentPage = currentPage-1;
                        layout.finishLoadMore(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
        }
    }
}
