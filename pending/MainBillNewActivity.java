// Placeholder until issue 10 brings activity/bill/MainBillNewActivity in: delete this file then.
package com.example.fiveseasons.activity.bill;

public class MainBillNewActivity extends android.app.Activity {
}
