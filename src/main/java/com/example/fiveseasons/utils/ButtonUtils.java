/*
 * Rejects repeat clicks on the same button within a time window, using static state shared by all
 * callers. The one-argument forms use windows of 10000, 2000 and 3000 ms.
 */
package com.example.fiveseasons.utils;

import android.util.Log;

/**
 * 按钮点击 工具类
 */
public class ButtonUtils {

    private static long lastClickTime = 0;
    private static long DIFF = 10000;
    private static long DIFF2 = 2000;
    private static long DIFF3 = 3000;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);

    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);

    }

    public static boolean isFastDoubleClick2(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF2);

    }

    public static boolean isFastDoubleClick3(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF3);

    }

    public static boolean isFastDoubleClick(int buttonId, long diff) {

        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click is a repeat only if its id matches the last accepted click, a click was accepted
        // before, and fewer than diff ms have passed; for example, id 5 at 1000 and again at 2500
        // with DIFF2 gives true. Rejected clicks do not move lastClickTime, so the window runs
        // from the last accepted click.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
