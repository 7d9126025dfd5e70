// Placeholder until issue 9 brings activity/nongpi/AddVideoActivity in: delete this file then.
package com.example.fiveseasons.activity.nongpi;

public class AddVideoActivity extends android.app.Activity {
}
