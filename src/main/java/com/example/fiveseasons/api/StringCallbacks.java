/*
 * Base OkGo string callback that turns transport failures into a toast and checks each successful
 * body for an expired login before passing it to subclasses. onSuccess parses the body as a
 * DataBean and uses its error field to choose between redirecting to the login screen and calling
 * onSure.
 */
package com.example.fiveseasons.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.App;
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public abstract class StringCallbacks extends StringCallback {

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Logs the HTTP status and the exception message, then shows a short toast.
        Log.e("QQ", "onError：" + response.code());
        Log.e("QQ", "onError:" + response.getException().getMessage());
        if (response.code() == 500) {
            Utils.shortToast("请求失败");
        } else {
            Utils.shortToast("请求失败");
        }

    }

    @Override
    public void onSuccess(Response<String> response) {
        String strResponse = response.body();
        Log.e("QQ", strResponse);

        DataBean dataBean = JSONObject.parseObject(strResponse, DataBean.class);
        int status = dataBean.getError();
        // Error 2 sends the user to the login screen unless that screen is already on top. The
        // flags start a new task from the application context and clear the existing back stack,
        // and the body never reaches onSure in this case.
        if (status == 2) {
            if (!isActivityTop(LoginNewActivity.class, App.getApp())) {
                Toast toast = Toast.makeText(App.getApp(), "登录已失效,请重新登录", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Context context = App.getApp();
                Intent intent = new Intent();
                intent.setClass(context, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

        } else {
            // Any other error value reaches onSure with the raw body, and with the error code as a
            // string in the second argument.
            onSure(strResponse, "" + dataBean.getError());
        }
    }

    protected abstract List<String> onSure(String strResponse, String cache);

    /**
     * Compares the class name of the top activity in the most recent running task with cls.
     */
    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String cName = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        return cName.equals(cls.getName());
    }
}
