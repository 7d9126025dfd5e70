/*
 * Shows picked-image thumbnails in a grid, followed by a trailing add cell that shows a
 * placeholder image. getCount and isShowAddItem agree that the add cell sits at index list size,
 * and that no add cell exists when exactly nine images are held. Each cell's views are cached in a
 * ViewHolder stored as the convertView tag.
 */
package com.example.fiveseasons.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> list = new ArrayList<>();

	public GridViewAdapter() {
		super();
	}

	/**
	 * The list is stored as given, not copied.
	 */
	public GridViewAdapter(Context context, List<String> list) {
		mContext = context;
		this.list = list;

	}

	/**
	 * Swapping the list and notifying makes the grid rebuild every cell from the new contents.
	 */
	public void setList(List<String> list) {
		this.list = list;
		notifyDataSetChanged();

		Log.e(" 3333 ", "" + (this.list == null ? 0 : this.list.size()));
	}

	@Override
	public int getCount() {
		Log.e("  ", "" + (list == null ? 0 : list.size()));
		// A null list gives 1, which is the add cell alone. Three images give 4, and exactly nine
		// give 9 with no add cell.
		return list == null ? 1 : list.size() == 9 ? 9 : list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add cell and for any position outside the list.
		return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
			holder = new ViewHolder();
			holder.item_grida_image = (ImageView) convertView.findViewById(R.id.video_cover_view);
			holder.item_del = (ImageView) convertView.findViewById(R.id.video_cloer_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The add cell shows the placeholder and hides the delete icon. Every other position loads
		// the image URL at that index.
		if (isShowAddItem(position)) {
			holder.item_grida_image.setImageResource(R.mipmap.pckl);
			holder.item_del.setVisibility(View.GONE);
		} else {
			Glide.with(mContext).load(list.get(position)).error(R.mipmap.touxiang2).into(holder.item_grida_image);
			holder.item_del.setVisibility(View.VISIBLE);
		}
		holder.item_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	/**
	 * 根据position判断是否展示“+”按钮
	 */
	private boolean isShowAddItem(int position) {

		// A null list counts as empty, so position 0 becomes the add cell, which matches getCount
		// returning 1.
		int size = list == null ? 0 : list.size();
		// 最后一项显示“+”按钮
		return position == size;
	}

	//	 自定义的视图保持器，便于操作视图
	class ViewHolder {
		private ImageView item_grida_image;
		private ImageView item_del;
	}
}
