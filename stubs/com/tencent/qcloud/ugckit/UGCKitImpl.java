// Stand-in for UGCKit's UGCKitImpl: the application context the kit works in.
package com.tencent.qcloud.ugckit;

import android.content.Context;

import com.example.fiveseasons.App;

public class UGCKitImpl {
    public static Context getAppContext() {
        return App.getApp();
    }
}
