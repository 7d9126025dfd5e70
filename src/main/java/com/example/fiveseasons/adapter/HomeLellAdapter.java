/*
 * Fills one advert row with the publisher count, the avatar, the company and market details, an
 * HTML text block that switches between five and one hundred lines, and either a video cover or a
 * set of images. The RecyclerView reuses rows, so convert resets each visibility and reinstalls
 * the image listeners on every bind. Avatar, phone, like, share and video taps are passed to the
 * adapter's child-click listener. Image taps start PhotoViewActivity with all of the row's image
 * URLs and the tapped index.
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
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.entity.LelllistInfo;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeLellAdapter extends BaseQuickAdapter<LelllistInfo.ResultBean.DbDataBean, BaseViewHolder> {

    public HomeLellAdapter(int layoutResId, List<LelllistInfo.ResultBean.DbDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelllistInfo.ResultBean.DbDataBean item) {

        helper.setText(R.id.fabunum , "" + item.getAdverfabunum());
        ImageView imageView1 = (ImageView) helper.getView(R.id.head_view);
        Glide.with(mContext).load(item.getWxheadimgurl()).error(R.mipmap.touxiang2).transform(new GlideRoundTransform(5)).into(imageView1);
        helper.setText(R.id.companyname , item.getComname());
        // Market name and comnumber are joined by one space, so "A" and "B-3" show as "A B-3".
        helper.setText(R.id.marketname , item.getMarketname() + " " + item.getComnumber());

        String advercontent;
        // Without a goods name, the free text is used as is. With one, a green label, the grey
        // goods name and a line break come first.
        if(TextUtils.isEmpty(item.getGoodname())) {
            advercontent = item.getAdvercontent();
        } else {
            advercontent = "<font color=\"#69BB65\">承接 </font>" + "<font color=\"#333333\">" + item.getGoodname() + "</font> <br />" + item.getAdvercontent();
        }
        ShowAllTextView advercontent_view = helper.getView(R.id.advercontent);
        advercontent_view.setMaxShowLines(5);
        // Each bind starts at five lines, so an expanded state does not carry over to a reused
        // row.
        advercontent_view.setMyText(advercontent);

        String finalAdvercontent = advercontent;
        advercontent_view.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the limit between 5 and 100 based on the view's current value; a collapsed
                // view reads 5 and is set to 100. Both branches then set the same text again.
                if(advercontent_view.getMaxShowLines() == 5) {
                    advercontent_view.setMaxShowLines(100);
                    advercontent_view.setMyText(finalAdvercontent);
                } else {
                    advercontent_view.setMaxShowLines(5);
                    advercontent_view.setMyText(finalAdvercontent);
                }
            }
        });

        helper.addOnClickListener(R.id.head_view);
        helper.addOnClickListener(R.id.comtel_layout);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);

        RelativeLayout videoLayout = helper.getView(R.id.video_layout);
        LinearLayout imageLayout = helper.getView(R.id.image_layout);

        helper.addOnClickListener(R.id.video_layout);

        // A non-empty video field wins over images, so the image block is hidden even if
        // adverimglist has entries.
        if(!TextUtils.isEmpty(item.getAdvervodlist())){

            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            ImageView videoImg = helper.getView(R.id.video_view);
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).into(videoImg);

        } else {

            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);

            ImageView imageView0 = helper.getView(R.id.adver_img_0);
            // Reset on every bind because a reused row may have shown a lone image before.
            imageView0.setVisibility(View.GONE);

            List<ImageView> imageList = new ArrayList<>();
            imageList.add((ImageView) helper.getView(R.id.adver_img_1));
            imageList.add((ImageView) helper.getView(R.id.adver_img_2));
            imageList.add((ImageView) helper.getView(R.id.adver_img_3));
            imageList.add((ImageView) helper.getView(R.id.adver_img_4));
            imageList.add((ImageView) helper.getView(R.id.adver_img_5));
            imageList.add((ImageView) helper.getView(R.id.adver_img_6));
            imageList.add((ImageView) helper.getView(R.id.adver_img_7));
            imageList.add((ImageView) helper.getView(R.id.adver_img_8));
            imageList.add((ImageView) helper.getView(R.id.adver_img_9));

            List<String> imgs = new ArrayList<>();

            // With no image names, nothing in the image block is visible and imgs stays empty.
            if(item.getAdverimglist() == null || item.getAdverimglist().length() == 0) {

                for(int i=0 ; i<imageList.size() ; i++) {
                    imageList.get(i).setVisibility(View.GONE);
                }

            } else {
                // Split drops trailing empty parts, so "p.jpg," counts as one image. "," yields no
                // entries and leaves every slot hidden.
                String[] dataBean =  item.getAdverimglist().split(",");

                for(int i=0 ; i<imageList.size() ; i++) {
                    imageList.get(i).setVisibility(View.GONE);
                }

                // A single name uses the separate imageView0. Two or more names fill the grid from
                // slot 1 onward, and each URL is the adverimgurl prefix plus the name.
                if(dataBean.length == 1) {
                    imageView0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getAdverimgurl() + dataBean[0]).error(R.mipmap.qsy).into(imageView0);
                    imgs.add(item.getAdverimgurl() + dataBean[0]);
                } else {
                    for(int i=0 ; i<dataBean.length ; i++) {
                        // Only the first nine names fit the nine slots. Later names are neither
                        // shown nor added to imgs, which keeps each slot index equal to its
                        // gallery position.
                        if(i < 9){
                            imageList.get(i).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item.getAdverimgurl() + dataBean[i]).error(R.mipmap.qsy).into(imageList.get(i));
                            imgs.add(item.getAdverimgurl() + dataBean[i]);
                        }
                    }
                }
            }

            // Every slot gets a listener even when it is hidden, and slot i opens the gallery at
            // position i.
            for(int i=0 ; i<imageList.size() ; i++) {

                int finalI = i;
                imageList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) imgs);
                        mContext.startActivity(intent);
                    }
                });
            }

            imageView0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // imageView0 is shown only for a single image, which is always entry 0 of
                    // imgs.
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) imgs);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
