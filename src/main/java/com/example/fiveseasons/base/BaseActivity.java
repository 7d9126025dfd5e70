/*
 * Activity base that wraps each screen in a shared portrait shell: a top bar with title, back and
 * action views, plus a frame into which the subclass layout from getContentView is inflated.
 * Subclasses show parts of the bar through setTopTitle, setFinishBtn and setDelBtn. They navigate
 * with the goActivity helpers and show or close one loading dialog at a time.
 */
package com.example.fiveseasons.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fiveseasons.R;
import com.example.fiveseasons.utils.Utils;
import com.zyao89.view.zloading.ZLoadingDialog;

public abstract class BaseActivity extends CheckPermissionsActivity {

    protected Activity mContext;
    private TextView title, mDelView;
    private FrameLayout viewContent;
    private ImageView mLeftView;
    private RelativeLayout mTopbar;
    private ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android requires window features to be requested before setContentView, so this call
        // must come before the shell layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        setContentView(R.layout.activity_basic);
        // mContext is this activity itself; the helpers below use it as the source for each
        // Intent.
        mContext = this;
        viewContent = findView(R.id.viewContent);
        mTopbar = findView(R.id.topbar);
        title = findView(R.id.title);
        mLeftView = findView(R.id.left_btn);
        mDelView = findView(R.id.del_view);

        // The subclass layout is inflated into viewContent after the shell is set, so its views
        // live inside the frame and findView can reach both.
        LayoutInflater.from(this).inflate(getContentView(), viewContent);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    protected abstract int getContentView();

    protected abstract void init(Bundle savedInstanceState);

    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    protected void goActivity(Class<?> activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        startActivity(intent);
    }

    protected void goActivity(Class<?> activityClass, Bundle data) {
        Intent intent = new Intent(mContext, activityClass);

        // A null bundle just starts the activity with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    protected void setTopTitle(String topName, boolean show) {
        // Shows the bar and sets the title only when show is true and the name is non-empty; this
        // method never hides the bar.
        if (show && TextUtils.isEmpty(topName) == false) {
            mTopbar.setVisibility(View.VISIBLE);
            title.setText(topName);

        }
    }

    /**
     * Shows the top bar and the back arrow; a tap on the arrow finishes this activity.
     */
    protected void setFinishBtn() {

        mLeftView.setBackgroundResource(R.mipmap.ht);
        mTopbar.setVisibility(View.VISIBLE);
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reveals the del_view action with its current text and attaches the caller's listener.
     */
    protected void setDelBtn(View.OnClickListener clickListener) {
        mDelView.setVisibility(View.VISIBLE);
        mDelView.setOnClickListener(clickListener);
    }
    /**
     * Same as the overload above, but also replaces the label.
     */
    protected void setDelBtn(String name, View.OnClickListener clickListener) {
        mDelView.setVisibility(View.VISIBLE);
        mDelView.setText(name);
        mDelView.setOnClickListener(clickListener);
    }

    protected void goActivityForResult(Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(mContext, activityClass);
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityForResult(Class<?> activityClass, int requestCode, Bundle data) {
        Intent intent = new Intent(mContext, activityClass);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The toast is built on the application context rather than on this activity.
     */
    public void shortToast(String toast) {
        Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call closes any previous dialog before replacing loadingDialog, so at most one is shown.
     */
    protected void showDialog(String text) {
        Utils.closeLoadingDialog(loadingDialog);
        loadingDialog = Utils.createLoadingDialog(mContext, text);
    }

    /**
     * Closes the current dialog; loadingDialog keeps its reference until the next showDialog
     * replaces it.
     */
    protected void closeDialog() {
        Utils.closeLoadingDialog(loadingDialog);
    }


}
