/*
 * Finds a surname by exact match in the bundled surNameResultData.db, which SQLdm opens. Each
 * search opens the database, reads at most one row and closes it again.
 */
package yiqi.bazi.ui.wenyuan.vm;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import me.goldze.mvvmhabit.base.BaseViewModel;

import yiqi.bazi.SelnoVioApplication;
import yiqi.bazi.ui.wenyuan.common.SQLdm;

public class WenyuanBaiJiaXingVM extends BaseViewModel {
    public WenyuanBaiJiaXingVM(@NonNull Application application) {
        super(application);
    }
    public MutableLiveData<Integer> statuBarHeight = new MutableLiveData<>();


    /**
     * Returns the SurName column of the first row equal to searchWord, or null when no row
     * matches. The query is parameterised, so the word is bound as a value and never spliced into
     * the SQL.
     */
    public String searchBaiJiaXing(String searchWord) {
        String SurName = null;
        yiqi.bazi.ui.wenyuan.common.SQLdm dbdm = new SQLdm();
        SQLiteDatabase db = dbdm.openDatabase(SelnoVioApplication.getAppContext(), "surNameResultData.db");
        Cursor cursor = db.rawQuery("select * from QiMingSurname where SurName=?", new String[]{""+searchWord});
        if(cursor.moveToFirst()){
            SurName = cursor.getString(cursor.getColumnIndex("SurName"));
        }
        cursor.close();
        db.close();
        Log.e("Introduce", "" + SurName);

        return SurName;
    }
}
