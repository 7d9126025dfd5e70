/*
 * Binds each advertisement a user has published onto a recycled list row for the quick-adapter
 * library. Each row gets an avatar and company text, and an HTML description that folds to five
 * lines and expands when its span is tapped. The row then shows either a video cover or a set of
 * picture thumbnails. Picture file names come from a comma-separated field, are joined to a base
 * URL, loaded with Glide, and collected into a URL list. Each thumbnail click passes that list and
 * the thumbnail's index to PhotoViewActivity. Taps on the phone, like, share, avatar and video
 * areas are only registered here and are reported through the adapter's item-child click callback.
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

public class UserTwoAdapter extends BaseQuickAdapter<UserfabuInfo.ResultBean.FabuadlistBean, BaseViewHolder> {

    /**
     * Passes the row layout and the backing list straight to BaseQuickAdapter, which inflates the
     * layout per row and calls convert for each item.
     */
    public UserTwoAdapter(int layoutResId, List<UserfabuInfo.ResultBean.FabuadlistBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs every time a row is bound, including when a reused holder receives a new item, so each
     * view whose visibility varies is set explicitly on every call instead of being assumed to be
     * in its initial state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final UserfabuInfo.ResultBean.FabuadlistBean item) {
        //头像
        ImageView headView = (ImageView) helper.getView(R.id.head_view);
        // Rounds the avatar corners with a radius of 5 and falls back to a bundled image when the
        // load fails.
        Glide.with(mContext).load(item.getWxheadimgurl()).error(R.mipmap.touxiang2).
                transform(new GlideRoundTransform(5)).into(headView);

        //公司名称
        helper.setText(R.id.companyname, item.getComname());
        //市场名称
        helper.setText(R.id.marketname, item.getMarketname() + " " + item.getComnumber());

        //广告信息
        String content = "";
        // Builds the description as HTML. Each optional field adds a coloured label plus its value
        // and ends with a line break, so with area X and goods Y the text reads as two labelled
        // lines followed by the free content. Empty fields add nothing.
        if (!TextUtils.isEmpty(item.getAreaname())) {
            content = "<font color=\"#69BB65\">产地 </font>" + "<font color=\"#333333\">" + item.getAreaname() + "</font>" + " <br />";
        }
        if (!TextUtils.isEmpty(item.getGoodname())) {
            content = content + "<font color=\"#69BB65\">承接 </font>" + "<font color=\"#333333\">" + item.getGoodname() + "</font>" + " <br />";
        }
        if (!TextUtils.isEmpty(item.getAdvercontent())) {
            content = content + item.getAdvercontent();
        }
        //内容
        final ShowAllTextView advercontent = (ShowAllTextView) helper.getView(R.id.advercontent);
        // Every bind starts folded at five lines, so a row expanded earlier does not stay expanded
        // after its holder is recycled.
        advercontent.setMaxShowLines(5);
        advercontent.setMyText(content);
        // A final copy is needed because the anonymous listener captures it. Setting the same text
        // again after changing the limit makes the view lay out with the new line count.
        final String finalContent = content;
        advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 5 and 100 lines, with 100 serving as the expanded state. Any
                // limit other than 5 is treated as expanded and folds back to 5.
                if (advercontent.getMaxShowLines() == 5) {
                    advercontent.setMaxShowLines(100);
                } else {
                    advercontent.setMaxShowLines(5);
                }
                advercontent.setMyText(finalContent);
            }
        });

        //电话
        helper.addOnClickListener(R.id.comtel);
        //点赞
        helper.addOnClickListener(R.id.dz_view);
        //分享
        helper.addOnClickListener(R.id.share_view);
        //头像
        helper.addOnClickListener(R.id.head_view);


        //视频布局
        RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.video_layout);
        //图片布局
        LinearLayout imageLayout = (LinearLayout) helper.getView(R.id.image_layout);
        //视频
        helper.addOnClickListener(R.id.video_layout);


        // A non-empty video field takes priority over pictures. Only the cover image is loaded
        // here; taps are left to the child-click registered for the video layout.
        if (!TextUtils.isEmpty(item.getAdvervodlist())) {
            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            //视频
            ImageView videoImage = (ImageView) helper.getView(R.id.video_view);
            Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap.qunongt).
                    into(videoImage);
        } else {
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            //只有一张图片
            final ImageView adverImg0 = (ImageView) helper.getView(R.id.adver_img_0);
            // Hidden first so a single-picture slot left visible by a previous item does not show
            // through.
            adverImg0.setVisibility(View.GONE);
            //多张图片
            final List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_1));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_2));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_3));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_4));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_5));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_6));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_7));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_8));
            imageViewList.add((ImageView) helper.getView(R.id.adver_img_9));

            // Filled in the same order the thumbnails are shown, so a thumbnail's index is also
            // its position in this list.
            final List<String> urlList = new ArrayList<>();

            if (item.getAdverimglist() != null && item.getAdverimglist().length() != 0) {
                // String.split drops trailing empty strings, so "a.jpg,b.jpg," gives two names.
                // Each name is prefixed with the base URL from getAdverimgurl.
                String[] imgList = item.getAdverimglist().split(",");
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
                // A single picture uses the dedicated slot instead of the grid.
                if (imgList.length == 1) {
                    adverImg0.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getAdverimgurl() + imgList[0]).error(R.mipmap.qsy).
                            into(adverImg0);
                    urlList.add(item.getAdverimgurl() + imgList[0]);
                } else {
                    for (int i = 0; i < imgList.length; i++) {
                        // Caps the grid at nine pictures. For twelve names only the first nine are
                        // shown and added to urlList, so the viewer never receives more URLs than
                        // there are visible thumbnails.
                        if (i < imageViewList.size()) {
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item.getAdverimgurl() + imgList[i]).error(R.mipmap.qsy).
                                    into(imageViewList.get(i));
                            urlList.add(item.getAdverimgurl() + imgList[i]);
                        }
                    }
                }
            } else {
                for (int i = 0; i < imageViewList.size(); i++) {
                    imageViewList.get(i).setVisibility(View.GONE);
                }
            }


            // Listeners are set on all nine views even while hidden. The captured index is the
            // view's position, which matches its urlList entry.
            for (int i = 0; i < imageViewList.size(); i++) {
                final int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("currentPosition", finalI);
                        // The cast holds because urlList was created as an ArrayList.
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
