/*
 * Shows one user's detail record, fetched with the user_id extra, and lets the operator pick or
 * type a real name and then save it, or delete the record, through ContentApi. init attaches the
 * click handlers and then calls userDetail. On success, userDetail fills the header views, stores
 * the parsed response in mUserDetailInfo and adds one clickable label to the wrap container for
 * each earlier real name. The save handler reads the fallback name and the phone number from that
 * stored response, so it does nothing until the detail request has succeeded. Save and delete
 * close the screen only when the server answers with error code zero; any other code shows the
 * server's message as a toast.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserDetailInfo;
import com.example.fiveseasons.utils.TextViewUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EditSupplierActivity extends AppActivity {


    @BindView(R.id.container)
    WrapLayout container;
    @BindView(R.id.real_name_view)
    EditText realNameView;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.null_text_view)
    TextView nullTextView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.finish_btn)
    ImageView finishBtn;
    @BindView(R.id.dele_view)
    TextView delView2;
    @BindView(R.id.real_name)
    TextView realName;
    /**
     * Id of the user being edited, read from the launching intent. It stays null when no extras
     * were passed, and it is sent unchanged to the detail, edit and delete requests.
     */
    private String user_id;
    /**
     * Parsed detail response. It is null until userDetail succeeds, and the save button checks for
     * that before reading it.
     */
    private UserDetailInfo mUserDetailInfo;



    @Override
    protected int getContentView() {
        return R.layout.activity_edit_supplier_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView runs first, so the container is already empty before userDetail's callback adds
        // the history labels to it.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user_id = bundle.getString("user_id");
        }

        userDetail();
    }

    private void initView() {
        sureBtn.setText("保存");
        // Removes any child views declared in the layout, so the container ends up holding only
        // the history labels added after the detail request.
        container.removeAllViews();
        finishBtn.setOnClickListener(onClickListener);
        delView2.setOnClickListener(onClickListener);
        sureBtn.setOnClickListener(onClickListener);


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.finish_btn:

                    finish();
                    break;
                case R.id.dele_view:
                    // Deletion goes through a confirmation dialog. delete runs only from its
                    // confirm callback, using whatever user_id holds at that moment.
                    new ConfirmDialog(mContext, "是否删除", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            delete(user_id);
                        }
                    }).show();


                    break;
                case R.id.sure_btn:
                    if (mUserDetailInfo == null) {
                        break;
                    }
                    // An empty field is replaced by the loaded nickname: with the field blank and
                    // the nickname 'Li', saveUser receives 'Li'. Only zero-length text counts as
                    // empty here, so a field holding spaces is sent as typed.
                    String realName = realNameView.getText().toString();
                    if (TextUtils.isEmpty(realName)) {
                        realName = mUserDetailInfo.getResult().getUser().getNickname();
                    }

                    saveUser(realName);
                    break;
            }
        }
    };




    /**
     * Requests the detail for user_id and fills the screen from the response. The body is parsed
     * twice: first as DataBean to read the error code, then, when that code is zero, as
     * UserDetailInfo to read the content.
     */
    private void userDetail() {

        ContentApi.linkUserDetail(mContext, user_id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String date, String msg) {

                DataBean bean = JSONObject.parseObject(date, DataBean.class);
                if (bean.getError() == 0) {
                    mUserDetailInfo = JSONObject.parseObject(date, UserDetailInfo.class);

                    // Loads the head image into the circular view, and shows the touxiang2 mipmap
                    // if the load fails.
                    Glide.with((Activity) mContext)
                            .load(mUserDetailInfo.getResult().getUser().getHeadimg())
                            .error(R.mipmap.touxiang2)
                            .into(headImageView);
                    nickNameView.setText("微信名：" + mUserDetailInfo.getResult().getUser().getNickname());
                    userPhoneView.setText("电话：" + mUserDetailInfo.getResult().getUser().getPhone());
                    // The editable field and the read-only label both start out holding the stored
                    // real name.
                    realNameView.setText(mUserDetailInfo.getResult().getUser().getReal_name());
                    realName.setText(mUserDetailInfo.getResult().getUser().getReal_name());

                    // This code only ever shows the placeholder text; nothing here hides it again.
                    if (mUserDetailInfo.getResult().getReal_name_list().size() == 0) {
                        nullTextView.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < mUserDetailInfo.getResult().getReal_name_list().size(); i++) {
                        final UserDetailInfo.ResultBean.RealNameListBean listBean = mUserDetailInfo.getResult().getReal_name_list().get(i);

                        // Each label shows the name followed by real_name_num in parentheses, so
                        // 'Wang' with 3 becomes 'Wang(3)'.
                        TextView textView = TextViewUtils.createHistoryLabel(listBean.getReal_name() + "(" + listBean.getReal_name_num() + ")");

                        container.addView(textView);
                        // Stored in a final local so that each click handler copies its own
                        // entry's name into the edit field.
                        final String his = listBean.getReal_name();
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                realNameView.setText(his);

                            }
                        });

                    }


                } else {
                    // A nonzero error code leaves the screen as it is and shows the server's
                    // message as a toast.
                    shortToast(bean.getMsg());
                }

                return null;
            }
        });

    }


    /**
     * Sends the chosen name together with the phone from the loaded record, so it must only run
     * after userDetail has set mUserDetailInfo. On error code zero it shows a toast and closes the
     * screen.
     */
    private void saveUser(String realName) {

        ContentApi.editUser(mContext,
                user_id,
                realName,
                mUserDetailInfo.getResult().getUser().getPhone(),
                new StringCallbacks() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    protected List<String> onSure(String date, String msg) {

                        DataBean bean = JSONObject.parseObject(date, DataBean.class);
                        if (bean.getError() == 0) {
                            shortToast("保存成功");
                            finish();
                        } else {
                            shortToast(bean.getMsg());
                        }
                        return null;
                    }
                });

    }


    /**
     * The parameter shadows the field of the same name. On error code zero it shows a toast and
     * closes the screen; with any other code the screen stays open and the server's message is
     * shown.
     */
    private void delete(String user_id) {

        ContentApi.deleteMaill(mContext, user_id,
                new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    protected List<String> onSure(String date, String msg) {

                        DataBean bean = JSONObject.parseObject(date, DataBean.class);
                        if (bean.getError() == 0) {
                            shortToast("删除成功");
                            finish();
                        } else {
                            shortToast(bean.getMsg());
                        }
                        return null;
                    }
                });


    }

}
