/*
 * Shows the user's published posts as a pull-to-refresh, paged list in which each row holds a
 * day's videos and a horizontal strip of goods entries. init wires up the list and the refresh
 * listeners, then triggers a refresh that calls getData to load page 1. Scrolling to the end loads
 * the next page through the same method, with currentPage as the shared page counter. Each delete
 * button asks for confirmation, calls a delete endpoint and, on success, triggers the refresh
 * again so the list reloads from page 1. A goods delete may come back asking for a second
 * confirmation, which leads to a further delete call.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.VideoList2Info;
import com.example.fiveseasons.view.RoundImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsPublishListActivity extends AppActivity {

    /**
     * Filled by GoodsPublishListActivity_ViewBinding from the ids rv_view and refreshLayout. init
     * uses both, so they must be bound before it runs.
     */
    RecyclerView rvView;
    SmartRefreshLayout mRefresh;
    /**
     * Inflated once in initView and reused as the adapter's empty view whenever a first load fails
     * or returns no rows.
     */
    private View mEmpty;

    /**
     * 1-based number of the last page requested. A refresh resets it to 1, and each load-more
     * raises it before the request and lowers it again on failure, so a retry asks for the same
     * page.
     */
    private int currentPage = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_publish_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("发布管理",true);
        initView();
        setListener();
        // Runs last because autoRefresh fires onRefresh, which calls getData and needs the adapter
        // from initView and the listener from setListener already in place.
        mRefresh.autoRefresh();
    }

    private PublishAdapter mAdapter;

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A grid with one span lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; rows arrive through setNewData and addData in getData.
        mAdapter = new PublishAdapter(R.layout.item_goods_publish_list, null);
        rvView.setAdapter(mAdapter);

    }

    private void setListener() {
        // Pull-down and autoRefresh reload from page 1, while the load-more gesture appends the
        // next page.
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

    }

    /**
     * Holds the most recent page-1 result, which is handed to the adapter as its data.
     */
    private List<VideoList2Info.ResultBean> mDataList=new ArrayList<>();
    /**
     * note picks the mode: "first" replaces the list with page 1, "more" appends the next page,
     * and any other value does nothing. layout is the refresh view that fired, and it is told when
     * its animation may stop.
     */
    private void getData(String note, RefreshLayout layout) {
        switch (note){
            case "first":
                currentPage = 1;
                ContentApi.videoList2(mContext, currentPage, new StringCallbacks() {
                    // Set only when the server answers with error code 0, so onFinish reports the
                    // refresh as successful only then.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed first load ends the refresh as unsuccessful and shows the empty
                        // view.
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        // The response is parsed twice: first as DataBean only to read its error
                        // code, then as VideoList2Info for the rows.
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mDataList.clear();
                            VideoList2Info info = JSONObject.parseObject(data, VideoList2Info.class);
                            // An empty page 1 shows the empty view instead of a blank list.
                            if(info.getResult().size()==0){
                                mAdapter.setEmptyView(mEmpty);
                            }
                            // This response's list replaces mDataList and becomes the adapter's
                            // data, so any pages appended earlier are dropped.
                            mDataList=info.getResult();
                            mAdapter.setNewData(mDataList);
                        }
                        layout.finishRefresh();
                        return null;


                    }
                });
                break;
            case "more":
                // The page is raised before the request, and both failure paths below lower it
                // again.
                currentPage++;
                ContentApi.videoList2(mContext, currentPage, new StringCallbacks() {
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
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            VideoList2Info info = JSONObject.parseObject(data, VideoList2Info.class);
                            mAdapter.addData(info.getResult());
                            // A full page of 10 rows means more may follow. A shorter page, say 7
                            // rows, calls finishLoadMore with noMoreData set, so the footer stops
                            // offering further loads.
                            if(info.getResult().size()==10){
                                layout.finishLoadMore(true);
                            }else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A non-zero error code undoes the page step and marks the load as
                            // failed.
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
     * Binds one published row: a hand-built vertical stack of video views, the goods count with a
     * horizontal list of goods, and the publish date.
     */
    public class PublishAdapter extends BaseQuickAdapter<VideoList2Info.ResultBean, BaseViewHolder> {

        public PublishAdapter(int layoutResId, List<VideoList2Info.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoList2Info.ResultBean item) {
            LinearLayout videoLayout = helper.getView(R.id.video_list_layout);
            // Rows are recycled, so the views added for the previous item must be cleared, or its
            // videos would stay above this item's.
            videoLayout.removeAllViews();
            for (int i = 0; i < item.getVideoList().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_publish_video, null);
                RoundImageView roundImageView = view.findViewById(R.id.head_image_view);
                Glide.with(mContext)
                        .load(item.getVideoList().get(i).getThumb())
                        .error(R.mipmap.qunongt).into(roundImageView);
                TextView descriptView=view.findViewById(R.id.descript_view);
                descriptView.setText(item.getVideoList().get(i).getDescript());
                // Copied into a final local so the click listeners below read this video's
                // position rather than the loop's last value.
                final int index=i;
                TextView delectView=view.findViewById(R.id.delect_view);
                delectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog(mContext, "确定删除该视频？", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                // Runs only when the user accepts the dialog; the video id is sent
                                // as a string.
                                delectVideo(""+item.getVideoList().get(index).getId());
                            }
                        }).show();
                    }
                });
                roundImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", item.getVideoList().get(index).getUrl());
                        // The player receives only the clip URL, under the key videoUrl.
                        goActivity(VideoPlayerActivity.class,bundle);
                    }
                });
                videoLayout.addView(view);
            }

            // The title shows the goods count; for example, 3 entries give 当日供应(3).
            helper.setText(R.id.total_view, "当日供应(" + item.getGoods_list().size() + ")");
            RecyclerView goodsView = helper.getView(R.id.goods_rv_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            goodsView.setLayoutManager(layoutManager);
            // A new inner adapter is created on every bind, so the strip always shows this row's
            // own goods list.
            PublishVideoAdapter publishVideoAdapter = new PublishVideoAdapter(R.layout.item_published_video, null);
            goodsView.setAdapter(publishVideoAdapter);
            List<VideoList2Info.ResultBean.GoodsListBean> list = item.getGoods_list();
            publishVideoAdapter.setNewData(list);
            helper.setText(R.id.video_publish_view, item.getDate() + " 发布");
        }

    }

    /**
     * On error code 0 this shows a toast and re-triggers the refresh, which reloads page 1. Any
     * other code shows the server's message, and network failures get only the base
     * StringCallbacks handling.
     */
    private void delectVideo(String id) {
        ContentApi.deleteVideo(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                   mRefresh.autoRefresh();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;


            }
        });
    }

    /**
     * Binds one goods entry in the horizontal strip: its first image as the cover, the image
     * count, a delete button and a tap-to-view gallery.
     */
    public class PublishVideoAdapter extends BaseQuickAdapter<VideoList2Info.ResultBean.GoodsListBean, BaseViewHolder> {

        public PublishVideoAdapter(int layoutResId, List<VideoList2Info.ResultBean.GoodsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoList2Info.ResultBean.GoodsListBean item) {

            // image_list holds image URLs joined by commas; for example, "a.jpg,b.jpg,c.jpg" gives
            // a.jpg as the cover and the label 3图.
            String[] imageList = item.getImage_list().split(",");

            RoundImageView textview = helper.getView(R.id.video_cover_view);
            Glide.with(mContext)
                    .load(imageList[0])
                    .error(R.mipmap.qunongt).into(textview);
            TextView countImageView = helper.getView(R.id.count_image_view);
            countImageView.setText("" + imageList.length + "图");
            ImageView delView = helper.getView(R.id.video_cloer_view);
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConfirmDialog(mContext, "确定删除该商品动态？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                           deleteGoods2(""+item.getId());
                        }
                    }).show();
                }
            });

            // The parts are copied into an ArrayList so they can be passed through
            // putStringArrayListExtra.
            List<String> urlList=new ArrayList<>();
            for (int j = 0; j < imageList.length; j++) {
                urlList.add(imageList[j]);
            }
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, PhotoViewActivity.class);
                    // The gallery opens at the first image, the same one shown as the cover.
                    intent.putExtra("currentPosition",0);
                    intent.putStringArrayListExtra("dataBean",(ArrayList<String>)urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Handles three answers. Code 0 confirms the delete and reloads page 1. Code 6 shows the
     * server's message in a second confirm dialog, and accepting it calls deleteGoods3 with the
     * same id. Any other code shows the server's message as a toast.
     */
    private void deleteGoods2(String id) {
        ContentApi.deleteGoods2(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    mRefresh.autoRefresh();
                }else if(dataBean.getError()==6){
                    // the server asks for confirmation before a forced delete
                    new ConfirmDialog(mContext, dataBean.getMsg(), new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            deleteGoods3(id);
                        }
                    }).show();
                }
                else {
                    shortToast(dataBean.getMsg());
                }
                return null;


            }
        });
    }

    /**
     * Called only from the code-6 branch of deleteGoods2 after the user confirms again. On code 0
     * it reloads page 1; otherwise it shows the server's message as a toast.
     */
    private void deleteGoods3(String id) {
        ContentApi.deleteGoods3(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    mRefresh.autoRefresh();
                }else {
                    shortToast(dataBean.getMsg());
                }
                return null;

            }
        });
    }


}
