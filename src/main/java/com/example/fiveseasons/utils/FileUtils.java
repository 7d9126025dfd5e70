package com.example.fiveseasons.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes the pictures Luban compressed into Util.getPath().
     */
    public static void cleanLuBImage() {
        File[] files = new File(Util.getPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
