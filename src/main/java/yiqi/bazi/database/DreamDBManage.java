/*
 * Copies the bundled database in the raw resource dreamresultdata1 into a folder under the data
 * directory on first use and opens it, returning null after a printed exception on any failure.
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

public class DreamDBManage {
    public static final String PACKAGE_NAME = "yiqi.yiqiwenhua";

    /**
     * On a device whose data directory is /data this is /data/data/yiqi.yiqiwenhua/, the folder
     * the existence check names directly.
     */
    public static final String DATABASE_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME
            + "/";

    //sqlite数据库文件 名称
    public static final String DATABASE_FILENAME = "dreamresultdata2.db";

    private static SQLiteDatabase database;

    public static SQLiteDatabase openDatabase(Context context) {
        try {
            String databaseFilename = DATABASE_PATH + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            if (!dir.exists())
                dir.mkdirs();
            if (!(new File("/data/data/" + PACKAGE_NAME + "/" + DATABASE_FILENAME)).exists()) {
                InputStream is = context.getResources().openRawResource(R.raw.dreamresultdata1);
                // The copy goes to a .tmp file and is renamed only after both streams close, so
                // the final name never holds a partial copy.
                FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
                byte[] buffer = new byte[8192];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                if (!new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename))) {
                    throw new IOException("rename failed: " + databaseFilename + ".tmp");
                }
            }

            // Each call opens a new read-write handle and stores it in the static field.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            return database;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
