/*
 * A record for one chart entry (排盘) that also serves as a list row, with header or content types
 * given by itemType. Lombok supplies the accessors, builder and constructors. The display name is
 * always derived from the first "|"-separated segment of UserString. Pinyin sort and search keys
 * are built from that name. A field-by-field comparison, where XiYong is optional, decides whether
 * two entries hold the same editable data.
 */
package me.goldze.mvvmhabit.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imkit.tools.CharacterParser;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * Lombok does not generate getName or getItemType because both are written by hand below, so those
 * hand-written versions are what callers get.
 */
@Setter
@Builder
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class EightWord implements MultiItemEntity {

    public int FriendStatus;
    /**
     * Holds one uppercase letter or "#", filled in by setSortLetters(); header rows keep whatever
     * value they were given.
     */
    public String sortLetters;  //显示数据拼音的首字母
    public String longLetters; //显示数据拼音的全称
    /**
     * Matches type_content (0) or type_header (1), which setSortLetters and the list adapter use
     * to tell rows apart.
     */
    public int itemType;
    public boolean isCheckbox;
    public String AppId;//	设备唯一标识
    public int Id;//	排盘Id
    public String MemberId;//	会员唯一标识
    public String UserString;//	以|分隔，第一段为姓名
    /**
     * getName() never reads this field; only setName() writes it, from UserString.
     */
    public String Name;
    public String Note;//	备注
    public String AddTime;//	添加时间
    public String Type;//	类型
    public int Source;//	来源
    public long LastUpdateTime;//	最后更新时间
    public String GongLiUserString;//	阳历
    public String NongLiUserString;//	阴历
    public String GanZhi;//	干支
    public int GroupLogo;
    public String GroupName;
    public String Birthplace;//	出生地
    public String XiYong;//	八字用神喜忌
    public String PlaceOfResidence;//	居住地
    public String MarriageStatus;//	婚姻状况
    public String Education;//	学历
    public String Profession;//	职业
    public String Economy;//	实力
    public String Rizhu;//	日主健康状况
    public String GeJu;//	格局
    public long CurGongLiBir;//	当年阳历生日时间
    public long CurNongLiBir;//	当年阴历生日时间
    public int GongLiBirRemindStatus;//	阳历生日是否提醒
    public int GongLiBirRemind;//	阳历生日提醒
    public int NongLiBirRemindStatus;//	阴历生日是否提醒
    public int NongLiBirRemind;//	阴历生日提醒
    public int UpStatus;
    public int UnknownTime;
    public int UnknownMinute;
    public int TrueSolarTimeStatus;
    public String ImgPath;//	头像
    public String ImgPathTime;
    public String ShowGongLiStr;

//用于赋值拼音数据
    public void setSortLetters() {
        // Header rows (type 1) already carry their section letter, so it is left unchanged.
        if (this.getItemType() == 1) {
            this.sortLetters = this.sortLetters;
        } else {
            // Only the first pinyin character is kept; for example, a pinyin of "zhangsan" becomes
            // "z" and then "Z".
            String pinyin = CharacterParser.getInstance().getSelling(this.getName());
            if (pinyin != null && pinyin.length() > 1) {
                pinyin = pinyin.substring(0, 1);
            }
            // A null or empty pinyin becomes "", which isAlpha rejects, so the row is placed under
            // "#".
            if (StringUtils.isEmpty(pinyin)) {
                pinyin = "";
            }
            //是否是字母开头
            if (!isAlpha(pinyin)) {
                this.sortLetters = "#";
            } else {
                this.sortLetters = pinyin.toUpperCase();
            }
        }

    }

    //用于全称拼音
    public void setLongLetters() {
        // Unlike sortLetters, this keeps the whole pinyin string, uppercased, with null turned
        // into "".
        String pinyin = CharacterParser.getInstance().getSelling(this.getName());
        if (StringUtils.isEmpty(pinyin)) {
            pinyin = "";
        }
        this.longLetters = pinyin.toUpperCase();
    }

    /**
     * Every character must be an ASCII letter; null and "" both return false.
     */
    public boolean isAlpha(String name) {
        if (name == null) {
            return false;
        }
        return name.matches("[a-zA-Z]+");
    }


    public static final int type_content = 0;//正文item类型
    public static final int type_header = 1;//标题item类型

    /**
     * Stores the text before the first "|": "Li|x|y" gives "Li", "|x" gives "", and an empty
     * UserString gives "".
     */
    public void setName() {
        String name = "";
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(getUserString())) {
            String[] names = UserString.split("\\|");
            if (null != names && names.length > 0) {
                name = names[0].toString();
            }
        }
        this.Name = name;
    }

    /**
     * The name is split out of UserString on every call, so it always follows the current
     * UserString rather than the Name field.
     */
    public String getName() {
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(getUserString())) {
            String[] names = getUserString().split("\\|");
            if (null != names && names.length > 0) {
                return names[0].toString();
            }
        }
        return "";
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * 排盘对象是否跟目标对象相同
     *
     * @param obj 对比的目标对象
     * @param changeXiYong 是否对比用神喜忌
     */
    public boolean equals(EightWord obj, boolean changeXiYong) {
        // This two-argument method overloads Object.equals rather than overriding it, so
        // hash-based collections and List.contains never call it.
        if (obj == null) {
            return false;
        }
        // 设备标识
        if (!StringUtils.equals(obj.getAppId(), this.getAppId()))
            return false;
        // 会员标识
        if (!StringUtils.equals(obj.getMemberId(), this.getMemberId()))
            return false;
        // 用户信息
        if (!StringUtils.equals(obj.getUserString(), this.getUserString()))
            return false;
        // 名字
        if (!StringUtils.equals(obj.getName(), this.getName()))
            return false;
        // 备注
        if (!StringUtils.equals(obj.getNote(), this.getNote()))
            return false;
        // 分组图标
        if (obj.getGroupLogo() != this.getGroupLogo())
            return false;
        // 分组名称
        if (!StringUtils.equals(obj.getGroupName(), this.getGroupName()))
            return false;
        // 用神
        if (changeXiYong) {
            // When changeXiYong is false, two entries that differ only in XiYong still count as
            // equal.
            if (!StringUtils.equals(obj.getXiYong(), this.getXiYong()))
                return false;
        }

        // Null, "" and "未知地区" are all treated as the same residence, so an unset value matches an
        // explicit unknown.
        String pobj = obj.getPlaceOfResidence();
        String p = this.getPlaceOfResidence();
        if (StringUtils.isEmpty(pobj)) {
            pobj = "未知地区";
        }

        if (StringUtils.isEmpty(p)) {
            p = "未知地区";
        }
        // 地点
        if (!StringUtils.equals(pobj, p))
            return false;

        // 婚姻状况
        if (!StringUtils.equals(obj.getMarriageStatus(),
                this.getMarriageStatus()))
            return false;
        // 学历
        if (!StringUtils.equals(obj.getEducation(), this.getEducation()))
            return false;
        // 职业
        if (!StringUtils.equals(obj.getProfession(), this.getProfession()))
            return false;
        // 财务状况
        if (!StringUtils.equals(obj.getEconomy(), this.getEconomy()))
            return false;
        // 日主健康
        if (!StringUtils.equals(obj.getRizhu(), this.getRizhu()))
            return false;
        // 格局
        if (!StringUtils.equals(obj.getGeJu(), this.getGeJu()))
            return false;
        // The 阳历 and 阴历 birthday reminder switches and values must all match.
        if (obj.getGongLiBirRemindStatus() != this.getGongLiBirRemindStatus()) {
            return false;
        }
        if (obj.getGongLiBirRemind() != this.getGongLiBirRemind()) {
            return false;
        }
        if (obj.getNongLiBirRemindStatus() != this.getNongLiBirRemindStatus()) {
            return false;
        }
        if (obj.getNongLiBirRemind() != this.getNongLiBirRemind()) {
            return false;
        }
        // The unknown-hour, unknown-minute and true-solar-time flags change how the chart is
        // computed, so they are compared too.
        if (obj.getUnknownTime() != this.getUnknownTime()) {
            return false;
        }
        if (obj.getUnknownMinute() != this.getUnknownMinute()) {
            return false;
        }
        if (obj.getTrueSolarTimeStatus() != this.getTrueSolarTimeStatus()) {
            return false;
        }
        // Fields such as Id, AddTime, LastUpdateTime, Birthplace and ImgPath are not checked here.
        return true;
    }

}
