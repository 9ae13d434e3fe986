/*
 * Models a response for a year card: a status, a message and a card number at the top, plus a
 * DataBean payload. The payload holds its own card number and a list of DaYunLiuNianBean periods.
 * Each period has a label string and a list of DaYunInfoBean years, and each year carries GanZhi
 * text plus Lock, Expire and selected flags. A reader walks Data, then DaYunLiuNian, then
 * DaYunInfo to reach a single year.
 */
package yiqi.bazi.ben;

import java.util.List;

public class YearCardBean {

    private int Status;
    /**
     * CarNumber appears on three levels: this bean, DataBean and DaYunLiuNianBean. No setter
     * copies it between levels, so each level must be filled separately.
     */
    private int CarNumber;
    private String Msg;
    private DataBean Data;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(int CarNumber) {
        this.CarNumber = CarNumber;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The nested classes are static, so each level can be built without an instance of the
     * enclosing one.
     */
    public static class DataBean {

        private int CarNumber;
        private List<DaYunLiuNianBean> DaYunLiuNian;

        public int getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(int CarNumber) {
            this.CarNumber = CarNumber;
        }

        public List<DaYunLiuNianBean> getDaYunLiuNian() {
            // Returns the stored list itself, so adding or removing entries changes this DataBean.
            return DaYunLiuNian;
        }

        public void setDaYunLiuNian(List<DaYunLiuNianBean> DaYunLiuNian) {
            this.DaYunLiuNian = DaYunLiuNian;
        }

        public static class DaYunLiuNianBean {

            private int CarNumber;
            private String DaYunStr;
            /**
             * This list is null until setDaYunInfo is called, so callers that iterate it must
             * check for null first.
             */
            private List<DaYunInfoBean> DaYunInfo;

            public int getCarNumber() {
                return CarNumber;
            }

            public void setCarNumber(int CarNumber) {
                this.CarNumber = CarNumber;
            }

            public String getDaYunStr() {
                return DaYunStr;
            }

            public void setDaYunStr(String DaYunStr) {
                this.DaYunStr = DaYunStr;
            }

            public List<DaYunInfoBean> getDaYunInfo() {
                return DaYunInfo;
            }

            public void setDaYunInfo(List<DaYunInfoBean> DaYunInfo) {
                this.DaYunInfo = DaYunInfo;
            }

            public static class DaYunInfoBean {
                /**
                 * All four flags start false; selected is spelled lower-case, unlike Year, GanZhi,
                 * Lock and Expire.
                 */
                private boolean selected;
                private int Year;
                private String GanZhi;
                private boolean Lock;
                private boolean Expire;

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isExpire() {
                    return Expire;
                }

                public void setExpire(boolean Expire) {
                    this.Expire = Expire;
                }

                public boolean isLock() {
                    return Lock;
                }

                public void setLock(boolean Lock) {
                    this.Lock = Lock;
                }

                public int getYear() {
                    return Year;
                }

                public void setYear(int Year) {
                    this.Year = Year;
                }

                public String getGanZhi() {
                    return GanZhi;
                }

                public void setGanZhi(String GanZhi) {
                    this.GanZhi = GanZhi;
                }
            }
        }
    }
}
