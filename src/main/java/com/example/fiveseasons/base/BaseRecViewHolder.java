/*
 * Plain RecyclerView view holder for an item view, adding nothing to the platform class.
 */
package com.example.fiveseasons.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
