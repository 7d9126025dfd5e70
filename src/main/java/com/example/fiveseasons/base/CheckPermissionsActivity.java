/*
 * On the first onResume only, collects every entry of needPermissions that is not yet granted and
 * asks for all of them in one request with code 0. Subclasses can replace needPermissions before
 * that first resume. No handler for the result is defined here.
 */
package com.example.fiveseasons.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks once, on the first resume, for the runtime permissions the app needs and does not hold yet.
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    private static final int PERMISSON_REQUESTCODE = 0;

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Cleared before the request is made, so when the activity resumes after the permission prompt
     * it does not ask again, even for permissions that were denied.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String perm : needPermissions) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perm);
                }
            }
            // When everything is already granted, no request is made.
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), PERMISSON_REQUESTCODE);
            }
        }
    }
}
