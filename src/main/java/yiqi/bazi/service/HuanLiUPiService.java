/*
 * Copies the user's diary data from the bundled almanac database into the default HuangLiDBManage
 * database. On each start an AsyncTask queries, in the background, the rows of
 * wannianli20210416_min.db that carry a diary id, mood, write flag or diary text. If any rows are
 * found, upData writes them through UpDBData. Both database handles are closed after use.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import java.util.List;

import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.database.HuangLiDBManage;

//黄历更新
public class HuanLiUPiService extends Service {
    public HuanLiUPiService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new AnsyTry().execute();

        return super.onStartCommand(intent, flags, startId);
    }

    BaziDBManage db;
    class AnsyTry extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {

            // The query selects rows where any diary column is set, ordered by riqi ascending, so
            // the rows are passed on in date order.
            String  sqls="select * from wan_nian_li_new where DiaryId > 0 or Mood > 0 or IsWrite > 0 or DiaryText != ''  order by riqi asc";
            HuangLiDBManage dbHuangLi = new HuangLiDBManage(HuanLiUPiService.this, "wannianli20210416_min.db");
            List<HuangLiBean> hlList = dbHuangLi.queryUpDBData(HuanLiUPiService.this, sqls);

            dbHuangLi.closeDb();
            // A null or empty result writes nothing.
            if(hlList!=null&&hlList.size()>0){
                upData(hlList);
            }

            return null;
        }
    }

    /**
     * This runs on the AsyncTask's background thread, because it is called from doInBackground.
     */
    private void upData(List<HuangLiBean> hlList){
        HuangLiDBManage  dbHuangLi  = new HuangLiDBManage(this);
        dbHuangLi.UpDBData(hlList);
        dbHuangLi.closeDb();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
