/*
 * Carries a summary row (date, type and count as strings) together with one page of ListBean
 * entries and the page and record totals. Three constructors cover an empty object, a summary-only
 * object and a fully filled one, and setters can change any field afterwards. Inside this class
 * the name ListBean means the nested IntegralBean.ListBean, not the generic ListBean type in the
 * same package.
 */
package yiqi.bazi.ben;

import java.util.List;

public class IntegralBean {

    private String date;
    private String type;
    /**
     * Kept as a String, unlike the int credit values in the nested entries, so any arithmetic
     * needs parsing first.
     */
    private String count;
    private int PageCount;
    private int RecordCount;
    /**
     * A field may share the name of the type List because Java keeps variable and type names
     * apart; in this declaration List<ListBean> still refers to java.util.List.
     */
    private List<ListBean> List;

    public IntegralBean() {
    }

    /**
     * Leaves PageCount and RecordCount at 0 and List null, so callers using this form must not
     * iterate getList without a null check.
     */
    public IntegralBean(String date, String type, String count) {
        this.date = date;
        this.type = type;
        this.count = count;
    }

    /**
     * Parameter names differ from the capitalized fields only by case, so the plain assignments
     * below reach the fields without this.
     */
    public IntegralBean(String date, String type, String count, int pageCount, int recordCount, List<ListBean> list) {
        this.date = date;
        this.type = type;
        this.count = count;
        PageCount = pageCount;
        RecordCount = recordCount;
        List = list;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One credit record, holding int credit amounts, a status and two total counters beside its
     * title and date strings.
     */
    public static class ListBean {

        private String Title;
        private int Type;
        private int Credit;
        private int BeExpireCredit;
        private int ExpireCredit;
        private boolean CurrentMonth;
        private String AddTime;
        private String Date;
        private int Status;
        private int totalBeExpireCount;
        private int totalExpiredCount;


        public int getStatus() {
            return Status;
        }

        /**
         * The lower-case parameter does not shadow the field, so Status = status writes the field.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public int getTotalBeExpireCount() {
            return totalBeExpireCount;
        }

        public void setTotalBeExpireCount(int totalBeExpireCount) {
            this.totalBeExpireCount = totalBeExpireCount;
        }

        public int getTotalExpiredCount() {
            return totalExpiredCount;
        }

        public void setTotalExpiredCount(int totalExpiredCount) {
            this.totalExpiredCount = totalExpiredCount;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getCredit() {
            return Credit;
        }

        public void setCredit(int Credit) {
            this.Credit = Credit;
        }

        public int getBeExpireCredit() {
            return BeExpireCredit;
        }

        public void setBeExpireCredit(int BeExpireCredit) {
            this.BeExpireCredit = BeExpireCredit;
        }

        public int getExpireCredit() {
            return ExpireCredit;
        }

        public void setExpireCredit(int ExpireCredit) {
            this.ExpireCredit = ExpireCredit;
        }

        public boolean isCurrentMonth() {
            return CurrentMonth;
        }

        public void setCurrentMonth(boolean CurrentMonth) {
            this.CurrentMonth = CurrentMonth;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }


    }
}
