/*
 * Binds each feed entry into a recycled row: avatar and company name from shop_user, VIP icon,
 * role and market badges, a content block built with HTML font tags that depends on advertype, and
 * either a video cover or image thumbnails chosen by isimgvod. Taps on the avatar, phone, like,
 * share and delete views are registered as child clicks, so the host screen handles them through
 * the library's child-click listener. Taps on media start VideoPlayerActivity or PhotoViewActivity
 * directly. Because row views are reused, each visibility this method controls is reset or
 * explicitly set before it shows the current item's data.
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
import com.example.fiveseasons.entity.GiveUpInfo;
import com.example.fiveseasons.utils.GlideRoundTransform;
import com.example.fiveseasons.view.ShowAllSpan;
import com.example.fiveseasons.view.ShowAllTextView;

import java.util.ArrayList;
import java.util.List;

public class GiveUpInfoAdapter extends BaseQuickAdapter<GiveUpInfo.ResultBean.DataBean, BaseViewHolder> {

	public GiveUpInfoAdapter(int layoutResId, List<GiveUpInfo.ResultBean.DataBean> data) {
		super(layoutResId, data);

	}

	/**
	 * Called by BaseQuickAdapter each time a position is bound, so every listener and visibility
	 * set here replaces what the recycled row held for an earlier item.
	 */
	@Override
	protected void convert(final BaseViewHolder helper, GiveUpInfo.ResultBean.DataBean item) {


		ImageView headevView = helper.getView(R.id.head_view);


		// If shop_user or its image URL access throws, the exception is swallowed, so the avatar
		// and company name keep whatever the recycled view last showed.
		try {
			Glide.with(mContext).load(item.getShop_user().getWxheadimgurl()).error(R.mipmap.touxiang2).transform(new GlideRoundTransform(5)).into(headevView);
		} catch (Exception e) {

		}

		try {
			helper.setText(R.id.companyname, item.getShop_user()
					.getComname());
		} catch (Exception e) {

		}
		// These ids are only registered here; the clicks are delivered to the item-child click
		// listener that the host sets on the adapter.
		helper.addOnClickListener(R.id.head_view);//头像
		helper.addOnClickListener(R.id.comtel_layout);//电话
		helper.addOnClickListener(R.id.dz_view);//点赞
		helper.addOnClickListener(R.id.share_view);//分享
		helper.addOnClickListener(R.id.delect_view);//删除

		TextView label_view_1 = helper.getView(R.id.label_view_1);
		TextView label_view_2 = helper.getView(R.id.label_view_2);
		TextView label_view_3 = helper.getView(R.id.label_view_3);
		TextView label_view_4 = helper.getView(R.id.label_view_4);
		TextView label_view_5 = helper.getView(R.id.label_view_5);

		// All five badges start hidden on every bind, so a reused row never keeps a badge from its
		// previous item.
		label_view_1.setVisibility(View.GONE);
		label_view_2.setVisibility(View.GONE);
		label_view_3.setVisibility(View.GONE);
		label_view_4.setVisibility(View.GONE);
		label_view_5.setVisibility(View.GONE);

		TextView vip_text_view = helper.getView(R.id.vip_text_view);
		ImageView vip_image_view = helper.getView(R.id.vip_image_view);

		if (item.getIsvip() == 1) {
			vip_image_view.setVisibility(View.VISIBLE);
		} else {
			vip_image_view.setVisibility(View.GONE);
		}


		//标签显示
		int comrole = item.getShop_user().getComrole().getValue();
		// At most one of the first three badges is shown; any other comrole value shows none of
		// them.
		if (comrole == 1) {    //============================ 经销商
			label_view_1.setVisibility(View.VISIBLE);
		} else if (comrole == 2) {    //======================= 农批
			label_view_2.setVisibility(View.VISIBLE);
		} else if (comrole == 3) {    //======================= 农户基地
			label_view_3.setVisibility(View.VISIBLE);
		}

		int markettype1 = item.getShop_user().getMarkettype1().getValue();
		int markettype2 = item.getShop_user().getMarkettype2().getValue();


		// The two market checks are independent, so badges 4 and 5 can both appear; markettype1
		// must equal 1 and markettype2 must equal 2.
		if (markettype1 == 1) {   //==================== 批发市场
			label_view_4.setVisibility(View.VISIBLE);
		}
		if (markettype2 == 2) { //==================== 商超
			label_view_5.setVisibility(View.VISIBLE);
		}

		// Appending "" turns the count into a String, so it is displayed as text rather than
		// passed as an int argument.
		helper.setText(R.id.fabunum, item.getAdverfabunum() + "");

		RelativeLayout video_layout = helper.getView(R.id.video_layout);    //视频布局
		LinearLayout image_layout = helper.getView(R.id.image_layout);    //图片布局
		TextView ownerTypeView = helper.getView(R.id.owner_type_view);
		// Hidden by default; only advertype 3 and 4 reveal it with their own label.
		ownerTypeView.setVisibility(View.GONE);
		String content = "";
		int value = item.getAdvertype().getValue();
		// For type 1, each non-empty field adds a part in order. With areaname "A", goodname "G"
		// and advercontent "C", the result is the green origin label plus A, a line break, the
		// green supply label plus G, then " <br />C".
		if (value == 1) {
			if (!TextUtils.isEmpty(item.getAreaname())) {
				content += "<font color=\"#69BB65\">产地 </font><font color=\"#333333\">" +
						item.getAreaname() + "</font> <br />";
			}
			if (!TextUtils.isEmpty(item.getGoodname())) {
				content += "<font color=\"#69BB65\">供应 </font><font color=\"#333333\">" +
						item.getGoodname() + "</font>";
			}
			if (!TextUtils.isEmpty(item.getAdvercontent())) {
				content += " <br />" + item.getAdvercontent();
			}
		}

		if (value == 2) {

			// Without a goodname, type 2 shows the raw advercontent with no label prefix.
			if (TextUtils.isEmpty(item.getGoodname())) {
				content = item.getAdvercontent();
			} else {
				content += "<font color=\"#69BB65\">承接 </font><font color=\"#333333\">" +
						item.getGoodname() + "</font>";

				if (!TextUtils.isEmpty(item.getAdvercontent())) {
					content += " <br />" + item.getAdvercontent();
				}
			}
		}


		// Types 3 and 4 show only the raw advercontent. An advertype outside 1–4 leaves content as
		// "".
		if (value == 3) {
			content = item.getAdvercontent();
			ownerTypeView.setText("有货请找我");
			ownerTypeView.setVisibility(View.VISIBLE);
		}
		if (value == 4) {
			content = item.getAdvercontent();
			ownerTypeView.setText("寻找实力代卖");
			ownerTypeView.setVisibility(View.VISIBLE);
		}


		// The listener below needs an effectively final copy of the text, because it re-applies
		// the same text on every toggle.
		final String finalContent = content;
		final ShowAllTextView advercontent = helper.getView(R.id.advercontent);
		advercontent.setMaxShowLines(5);
		advercontent.setMyText(content);
		advercontent.setOnAllSpanClickListener(new ShowAllSpan.OnAllSpanClickListener() {
			@Override
			public void onClick(View widget) {
				// The current max line count serves as the toggle state: 5 means collapsed, so the
				// view expands to 100 lines, and any other value collapses it back to 5. The text
				// is re-applied after each change.
				if (advercontent.getMaxShowLines() == 5) {
					advercontent.setMaxShowLines(100);
					advercontent.setMyText(finalContent);
				} else {
					advercontent.setMaxShowLines(5);
					advercontent.setMyText(finalContent);
				}
			}
		});


		// An isimgvod value other than 0, 1 or 2 leaves both media layouts as the recycled row had
		// them.
		int isimgvod = item.getIsimgvod();
		//“0图片未上传，2 视频已上传，1 图片已上传”
		if (isimgvod == 0) {    //图片未上传
			video_layout.setVisibility(View.GONE);
			image_layout.setVisibility(View.GONE);
		} else if (isimgvod == 2) {    //视频已上传
			video_layout.setVisibility(View.VISIBLE);
			image_layout.setVisibility(View.GONE);
			ImageView video_view = helper.getView(R.id.video_view);
			Glide.with(mContext).load(item.getAdvervodimg()).error(R.mipmap
					.qunongt).into(video_view);

			// The listener is replaced on each bind, so it always opens the video list of the item
			// now shown.
			video_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, VideoPlayerActivity.class);
					intent.putExtra("videoUrl", item.getAdvervodlist());
					mContext.startActivity(intent);
				}
			});
		} else if (isimgvod == 1) {    //图片已上传
			video_layout.setVisibility(View.GONE);
			image_layout.setVisibility(View.VISIBLE);

			// This single large view is used only when exactly one URL is present. It is hidden
			// first so that a multi-image item never shows it.
			final ImageView imageView_0 = helper.getView(R.id.adver_img_0);
			imageView_0.setVisibility(View.GONE);
			final List<ImageView> imageViewList = new ArrayList<>();//用于页面显示


			imageViewList.add((ImageView) helper.getView(R.id.adver_img_1));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_2));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_3));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_4));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_5));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_6));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_7));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_8));
			imageViewList.add((ImageView) helper.getView(R.id.adver_img_9));

			final List<String> urlList = new ArrayList<>();
			// Comma-separated URLs: "a,b,c" makes grid views 1–3 visible and urlList [a, b, c].
			// Entries after the ninth are dropped.
			if (item.getAdverimglist() != null && item.getAdverimglist().length() != 0) {
				String[] adverImgList = item.getAdverimglist().split(",");//用于存放图片url


				//先隐藏全部imageView
				for (int i = 0; i < imageViewList.size(); i++) {
					imageViewList.get(i).setVisibility(View.GONE);
				}

				// A single URL goes to imageView_0 instead of the grid, so every grid view stays
				// hidden.
				if (adverImgList.length == 1) {
					imageView_0.setVisibility(View.VISIBLE);
					//加载原图
					Glide.with(mContext).load(adverImgList[0]).error(R.mipmap.qsy).into(imageView_0);
					urlList.add(adverImgList[0]);

				} else {
					for (int i = 0; i < adverImgList.length; i++) {
						if (i < 9) {
							imageViewList.get(i).setVisibility(View.VISIBLE);
							//加载原图
							Glide.with(mContext).load(adverImgList[i]).error(R.mipmap.qsy).into(imageViewList.get(i));
							urlList.add(adverImgList[i]);
						}
					}
				}

			} else {

				for (int i = 0; i < imageViewList.size(); i++) {
					imageViewList.get(i).setVisibility(View.GONE);
				}
			}

			// Grid view i displays adverImgList[i], which is also urlList[i], so finalI is the
			// right start index for the viewer. Hidden views receive no taps.
			for (int i = 0; i < imageViewList.size(); i++) {
				final int finalI = i;
				imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, PhotoViewActivity.class);
						intent.putExtra("currentPosition", finalI);
						// The cast holds because urlList was created as an ArrayList.
						intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
						mContext.startActivity(intent);
					}
				});
			}


			imageView_0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PhotoViewActivity.class);
					// The single image is always at index 0 of urlList.
					intent.putExtra("currentPosition", 0);
					intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
					mContext.startActivity(intent);
				}
			});

		}


	}
}
