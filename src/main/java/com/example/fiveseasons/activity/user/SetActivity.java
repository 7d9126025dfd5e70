/*
 * Settings screen that shows the installed version and offers back and logout actions. init runs
 * after the layout from getContentView is bound and hooks both buttons to one shared listener that
 * dispatches on view id. Logout runs only after ConfirmDialog confirms it. It then closes
 * MainActivity's static socket client if one is present, blanks the stored session values and
 * starts the login screen in a fresh task.
 */
package com.example.fiveseasons.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.fiveseasons.App;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.utils.AppSharedPreferences;

public class SetActivity extends AppActivity {

    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.version_name_view)
    TextView versionNameView;

    @Override
    protected int getContentView() {
        return R.layout.activity_nyq_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        loginOutBtn.setOnClickListener(onClickListener);
        backView.setOnClickListener(onClickListener);

        try {
            PackageManager manager = getPackageManager();
            // Flags 0 asks for basic package info. A failed lookup is only logged, and the label
            // keeps its layout text. A versionName of 1.2.0 shows as v1.2.0.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            versionNameView.setText("v"+version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because this is a field initializer, the listener exists before init attaches it. Ids other
     * than the two handled fall through the switch with no effect.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_view:
                    finish();
                    break;
                case R.id.login_out_btn:
                    ConfirmDialog dialog = new ConfirmDialog(mContext, "是否退出登录？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            // The client is a static on MainActivity and may be null, hence the
                            // check before closing.
                            if (MainActivity.jWebSClientService!=null){
                                MainActivity.jWebSClientService.closeConnect();
                            }
                            AppSharedPreferences instance = AppSharedPreferences.getInstance(mContext);
                            // The values are overwritten with empty strings and zeros rather than
                            // removed, so readers see empty or 0 after logout.
                            instance.set("id","");
                            instance.set("token","");
                            instance.set("comname","");
                            instance.set("usermobli","");
                            instance.setInt("comrole",0);
                            instance.setInt("isordersys",0);
                            Context context = App.getApp();
                            Intent intent = new Intent();
                            intent.setClass(context, LoginNewActivity.class);
                            // CLEAR_TASK combined with NEW_TASK discards the whole task, so
                            // pressing back on the login screen does not return to a logged-in
                            // screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                    dialog.show();
                    break;
            }
        }
    };

}
