/*
 * Wraps EightWordDao in a process-wide singleton and builds a letter-indexed list of the signed-in
 * member's EightWord records, which it caches as one JSON string through SPUtil. insert and
 * deleteByMemberId write to the DAO. sort and sycnSort read the member's rows back, add one header
 * entry per first letter in use, sort everything with LetterComparator and store the result. sort
 * does this on an RxJava io thread and sycnSort on the caller's thread.
 */
package yiqi.bazi.database;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.db.EightWordDao;
import me.goldze.mvvmhabit.db.EightWordDatabase;
import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.base.Constants;
import yiqi.bazi.utils.GsonUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.LetterComparator;

import selnovio.com.mylibrary.urils.UserUtils;

public class EightWordDBManage {

    private Context mContext;

    private static EightWordDBManage single = null;

    ArrayList<String> letterList = new ArrayList<String>() {
        {
            add("#");
            add("A");
            add("B");
            add("C");
            add("D");
            add("E");
            add("F");
            add("G");
            add("H");
            add("I");
            add("J");
            add("K");
            add("L");
            add("M");
            add("N");
            add("O");
            add("P");
            add("Q");
            add("R");
            add("S");
            add("T");
            add("U");
            add("V");
            add("W");
            add("X");
            add("Y");
            add("Z");
        }
    };

    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is stored so the singleton does not keep an Activity alive. Later calls ignore their
     * argument.
     */
    public static synchronized EightWordDBManage getInstance(Context mContext) {
        if (single == null) {
            single = new EightWordDBManage(mContext.getApplicationContext());
        }
        return single;
    }

    private EightWordDBManage(Context context) {
        mContext = context;
        eightWordDao = EightWordDatabase.getDatabase(mContext).userDao();
    }

    /**
     * Set once in the constructor, and every method below goes through this DAO.
     */
    EightWordDao eightWordDao;

    public void sort() {

        try {

            // The cache is cleared first, so it ends up empty rather than holding an older list
            // when the member is signed out, the list is empty or a step throws.
            SPUtil.setEightWord("");
            if (UserUtils.isLanded(mContext)) {
                // sort returns at once and the cache is filled later on Schedulers.io(), so
                // callers that need the result straight away use sycnSort. Nothing is emitted and
                // no observer is attached; subscribing only runs the work.
                Observable.create(new ObservableOnSubscribe<List<EightWord>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<EightWord>> emitter) throws Exception {

                        KLog.e("数据排序开始");
                        List<EightWord> userList = eightWordDao.getAll(UserUtils.getMemberId(mContext));

                        if (userList != null && userList.size() > 0) {

                            List<EightWord> noHead = new ArrayList<>();

                            // Adds at most one header per letter, built with itemType 1 and only
                            // sortLetters set. For example, records under A, A and C yield headers
                            // A and C, giving five entries before the sort.
                            for (String letter : Constants.letters) {
                                boolean isCheck = false;
                                for (EightWord eightWord : userList) {
                                    if (letter.equals(eightWord.getSortLetters())) {
                                        isCheck = true;
                                        break;
                                    }
                                }

                                if (isCheck) {

                                    EightWord eightWord = EightWord.builder()
                                        .itemType(1)
                                        .sortLetters(letter).build();
                                    noHead.add(eightWord);
                                }
                            }

                            noHead.addAll(userList);
                            Collections.sort(noHead, new LetterComparator());

                            SPUtil.setEightWord(GsonUtil.toJson(noHead));


                        } else {

                            SPUtil.setEightWord("");
                        }
                        KLog.e("数据排序完成" + userList.size());
                    }
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            } else {
                SPUtil.setEightWord("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as sort, but on the caller's thread, so the cache is already filled when
     * this method returns.
     */
    public void sycnSort() {

        try {

            SPUtil.setEightWord("");
            if (UserUtils.isLanded(mContext)) {

                List<EightWord> userList = eightWordDao.getAll(UserUtils.getMemberId(mContext));

                if (userList != null && userList.size() > 0) {

                    List<EightWord> noHead = new ArrayList<>();

                    for (String letter : Constants.letters) {
                        boolean isCheck = false;
                        for (EightWord eightWord : userList) {
                            if (letter.equals(eightWord.getSortLetters())) {
                                isCheck = true;
                                break;
                            }
                        }

                        if (isCheck) {

                            EightWord eightWord = EightWord.builder()
                                .itemType(1)
                                .sortLetters(letter).build();
                            noHead.add(eightWord);
                        }
                    }

                    noHead.addAll(userList);
                    Collections.sort(noHead, new LetterComparator());

                    SPUtil.setEightWord(GsonUtil.toJson(noHead));


                } else {

                    SPUtil.setEightWord("");
                }
                KLog.e("更新数据完成" + userList.size() + SPUtil.getEightWord());
            } else {
                SPUtil.setEightWord("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加数据
     */
    public void insert(EightWord eightWord) {
        if (eightWord != null) {
            try {
                // Works as an upsert keyed on appId, where getById decides between insert and
                // update. setSortLetters and setName run before either write, so both paths store
                // what they set.
                EightWord mOrder = eightWordDao.getById(eightWord.getAppId());
                eightWord.setSortLetters();
                eightWord.setName();

                if (mOrder == null) {
                    eightWordDao.insert(eightWord);
                } else {
                    eightWordDao.update(eightWord);
                }
            } catch (Exception e) {
                // The failure is only logged, so callers get no signal that the write did not
                // happen.
                e.printStackTrace();
                KLog.e("数据更新异常");
            }

        }
    }

    /**
     * 根据ID清除数据
     */
    public void deleteByMemberId(String memberId) {

        // StringUtils.isEmpty is true for null and for "", so neither of them reaches the DAO
        // delete.
        if (!StringUtils.isEmpty(memberId)) {

            eightWordDao.deleteByMemberId(memberId);
        }
    }

}
