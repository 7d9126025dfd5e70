/*
 * Base for fragments that keeps the host activity from onAttach and the inflated root view from
 * onCreateView. On top of these it offers view lookup, navigation, toasts and one tracked loading
 * dialog. findView works only after onCreateView has set mFragmentView, and the helpers that use
 * mActivity need the fragment to be attached. initData is declared for subclasses but never called
 * here.
 */
package com.example.fiveseasons.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.fiveseasons.utils.Utils;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * Inflates getLayoutId() and offers the same helpers as BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View mFragmentView;
    private ZLoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mFragmentView = inflater.inflate(getLayoutId(), container, false);
        return mFragmentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected <T extends View> T findView(int resId) {
        // This is valid only after onCreateView, since mFragmentView is null before then.
        return mFragmentView.findViewById(resId);
    }

    protected void goActivity(Class<?> activityClass) {
        goActivity(activityClass, null);
    }

    protected void goActivity(Class<?> activityClass, Bundle data) {
        Intent intent = new Intent(mActivity, activityClass);
        // Extras are copied only when a bundle is given, so the one-argument overload starts the
        // activity with none.
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    public void shortToast(String toast) {
        // The application context keeps the toast from holding on to the host activity.
        Toast.makeText(mActivity.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    protected void showDialog(String text) {
        // The earlier dialog is handed to closeLoadingDialog before the field is replaced, so it
        // is not left without a reference.
        Utils.closeLoadingDialog(loadingDialog);
        loadingDialog = Utils.createLoadingDialog(mActivity, text);
    }

    protected void closeDialog() {
        Utils.closeLoadingDialog(loadingDialog);
    }
}
