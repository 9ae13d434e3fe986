/*
 * Serializable Lombok payload for the wish list page: a guide flag, two ad slots, practice fields
 * and the member's wish list.
 */
package me.goldze.mvvmhabit.pojo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WishListVo implements Serializable {

        private boolean ShowGuideStatus; //阅读指南状态，true-弹阅读指南，false-不弹
        private AdVo AdInfo; // 广告位
        private String WenHaoLink;
        private int UserPractice;
        private String PracticeLevel;
        private String PracticeLevel2;
        private boolean IsUpgrade;
        private String TodayPracticeStr;
        private AdVo OfferingsGiveAdInfo; // 广告位
        /**
         * Null until set, because Lombok adds no empty-list default.
         */
        private List<WishVo> MemberWorshipList;

}
