/*
 * Chooses the screen to open after an order is paid and passes the order number to it as the
 * "orderNo" extra. The two-argument overload decides by the current hour: it opens the waiting
 * screen from 9:00 to 21:59 and the paid-confirmation screen otherwise. The three-argument
 * overload always opens ExpertRobActivity with the type and finishes the caller. Each path casts
 * the context to Activity to set the slide animation, so the context must be an Activity.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import yiqi.bazi.R;
import yiqi.bazi.ui.yiwen.consultation.ConsultationPaySuccess;
import yiqi.bazi.ui.yiwen.consultation.WaitActivity;
import yiqi.bazi.ui.yiwen_new.ExpertRobActivity;

public class PaySuccessUtils {

    /**
     * @param context 上下文
     * @param orderNo 订单号
     */
    public static void paySuccessJump(Context context, String orderNo){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Both ends are inclusive. At 21:59 the hour is 21, so the waiting screen opens, while
        // 22:00 opens ConsultationPaySuccess.
        if (hour >= 9 && hour <= 21 ){
            jumpWaitActivity(context, orderNo);
        } else {
            successActivity(context, orderNo);
        }
    }
    /**
     * @param context 上下文
     * @param orderNo 订单号
     * @param type 对话类型
     */
    public static void paySuccessJump(Context context, String orderNo,int type){
        // The type is passed as the "type" extra, next to "orderNo".
        Intent intent = new Intent(context, ExpertRobActivity.class);
        intent.putExtra("orderNo", orderNo);
        // 对话类型
        intent.putExtra("type",type);
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
        // Finishing the calling screen removes it from the back stack, unlike the two private
        // helpers, which leave the caller open.
        activity.finish();
    }
    /**
     * 等待老师回复页面
     * @param context 上下文
     * @param orderNo 订单号
     */
    private static void jumpWaitActivity(Context context, String orderNo) {
        // The new screen reads the order number from the "orderNo" extra.
        Intent intent = new Intent(context, WaitActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }
    private static void successActivity(Context context, String orderNo){
        Intent intent = new Intent(context, ConsultationPaySuccess.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

}
