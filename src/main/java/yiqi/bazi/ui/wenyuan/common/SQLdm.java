/*
 * Opens a SQLite database file in the app's data directory, first copying it from a same-named
 * asset when the file is absent. On a miss, openDatabase copies the asset in 1 KB chunks and then
 * calls itself again, so the second pass takes the existing-file branch. On a copy error the
 * partial file is deleted and null is returned.
 */
package yiqi.bazi.ui.wenyuan.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import yiqi.bazi.SelnoVioApplication;

public class SQLdm {
    SQLiteDatabase database;
    /**
     * Built when an SQLdm is created, so SelnoVioApplication.getAppContext() must already return a
     * context by then.
     */
    String filePath = "/data/data/" + SelnoVioApplication.getAppContext().getPackageName() + "/";
    String pathStr = filePath;

    public SQLiteDatabase openDatabase(Context context, String DATABASE_NAME) {
        File jhPath = new File(filePath + DATABASE_NAME);
        if (jhPath.exists()) {
            Log.i("SQLdm", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
            return database;
        } else {

            File file = new File(pathStr);
            Log.i("SQLdm", "pathStr=" + file);
            // mkdirs also returns false when the directory already exists, so the failure log does
            // not stop the copy.
            if (file.mkdirs()) {
                Log.i("SQLdm", "创建成功");
            } else {
                Log.i("SQLdm", "创建失败");
            }


            // Copy the bundled database from assets into the app data directory. Both streams are
            // closed on every path, before a failed copy is deleted.
            try (InputStream is = context.getAssets().open(DATABASE_NAME);
                 FileOutputStream fos = new FileOutputStream(jhPath)) {
                Log.i("SQLdm", "" + is);
                Log.i("SQLdm", "fos=" + fos);
                Log.i("SQLdm", "jhPath=" + jhPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // The loop ends when read returns -1 at end of stream.
                while ((count = is.read(buffer)) > 0) {
                    Log.i("SQLdm", "得到");
                    fos.write(buffer, 0, count);
                }

                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // Removing the partial file keeps the next call from opening a truncated copy
                // through the existing-file branch.
                jhPath.delete();
                return null;
            }

            // After a successful copy the file exists, so this call opens it directly.
            return openDatabase(context, DATABASE_NAME);
        }
    }
}
