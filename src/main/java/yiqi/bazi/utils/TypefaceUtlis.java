/*
 * Keeps the font files named in ttfPhat in a folder on external storage. getFontsPath resolves
 * that folder, isDownTTF reports whether any listed file is absent, downLoadTTF fetches the absent
 * files from the server host, and getTypeface loads one of them as a Typeface. Each public method
 * calls getFontsPath first and stops when it returns null.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;

import java.io.File;

import selnovio.com.mylibrary.okhttp.WebServiceData;

public class TypefaceUtlis {
	
	private static final String FILE_NAME = "YiQiToFonts";
	
	/**
	 * Font file names; each one is both the local file name and the last segment of its download
	 * URL.
	 */
	public static String[] ttfPhat = new String[] {
		"STXINGKA.TTF",
	};
	
	@SuppressWarnings("deprecation")
	private static String getFontsPath(Context context) {
		String dirPath = null;
		// Returns null when external storage is not mounted, and also whenever
		// DocumentsUtils.checkWritableRootPath returns true for the app folder or the public
		// folder; the public folder is created if it is absent.
		String state3 = Environment.getExternalStorageState();
		if (state3.equals(Environment.MEDIA_MOUNTED)) {
			File dir = context.getExternalFilesDir(FILE_NAME);
			if (DocumentsUtils.checkWritableRootPath(context, dir.getAbsolutePath())) {
				return null;
			}
			
			File sdCardDir = Environment.getExternalStoragePublicDirectory(FILE_NAME);
			if (!sdCardDir.exists()) {
				sdCardDir.mkdirs();
			}
			dirPath = sdCardDir.getAbsolutePath();
			if (DocumentsUtils.checkWritableRootPath(context, dirPath)) {
				return null;
			}
		}
		return dirPath;
	}

	public static boolean isDownTTF(Context context) {
		String path = getFontsPath(context);
		if (path == null) {
			return false;
		}
		
		for (int i = 0; i < ttfPhat.length; i++) {
			String uriStrDir = path + "/" + ttfPhat[i];
			File file = new File(uriStrDir);
			if(!file.exists()){
				// Returns true as soon as one listed file is missing, and false when all files
				// exist or no folder is available.
				return true;
			}
		}
		return false;
	}
	
	public static void downLoadTTF (Context context){
		try {
			String path = getFontsPath(context);
			if (path == null) {
				return;
			}
			
			for (int i = 0; i < ttfPhat.length; i++) {
				String uriStrDir = path + "/" + ttfPhat[i];
				File file = new File(uriStrDir);
				if (file.exists()) {
					continue;
				}
				// Files already present are skipped, so only missing ones are requested from host
				// + "files/Fonts/" + name and saved into the fonts folder under the same name.
				WebServiceData.download(
						selnovio.com.mylibrary.nativeinterface.UrlIntrface.GetHost() + "files/Fonts/" + ttfPhat[i], 
						path, ttfPhat[i], new WebServiceData.OnDownloadListener() {
							
							@Override
							public void onDownloadSuccess(File file) {
								
							}
							
							@Override
							public void onDownloading(int progress) {
								System.out.println("onDownloading: " + progress);
								
							}
							
							@Override
							public void onDownloadFailed(Exception e) {
								
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Typeface getTypeface(Context context,String phat){
		try {
			
			String dirPath = getFontsPath(context);
			if (dirPath == null) {
				return null;
			}
	        String uriStrDir = dirPath + "/" + phat;
	        System.out.println("dirPath:" + uriStrDir);
	        File file = new File(uriStrDir);
	        if(file.exists()){  
	           // Returns null when the folder is unavailable, the file is absent, or loading
	           // throws.
	           return  Typeface.createFromFile(uriStrDir);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
