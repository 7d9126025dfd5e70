package com.example.fiveseasons.dialog;

import android.content.Context;

/**
 * The prompt to complete the profile, under the name its callers use: it closes or opens
 * NyqPerfectInfoActivity.
 */
public class PerfectInfoDialog extends PerfectInfoCallDialog {

    public PerfectInfoDialog(Context context) {
        super(context);
    }
}
