/*
 * Binds one supply-and-demand post into each RecyclerView row: the poster's avatar, company name,
 * role and market tags, VIP badge, time text, favourite state, a body text built from the post
 * type, and a video cover, a single image or a grid of up to nine images. All the work is in
 * convert, which BaseQuickAdapter calls each time a row is bound. Row views are reused across
 * posts, so each optional view is hidden first and shown again only when the current post needs
 * it. Taps on the avatar, phone area, favourite and share views go to the adapter's child-click
 * listener, while taps on media start VideoPlayerActivity or PhotoViewActivity from here.
 */
package com.example.fiveseasons.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.entity.NyqOneInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

//供需一（表）recycler view适配器
public class NyqOneAdapter extends BaseQuickAdapter<NyqOneInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {


    /**
     * Hands the row layout id and the list of posts to BaseQuickAdapter, which inflates
     * layoutResId for each row and keeps the list as its data.
     */
    public NyqOneAdapter(int layoutResId, List<NyqOneInfo.ResultBean.ListBean.DataBean> data) {
        super(layoutResId, data);

    }

    /**
     * Called by BaseQuickAdapter for each row it binds, with the row's holder and post; it sets
     * the views from top to bottom, and because a holder is reused for other posts, every view
     * whose visibility depends on the post is reset or set in every branch so nothing carries over
     * from the previous post.
     */
    @Override
    protected void convert(BaseViewHolder helper, NyqOneInfo.ResultBean.ListBean.DataBean item) {
        //头像
        ImageView headView = helper.getView(R.id.head_view);
        // The avatar URL comes from the post's shop user; Glide shows touxiang2 if the load fails
        // and applies GlideRoundTransform(5) to the loaded image.
        Glide.with(mContext).load(item.getShop_user().getWxheadimgurl()).error(R.mipmap.touxiang2).transform(new GlideRoundTransform(5)).into(headView);
        //设置用户公司姓名
        helper.setText(R.id.companyname, item.getShop_user().getComname());

        // These four views are registered as child clicks, so taps on them reach the item-child
        // click listener that the adapter's owner sets, and are not handled in this class.
        helper.addOnClickListener(R.id.head_view);
        helper.addOnClickListener(R.id.comtel_layout);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);

        //标签
        TextView label1 = helper.getView(R.id.label_view_1);
        TextView label2 = helper.getView(R.id.label_view_2);
        TextView label3 = helper.getView(R.id.label_view_3);
        TextView label4 = helper.getView(R.id.label_view_4);
        TextView label5 = helper.getView(R.id.label_view_5);
        // All five tags start hidden so tags shown for an earlier post in this reused row do not
        // remain; the checks below turn on only the ones this post needs.
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        label3.setVisibility(View.GONE);
        label4.setVisibility(View.GONE);
        label5.setVisibility(View.GONE);

        //显示时间
        TextView vipTextView = helper.getView(R.id.vip_text_view);
        //显示vip标签
        ImageView vipImageView = helper.getView(R.id.vip_image_view);
        //如果是vip
        if (item.getIsvip() == 1) {
            vipImageView.setVisibility(View.VISIBLE);
        } else {
            vipImageView.setVisibility(View.GONE);
        }
        //时间标签
        String time = DateUtils.getTimeFormatText(item.getAdveruptime());
        vipTextView.setText(time);
        vipTextView.setVisibility(View.VISIBLE);
        // The time text is shown unless DateUtils returns null or an empty string, both of which
        // TextUtils.isEmpty counts as empty.
        if (TextUtils.isEmpty(time)) {
            vipTextView.setVisibility(View.GONE);
        }

        //分情况改变xml样式
        if (item.getShop_user().getComrole().getValue() == 1) {
            // Comrole shows at most one of the first three tags: value 1, 2 or 3 shows label 1, 2
            // or 3, and any other value leaves all three hidden.
            label1.setVisibility(View.VISIBLE);
        } else if (item.getShop_user().getComrole().getValue() == 2) {
            label2.setVisibility(View.VISIBLE);
        } else if (item.getShop_user().getComrole().getValue() == 3) {
            label3.setVisibility(View.VISIBLE);
        }

        // The market tags are tested apart from comrole and from each other, so a post can show
        // label 4, label 5, both or neither; label 5 checks for value 2 on markettype2.
        if (item.getShop_user().getMarkettype1().getValue() == 1) {
            label4.setVisibility(View.VISIBLE);
        }
        if (item.getShop_user().getMarkettype2().getValue() == 2) {
            label5.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.fabunum, item.getAdverfabunum() + "");


        // An isfabu of 1 sets the shoucang background and the text 已收藏; any other value sets
        // shoucang1 and 收藏.
        if (item.getIsfabu() == 1) {
            helper.setBackgroundRes(R.id.dz_view, R.mipmap.shoucang);
            helper.setText(R.id.fabunum, "已收藏");
        } else {
            helper.setText(R.id.fabunum, "收藏");
            helper.setBackgroundRes(R.id.dz_view, R.mipmap.shoucang1);
        }

        //产品类型标记
        TextView ownerTypeView = helper.getView(R.id.owner_type_view);
        // Hidden by default; only advertype 3 and 4 below give it a text and show it.
        ownerTypeView.setVisibility(View.GONE);

        //信息内容
        String content = "";
        // The body is built as a string with font and br tags and is passed as it is to setMyText.
        // For example, type 1 with areaname A, goodname G and advercontent C gives the green 产地
        // label and A, a br, the green 供应 label and G, then " <br />C"; an empty field drops its
        // part. Types other than 1 to 4 leave content empty.
        int advertype = item.getAdvertype().getValue();
        /**
         * 1,供应；2,承接；3,客户有货；4,代卖
         */
        if (advertype == 1) {
            if (!TextUtils.isEmpty(item.getAreaname())) {
                content += "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" + item.getAreaname() + "</font> <br />";
            }

            if (!TextUtils.isEmpty(item.getGoodname())) {
                content += ("<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" + item.getGoodname() + "</font>");

            }

            if (!TextUtils.isEmpty(item.getAdvercontent())) {
                content += " <br />" + item.getAdvercontent();

            }
        } else if (advertype == 2) {
            // For type 2 without a goodname, the raw advercontent is the whole body and may be
            // null; with a goodname, the green 承接 label and the goodname come first and
            // advercontent follows after a br.
            if (TextUtils.isEmpty(item.getGoodname())) {
                content = item.getAdvercontent();
            } else {
                content += ("<font color=\"#69BB65\">承接 </font><font color=\"#333333\">" + item.getGoodname() + "</font>");

                if (!TextUtils.isEmpty(item.getAdvercontent())) {
                    content += " <br />" + item.getAdvercontent();
                }

            }
        } else if (advertype == 3) {
            // Types 3 and 4 use advercontent alone and mark the post through the text of
            // ownerTypeView.
            content = item.getAdvercontent();
            ownerTypeView.setText("有货请找我");
            ownerTypeView.setVisibility(View.VISIBLE);
        } else if (advertype == 4) {
            content = item.getAdvercontent();
            ownerTypeView.setText("寻找实力代卖");
            ownerTypeView.setVisibility(View.VISIBLE);
        }

        //找到即将处理的view
        ShowAllTextView advercontent = helper.getView(R.id.advercontent);
        // Each bind starts collapsed at 5 lines, even if this reused row was expanded for another
        // post.
        advercontent.setMaxShowLines(5);
        advercontent.setMyText(content);
        // content is reassigned above, so the anonymous listener needs this effectively final copy
        // to capture it.
        String finalContent = content;
        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the limit: a view at 5 lines goes to 100, any other value goes back to
                // 5, and the same text is set again after each change.
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                    advercontent.setMyText(finalContent);
                } else {
                    advercontent.setMaxShowLines(5);
                    advercontent.setMyText(finalContent);
                }
            }
        });
        // Null or empty content hides the view; for example, type 2 with neither goodname nor
        // advercontent.
        if (TextUtils.isEmpty(content))
            advercontent.setVisibility(View.GONE);
        else advercontent.setVisibility(View.VISIBLE);

        ImageView  adverImg0=helper.getView(R.id.adver_img_0);
        //两个控件layout
        RelativeLayout videoLayout = helper.getView(R.id.video_layout);
        LinearLayout imageLayout = helper.getView(R.id.image_layout);

        //重置ImgView的gone状态
        adverImg0.setVisibility(View.GONE);

        //0：默认，1：图片，2：视频
        int isimgvod = item.getIsimgvod();
        // isimgvod picks the media area: 0 hides all of it, 2 shows the video cover, 1 shows the
        // single image or the grid.
        if (isimgvod == 0) {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            adverImg0.setVisibility(View.GONE);
        } else if (isimgvod == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            adverImg0.setVisibility(View.GONE);

            ImageView videoImage=helper.getView(R.id.video_view);
            // The cover URL advervodimg loads into video_view, with qunongt on failure; the tap
            // handler below sends advervodlist, not the cover, to VideoPlayerActivity as the
            // videoUrl extra.
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).into(videoImage);


            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, VideoPlayerActivity.class);
                    //把视频url传去VideoPlayerActivity
                    intent.putExtra("videoUrl",item.getAdvervodlist());
                    mContext.startActivity(intent);
                }
            });



        } else if (isimgvod == 1) {

            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

            //存储9张imageView
            List<ImageView  > imageViewList=new ArrayList<>();
            // The nine grid cells in order, so index i here matches URL i of the split list and
            // the currentPosition sent to PhotoViewActivity.
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_1));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_2));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_3));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_4));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_5));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_6));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_7));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_8));
            imageViewList.add( (ImageView) helper.getView(R.id.adver_img_9));

            //设置图片
                //adverimg没有图片
            List<String> urlList = new ArrayList<>();
            // A null or zero-length adverimglist hides all nine cells and leaves urlList empty.
            if (item.getAdverimglist() == null || item.getAdverimglist().length() == 0) {

                for (int i=0;i<imageViewList.size();i++)
                    imageViewList.get(i).setVisibility(View.GONE);

                //adverimg有图片
            } else {
                // URLs are comma separated; String.split drops trailing empty strings, so "a,"
                // gives one element and takes the single-image path.
                String[] imageList = item.getAdverimglist().split(",");
                for (int i=0;i<imageViewList.size();i++)
                    imageViewList.get(i).setVisibility(View.GONE);
                //如果只有1张图片，显示到adverImg0中
                if (imageList.length == 1) {
                    //显示第0张图
                    adverImg0.setVisibility(View.VISIBLE);
                    // One image goes to adverImg0 instead of the grid, so the grid container made
                    // visible above is hidden again.
                    imageLayout.setVisibility(View.GONE);

                    Glide.with(mContext).load(imageList[0]).error(R.mipmap.qsy).into(adverImg0);

                    urlList.add(imageList[0]);


                    //如果有大于1张图片
                } else {
                    //最多显示9张到imageview中
                    for (int i = 0; i < imageList.length; i++) {
                        // Only the first nine URLs are used: with 12 URLs, cells 0 to 8 show
                        // images 0 to 8 and urlList holds those nine; with 2 URLs, only cells 0
                        // and 1 become visible.
                        if (i <9) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);

                            Glide.with(mContext).load(imageList[i]).error(R.mipmap.qsy).into(imageViewList.get(i));
                            urlList.add(imageList[i]);
                        }
                    }

                }


            }


            //点击i监听器
            for(int i=0;i<imageViewList.size();i++){
                // finalI keeps the loop index for the listener; each cell opens PhotoViewActivity
                // at its own index with the urlList of this bind.
                int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        // The cast holds because urlList was created as an ArrayList in this bind,
                        // the type putStringArrayListExtra takes.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);

                        mContext.startActivity(intent);
                    }
                });
            }
            // The single image opens the viewer at position 0, which in that case is the only
            // entry in urlList.
            adverImg0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);

                    mContext.startActivity(intent);
                }
            });



        }

    }


}
