/*
 * Holds the shared string keys for AppSharedPreferences, result codes, a permission request code,
 * app id, username and secret values, and the FIRST_LOAD and MORE_LOAD tags that getData switches
 * on.
 */
package com.example.fiveseasons.utils;

public class Constant {
    /**
     * The AppSharedPreferences getters read keys like these; renaming one makes values already
     * saved under the old string unreachable.
     */
    public static final String IS_ORDER_SYS = "isordersys";
    public static final String IS_GOOG = "isgoog";
    public static final String IS_HONGB = "ishongb";
    public static final String GOOG = "goog";
    public static final String TOKEN = "token";
    public static final String USER_MOBLI = "usermobli";
    public static final String MARKET_SEARCH = "marketSearch";
    public static final String WX_HEAD_IMGAE_URL = "wxheadimgurl";
    public static final String USER_NAME = "userName";
    public static final String ID = "id";
    public static final String COMNUMBER = "comnumber";
    public static final String COMNAME = "comname";
    public static final String COMROLE = "comrole";
    public static final String MARKET_NAME = "marketname";
    public static final String STALL_NAME = "stall_name";
    public static final String STALL_NUM = "stall_num";
    public static final String PRINTER_TYPE = "printer_type";
    public static final String PRINT_ADDRESS = "print_address";

    public static final int CODE_SUCCESS = 0;//成功
    public static final int CODE_200 = 200;//成功
    public static final int CODE_500 = 500;//失败

    public static final int REQ_PERMISSION_CODE = 256;//权限请求码


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_USERNAME = "YOUR_MINI_PROGRAM_USERNAME"; // 原始ID
    public static final String APP_USERNAME_2 = "YOUR_MINI_PROGRAM_USERNAME_2"; // 原始ID
    public static final String SECRET = "YOUR_WECHAT_APP_SECRET";


    /**
     * FragmentUserTwo.getData uses these as switch case labels, so they must stay compile-time
     * constants with distinct values.
     */
    public static final String FIRST_LOAD = "first";
    public static final String MORE_LOAD = "more";





    public static final String REQUEST_FAILED = "请求失败";
}
