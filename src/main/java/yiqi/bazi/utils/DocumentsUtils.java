package yiqi.bazi.utils;

import android.content.Context;

import java.io.File;

/**
 * Storage checks for files the app writes itself.
 */
public class DocumentsUtils {

    /**
     * True when the directory at rootPath cannot be written by the app (missing and not creatable,
     * or read-only), so the caller must not use it. False when files can be written there.
     */
    public static boolean checkWritableRootPath(Context context, String rootPath) {
        if (rootPath == null) return true;
        File root = new File(rootPath);
        if (!root.exists() && !root.mkdirs()) return true;
        return !(root.isDirectory() && root.canWrite());
    }
}
