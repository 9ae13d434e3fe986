/*
 * Gson model for one member history record that also serves data binding: only currentChoose is
 * bindable, and only its setter raises change events.
 */
package me.goldze.mvvmhabit.pojo;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MemberHistoryVo extends BaseObservable{

    /**
     * 受益标题
     */
    @SerializedName("Title")
    private String title;

    /**
     * 受益类型
     */
    @SerializedName("RecordType")
    private Integer recordType;


    /**
     * 收益金额
     */
    @SerializedName("Money")
    private String money;


    /**
     * 收益时间
     */
    @SerializedName("CreateTime")
    private String createTime;


    /**
     * 描述
     */
    @SerializedName("Descn")
    private String descn;

    /**
     * 号码
     */
    @SerializedName("UserString")
    private String userString;


    /**
     * 中奖状态
     */
    @SerializedName("MainStatus")
    private int mainStatus;

    /**
     * 开奖字符串
     */
    @SerializedName("Note")
    private String note;

    /**
     * 数据类型
     */
    @SerializedName("CurrentChoose")
    private int currentChoose;


    /**
     * 原始字符串
     */
    @SerializedName("ShowUserString")
    private String showUserString;

    /**
     * 获得原始字符串
     */
    public String getShowUserString() {
        // Because this getter is written by hand, Lombok does not generate one.
        return showUserString;
    }
    @Bindable
    public int getCurrentChoose() {
        return currentChoose;
    }

    public void setCurrentChoose(int currentChoose) {
        this.currentChoose = currentChoose;
        // notifyChange tells every binding on this object to re-read, not just currentChoose; the
        // Lombok setters for the other fields raise no event.
        notifyChange();
    }
}
