/*
 * Stores and reads settings and user profile values in one SharedPreferences file named
 * information, reached through a single lazily created instance. The generic get, set, setInt,
 * getInt and getBoolen methods take any key, while the named getters read fixed keys from
 * Constant. Every reader first checks sharedPreferences for null and then falls back: "" from get,
 * null from the named string getters, -1 from most int getters, 0 from getPrinterType and false
 * from getBoolen.
 */
package com.example.fiveseasons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import static com.example.fiveseasons.utils.Constant.COMNAME;
import static com.example.fiveseasons.utils.Constant.COMNUMBER;
import static com.example.fiveseasons.utils.Constant.COMROLE;
import static com.example.fiveseasons.utils.Constant.GOOG;
import static com.example.fiveseasons.utils.Constant.ID;
import static com.example.fiveseasons.utils.Constant.MARKET_NAME;
import static com.example.fiveseasons.utils.Constant.MARKET_SEARCH;
import static com.example.fiveseasons.utils.Constant.PRINTER_TYPE;
import static com.example.fiveseasons.utils.Constant.PRINT_ADDRESS;
import static com.example.fiveseasons.utils.Constant.STALL_NAME;
import static com.example.fiveseasons.utils.Constant.STALL_NUM;
import static com.example.fiveseasons.utils.Constant.TOKEN;
import static com.example.fiveseasons.utils.Constant.USER_MOBLI;
import static com.example.fiveseasons.utils.Constant.USER_NAME;
import static com.example.fiveseasons.utils.Constant.WX_HEAD_IMGAE_URL;

public class AppSharedPreferences {

    private SharedPreferences sharedPreferences;

    /**
     * The shared instance keeps the Context from the first getInstance call; contexts passed to
     * later calls are ignored.
     */
    private static AppSharedPreferences appSharedPreferences;

    private AppSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences("information", Context.MODE_PRIVATE);
    }


    public static AppSharedPreferences getInstance(Context context) {
        if (appSharedPreferences == null) {
            appSharedPreferences = new AppSharedPreferences(context);
        }
        return appSharedPreferences;
    }

    /**
     * Returns null both for a missing key and for a stored empty string, since TextUtils.isEmpty
     * treats both alike.
     */
    public String get(String key) {
        if (sharedPreferences == null) {
            return "";
        }
        String result = sharedPreferences.getString(key, null);
        if (!TextUtils.isEmpty(result))
            return result;
        return null;
    }

    /**
     * apply returns before the write reaches disk, but reads through this instance see the new
     * value at once.
     */
    public void set(String key, String value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Ints must be read back with getInt or an int getter; calling getString on an int key throws
     * ClassCastException.
     */
    public void setInt(String key, int value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    // 是否已经写入 boolen 类型
    public boolean getBoolen(String key) {
        if (sharedPreferences == null) {
            return false;
        }
        boolean result = sharedPreferences.getBoolean(key, false);
        return result;
    }

    /**
     * Returns -1 both when the key is absent and when -1 was stored, so callers cannot tell the
     * two apart.
     */
    public int getInt(String key) {
        if (sharedPreferences == null) {
            return -1;
        }
        int result = sharedPreferences.getInt(key, -1);
        return result;
    }

    public String getUserName() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(USER_NAME, null);
        return result;
    }
    public String getUserId() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(ID, null);
        return result;
    }

    /**
     * GOOG is read as an int, so it must have been written with setInt.
     */
    public int getGoog() {
        if (sharedPreferences == null) {
            return -1;
        }
        int result = sharedPreferences.getInt(GOOG, -1);
        return result;
    }

    public String getUserMobli() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(USER_MOBLI, null);
        return result;
    }

    public String getMarketSearch() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(MARKET_SEARCH, null);
        return result;
    }

    /**
     * Unlike get, the named string getters return a stored empty string as it is, and return null
     * only when the key is absent.
     */
    public String getToken() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(TOKEN, null);
        return result;
    }

    public int getComrole() {
        if (sharedPreferences == null) {
            return -1;
        }
        int result = sharedPreferences.getInt(COMROLE, -1);
        return result;
    }
    public String getMarketname() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(MARKET_NAME, null);
        return result;
    }
    public String getComNumber() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(COMNUMBER, null);
        return result;
    }

    public String getComname() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(COMNAME, null);
        return result;
    }

    public String getWxheadimgurl() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(WX_HEAD_IMGAE_URL, null);
        return result;
    }

    public String getStallName() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(STALL_NAME, null);
        return result;
    }

    public String getStallNum() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(STALL_NUM, null);
        return result;
    }

    /**
     * Defaults to 0, not -1 like the other int getters, when the key is absent.
     */
    public int getPrinterType() {
        if (sharedPreferences == null) {
            return 0;
        }
        int result = sharedPreferences.getInt(PRINTER_TYPE, 0);
        return result;
    }

    public String getPrintAddress() {
        if (sharedPreferences == null) {
            return null;
        }
        String result = sharedPreferences.getString(PRINT_ADDRESS, null);
        return result;
    }
}
