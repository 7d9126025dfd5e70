/*
 * Shows one user's details as a purchaser and lets the operator choose or type a real name to save
 * for them. init wires up the views first, then reads user_id and calls userDetail. userDetail
 * fills in the avatar, nickname, phone and the list of real names already used. Tapping a row's
 * select view copies that name into the input. Tapping the row itself opens
 * AddSupplierOtherActivity and closes this screen. The confirm button sends a name through
 * saveUser, which closes the screen on success. Click positions index into realList, the list the
 * adapter shows.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserDetailInfo;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class AddSupplierActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.real_name_view)
    EditText realNameView;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.finish_btn)
    ImageView finishBtn;
    @BindView(R.id.dele_view)
    TextView delView2;
    @BindView(R.id.title_head_view)
    TextView titleHeadView;
    @BindView(R.id.hint_view)
    TextView hintView;
    /**
     * Read from the extras in init; it stays null when no extras are present.
     */
    private String user_id;
    private SupplierAdapter mSupplierAdapter;
    private View mEmpty;
    /**
     * Null until userDetail gets a reply with error 0. The confirm button checks this before
     * falling back to the nickname.
     */
    private UserDetailInfo mUserDetailInfo;
    /**
     * Holds the list the adapter displays. The click handlers read names from it by position.
     */
    private List<UserDetailInfo.ResultBean.RealNameListBean> realList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_add_supplier_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The views are wired before user_id is read. This works because the listeners only read
        // user_id when they are clicked.
        initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user_id = bundle.getString("user_id");
        }
        userDetail();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(this, 1));
        mSupplierAdapter = new SupplierAdapter(R.layout.item_add_supplier, null);
        rvView.setAdapter(mSupplierAdapter);
        titleHeadView.setText("采购商详情");
        // The delete view is hidden on this screen.
        delView2.setVisibility(View.GONE);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A typed name takes priority. If the input is empty, the loaded nickname is used
                // instead; for example, an empty box with nickname "Lee" saves "Lee". If the
                // details have not loaded yet, the click does nothing.
                String real_name = realNameView.getText().toString();
                if (TextUtils.isEmpty(real_name)) {
                    if (mUserDetailInfo == null) {
                        return;
                    }
                    real_name = mUserDetailInfo.getResult().getUser().getNickname();
                }
                saveUser(real_name);
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSupplierAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.select_view:
                        // This only fills the edit text. Nothing is sent until the confirm button
                        // is pressed.
                        realNameView.setText(realList.get(position).getReal_name());
                        break;
                }
            }
        });
        mSupplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Concatenating with "" turns a null user_id into the text "null".
                bundle.putString("user_id", user_id + "");
                bundle.putString("real_name", realList.get(position).getReal_name());
                goActivity(AddSupplierOtherActivity.class,bundle);
                // This screen closes after starting the next one, so going back does not return
                // here.
                finish();
            }
        });
    }

    /**
     * Loads the user's profile and real-name list. Like the other callbacks, it checks the
     * DataBean error code before parsing the full UserDetailInfo.
     */
    private void userDetail() {
        ContentApi.userDetail(mContext, user_id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    mUserDetailInfo = JSONObject.parseObject(s, UserDetailInfo.class);
                    // Glide shows touxiang2 if the avatar fails to load. mContext is cast to
                    // Activity for Glide.with.
                    Glide.with((Activity) mContext).load(mUserDetailInfo.getResult().getUser().getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
                    nickNameView.setText("微信名：" + mUserDetailInfo.getResult().getUser().getNickname());
                    userPhoneView.setText("电话：" + mUserDetailInfo.getResult().getUser().getPhone());

                    // realList is refilled in place rather than replaced, and then passed to the
                    // adapter.
                    realList.clear();
                    realList.addAll(mUserDetailInfo.getResult().getReal_name_list());
                    mSupplierAdapter.setNewData(realList);



                    // When there are no saved names, the list shows the empty layout and the hint
                    // text appears.
                    if(mUserDetailInfo.getResult().getReal_name_list().size() == 0){
                        mSupplierAdapter.setEmptyView(mEmpty);
                        hintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * Each row shows a real name followed by its count in parentheses, such as "Zhang(3)". The
     * select view is registered as a child click, so taps on it go to onItemChildClick instead of
     * onItemClick.
     */
    public class SupplierAdapter extends BaseQuickAdapter<UserDetailInfo.ResultBean.RealNameListBean, BaseViewHolder> {
        public SupplierAdapter(int layoutResId, @Nullable List<UserDetailInfo.ResultBean.RealNameListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserDetailInfo.ResultBean.RealNameListBean item) {
            helper.setText(R.id.name_view, item.getReal_name()+"("+item.getReal_name_num()+")");
            helper.addOnClickListener(R.id.select_view);
        }
    }


    /**
     * Sends user_id and the chosen name to the server. With error 0 it shows "添加成功" and closes the
     * screen. Otherwise it shows the server's message and stays open so the operator can try
     * again.
     */
    private void saveUser(String real_name) {
        ContentApi.saveUser(mContext, user_id, real_name, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("添加成功");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
