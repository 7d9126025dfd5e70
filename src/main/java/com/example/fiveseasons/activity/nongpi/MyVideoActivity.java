/*
 * Shows the user's own published videos in a single-column list with pull-to-refresh and paged
 * load-more, plays a video when a row is tapped, and deletes one after the user confirms. init
 * sets up the views and listeners, then triggers a refresh. Both refresh and load-more go through
 * getData, which requests one page from ContentApi.videoList and hands the parsed items to the
 * adapter. A successful delete triggers another refresh. mDataList and currentPage are the state
 * these callbacks share.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.MyVideoInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends AppActivity {

    /**
     * Assigned by MyVideoActivity_ViewBinding from the layout ids rv_view and refreshLayout, which
     * is why they are package-private; they are set to null on unbind.
     */
    RecyclerView rvView;
    SmartRefreshLayout mRefresh;

    /**
     * Items shown by the adapter after a refresh; the click handlers index into it by adapter
     * position, so it must stay in step with the adapter's rows.
     */
    private List<MyVideoInfo.ResultBean.DataBean> mDataList = new ArrayList<>();
    private MyVideoAdapter mAdapter;
    private View mEmpty;
    /**
     * Page last requested from the server, starting at 1; load-more increments it before the
     * request and rolls it back on failure.
     */
    private int currentPage = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_video_other;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("我的发布", true);

        // initViews must run before setListener, because setListener registers listeners on the
        // mAdapter that initViews creates.
        initViews();

        setListener();

        // Starts the refresh animation, which fires the refresh listener and so loads page 1.
        mRefresh.autoRefresh();
    }

    private void initViews() {
        // Inflated once without a parent and reused as the adapter's empty view after each failure
        // or empty first page.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);

        // A grid with span count 1 lays the items out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; the first refresh supplies the list.
        mAdapter = new MyVideoAdapter(R.layout.item_my_video, null);
        rvView.setAdapter(mAdapter);
    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delect_view:
                        // The item's id is read from mDataList only when the user confirms, using
                        // the position of the tapped row.
                        new ConfirmDialog(mContext, "确定删除？", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                delectVideo(mDataList.get(position).getId()+"");
                            }
                        }).show();
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // VideoPlayerActivity receives the item's URL under the key videoUrl.
                mBundle.putString("videoUrl", mDataList.get(position).getUrl());
                goActivity(VideoPlayerActivity.class, mBundle);
            }
        });
    }

    /**
     * stype selects the request: "first" resets to page 1 and replaces the list, "more" fetches
     * the next page and appends it, and any other value does nothing. layout is the refresh layout
     * whose animation the callbacks finish.
     */
    private void getData( String stype, final RefreshLayout layout) {
        switch (stype) {
            case "more":
                currentPage++;
                ContentApi.videoList(mContext, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment so the next load-more asks for the same page again;
                        // for example, the page goes from 2 to 3 for the request and back to 2 on
                        // error.
                        currentPage--;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    //完成后调用
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean mDataBean = JSONObject.parseObject(data, DataBean.class);
                        if (mDataBean.getError() == 0) {
                            MyVideoInfo mInfo = JSONObject.parseObject(data, MyVideoInfo.class);
                            mAdapter.addData(mInfo.getResult().getData());
                            // Pages hold 10 items. A full page means more may follow, while a
                            // short page, say 7 items, ends loading and marks that there is no
                            // more data, so load-more stops.
                            if (mInfo.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);//加载完成
                            }
                        } else {
                            // A nonzero error code is handled like a failed request: the page
                            // number is restored and load-more reports failure.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;

            //刷新
            case "first":
                // A refresh always restarts paging, so the next load-more asks for page 2.
                currentPage = 1;
                ContentApi.videoList(mContext, currentPage, new StringCallbacks() {
                    // Set only when onSure sees error code 0, so onFinish reports the refresh as
                    // successful only for an accepted response.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    //完成后调用
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean mDataBean = JSONObject.parseObject(data, DataBean.class);
                        if (mDataBean.getError() == 0) {
                            mLoaded = true;
                            // The list is cleared only after the error code is checked.
                            mDataList.clear();
                            MyVideoInfo mInfo = JSONObject.parseObject(data, MyVideoInfo.class);
                            // An empty first page shows the empty view, and the empty list
                            // installed below leaves the adapter with no rows.
                            if (mInfo.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = mInfo.getResult().getData();
                            // Replaces the adapter's data with the new list, discarding any pages
                            // appended earlier.
                            mAdapter.setNewData(mDataList);
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * uid is the video id as a string; the local list is left unchanged, and a successful delete
     * reloads from page 1 instead.
     */
    private void delectVideo(String uid) {
        ContentApi.deleteVideo(mContext, uid, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            //完成后调用
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean mDataBean = JSONObject.parseObject(data, DataBean.class);
                if (mDataBean.getError() == 0) {
                    shortToast("删除成功");
                    // Reloading resets currentPage and the adapter, so row positions match the
                    // server's list after the removal.
                    mRefresh.autoRefresh();
                } else {
                    // On failure, the message from the server is shown to the user.
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    private class MyVideoAdapter extends BaseQuickAdapter<MyVideoInfo.ResultBean.DataBean, BaseViewHolder> {

        public MyVideoAdapter(int layoutResId, List<MyVideoInfo.ResultBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyVideoInfo.ResultBean.DataBean item) {
            // Registers the delete view so that taps on it reach the item-child click listener set
            // in setListener.
            helper.addOnClickListener(R.id.delect_view);
            // Loads the thumbnail into head_image_view and falls back to qunongt if loading fails.
            Glide.with((Context) mContext)
                    .load(item.getThumb())
                    .error(R.mipmap.qunongt)
                    .into((ImageView) helper.getView(R.id.head_image_view));
            // A null or empty description leaves the text view as it is.
            if (!TextUtils.isEmpty(item.getDescript())){
                helper.setText(R.id.descript_view, item.getDescript());
            }
            helper.setText(R.id.create_time_view, item.getCreate_time());
        }
    }

}
