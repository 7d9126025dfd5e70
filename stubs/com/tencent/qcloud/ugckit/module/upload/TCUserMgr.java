// Stand-in for UGCKit's TCUserMgr: the user the kit uploads for is the app's logged-in user.
package com.tencent.qcloud.ugckit.module.upload;

import com.example.fiveseasons.App;
import com.example.fiveseasons.utils.AppSharedPreferences;

public class TCUserMgr {
    private static final TCUserMgr INSTANCE = new TCUserMgr();

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return AppSharedPreferences.getInstance(App.getApp()).getUserId();
    }
}
