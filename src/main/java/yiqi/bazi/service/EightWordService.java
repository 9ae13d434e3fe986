/*
 * Synchronizes the member's eight-word charts between the local EightWord DAO and the server. On
 * the first start under flag SPUtil.getFirstStart426, rows from the older BaziDBManage table are
 * copied into the DAO, then the upload step runs. The upload step sends every row with UpStatus 0
 * in one request and sets those rows to 1 on success. It then runs the download step, which writes
 * the server's rows through EightWordDBManage and re-sorts them. The eightWordDao field must be
 * set in onStartCommand before any step runs, because the background subscribers read it.
 */
package yiqi.bazi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDao;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.ben.SortModel;
import yiqi.bazi.database.BaziDBManage;
import yiqi.bazi.database.EightWordDBManage;
import yiqi.bazi.utils.FastJsonUtils;
import yiqi.bazi.utils.SPUtil;

import selnovio.com.mylibrary.urils.UserUtils;

/**
 * 排盘数据更新
 */

public class EightWordService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * The field is assigned at each start before migrateTable runs. It is then read on io threads
     * and in main-thread callbacks.
     */
    EightWordDao eightWordDao;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        eightWordDao = EightWordDatabase.getDatabase(this).userDao();
        migrateTable();
        return super.onStartCommand(intent, flags, startId);
    }

    private void migrateTable() {
        // The flag stays true until the inner subscriber clears it after the inserts, so the copy
        // repeats on each start until that point is reached.
        if (SPUtil.getFirstStart426()) {
            // This local variable shadows the field; both come from
            // EightWordDatabase.getDatabase(this).userDao().
            EightWordDao eightWordDao = EightWordDatabase.getDatabase(this).userDao();
            // The old table is read on the calling thread, before the Observable moves the inserts
            // to an io thread.
            List<SortModel> sortModels = new BaziDBManage(getApplication()).queryAll();
            ArrayList<EightWord> eightWords = new ArrayList<>();
            for (SortModel sortModel : sortModels) {
                // Old status 1 maps to UpStatus 1, which counts as already uploaded. Any other
                // status, for example 0 or 2, maps to 0, so getByStatus(0) later picks the row up
                // for upload.
                EightWord eightWord = EightWord.builder()
                        .Id(sortModel.getId())
                        .MemberId(sortModel.getMemberId())
                        .Name(sortModel.getName())
                        .UserString(sortModel.getUserString())
                        .AddTime(sortModel.getAddTime())
                        .Note(sortModel.getRemark())
                        .AppId(sortModel.getAppId())
                        .Type(sortModel.getType())
                        .UpStatus(1 == sortModel.getStatus() ? 1 : 0)
                        .LastUpdateTime(sortModel.getLastUpdateTime())
                        .FriendStatus(sortModel.getFriendStatus())
                        .build();
                //删除状态不添加的数据库中
                if (3 != sortModel.getStatus()) {
                    // A blank AppId is replaced with one derived from the current member id. AppId
                    // is also the key that getById checks before each insert.
                    if (StringUtils.isEmpty(eightWord.getAppId())){
                        eightWord.setAppId(UserUtils.getAppId(UserUtils.getMemberId(this)));
                    }
                    eightWords.add(eightWord);
                }
            }
            // The subscription has no observer, so nothing is delivered to the main thread; the
            // work is the side effects inside subscribe.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    for (EightWord eightWord : eightWords) {
                        //防止上传数据填充后，在上传数据
                        if (eightWordDao.getById(eightWord.getAppId()) == null) {
                            eightWordDao.insert(eightWord);
                        }
                    }
                    // If any insert throws before this line, the flag stays true and the whole
                    // copy runs again on the next start.
                    SPUtil.setFirstStart426(false);
                    // The upload step is started from the io thread right after the copy.
                    upDataToServe();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            upDataToServe();
        }
    }

    /**
     * The pending rows are queried on an io thread. A non-empty list is emitted to the main-thread
     * observer, which calls upLoadRequest. An empty list goes straight to the download step from
     * the io thread.
     */
    private void upDataToServe() {
        Observable.create(new ObservableOnSubscribe<List<EightWord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EightWord>> emitter) throws Exception {
                //查询要上传的数据，upStatus=0
                List<EightWord> eightWordList = eightWordDao.getByStatus(0);
                //获取待上传的数据
                if (eightWordList != null && eightWordList.size() > 0) {
                    // The emitter never calls onComplete, so the onComplete log below is not
                    // reached on this path.
                    emitter.onNext(eightWordList);
                } else {
                    getDataFromServe();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EightWord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<EightWord> eightWords) {
                        KLog.e("数据上传 onNext" + eightWords.size()
                                + "json:" + FastJsonUtils.convertObjectToJSON(eightWords));
                        upLoadRequest(eightWords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("数据上传 onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        KLog.e("数据上传 onComplete");
                    }
                });
    }

    /**
     * Only a non-empty list sends a request. The upload path reaches this method only with a list
     * that getByStatus(0) returned non-empty.
     */
    private void upLoadRequest(final List<EightWord> eightWords) {

        if (eightWords != null && eightWords.size() > 0) {
            //先上传数据
            HashMap<String, String> map = ApiHelper.getAndroidParams(getApplication());
            map.put("content", FastJsonUtils.convertObjectToJSON(eightWords));
            ApiHelper.getAndroidApi().saveEightWord(ApiHelper.encryptParams(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // On failure the rows keep UpStatus 0, so the next start tries to
                            // upload them again.
                            KLog.e("数据上传失败");
                            //上传失败后仍然需要检查数据更新
                            getDataFromServe();
                        }

                        @Override
                        protected void onSuccess(String result) {
                            // The rows are marked as uploaded so the next getByStatus(0) skips
                            // them.
                            for (EightWord eightWord : eightWords) {
                                eightWord.setUpStatus(1);
                            }
                            // The update runs in the success callback, which is delivered on the
                            // main thread.
                            eightWordDao.updateAll(eightWords);
                            // The download step runs after both a successful and a failed upload.
                            getDataFromServe();
                        }
                    });
        }
    }

    /**
     * Download step. A non-empty server list is inserted and then sorted. A null or empty list
     * deletes every local row of the current member when no row is waiting for upload. Only the
     * error path calls stopSelf.
     */
    private void getDataFromServe() {
        // Only the common parameters are sent, with no content entry.
        HashMap<String, String> map = ApiHelper.getAndroidParams(getApplication());
        ApiHelper.getAndroidApi().getEightWord(ApiHelper.encryptParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<List<EightWord>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        KLog.e("数据更新失败:"+errorMsg);
                        stopSelf();
                    }

                    @Override
                    protected void onSuccess(final List<EightWord> data) {
                        if (data != null && data.size() > 0) {
                            KLog.e("数据更新获取成功:" + data.size());
                            //加载数据
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    KLog.e("数据更新开始");
                                    for (int i = 0; i < data.size(); i++) {
                                        EightWord eightWord = data.get(i);
                                        // Rows from the server are marked as uploaded so the
                                        // upload step does not send them back. setName and
                                        // setSortLetters run on each row before it is inserted.
                                        eightWord.setUpStatus(1);
                                        eightWord.setName();
                                        eightWord.setSortLetters();
                                        EightWordDBManage.getInstance(EightWordService.this).insert(eightWord);
                                    }
                                    KLog.e("数据更新完成");
                                    // A single "sort" item is emitted after all inserts; no
                                    // onComplete follows, so the onComplete log is not reached.
                                    emitter.onNext("sort");
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            KLog.e("数据更新onSubscribe");
                                        }

                                        @Override
                                        public void onNext(String s) {
                                            KLog.e("数据更新onNext");
                                            // The sort runs once on the main thread after every
                                            // server row has been inserted.
                                            EightWordDBManage.getInstance(EightWordService.this).sort();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            KLog.e("数据更新onError");
                                        }

                                        @Override
                                        public void onComplete() {
                                            KLog.e("数据更新onComplete");
                                        }
                                    });
                        } else {
                            //本地数据清空
                            List<EightWord> pendingList = eightWordDao.getByStatus(0);
                            // Example: the server returns an empty list while 2 local rows still
                            // have UpStatus 0. The pending list is non-empty, so no local row is
                            // deleted and only the sort runs. This query runs in the main-thread
                            // callback.
                            if (pendingList == null || pendingList.isEmpty()) {
                                EightWordDBManage.getInstance(EightWordService.this).deleteByMemberId(UserUtils.getMemberId(EightWordService.this));
                            }
                            EightWordDBManage.getInstance(EightWordService.this).sort();
                        }
                    }
                });
    }

}
