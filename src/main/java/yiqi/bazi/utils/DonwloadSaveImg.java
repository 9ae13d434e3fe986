package yiqi.bazi.utils;

import android.content.Context;

/**
 * Saves a picture named by an H5 page into the phone's pictures.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        SaveNetPhotoUtils.savePhoto(context, url);
    }
}
