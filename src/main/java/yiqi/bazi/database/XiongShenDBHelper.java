/*
 * Provides a handle on the bundled xiongshen database. On first use it copies the raw resource
 * into the app's data directory, then opens the file and keeps the handle in a static field.
 * XiongShenDBManage calls openDatabase once per instance.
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

/**
 *凶神注解数据库
 */
public class XiongShenDBHelper{


	  //包名
	  public static final String PACKAGE_NAME = "yiqi.yiqiwenhua";
	  //数据库名
	  public static final String DATABASE_FILENAME = "xiongshen.db";
	  public static final String DATABASE_PATH = "/data"+Environment.getDataDirectory().getAbsolutePath()+"/"+PACKAGE_NAME+"/";
	  //数据库
	  private static SQLiteDatabase database;
	  
	  public static SQLiteDatabase openDatabase(Context context) {
		    try {
		      String databaseFilename = DATABASE_PATH + DATABASE_FILENAME;
		      File dir = new File(DATABASE_PATH);
		      if (!dir.exists()){
		    	  dir.mkdirs();
		      }
		      //判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
		      if ((new File("/data/data/" + PACKAGE_NAME + "/" + DATABASE_FILENAME)).exists() == false) {
		        //欲导入的数据库
		       InputStream is = context.getResources().openRawResource(R.raw.xiongshen);
		       // Copying into a .tmp file and renaming afterwards means an interrupted copy never
		       // leaves a partial file under the final name, which the existence check would
		       // otherwise accept.
		       FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
		        byte[] buffer = new byte[8192];
		        int count = 0;   
		        //开始复制
		        while ((count = is.read(buffer)) > 0) {
		          fos.write(buffer, 0, count);
		        }
		        //关闭资源
		        fos.close();
		        is.close();
		        if (!new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename))) {
		          throw new IOException("rename failed: " + databaseFilename + ".tmp");
		        }
		      }
		      database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		      return database;
		    } catch (Exception e) { 
		      // Any failure, from the copy or the open, is printed and null is returned instead.
		      e.printStackTrace(); 
		    }
		    return null;
		  }	  
}
