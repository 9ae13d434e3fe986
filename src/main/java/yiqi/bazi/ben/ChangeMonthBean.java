/*
 * Wraps a status code, a message and a Data payload. The payload carries a month count plus a list
 * of years, and each year holds its own list of per-month entries. Reading an entry means walking
 * getData(), then getYearList(), then a YearListBean's getList(). Each level is null until set, so
 * every step needs a null check. Apart from the selected flag, every field is private with a plain
 * getter and setter.
 */
package yiqi.bazi.ben;

import java.util.List;

public class ChangeMonthBean {


    /**
     * Status here is an int, while the nested ListBean keeps its own Status as a String; the two
     * are unrelated.
     */
    private int Status;
    private String Msg;
    private DataBean Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Stored as given and not computed from the entries in YearList.
         */
        private int MonthCouponCount;
        private List<YearListBean> YearList;

        public int getMonthCouponCount() {
            return MonthCouponCount;
        }

        public void setMonthCouponCount(int MonthCouponCount) {
            this.MonthCouponCount = MonthCouponCount;
        }

        public List<YearListBean> getYearList() {
            return YearList;
        }

        public void setYearList(List<YearListBean> YearList) {
            this.YearList = YearList;
        }

        public static class YearListBean {

            private int Year;
            /**
             * The field is named List, the same as the java.util.List type. Java keeps variable
             * and type names apart, so List<ListBean> in these signatures still means the
             * interface.
             */
            private List<ListBean> List;

            public int getYear() {
                return Year;
            }

            public void setYear(int Year) {
                this.Year = Year;
            }

            public List<ListBean> getList() {
                return List;
            }

            public void setList(List<ListBean> List) {
                this.List = List;
            }

            /**
             * Reached as ChangeMonthBean.DataBean.YearListBean.ListBean, and distinct from
             * CardBean.ListBean despite the same simple name.
             */
            public static class ListBean {

                /**
                 * Package-private, so classes in yiqi.bazi.ben can read and write it directly as
                 * well as through the accessors; it starts false.
                 */
                boolean selected;
                private String Name;
                private String Status;
                /**
                 * OrderId and Month are ints defaulting to 0, while OrderMonth is a String;
                 * nothing keeps Month and OrderMonth consistent.
                 */
                private int OrderId;
                private String OrderMonth;
                /**
                 * Score and ScoreText are set separately; the text is never built from the number.
                 */
                private int Score;
                private String Level;
                private String ScoreText;
                private String Payno;
                private int Month;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public int getOrderId() {
                    return OrderId;
                }

                public void setOrderId(int OrderId) {
                    this.OrderId = OrderId;
                }

                public String getOrderMonth() {
                    return OrderMonth;
                }

                public void setOrderMonth(String OrderMonth) {
                    this.OrderMonth = OrderMonth;
                }

                public int getScore() {
                    return Score;
                }

                public void setScore(int Score) {
                    this.Score = Score;
                }

                public String getLevel() {
                    return Level;
                }

                public void setLevel(String Level) {
                    this.Level = Level;
                }

                public String getScoreText() {
                    return ScoreText;
                }

                public void setScoreText(String ScoreText) {
                    this.ScoreText = ScoreText;
                }

                public String getPayno() {
                    return Payno;
                }

                public void setPayno(String Payno) {
                    this.Payno = Payno;
                }

                public int getMonth() {
                    return Month;
                }

                public void setMonth(int Month) {
                    this.Month = Month;
                }
            }
        }
    }
}
