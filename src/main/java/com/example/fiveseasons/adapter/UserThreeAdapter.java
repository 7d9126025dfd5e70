/*
 * Renders ad entries published by others, each row carrying its own author data. Avatar and
 * company name come from the item, and the goods label is always "供应". It shares UserOneAdapter's
 * body layout: a collapsible ShowAllTextView and either a video cover or thumbnails that open
 * PhotoViewActivity with all image URLs and the tapped index. Taps on the phone, dz_view, share,
 * avatar and video views only register child clicks for the adapter's item-child listener.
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
import com.example.fiveseasons.entity.UserfabuInfo;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class UserThreeAdapter extends BaseQuickAdapter<UserfabuInfo.ResultBean.FabuadlistBean, BaseViewHolder> {

    public UserThreeAdapter(int layoutResId, List<UserfabuInfo.ResultBean.FabuadlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserfabuInfo.ResultBean.FabuadlistBean item) {
        //wx_headimgurl_view
        ImageView imageViewHead = helper.getView(R.id.head_view);
        // Each row loads its own author's avatar, rounded by GlideRoundTransform(5), with
        // R.mipmap.touxiang2 as the failure image.
        Glide.with(mContext)
                .load(item.getWxheadimgurl())
                .error(R.mipmap.touxiang2)
                .transform(new GlideRoundTransform(5))
                .into(imageViewHead);
        //companyname
        helper.setText(R.id.companyname,item.getComname());
        // Empty area, goods or text parts are skipped. With area "A", goods "B" and text "C", the
        // body is two coloured label lines followed by "C"; with all three empty it stays "".
        String advercontent = "";
        if(!TextUtils.isEmpty(item.getAreaname())){
            advercontent += "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">"+item.getAreaname()+"</font> <br />";
        }
        if(!TextUtils.isEmpty(item.getGoodname())){
            advercontent += "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">"+item.getGoodname()+"</font> <br />";
        }
        if(!TextUtils.isEmpty(item.getAdvercontent())){
            advercontent += item.getAdvercontent();
        }
        ShowAllTextView showAllTextView = helper.getView(R.id.advercontent);
        // Reset to 5 lines on every bind so a reused row never starts expanded.
        showAllTextView.setMaxShowLines(5);
        showAllTextView.setMyText(advercontent);
        // The copy exists because the anonymous listener needs an effectively final variable, and
        // advercontent was reassigned while being built.
        String finalAdvercontent = advercontent;
        showAllTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly 5 expands to 100, and anything else collapses back to 5, before the body
                // is set again.
                if(showAllTextView.getMaxShowLines() == 5){
                    showAllTextView.setMaxShowLines(100);
                }else{
                    showAllTextView.setMaxShowLines(5);
                }
                showAllTextView.setMyText(finalAdvercontent);
            }
        });

        // The avatar is registered here as a child-click target, alongside phone, dz_view and
        // share.
        helper.addOnClickListener(R.id.comtel);
        helper.addOnClickListener(R.id.dz_view);
        helper.addOnClickListener(R.id.share_view);
        helper.addOnClickListener(R.id.head_view);

        RelativeLayout videoLayout = helper.getView(R.id.video_layout);
        LinearLayout imageLayout = helper.getView(R.id.image_layout);
        //获取子控件id 设置点击事件
        helper.addOnClickListener(R.id.video_layout);
        //video  image
        if(!TextUtils.isEmpty(item.getAdvervodlist())){
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);

            ImageView imageView = helper.getView(R.id.video_view);
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).into(imageView);

        }else {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            //image
            ImageView adver_img_0 = helper.getView(R.id.adver_img_0);
            // Hidden unless the item has exactly one image name.
            adver_img_0.setVisibility(View.GONE);

            // The nine grid cells are kept in a fixed order, so each cell's position in this list
            // is the index passed to the viewer.
            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_1));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_2));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_3));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_4));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_5));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_6));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_7));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_8));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_9));
            List<String> strings = new ArrayList<>();
            //adverimglist
            if (item.getAdverimglist()!= null && item.getAdverimglist().length() != 0) {
                // The comma list is split, and each name gets the adverimgurl prefix. For example,
                // "x.png,y.png" with prefix P yields two cells and the URLs P+"x.png" and
                // P+"y.png". Trailing empty pieces are dropped by split.
                String[] adverimgArr = item.getAdverimglist().split(",");
                for(int j=0;j<imageViewList.size();j++){
                    imageViewList.get(j).setVisibility(View.GONE);
                }
                // A single name goes to the large view instead of the first grid cell.
                if(adverimgArr.length == 1){
                    adver_img_0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getAdverimgurl()+adverimgArr[0]).error(R.mipmap.qsy).into(adver_img_0);

                    strings.add(item.getAdverimgurl()+adverimgArr[0]);
                }else {
                    for(int j=0;j<adverimgArr.length;j++){
                        // Past nine names the cells run out, but every URL is still kept, e.g. 11
                        // names show 9 cells while the viewer holds 11.
                        if(j < imageViewList.size()){
                            imageViewList.get(j).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item.getAdverimgurl()+adverimgArr[j]).error(R.mipmap.qsy).into(imageViewList.get(j));
                        }

                        strings.add(item.getAdverimgurl()+adverimgArr[j]);
                    }
                }
            }else {
                for(int j=0;j<imageViewList.size();j++){
                    imageViewList.get(j).setVisibility(View.GONE);
                }
            }
            // All nine cells get a listener even when hidden. The grid fills from 0, so a visible
            // cell's index matches its URL.
            for(int i=0;i<imageViewList.size();i++){
                int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        intent.putStringArrayListExtra("dataBean", (ArrayList<String>) strings);
                        mContext.startActivity(intent);
                    }
                });
            }
            // The single view always opens at position 0.
            adver_img_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) strings);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
