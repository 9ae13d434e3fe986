/*
 * Holds one wish page's detail data as a data-binding observable; Lombok generates the accessors
 * except for the daily-message flag, whose hand-written setter refreshes bound views.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

import lombok.Data;

@Data
public class WishDetailVo extends BaseObservable implements Serializable {

    private String LinkUrl; //每日宣读链接
    private String Type; //类型
    private String ImgUrl;
    private int Step; //步骤1-默认法物列表，2-自己的法物列表
    private boolean WorshipStatus; //是否祈愿过,已祈愿则返回MemberWorshipModel有值
    private boolean DailyMessageStatus; //是否点击过配图
    private WishVo MemberWorshipModel; //我的祈愿
    private WishTrubiteVo PlateInfo; //愿盆信息
    private WishTrubiteVo PotInfo; //七日香信息
    private WishTrubiteVo FlowerInfo; //花信息

    @Bindable
    public boolean isDailyMessageStatus() {
        return DailyMessageStatus;
    }

    public void setDailyMessageStatus(boolean dailyMessageStatus) {
        this.DailyMessageStatus = dailyMessageStatus;
        // notifyChange refreshes every bound property, not just this one; the Lombok-generated
        // setters send no notification.
        notifyChange();
    }
}
