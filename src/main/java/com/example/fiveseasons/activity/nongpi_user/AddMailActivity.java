/*
 * Sends the name and company fields to ContentApi.addUser; a success toast closes the screen,
 * while a server error shows its message and keeps it open. The import button opens
 * AddCustomerMailActivity for request 1 once contacts may be read, and its code-3 result fills
 * both fields. One click listener serves the finish, confirm and import buttons by view id.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.AddCustomerMailActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Constant;

import java.util.List;

/**
 * Adds one customer by name and phone; the phone contacts screen can fill both in.
 */
public class AddMailActivity extends AppActivity {

    /**
     * Bound by ButterKnife from the layout; init dereferences them, so binding must be done before
     * init runs.
     */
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

    @Override
    protected int getContentView() {
        return R.layout.activity_add_mail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mFinishBtn.setOnClickListener(onClickListener);
        mSureBtn.setOnClickListener(onClickListener);
        mInputBtn.setOnClickListener(onClickListener);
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
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // This tap only asks for the permission; the contacts screen opens on a
                        // tap made once it is granted.
                        ActivityCompat.requestPermissions(AddMailActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, Constant.REQ_PERMISSION_CODE);
                    } else {
                        // Request code 1 is what onActivityResult matches.
                        goActivityForResult(AddCustomerMailActivity.class, 1);
                    }
                    break;
            }
        }
    };

    private void addUser() {
        String real_name = nameView.getText().toString();
        // isEmpty is checked on the untrimmed text, so a name made only of spaces is sent.
        if (TextUtils.isEmpty(real_name)) {
            shortToast("请输入客户姓名");
            return;
        }
        // The company field goes as typed and may be empty.
        ContentApi.addUser(mContext, real_name, companyView.getText().toString(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In AddCustomerMailActivity, result code 3 comes only with a tapped contact's intent, so
        // data is non-null here.
        if (requestCode == 1 && resultCode == 3) {
            nameView.setText(data.getStringExtra("name"));
            // The contact's phone number fills companyView, the second value addUser sends.
            companyView.setText(data.getStringExtra("telPhone"));
        }
    }
}
