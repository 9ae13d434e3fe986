/*
 * Opens prebuilt SQLite files under the app's data directory through static methods that share one
 * handle field. One overload opens only a file that already exists and returns null otherwise. The
 * other first copies the file from a raw resource when it is absent, so it suits a first launch.
 * Any exception is printed and turned into a null return.
 */
package yiqi.bazi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HuangLiDBHelper {


    /**
     * Used to build DATABASE_PATH; with getDataDirectory returning /data on a typical device, the
     * path comes out as /data/data/, then this package name and a slash.
     */
    public static final String PACKAGE_NAME = "yiqi.yiqiwenhua";

    // 数据库在手机里的路径
    public static final String DATABASE_PATH =  "/data"
            + Environment.getDataDirectory().getAbsolutePath()
            + "/" + PACKAGE_NAME + "/";

    // 数据库文件名, 注意要加后缀
    public static String DATABASE_FILENAME = "wannianli20221205_min_android.db";

    /**
     * Last handle opened by either overload; each call overwrites it.
     */
    private static SQLiteDatabase database;

    /**
     * 打开数据库
     */
    public static SQLiteDatabase openDatabase(String dbname) {
        try {

            String databaseFilename =dbname ;
            String outFileName = DATABASE_PATH + databaseFilename;

            File f = new File(DATABASE_PATH);
            // Returns null rather than creating anything, leaving creation to the resource-copy
            // overload.
            if (!f.exists()) {
                System.out.println("没有这个数据库");
                return null;
            }

            String myPath = "/data/data/yiqi.yiqiwenhua/"+dbname;

            //测试数据库是否存在
            File dbFile=new File(myPath);
            if(!dbFile.exists()){
                System.out.println("没有这个数据库");
                return null;
            }

            //打开数据库
            database = SQLiteDatabase.openOrCreateDatabase(outFileName, null);

            return database;

        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static SQLiteDatabase openDatabase(Context mContext, String dbname, int resId) {
        try {
            // Overwrites the static file name, so later readers of DATABASE_FILENAME see the name
            // opened last.
            DATABASE_FILENAME=dbname;
            String databaseFilename = DATABASE_FILENAME;
            String outFileName = DATABASE_PATH + databaseFilename;

            //创建数据库所在的文件夹
            File f = new File(DATABASE_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
            
            String myPath = "/data/data/yiqi.yiqiwenhua/"+dbname;
            //测试数据库是否存在, 不存在则从资源文件复制
            File dbFile=new File(myPath);
            if(!dbFile.exists()){
                InputStream inputStream = mContext.getResources().openRawResource(resId);    //设置资源文件
                // Copies into a .tmp file and renames it only once the copy is complete. An
                // interrupted copy then never leaves a partial file under the real name, which the
                // exists check would otherwise accept on the next launch.
                String tmpFileName = outFileName + ".tmp";
                FileOutputStream fileOutputStream = new FileOutputStream(tmpFileName);
                byte[] buffer = new byte[8192];
                int count = 0;
                // read returns -1 at end of stream; each pass copies up to 8192 bytes.
                while ((count = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.close();
                inputStream.close();
                // A failed rename is raised as an IOException, so the catch below returns null
                // instead of opening an empty database at the missing path.
                if (!new File(tmpFileName).renameTo(new File(outFileName))) {
                    throw new IOException("rename failed: " + tmpFileName);
                }
            }

            //打开数据库
            database = SQLiteDatabase.openOrCreateDatabase(outFileName, null);

            return database;

        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
