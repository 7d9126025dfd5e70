package com.example.fiveseasons.utils;

import com.example.fiveseasons.App;

import java.io.File;

/**
 * Folder helpers.
 */
public class Util {

    /**
     * Folder for compressed pictures; created when missing.
     */
    public static String getPath() {
        File dir = new File(App.getApp().getCacheDir(), "luban");
        dir.mkdirs();
        return dir.getPath();
    }
}
