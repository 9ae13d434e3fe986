/*
 * Models a parsed daily-luck payload as a tree of Gson-mapped beans that have no logic of their
 * own. DayLuckBean wraps one DailyLuckListResultBean, which holds account, sharing and level
 * fields, a ScoreListBean of named scores, and a DayLuckListBean whose list carries one
 * DailyLuckSingleResultBean per entry. Each entry in turn holds seven small holders whose lists
 * contain items with a single content string. Getters return the stored reference and setters
 * replace it, so any list handed out is the bean's own. Absent keys leave fields null, 0 or false,
 * so readers must check each level before going deeper.
 */
package yiqi.bazi.ben;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level wrapper whose one field binds the key DailyLuckListResult under Gson's default naming;
 * a payload that spells the key differently leaves it null, and every nested read must guard for
 * that.
 */
public class DayLuckBean {
    private DailyLuckListResultBean DailyLuckListResult;

    /**
     * Returns null when the outer key is absent, so check the result before calling any nested
     * getter.
     */
    public DailyLuckListResultBean getDailyLuckListResult() {
        return DailyLuckListResult;
    }

    public void setDailyLuckListResult(DailyLuckListResultBean DailyLuckListResult) {
        this.DailyLuckListResult = DailyLuckListResult;
    }

    /**
     * Result body. Nearly all fields are String, including ones named like flags or levels such as
     * IsUpgrade, IsUnLocked and PracticeLevel, so callers compare or parse the text themselves;
     * nothing here converts them. Fields bind by exact name, so each field's capitalisation must
     * match its payload key.
     */
    public static class DailyLuckListResultBean {
        /**
         * The key contains a colon, which no Java identifier can hold, so this annotation binds it
         * to xmlnsXsi; without it Gson would look for a key spelled xmlnsXsi and leave the field
         * null.
         */
        @SerializedName("xmlns:xsi")
        private String xmlnsXsi;
        private String DailyLuckUrl;
        /**
         * Needs the explicit name for the same reason as the xsi key above.
         */
        @SerializedName("xmlns:xsd")
        private String xmlnsXsd;
        private String Name;
        private String BaZiString;
        /**
         * The bare xmlns key has no colon, so it binds by field name without an annotation.
         */
        private String xmlns;
        private String IsUpgrade;
        private String PracticeLevel;
        private String ShareUrl;
        /**
         * Text, not a boolean; a check must handle null first and then compare the string value.
         */
        private String IsUnLocked;
        private String ActivityDescn;
        private String MonthLuckUrl;
        private String UserPractice;
        private String ActivityFinish;
        private String NextAction;
        /**
         * Holder for the entries; the list itself sits one object deeper, under
         * DailyLuckSingleResult, so a payload with an empty object here gives a non-null holder
         * with a null list.
         */
        private DayLuckListBean DayLuckList;
        /**
         * Held as an int rather than a boolean, and a missing key leaves 0; two getters below read
         * it.
         */
        private int ShowMonthLuckyCard;
        private String PracticeLevel2;
        private String RiZhu;
        private String  MainUserString;

        public int getShowMonthLuckyCard() {
            return ShowMonthLuckyCard;
        }

        public String getMainUserString() {
            return MainUserString;
        }

        public void setMainUserString(String mainUserString) {
            MainUserString = mainUserString;
        }

        /**
         * Returns the same int as getShowMonthLuckyCard despite the is prefix, so Java will not
         * accept the result directly as a condition; compare it with a number instead.
         */
        public int isShowMonthLuckyCard() {
            return ShowMonthLuckyCard;
        }

        public void setShowMonthLuckyCard(int showMonthLuckyCard) {
            ShowMonthLuckyCard = showMonthLuckyCard;
        }

        /**
         * Declared among the methods, which has no effect on Gson because it binds by field name.
         * As a primitive boolean it reads false, never null, when the key is absent.
         */
        private boolean MemberServiceStatus;
        public boolean isMemberServiceStatus() {
            return MemberServiceStatus;
        }

        public void setMemberServiceStatus(boolean memberServiceStatus) {
            MemberServiceStatus = memberServiceStatus;
        }

        /**
         * Stored as text; any numeric comparison needs parsing first, and a null value must be
         * handled before parsing.
         */
        private String ScoreMinDay;

        public String getScoreMinDay() {
            return ScoreMinDay;
        }

        public void setScoreMinDay(String scoreMinDay) {
            ScoreMinDay = scoreMinDay;
        }

        /**
         * Like ShareTitle and ShareUrl, this is text passed through unchanged, and any of them may
         * be null on its own.
         */
        private String   ShareDescn;

        public String getShareDescn() {
            return ShareDescn;
        }

        public void setShareDescn(String shareDescn) {
            ShareDescn = shareDescn;
        }

        /**
         * Holder for scores; the items sit one level deeper under ScoreModel, so both this field
         * and that list can be null.
         */
        private ScoreListBean ScoreList ;

        /**
         * Reaching a single score takes three guarded steps: this holder, its ScoreModel list,
         * then the item.
         */
        public ScoreListBean getScoreList() {
            return ScoreList;
        }

        public void setScoreList(ScoreListBean scoreList) {
            ScoreList = scoreList;
        }
        /**
         * Mirrors an object that wraps an array. Gson expects the ScoreModel value to be a JSON
         * array; a single object there makes parsing throw instead of yielding a one-item list.
         */
        public  static  class  ScoreListBean{

            private List<ScoreModelBean> ScoreModel;

            public List<ScoreModelBean> getScoreModel() {
                return ScoreModel;
            }

            /**
             * Keeps the caller's list itself, not a copy, so later changes to that list show
             * through this bean.
             */
            public void setScoreModel(List<ScoreModelBean> ScoreModel) {
                this.ScoreModel = ScoreModel;
            }

            /**
             * One scored item with three independent text fields; Score must be parsed before
             * ordering or summing, and Name and Name2 are separate labels, either of which may be
             * null.
             */
            public static class ScoreModelBean {
                private String Score;
                private String Name;
                private String Name2;

                public String getScore() {
                    return Score;
                }

                public void setScore(String Score) {
                    this.Score = Score;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getName2() {
                    return Name2;
                }

                public void setName2(String Name2) {
                    this.Name2 = Name2;
                }
            }
        }

        public String getRiZhu() {
            return RiZhu;
        }

        public void setRiZhu(String riZhu) {
            RiZhu = riZhu;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }

        /**
         * Declared after its accessors, which Java permits; Gson still binds the ShareTitle key to
         * this field.
         */
        private String ShareTitle;

        public String getPracticeLevel2() {
            return PracticeLevel2;
        }

        public void setPracticeLevel2(String practiceLevel2) {
            PracticeLevel2 = practiceLevel2;
        }

        public String getXmlnsXsi() {
            return xmlnsXsi;
        }

        public void setXmlnsXsi(String xmlnsXsi) {
            this.xmlnsXsi = xmlnsXsi;
        }

        public String getDailyLuckUrl() {
            return DailyLuckUrl;
        }

        public void setDailyLuckUrl(String DailyLuckUrl) {
            this.DailyLuckUrl = DailyLuckUrl;
        }

        public String getIsUpgrade() {
            return IsUpgrade;
        }

        public void setIsUpgrade(String IsUpgrade) {
            this.IsUpgrade = IsUpgrade;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getBaZiString() {
            return BaZiString;
        }

        public void setBaZiString(String BaZiString) {
            this.BaZiString = BaZiString;
        }

        public String getXmlnsXsd() {
            return xmlnsXsd;
        }

        public void setXmlnsXsd(String xmlnsXsd) {
            this.xmlnsXsd = xmlnsXsd;
        }

        public String getXmlns() {
            return xmlns;
        }

        public void setXmlns(String xmlns) {
            this.xmlns = xmlns;
        }

        public String getPracticeLevel() {
            return PracticeLevel;
        }

        public void setPracticeLevel(String PracticeLevel) {
            this.PracticeLevel = PracticeLevel;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getIsUnLocked() {
            return IsUnLocked;
        }

        public void setIsUnLocked(String IsUnLocked) {
            this.IsUnLocked = IsUnLocked;
        }

        public String getActivityDescn() {
            return ActivityDescn;
        }

        public void setActivityDescn(String ActivityDescn) {
            this.ActivityDescn = ActivityDescn;
        }

        public String getMonthLuckUrl() {
            return MonthLuckUrl;
        }

        public void setMonthLuckUrl(String MonthLuckUrl) {
            this.MonthLuckUrl = MonthLuckUrl;
        }

        public String getUserPractice() {
            return UserPractice;
        }

        public void setUserPractice(String UserPractice) {
            this.UserPractice = UserPractice;
        }

        public String getNextAction() {
            return NextAction;
        }

        public void setNextAction(String NextAction) {
            this.NextAction = NextAction;
        }

        /**
         * May return null, and the list inside may also be null, so reaching the first entry takes
         * two checks before indexing.
         */
        public DayLuckListBean getDayLuckList() {
            return DayLuckList;
        }

        public void setDayLuckList(DayLuckListBean DayLuckList) {
            this.DayLuckList = DayLuckList;
        }

        public String getActivityFinish() {
            return ActivityFinish;
        }

        public void setActivityFinish(String ActivityFinish) {
            this.ActivityFinish = ActivityFinish;
        }

        /**
         * Only wrapper around the entry list; its single field binds the key
         * DailyLuckSingleResult.
         */
        public static class DayLuckListBean {
            /**
             * Keeps the order of the JSON array; nothing here sorts the entries or removes
             * duplicates.
             */
            private List<DailyLuckSingleResultBean> DailyLuckSingleResult;

            public List<DailyLuckSingleResultBean> getDailyLuckSingleResult() {
                return DailyLuckSingleResult;
            }

            /**
             * Stores the caller's list without copying, and replacing it drops the previous list
             * reference entirely.
             */
            public void setDailyLuckSingleResult(List<DailyLuckSingleResultBean> DailyLuckSingleResult) {
                this.DailyLuckSingleResult = DailyLuckSingleResult;
            }

            /**
             * One entry's record. Index values come in pairs of text fields, such as LoveIndex
             * with LoveIndexStr and HealthIndex with HealthIndexStr, stored separately with
             * nothing keeping each pair consistent. Seven fields are holder objects rather than
             * strings: GoodFood, Goods, Bads, GoodHour, BadHour, TianGan and DiZhi, and each
             * holder's list must be null-checked.
             */
            public static class DailyLuckSingleResultBean {

                private String WeekName;
                private String LoveIndex;
                private String LuckStr;
                private String GongLiString;
                /**
                 * A non-null holder may still contain a null list if its string key is missing.
                 */
                private GoodFoodBean GoodFood;
                /**
                 * Calendar text kept alongside GongLiString; neither is parsed here or checked
                 * against the other.
                 */
                private String NongLiString;
                private String WealthPosition;
                private String ScoreIndexStr;
                private String HealthIndex;
                private String JianXing;
                private String HealthIndexStr;
                private String Motto;
                private String GoodNumber;
                private String Chong;
                private String BusinessIndexStr;
                private String BusinessIndex;
                private String Title;
                private String LikePosition;
                private GoodsBean Goods;
                /**
                 * Holder of char items, bound differently from the string holders; see
                 * BadHourBean.
                 */
                private BadHourBean BadHour;
                private TianGanBean TianGan;
                private BadsBean Bads;
                /**
                 * Per-entry text score; this code does not relate it to the ScoreModel items of
                 * the result body.
                 */
                private String Score;
                private String Holiday;
                private GoodHourBean GoodHour;
                /**
                 * Distinct from the result-level IsUnLocked of the same name; each binds from its
                 * own level of the payload, and setting one leaves the other unchanged.
                 */
                private String IsUnLocked;
                private DiZhiBean DiZhi;
                private String LoveIndexStr;
                /**
                 * Plain text, unlike the holder fields, so it needs no list handling.
                 */
                private String GoodColor;

                public String getWeekName() {
                    return WeekName;
                }

                public void setWeekName(String WeekName) {
                    this.WeekName = WeekName;
                }

                public String getLoveIndex() {
                    return LoveIndex;
                }

                public void setLoveIndex(String LoveIndex) {
                    this.LoveIndex = LoveIndex;
                }

                public String getLuckStr() {
                    return LuckStr;
                }

                public void setLuckStr(String LuckStr) {
                    this.LuckStr = LuckStr;
                }

                public String getGongLiString() {
                    return GongLiString;
                }

                public void setGongLiString(String GongLiString) {
                    this.GongLiString = GongLiString;
                }

                public GoodFoodBean getGoodFood() {
                    return GoodFood;
                }

                public void setGoodFood(GoodFoodBean GoodFood) {
                    this.GoodFood = GoodFood;
                }

                public String getNongLiString() {
                    return NongLiString;
                }

                public void setNongLiString(String NongLiString) {
                    this.NongLiString = NongLiString;
                }

                public String getWealthPosition() {
                    return WealthPosition;
                }

                public void setWealthPosition(String WealthPosition) {
                    this.WealthPosition = WealthPosition;
                }

                public String getScoreIndexStr() {
                    return ScoreIndexStr;
                }

                public void setScoreIndexStr(String ScoreIndexStr) {
                    this.ScoreIndexStr = ScoreIndexStr;
                }

                public String getHealthIndex() {
                    return HealthIndex;
                }

                public void setHealthIndex(String HealthIndex) {
                    this.HealthIndex = HealthIndex;
                }

                public String getJianXing() {
                    return JianXing;
                }

                public void setJianXing(String JianXing) {
                    this.JianXing = JianXing;
                }

                public String getHealthIndexStr() {
                    return HealthIndexStr;
                }

                public void setHealthIndexStr(String HealthIndexStr) {
                    this.HealthIndexStr = HealthIndexStr;
                }

                public String getMotto() {
                    return Motto;
                }

                public void setMotto(String Motto) {
                    this.Motto = Motto;
                }

                public String getGoodNumber() {
                    return GoodNumber;
                }

                public void setGoodNumber(String GoodNumber) {
                    this.GoodNumber = GoodNumber;
                }

                public String getChong() {
                    return Chong;
                }

                public void setChong(String Chong) {
                    this.Chong = Chong;
                }

                public String getBusinessIndexStr() {
                    return BusinessIndexStr;
                }

                public void setBusinessIndexStr(String BusinessIndexStr) {
                    this.BusinessIndexStr = BusinessIndexStr;
                }

                public String getBusinessIndex() {
                    return BusinessIndex;
                }

                public void setBusinessIndex(String BusinessIndex) {
                    this.BusinessIndex = BusinessIndex;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getLikePosition() {
                    return LikePosition;
                }

                public void setLikePosition(String LikePosition) {
                    this.LikePosition = LikePosition;
                }

                public GoodsBean getGoods() {
                    return Goods;
                }

                public void setGoods(GoodsBean Goods) {
                    this.Goods = Goods;
                }

                public BadHourBean getBadHour() {
                    return BadHour;
                }

                public void setBadHour(BadHourBean BadHour) {
                    this.BadHour = BadHour;
                }

                public TianGanBean getTianGan() {
                    return TianGan;
                }

                public void setTianGan(TianGanBean TianGan) {
                    this.TianGan = TianGan;
                }

                public BadsBean getBads() {
                    return Bads;
                }

                public void setBads(BadsBean Bads) {
                    this.Bads = Bads;
                }

                public String getScore() {
                    return Score;
                }

                public void setScore(String Score) {
                    this.Score = Score;
                }

                public String getHoliday() {
                    return Holiday;
                }

                public void setHoliday(String Holiday) {
                    this.Holiday = Holiday;
                }

                public GoodHourBean getGoodHour() {
                    return GoodHour;
                }

                public void setGoodHour(GoodHourBean GoodHour) {
                    this.GoodHour = GoodHour;
                }

                public String getIsUnLocked() {
                    return IsUnLocked;
                }

                public void setIsUnLocked(String IsUnLocked) {
                    this.IsUnLocked = IsUnLocked;
                }

                public DiZhiBean getDiZhi() {
                    return DiZhi;
                }

                public void setDiZhi(DiZhiBean DiZhi) {
                    this.DiZhi = DiZhi;
                }

                public String getLoveIndexStr() {
                    return LoveIndexStr;
                }

                public void setLoveIndexStr(String LoveIndexStr) {
                    this.LoveIndexStr = LoveIndexStr;
                }

                public String getGoodColor() {
                    return GoodColor;
                }

                public void setGoodColor(String GoodColor) {
                    this.GoodColor = GoodColor;
                }

                /**
                 * Binds the array under the key string. GoodsBean and BadsBean have this same
                 * shape but declare their own item classes, so a list of one item type cannot be
                 * assigned to another holder without copying the items over.
                 */
                public static class GoodFoodBean {
                    private List<StringBean> string;

                    /**
                     * Returns the live list, so adding or removing items through it changes this
                     * holder.
                     */
                    public List<StringBean> getString() {
                        return string;
                    }

                    public void setString(List<StringBean> string) {
                        this.string = string;
                    }

                    /**
                     * Only content is bound from each item; Gson's default handling ignores any
                     * other keys in the item.
                     */
                    public static class StringBean {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * Same string-array shape as GoodFoodBean, with item class StringBeanX.
                 */
                public static class GoodsBean {
                    private List<StringBeanX> string;

                    public List<StringBeanX> getString() {
                        return string;
                    }

                    public void setString(List<StringBeanX> string) {
                        this.string = string;
                    }

                    public static class StringBeanX {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * char is a reserved Java word and cannot name a field, so the annotation binds
                 * the JSON key char to charX; without it the list would stay null.
                 */
                public static class BadHourBean {
                    @SerializedName("char")
                    private List<CharBean> charX;

                    /**
                     * Returns the list bound from the char key, or null when that key was missing.
                     */
                    public List<CharBean> getCharX() {
                        return charX;
                    }

                    public void setCharX(List<CharBean> charX) {
                        this.charX = charX;
                    }

                    public static class CharBean {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * Same char-to-charX binding as BadHourBean, with its own item class CharBeanX.
                 */
                public static class TianGanBean {
                    @SerializedName("char")
                    private List<CharBeanX> charX;

                    public List<CharBeanX> getCharX() {
                        return charX;
                    }

                    public void setCharX(List<CharBeanX> charX) {
                        this.charX = charX;
                    }

                    public static class CharBeanX {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * Same string-array shape as GoodFoodBean and GoodsBean, with item class
                 * StringBeanXX.
                 */
                public static class BadsBean {
                    private List<StringBeanXX> string;

                    public List<StringBeanXX> getString() {
                        return string;
                    }

                    public void setString(List<StringBeanXX> string) {
                        this.string = string;
                    }

                    public static class StringBeanXX {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * Same char-to-charX binding, with item class CharBeanXX.
                 */
                public static class GoodHourBean {
                    @SerializedName("char")
                    private List<CharBeanXX> charX;

                    public List<CharBeanXX> getCharX() {
                        return charX;
                    }

                    /**
                     * Stores the caller's list reference as it is.
                     */
                    public void setCharX(List<CharBeanXX> charX) {
                        this.charX = charX;
                    }

                    public static class CharBeanXX {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }

                /**
                 * Same char-to-charX binding, with item class CharBeanXXX.
                 */
                public static class DiZhiBean {
                    @SerializedName("char")
                    private List<CharBeanXXX> charX;

                    public List<CharBeanXXX> getCharX() {
                        return charX;
                    }

                    public void setCharX(List<CharBeanXXX> charX) {
                        this.charX = charX;
                    }

                    /**
                     * Like every item class here, it binds only content; an item object without
                     * that key yields an element whose content is null rather than a missing
                     * element.
                     */
                    public static class CharBeanXXX {
                        private String content;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }
                    }
                }
            }
        }


    }
}
