/*
 * Searches dream titles in the bundled dreamresultdata.db, which SQLdm opens, and returns every
 * match as an id and title pair. The LiveData fields hold screen state that this class never
 * writes.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.ui.wenyuan.common.SQLdm;

public class WenyuanDreamAnalysisVM extends BaseViewModel {
    public MutableLiveData<Integer> statuBarHeight = new MutableLiveData<>();
    public WenyuanDreamAnalysisVM(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<String> wordId = new MutableLiveData<>();
    public MutableLiveData<String> word = new MutableLiveData<>();

    /**
     * Each inner list has exactly two strings: the Id as text, then the Title. A row with Id 12
     * and Title T becomes ["12", T]. The pattern %word% matches titles that contain the word
     * anywhere, and an empty word matches every row whose title is not null. No match returns an
     * empty list, not null.
     */
    public List<List<String>> searchDream(String searchWord) {
        int Id = -1;
        String Title = null;
        List<List<String>> searchResult = new ArrayList<List<String>>();
        yiqi.bazi.ui.wenyuan.common.SQLdm dbdm = new SQLdm();
        SQLiteDatabase db = dbdm.openDatabase(SelnoVioApplication.getAppContext(), "dreamresultdata.db");


        Cursor cursor = db.rawQuery("select * from DreamDataNew where Title like ?", new String[]{"%"+searchWord+"%"});
        while (cursor.moveToNext()) {
            List<String> dataResult = new ArrayList<String>();
            Id = cursor.getInt(cursor.getColumnIndex("Id"));
            Title = cursor.getString(cursor.getColumnIndex("Title"));
            dataResult.add("" + Id);
            dataResult.add(Title);
            searchResult.add(dataResult);
        }
        cursor.close();
        db.close();
        String logStr = searchResult.toString();
        Log.e("Introduce", "" + logStr);

        return searchResult;
    }
}
