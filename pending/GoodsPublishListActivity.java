// Placeholder until issue 9 brings activity/nongpi/GoodsPublishListActivity in: delete this file then.
package com.example.fiveseasons.activity.nongpi;

public class GoodsPublishListActivity extends android.app.Activity {
}
