package com.example.fiveseasons.utils;

import android.content.Context;

/**
 * dp to pixels for the given context's screen.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
