/*
 * Renders the current user's own ad entries. The company header and avatar come from
 * AppSharedPreferences rather than from the item, so every row shows the same owner details. The
 * rest of each row comes from the item: the on/off switch image, a rich-text body in a
 * ShowAllTextView that collapses to 5 lines or expands to 100, the upload time, and either a video
 * cover or image thumbnails. Tapping a thumbnail opens PhotoViewActivity with the full URL list
 * and the tapped index. The switch, delete, edit, share and video views only register child
 * clicks, so their handling belongs to the adapter's item-child click listener.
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
import com.example.fiveseasons.entity.SeradlistInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class UserOneAdapter extends BaseQuickAdapter<SeradlistInfo.ResultBean.UseradlistBean, BaseViewHolder> {

    public UserOneAdapter(int layoutResId, List<SeradlistInfo.ResultBean.UseradlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeradlistInfo.ResultBean.UseradlistBean item) {
        // comrole companyname
        TextView comName = (TextView) helper.getView(R.id.companyname);
        TextView marketname = (TextView) helper.getView(R.id.marketname);
        // The role is read once and used twice, here for the header and again further down to
        // choose the goods label.
        int comrole = AppSharedPreferences.getInstance(mContext).getComrole();
        // Role 1 shows a second line of market name plus company number separated by a space, e.g.
        // "North 12". Any other role hides that line and shows only the company name.
        if(comrole==1){
            marketname.setVisibility(View.VISIBLE);
            comName.setText(AppSharedPreferences.getInstance(mContext).getComname());
            marketname.setText(AppSharedPreferences.getInstance(mContext).getMarketname()+" "+AppSharedPreferences.getInstance(mContext).getComNumber());
        }else {
            marketname.setVisibility(View.GONE);
            comName.setText(AppSharedPreferences.getInstance(mContext).getComname());
        }
        //share_layout
        LinearLayout shareLayout = helper.getView(R.id.share_layout);
        // Set explicitly on every bind, so the share area is visible whatever state the recycled
        // row view was left in.
        shareLayout.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.share_layout);

        //switch_view  adverisdefault
        ImageView switchImageView = helper.getView(R.id.switch_view);
        int isShow = item.getAdverisdefault();
        // Only adverisdefault 1 gets the xsan background; 0, or any other value, gets ycan.
        if(isShow==1){
            switchImageView.setBackgroundResource(R.mipmap.xsan);
        }else {
            switchImageView.setBackgroundResource(R.mipmap.ycan);
        }
        //advercontent
        TextView goodname = helper.getView(R.id.goodname);
        TextView areaname = helper.getView(R.id.areaname);
        String type;
        // Role 1 gets the label "承接 " with its own trailing space, and everyone else gets "供应".
        // The label line below adds one more space after it.
        if(comrole==1){
            type = "承接 ";
        }else {
            type = "供应";
        }
        // The body is built from up to three optional parts, each appended only if non-empty. The
        // area and goods parts are coloured label lines built with font and br tags, followed by
        // the free text. With area "A", goods "B" and text "C", the result is two labelled lines
        // and then "C"; if all three are empty the body stays "".
        String advercontent = "";
        if(!TextUtils.isEmpty(item.getAreaname())){
            advercontent += "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">"+item.getAreaname()+"</font> <br />";
        }
        if(!TextUtils.isEmpty(item.getGoodname())){
            advercontent += "<font color=\"#69BB65\">"+type+" </font><font color=\"#333333\">"+item.getGoodname()+"</font> <br />";
        }
        if(!TextUtils.isEmpty(item.getAdvercontent())){
            advercontent += item.getAdvercontent();
        }

        ShowAllTextView showAllTextView = helper.getView(R.id.advercontent);
        // Every bind starts collapsed at 5 lines, so a recycled view that was expanded does not
        // carry the expanded state into another row.
        showAllTextView.setMaxShowLines(5);
        showAllTextView.setMyText(advercontent);
        // A separate local is needed because advercontent is reassigned above, and the anonymous
        // listener can only capture an effectively final variable.
        String finalAdvercontent = advercontent;
        showAllTextView.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View v) {
                // The listener toggles the limit: exactly 5 becomes 100, and any other value
                // returns to 5. The same body is then passed again under the new limit.
                if(showAllTextView.getMaxShowLines() == 5){
                    showAllTextView.setMaxShowLines(100);
                }else{
                    showAllTextView.setMaxShowLines(5);
                }
                showAllTextView.setMyText(finalAdvercontent);
            }
        });

        //获取子控件id 设置点击事件
        helper.addOnClickListener(R.id.switch_view);
        helper.addOnClickListener(R.id.delect_view);
        helper.addOnClickListener(R.id.edit_view);

        //head_view
        ImageView imageViewHead = helper.getView(R.id.head_view);
        // The avatar URL comes from preferences, not the item, so all rows show it. It is rounded
        // by GlideRoundTransform(5), and R.mipmap.touxiang2 appears on failure.
        Glide.with(mContext)
                .load(AppSharedPreferences.getInstance(mContext).getWxheadimgurl())
                .error(R.mipmap.touxiang2)
                .transform(new GlideRoundTransform(5))
                .into(imageViewHead);

        //adveruptime
        helper.setText(R.id.adveruptime, "发布时间："+ DateUtils.getStrTime5(item.getAdveruptime()+""));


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
            // The single large view stays hidden unless there is exactly one image name.
            adver_img_0.setVisibility(View.GONE);

            // The order here fixes the index: the cell at position j in this list opens the viewer
            // at position j.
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
            // Full URLs collected here are shared by every click listener below. The list is
            // finished during bind, before any tap can happen.
            List<String> strings = new ArrayList<>();
            //adverimglist
            if (item.getAdverimglist()!= null && item.getAdverimglist().length() != 0) {
                // Names are split on commas and prefixed with adverimgurl, so "a.jpg,b.jpg" with
                // prefix P gives P+"a.jpg" and P+"b.jpg". String.split drops trailing empty
                // pieces, so "a.jpg," still counts as one image.
                String[] adverimgArr = item.getAdverimglist().split(",");
                for(int j=0;j<imageViewList.size();j++){
                    imageViewList.get(j).setVisibility(View.GONE);
                }
                // Exactly one name uses the large single view instead of the grid.
                if(adverimgArr.length == 1){
                    adver_img_0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getAdverimgurl()+adverimgArr[0]).error(R.mipmap.qsy).into(adver_img_0);

                    strings.add(item.getAdverimgurl()+adverimgArr[0]);
                }else {
                    for(int j=0;j<adverimgArr.length;j++){
                        // Only nine cells exist, so names past the ninth are not drawn but are
                        // still added to the URL list. With 12 names, 9 cells show and the viewer
                        // can page through all 12 URLs.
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
            // Listeners go on all nine cells, including hidden ones. Because the grid fills from
            // index 0, a visible cell's index always matches its URL's index in the list.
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
            // The single view always opens the viewer at index 0, which is its only URL.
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
