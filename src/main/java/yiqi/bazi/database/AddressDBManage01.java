/*
 * Copies a bundled SQLite database from the app's raw resources into a folder under the data
 * directory on first use, then opens it. The one static method checks for the file, streams the
 * resource into a temporary file, renames it into place and opens the result; any failure is
 * printed and returns null.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import yiqi.bazi.R;

public class AddressDBManage01 {
    public static final String PACKAGE_NAME = "yiqi.yiqiwenhua";
    /**
     * On a device whose data directory is /data this gives /data/data/yiqi.yiqiwenhua/, the same
     * folder that the existence check below spells out literally.
     */
    public static final String DATABASE_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME
            + "/";
    public static final String DATABASE_FILENAME = "address_db01.db";
    private static SQLiteDatabase database;

    public static SQLiteDatabase openDatabase(Context context) {
        try {
            String databaseFilename = DATABASE_PATH + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            if (!dir.exists())
                dir.mkdirs();
            if (!(new File("/data/data/" + PACKAGE_NAME + "/" + DATABASE_FILENAME)).exists()) {
                InputStream is = context.getResources().openRawResource(
                        R.raw.address_db);
                try {
                    // The copy goes to a .tmp name and is renamed only after both streams close,
                    // so the final file name never holds a partial copy and an interrupted copy is
                    // redone on the next call.
                    FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
                    try {
                        byte[] buffer = new byte[8192];
                        int count = 0;
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    is.close();
                }
                if (!new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename))) {
                    throw new IOException("rename failed: " + databaseFilename + ".tmp");
                }
            }

            // Opens read-write; each call creates a new handle and stores it in the static field,
            // replacing the earlier reference.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            return database;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
