// Stand-in for UGCKit's ToastUtil: a long toast.
package com.tencent.qcloud.ugckit.utils;

import android.widget.Toast;

import com.example.fiveseasons.App;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(App.getApp(), message, Toast.LENGTH_LONG).show();
    }
}
