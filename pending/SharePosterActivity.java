// Placeholder until issue 9 brings activity/nongpi/SharePosterActivity in: delete this file then.
package com.example.fiveseasons.activity.nongpi;

public class SharePosterActivity extends android.app.Activity {
}
