/*
 * Aggregates a bean balance, a sign-in flag, three link strings and five nested sections: SecKill
 * items, a paged mascot list, a carousel entry, sign-in slots and tasks. Each nested type is a
 * static holder with its own getters and setters. The outer getters hand back the stored objects
 * and lists, so edits made through them change this instance. Object and list fields start null
 * and stay so until set; nothing here fills defaults or checks that the sections agree with each
 * other.
 */
package yiqi.bazi.ben;

import java.util.List;

public class LuckBean {

    private String BeanDetailUrl;
    private String ExchangeUrl;
    private String EffectiveTips;
    /**
     * An int balance; the SecKill and mascot items carry their own Bean values, which this total
     * does not include or update.
     */
    private int Bean;
    /**
     * Top-level sign-in flag; each SignInListBean also has its own SignIn flag, and nothing here
     * keeps the two in step.
     */
    private boolean SignIn;
    /**
     * These three section objects are null until set, so guard each one before reading its fields
     * or lists.
     */
    private SecKillBean SecKill;
    private AllMascotBean AllMascot;
    private CarouselBean Carousel;
    private List<SignInListBean> SignInList;
    private List<TaskListBean> TaskList;

    public String getBeanDetailUrl() {
        return BeanDetailUrl;
    }

    public void setBeanDetailUrl(String BeanDetailUrl) {
        this.BeanDetailUrl = BeanDetailUrl;
    }

    public String getExchangeUrl() {
        return ExchangeUrl;
    }

    public void setExchangeUrl(String ExchangeUrl) {
        this.ExchangeUrl = ExchangeUrl;
    }

    public String getEffectiveTips() {
        return EffectiveTips;
    }

    public void setEffectiveTips(String EffectiveTips) {
        this.EffectiveTips = EffectiveTips;
    }

    public int getBean() {
        return Bean;
    }

    public void setBean(int Bean) {
        this.Bean = Bean;
    }

    public boolean isSignIn() {
        return SignIn;
    }

    public void setSignIn(boolean SignIn) {
        this.SignIn = SignIn;
    }

    public SecKillBean getSecKill() {
        return SecKill;
    }

    public void setSecKill(SecKillBean SecKill) {
        this.SecKill = SecKill;
    }

    public AllMascotBean getAllMascot() {
        return AllMascot;
    }

    public void setAllMascot(AllMascotBean AllMascot) {
        this.AllMascot = AllMascot;
    }

    public CarouselBean getCarousel() {
        return Carousel;
    }

    public void setCarousel(CarouselBean Carousel) {
        this.Carousel = Carousel;
    }

    public List<SignInListBean> getSignInList() {
        return SignInList;
    }

    public void setSignInList(List<SignInListBean> SignInList) {
        this.SignInList = SignInList;
    }

    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListBean> TaskList) {
        this.TaskList = TaskList;
    }

    /**
     * SecKill section: a MoreListUrl string plus a list of its nested ListBean items.
     */
    public static class SecKillBean {

        private String MoreListUrl;
        /**
         * ListBean here resolves to SecKillBean.ListBean, shadowing the package-level generic
         * ListBean; it is also a different type from IntegralBean.ListBean.
         */
        private List<ListBean> List;

        public String getMoreListUrl() {
            return MoreListUrl;
        }

        public void setMoreListUrl(String MoreListUrl) {
            this.MoreListUrl = MoreListUrl;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Each item has a current Price and Bean plus OriPrice and OriBean. All four are ints, so
         * fractional amounts cannot be stored, and nothing compares current values against the
         * original ones.
         */
        public static class ListBean {

            private int Id;
            private String Name;
            private String Img;
            private int Price;
            private int Bean;
            private int OriPrice;
            private int OriBean;
            private String Url;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getBean() {
                return Bean;
            }

            public void setBean(int Bean) {
                this.Bean = Bean;
            }

            public int getOriPrice() {
                return OriPrice;
            }

            public void setOriPrice(int OriPrice) {
                this.OriPrice = OriPrice;
            }

            public int getOriBean() {
                return OriBean;
            }

            public void setOriBean(int OriBean) {
                this.OriBean = OriBean;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }

    /**
     * RecordCount and PageCount sit beside a List of ListBeanX entries, the same layout as the
     * generic ListBean but with a concrete item type.
     */
    public static class AllMascotBean {

        private int RecordCount;
        private int PageCount;
        private List<ListBeanX> List;

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public List<ListBeanX> getList() {
            return List;
        }

        public void setList(List<ListBeanX> List) {
            this.List = List;
        }

        /**
         * Has SecKillBean.ListBean's fields without OriPrice and OriBean; the distinct name keeps
         * the two item types apart in code that refers to both.
         */
        public static class ListBeanX {

            private int Id;
            private String Name;
            private String Img;
            private int Price;
            private int Bean;
            private String Url;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getBean() {
                return Bean;
            }

            public void setBean(int Bean) {
                this.Bean = Bean;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }

    /**
     * A single carousel entry, not a list: Title, Type and Target are all strings, and Type is not
     * limited to any set of values here.
     */
    public static class CarouselBean {

        private String Title;
        private String Type;
        private String Target;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getTarget() {
            return Target;
        }

        public void setTarget(String Target) {
            this.Target = Target;
        }
    }

    /**
     * One sign-in slot: Current and SignIn are separate booleans, so a slot can be current without
     * being signed.
     */
    public static class SignInListBean {

        private String Title;
        private String GiveInfo;
        private boolean Current;
        private boolean SignIn;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getGiveInfo() {
            return GiveInfo;
        }

        public void setGiveInfo(String GiveInfo) {
            this.GiveInfo = GiveInfo;
        }

        public boolean isCurrent() {
            return Current;
        }

        public void setCurrent(boolean Current) {
            this.Current = Current;
        }

        public boolean isSignIn() {
            return SignIn;
        }

        public void setSignIn(boolean SignIn) {
            this.SignIn = SignIn;
        }
    }

    /**
     * One task: Bean is an int amount, and Status and ActionId are ints with no constants or
     * checks here, so any value passes through.
     */
    public static class TaskListBean {

        private String Title;
        private String Descn;
        private int Bean;
        private int Status;
        private int ActionId;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescn() {
            return Descn;
        }

        public void setDescn(String Descn) {
            this.Descn = Descn;
        }

        public int getBean() {
            return Bean;
        }

        public void setBean(int Bean) {
            this.Bean = Bean;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * The lower-case parameter does not shadow the field, so the assignment without this still
         * writes Status.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public int getActionId() {
            return ActionId;
        }

        public void setActionId(int ActionId) {
            this.ActionId = ActionId;
        }
    }
}
