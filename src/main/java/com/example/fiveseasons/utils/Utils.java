package com.example.fiveseasons.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.example.fiveseasons.App;
import com.example.fiveseasons.R;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Small shared helpers: toasts, the keyboard, the loading dialog, upload file names and the publish
 * screens' save button and network listener.
 */
public class Utils {

    public static void shortToast(String text) {
        Toast.makeText(App.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 强制隐藏键盘
     */
    public static void goneForced(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isPathExist(String path) {
        return path != null && new File(path).exists();
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * count unique object names for OSS uploads under the user's folder.
     */
    public static List<String> uploadFileName(Context context, int count) {
        return fileNames(context, "image", count);
    }

    /**
     * Like uploadFileName, for bill proof pictures.
     */
    public static List<String> uploadFileName2(Context context, int count) {
        return fileNames(context, "bill", count);
    }

    private static List<String> fileNames(Context context, String folder, int count) {
        String userId = AppSharedPreferences.getInstance(context).getUserId();
        long time = System.currentTimeMillis();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(folder + "/" + userId + "/" + time + "_" + i + ".jpg");
        }
        return names;
    }

    public static ZLoadingDialog createLoadingDialog(Context context, String text) {
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setHintText(text);
        dialog.show();
        return dialog;
    }

    public static void closeLoadingDialog(ZLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a publish screen's save button as ready again, as it is before a video upload starts.
     */
    public static void enablePublishButton(Button button) {
        button.setBackground(button.getResources().getDrawable(R.drawable.bg_theme_30dp));
        button.setTextColor(button.getResources().getColor(R.color.white));
        button.setText("发布");
        button.setEnabled(true);
    }

    /**
     * Drops the network receiver and listener that a video upload set on UGCKit's NetworkUtil.
     */
    public static void releaseNetChange() {
        NetworkUtil networkUtil = NetworkUtil.getInstance(UGCKitImpl.getAppContext());
        networkUtil.unregisterNetChangeReceiver();
        networkUtil.setNetchangeListener(null);
    }
}
