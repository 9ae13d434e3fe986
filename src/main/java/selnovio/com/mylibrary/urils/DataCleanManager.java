/*
 * Measures a file or directory tree in bytes and formats the total as KB, MB or GB. It also
 * empties the app cache directory plus an optional extra directory. Both walks recurse through
 * subdirectories with File.listFiles.
 */
package selnovio.com.mylibrary.urils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and cleaning for the settings screen.
 */
public class DataCleanManager {

    /** The size of the file or directory tree, formatted ("0K", "1.5MB" …). */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /** Deletes the app's internal cache and the files under the given directory. */
    public static void cleanInternalCache(Context context, String filePath) {
        // Only the contents are removed; the cache directory and the given directory themselves
        // remain.
        deleteFilesByDirectory(context.getCacheDir());
        if (filePath != null) {
            deleteFilesByDirectory(new File(filePath));
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as zero bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteFilesByDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (f.isDirectory()) {
                deleteFilesByDirectory(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Anything under 1024 bytes, including zero, reads "0K". Larger values round half-up to
        // two places: 1536 bytes gives "1.50KB" and 1572864 bytes gives "1.50MB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
