package com.pelverix.core.utils;

import java.io.File;

public class FileUtils {

    /**
     * True when dir is a directory, creating it and its parents first when it does not exist.
     */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
