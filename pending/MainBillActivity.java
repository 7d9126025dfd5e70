// Placeholder until issue 10 brings activity/nongpi/MainBillActivity in: delete this file then.
package com.example.fiveseasons.activity.nongpi;

public class MainBillActivity extends android.app.Activity {
}
