/*
 * Maps a fixed set of feature labels to the screens that show them, for the page that was passed
 * in. Most branches start the target activity with a plain intent and then apply the same
 * left-slide animation. A few branches call the target's own static start helper instead. The
 * entrance page for one label depends on a stored int preference. A label that matches no branch
 * does nothing.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.content.Intent;

import yiqi.bazi.R;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.mvvm.wordlib.WordLibMainActivity;
import yiqi.bazi.ui.boat.FortuBoatResult;
import yiqi.bazi.ui.call.NewTemperamentCall;
import yiqi.bazi.ui.car.FortuCarResult;
import yiqi.bazi.ui.gua.GuaRound;
import yiqi.bazi.ui.health.NewHealthResultActivity;
import yiqi.bazi.ui.hehun.NewBaziHenhunHome;
import yiqi.bazi.ui.huangli.HuangLiActivity;
import yiqi.bazi.ui.information.InformationActivity;
import yiqi.bazi.ui.marriage.MarriageHomeActivity;
import yiqi.bazi.ui.mingge.MinggeChooseActivity;
import yiqi.bazi.ui.minghancesuan.NameActivity;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.AddressManagement;
import yiqi.bazi.ui.user.MydataEdit;
import yiqi.bazi.ui.user.RankingActivity;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.luck.LuckMainActivity;
import yiqi.bazi.ui.zeji.ZeJi;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

/**
 * 根据名称跳转页面
 */

public class TaskUtils {
    /**
     * 根据名称跳转到对应页面
     * @param activity
     * @param url
     */
    public static void TaskToActivity(Activity activity,String url){
        // Null or empty labels return before any intent is built.
        if (url==null||"".equals(url)){
            return;
        }
        // The intent is shared by all branches, but only one branch runs, so at most one target
        // class is ever set on it.
        Intent intent=new Intent();
    if ("登录".equals(url)){
        // This branch and the two below that call static start helpers do not call
        // overridePendingTransition here, so any animation is up to those helpers.
        QuickLoginRegActivity.start(activity, false);//跳到登陆注册页

    }else if ("每日运势".equals(url)){
        intent.setClass(activity,LuckMainActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition; the same pair follows every plain startActivity branch.
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("有事求卦".equals(url)){
        intent.setClass(activity,GuaRound.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("婚姻树".equals(url)){
        intent.setClass(activity,MarriageHomeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("运程车".equals(url)){
        intent.setClass(activity,FortuCarResult.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("财富船".equals(url)){
        intent.setClass(activity,FortuBoatResult.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("名号测算".equals(url)){
        intent.setClass(activity,NameActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("人际测算".equals(url)){
        intent.setClass(activity,MinggeChooseActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("测健康".equals(url)){
        intent.setClass(activity,NewHealthResultActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("测性情".equals(url)){
        intent.setClass(activity,NewTemperamentCall.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("万年历".equals(url)){
        intent.setClass(activity,HuangLiActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("吉日查询".equals(url)){
        intent.setClass(activity,ZeJi.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("生辰库".equals(url)){
            WordLibMainActivity.start(activity,false, false, false);
    }else if ("签到".equals(url)){
        // setClass returns the same intent, so starting it inline behaves the same as the two-step
        // form above.
        activity.startActivity(intent.setClass(activity, RankingActivity.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("资讯".equals(url)){
        activity.startActivity(intent.setClass(activity, InformationActivity.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("上香".equals(url)){
        // A stored value of 0 for "open_qifu_type" opens GonFengDao; any other value opens
        // GongFengFo.
        activity.startActivity( 0 == SharedPreferencesUtil.getInt(activity,"open_qifu_type") ?
                intent.setClass(activity, GonFengDao.class):intent.setClass(activity, GongFengFo.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }
    else if ("完善资料".equals(url)){
        activity.startActivity(intent.setClass(activity, MydataEdit.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }else if ("收货地址".equals(url)){
        activity.startActivity(intent.setClass(activity, AddressManagement.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
    }
    else if ("八字合婚".equals(url)){
        activity.startActivity(intent.setClass(activity, NewBaziHenhunHome.class));
        activity.overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);

    }else if ("心愿阁".equals(url)){
        // Delegates to the activity's own starter, which sets its own flags.
        WishHomeActivity.startWithFlag(activity);

    }

    }

    /**
     * 1! +2 ! +3 ! +4 ! +5 ! +6 ! +7 ! +8 !+9!+10!
     */
    public static void main(String[] args) {
          int num = 10 ;
        int sum = 0;
        for (int i = 1; i <= num; i++) {
            int mul = 1;
            for (int j = i; j > 0; j--) {
                mul *= j;
            }
            sum += mul;
        }

        System.out.println("1!+2!+3!+.....+10!=" + sum);

    }


}
