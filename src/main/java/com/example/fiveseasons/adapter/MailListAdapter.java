/*
 * Binds each contact to a row with a display name, phone number and round avatar, and registers
 * the call button for the adapter's item-child click listener.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.UserListInfo;
import com.example.fiveseasons.view.CircleImageView;

import java.util.List;

public class MailListAdapter extends BaseQuickAdapter<UserListInfo.ResultBean.DataBean, BaseViewHolder> {
    public MailListAdapter(int layoutId, List<UserListInfo.ResultBean.DataBean> data) {
        super(layoutId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserListInfo.ResultBean.DataBean item) {

        // The nickname is used only when real_name is null or empty, so a present real name always
        // wins.
        if(TextUtils.isEmpty(item.getReal_name())){
            helper.setText(R.id.user_name_view,item.getNickname());
        }else{
            helper.setText(R.id.user_name_view,item.getReal_name());
        }

        helper.setText(R.id.user_phone_view,item.getPhone());

        CircleImageView circleImageView=helper.getView(R.id.head_image_view);
        // If the avatar URL fails to load, the touxiang2 image is shown instead.
        Glide.with(mContext).load(item.getHeadimg())
               .error(R.mipmap.touxiang2)
                .into(circleImageView);

        helper.addOnClickListener(R.id.call_view);

    }
}
