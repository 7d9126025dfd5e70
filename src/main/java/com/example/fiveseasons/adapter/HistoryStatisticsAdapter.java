/*
 * Renders one row per date showing the order total, plus a list of goods views that are inflated
 * by hand into goods_layout. The item's isShowItem flag decides whether that list is visible.
 * Tapping a goods view opens StatisticsDetailsActivity with that goods entry's id, date, unit,
 * display name and quantity, all passed as String extras.
 */
package com.example.fiveseasons.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.StatisticsDetailsActivity;
import com.example.fiveseasons.entity.HistoryStatisticsInfo;

import java.util.List;

public class HistoryStatisticsAdapter extends BaseQuickAdapter<HistoryStatisticsInfo.ResultBean, BaseViewHolder> {

	public HistoryStatisticsAdapter(int layoutResId, List<HistoryStatisticsInfo.ResultBean> data) {
		super(layoutResId, data);

	}

	@Override
	protected void convert(BaseViewHolder helper, final HistoryStatisticsInfo.ResultBean item) {


		helper.setText(R.id.date_view, item.getDate());
		helper.setText(R.id.total_view, "订单数："+item.getList().getTotal() + "笔");

		final LinearLayout goods_layout = helper.getView(R.id.goods_layout);
		// Recycled rows still hold the goods views of their previous item. Without this clear, the
		// children would pile up on every rebind.
		goods_layout.removeAllViews();


		// The goods views are built even while the list is collapsed, so expanding it only needs a
		// visibility change.
		if (!item.isShowItem()) {
			goods_layout.setVisibility(View.GONE);
		} else {
			goods_layout.setVisibility(View.VISIBLE);
		}


		for (int i = 0; i < item.getList().getData().size(); i++) {
			// The loop index is copied so that each click listener reads its own goods entry.
			final int index = i;
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_statistics, null);

			TextView num_view = (TextView) view.findViewById(R.id.num_view);
			TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
			ImageView head_view = (ImageView) view.findViewById(R.id.head_view);

			Glide.with(mContext).load(item.getList().getData().get(i).getImage()).error(R.mipmap.qunongt)
					.into(head_view);


			if(TextUtils.isEmpty(item.getList().getData().get(i).getDescript())){
				goods_name.setText(item.getList().getData().get(i).getGoods_name());
			}else{
				goods_name.setText(item.getList().getData().get(i).getGoods_name()+"("
				+item.getList().getData().get(i).getDescript()+")");
			}

			// A num of 12 with a unit of "箱" displays as "订单：12箱".
			num_view.setText("订单："+item.getList().getData().get(i).getNum()+item.getList().getData().get(i).getUnit());

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The display name is rebuilt with the same rule as the row text, so the
					// detail screen receives the same name, e.g. "Pear(large)".
					String goods_name = "";
					if(TextUtils.isEmpty(item.getList().getData().get(index).getDescript())){
						goods_name = item.getList().getData().get(index).getGoods_name();
					}else{
						goods_name = item.getList().getData().get(index).getGoods_name()+"("
								+item.getList().getData().get(index).getDescript()+")";
					}


					Intent intent = new Intent(mContext, StatisticsDetailsActivity.class);
					// The id and quantity have "" appended, so the receiver reads them as String
					// extras.
					intent.putExtra("goods_id",item.getList().getData().get(index).getGoods_id()+"");
					intent.putExtra("date",item.getDate());
					intent.putExtra("unit",item.getList().getData().get(index).getUnit());
					intent.putExtra("goods_name",goods_name);
					intent.putExtra("num",item.getList().getData().get(index).getNum()+"");

					mContext.startActivity(intent);
				}
			});

			goods_layout.addView(view);

		}


	}


}
