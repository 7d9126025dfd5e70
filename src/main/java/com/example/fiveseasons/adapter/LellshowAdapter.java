/*
 * Binds each advertisement post to a feed row. The header (avatar, company, market and number)
 * comes from the static user info held by LellshowActivity, so every row shows the same poster,
 * while the text, video or images come from the item. The text is built as HTML and shown in a
 * ShowAllTextView that switches between a collapsed and an expanded line limit. A post with a
 * video shows only the video cover. Otherwise one image fills a single large view, and several
 * fill a grid of up to nine. An image tap opens PhotoViewActivity with the row's URL list and the
 * tapped index.
 */
package com.example.fiveseasons.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.entity.LellshowInfo;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class LellshowAdapter extends BaseQuickAdapter<LellshowInfo.ResultBean.UseradlistBean, BaseViewHolder> {
    public LellshowAdapter(int layoutId, List<LellshowInfo.ResultBean.UseradlistBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LellshowInfo.ResultBean.UseradlistBean item) {
        ImageView headView = helper.getView(R.id.head_view);

        // Reads the static LellshowActivity.mLellshowInfo, so that field must be set before this
        // list binds any row.
        Glide.with(mContext)
                .load(LellshowActivity.mLellshowInfo.getResult().getUserinfo().getWxheadimgurl())
                .error(R.mipmap.touxiang2)
                .transform(new GlideRoundTransform(5))
        .into(headView);
        helper.setText(R.id.companyname, LellshowActivity.mLellshowInfo.getResult().getUserinfo().getComname());
        helper.setText(R.id.marketname, LellshowActivity.mLellshowInfo.getResult().getUserinfo().getMarketname() + " " + LellshowActivity.mLellshowInfo.getResult().getUserinfo().getComnumber());
        String content = "";

        // The origin and undertaking lines are added only when present, each as a green label and
        // dark text ending in a line break, and the free text follows. For example, areaname "X"
        // and advercontent "Y" give the label, "X", a break, then "Y".
        if (!TextUtils.isEmpty(item.getAreaname())) {
            content = content + "<font color=\"#69BB65\">产地 </font>" + "<font color=\"#333333\">" + item.getAreaname() +"</font>" +" <br />";
        }
        if (!TextUtils.isEmpty(item.getGoodname())) {
            content = content + "<font color=\"#69BB65\">承接 </font>"+ "<font color=\"#333333\">" + item.getGoodname() +"</font>" +" <br />";
        }
        if (!TextUtils.isEmpty(item.getAdvercontent())) {
            content = content + item.getAdvercontent();
        }
        ShowAllTextView advercontent = helper.getView(R.id.advercontent);
        advercontent.setMaxShowLines(5);
        advercontent.setMyText(content);
        // A separate copy is needed because content is reassigned above, so the anonymous listener
        // cannot capture it directly.
        String finalContent = content;

        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap on the show-all span switches the limit between 5 and 100 lines, then
                // sets the same text again. The 5 here must match the starting limit set above, or
                // the first tap would take the wrong branch.
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                } else {
                    advercontent.setMaxShowLines(5);
                }

                advercontent.setMyText(finalContent);
            }
        });

        helper.addOnClickListener(R.id.comtel);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);
        helper.addOnClickListener(R.id.comtel_layout);

        RelativeLayout videoLayout=helper.getView(R.id.video_layout);
        LinearLayout imageLayout=helper.getView(R.id.image_layout);

        helper.addOnClickListener(R.id.video_layout);

        // A non-empty video list takes priority: the image block is hidden and only the cover from
        // getAdvervodimg is loaded, even if the post also lists images.
        if (!TextUtils.isEmpty(item.getAdvervodlist())) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            ImageView videoImage = helper.getView(R.id.video_view);
            Glide.with(mContext)
                    .load(item.getAdvervodimg())
                    .error(R.mipmap.qunongt)
                    .into(videoImage);
        }else{
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

            ImageView adverImg0=helper.getView(R.id.adver_img_0);
            // The large view is hidden here and the nine grid views below, so a recycled row never
            // keeps a previous post's images. Only the views filled afterwards are shown again.
            adverImg0.setVisibility(View.GONE);

            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add(helper.getView(R.id.adver_img_1));
            imageViewList.add(helper.getView(R.id.adver_img_2));
            imageViewList.add(helper.getView(R.id.adver_img_3));
            imageViewList.add(helper.getView(R.id.adver_img_4));
            imageViewList.add(helper.getView(R.id.adver_img_5));
            imageViewList.add(helper.getView(R.id.adver_img_6));
            imageViewList.add(helper.getView(R.id.adver_img_7));
            imageViewList.add(helper.getView(R.id.adver_img_8));
            imageViewList.add(helper.getView(R.id.adver_img_9));

            List<String> urlList = new ArrayList<>();
            if (item.getAdverimglist() == null || item.getAdverimglist().length()==0) {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }else {
                // Example: "a.jpg,b.jpg" splits into two names, shown in grid views 1 and 2 as
                // getAdverimgurl() plus each name. A trailing comma, as in "a.jpg,", is dropped by
                // split, so that counts as one image. Past nine names, only the first nine are
                // shown.
                String[] imgList = item.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                // A single image goes to the separate large view instead of the grid, and its URL
                // is the only entry in urlList.
                if (imgList.length == 1) {
                    adverImg0.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getAdverimgurl() + imgList[0])
                            .error(R.mipmap.qsy)
                            .into(adverImg0);
                    urlList.add(item.getAdverimgurl() + imgList[0]);
                } else {
                    for (int i = 0; i < imgList.length && i < imageViewList.size(); i++) {
                        imageViewList.get(i).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getAdverimgurl() + imgList[i])
                                .error(R.mipmap.qsy)
                                .into(imageViewList.get(i));
                        urlList.add(item.getAdverimgurl() + imgList[i]);
                    }
                }
            }
            // Listeners are set on all nine grid views, hidden ones included. Each captured index
            // matches its URL position because the grid is filled in order from index 0.
            for (int i = 0; i < imageViewList.size(); i++) {

                final int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        // urlList is the ArrayList created above and is shared by every listener
                        // of this row, so each tap opens the viewer over the same full list.
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                        mContext.startActivity(intent);
                    }
                });
            }
            adverImg0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
