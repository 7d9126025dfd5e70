/*
 * Edits one saved contact. It loads the contact by id through ContentApi.linkUserDetail, fills the
 * name and phone fields, and adds each earlier remark name as a tappable label. Save sends the
 * fields through editUser, and delete runs deleteMaill after a confirm dialog. Each call closes
 * the screen when the server returns error code 0. A contact-picker path can also fill the fields
 * from AddCustomerMailActivity's result.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.AddCustomerMailActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserDetailInfo;
import com.example.fiveseasons.utils.Constant;
import com.example.fiveseasons.utils.TextViewUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class EditMailActivity extends AppActivity {


    @BindView(R.id.finish_btn)
    ImageView mFinishBtn;
    @BindView(R.id.sure_btn)
    Button mSureBtn;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.company_view)
    EditText companyView;
    @BindView(R.id.input_btn)
    Button mInputBtn;
    @BindView(R.id.title_head_view)
    TextView title;
    @BindView(R.id.dele_view)
    TextView delView2;
    @BindView(R.id.null_text_view)
    TextView nullTextView;
    @BindView(R.id.container)
    WrapLayout container;


    /**
     * Taken from the "id" extra and used by the detail, edit and delete requests.
     */
    private String id;

    /**
     * Holds the last successful detail reply.
     */
    private UserDetailInfo mUserDetailInfo;
    private String name;
    private String phone;


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_mail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // One shared listener serves both buttons and chooses an action by view id.
        mFinishBtn.setOnClickListener(onClickListener);

        mSureBtn.setOnClickListener(onClickListener);

        // The import button is hidden on this screen.
        mInputBtn.setVisibility(View.GONE);
        mSureBtn.setText("保存");
        title.setText("客户详情");
        delView2.setVisibility(View.VISIBLE);
        delView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete runs only from the dialog's confirm callback, never straight from the
                // tap.
                new ConfirmDialog(mContext,"是否删除", new ConfirmDialog.ConfirmInterface() {
                    @Override
                    public void backConfirm() {
                        delete();
                    }
                }).show();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // Called after id is read, so the request carries the extra's value; without extras it
        // carries null.
        userDetail();
    }

    private void userDetail() {
        ContentApi.linkUserDetail(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    mUserDetailInfo = JSONObject.parseObject(result, UserDetailInfo.class);
                    nameView.setText(mUserDetailInfo.getResult().getUser().getReal_name());
                    // companyView holds the phone number, and addUser reads it back as the phone.
                    companyView.setText(mUserDetailInfo.getResult().getUser().getPhone());
                    // With no earlier names, the placeholder text is shown and no labels are
                    // added.
                    if (mUserDetailInfo.getResult().getReal_name_list().size() == 0) {
                        nullTextView.setVisibility(View.VISIBLE);
                    }
                    // Each earlier name becomes a label reading "name(count)", for example
                    // "Wang(3)".
                    for (int i = 0; i < mUserDetailInfo.getResult().getReal_name_list().size(); i++) {
                        UserDetailInfo.ResultBean.RealNameListBean mRealNameListBean = mUserDetailInfo.getResult().getReal_name_list().get(i);
                        TextView historyLabel = TextViewUtils.createHistoryLabel(mRealNameListBean.getReal_name() + "(" + mRealNameListBean.getReal_name_num() + ")");
                        // A final copy is needed so the anonymous listener can capture it, and
                        // tapping a label puts only the bare name into nameView.
                        final String his = mRealNameListBean.getReal_name();
                        historyLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nameView.setText(his);
                            }
                        });
                        // Labels are appended to whatever the container already holds.
                        container.addView(historyLabel);
                    }
                } else {

                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.finish_btn:
                    finish();
                    break;
                case R.id.sure_btn:
                    addUser();
                    break;
                case R.id.input_btn:
                    addCustomer(mContext);
                    break;
            }
        }
    };

    /**
     * The name is required and the phone may be empty. A blank name shows a toast and sends
     * nothing.
     */
    private void addUser() {
        String real_name = nameView.getText().toString();
        String phone = companyView.getText().toString();

        if (TextUtils.isEmpty(real_name)) {
            shortToast("请输入客户姓名");
            return;
        }


        // Error code 0 shows a toast and closes the screen, and any other code shows the server's
        // message.
        ContentApi.editUser(mContext, id, real_name, phone, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("修改成功");
                    finish();

                } else {

                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });


    }

    private void delete() {
        ContentApi.deleteMaill(mContext, id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    finish();

                } else {

                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * On API 23 and above, checks READ_CONTACTS. If it is granted, opens AddCustomerMailActivity
     * with request code 1. If not, requests the permission with Constant.REQ_PERMISSION_CODE and
     * returns false.
     */
    private boolean addCustomer(Activity activity) {
        if(Build.VERSION.SDK_INT>=23){
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_CONTACTS);
            }else{
                Intent intent = new Intent(this, AddCustomerMailActivity.class);
                startActivityForResult(intent, 1);
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(activity,
                        mPermissionList.toArray(new String[mPermissionList.size()]), Constant.REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 3) {
                    String name = data.getStringExtra("name");
                    String telPhone=  data.getStringExtra("telPhone");
                    nameView.setText(name);
                    companyView.setText(telPhone);

                }
                break;
            default:
                break;
        }
    }
}
