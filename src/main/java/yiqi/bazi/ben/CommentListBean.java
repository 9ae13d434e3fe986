/*
 * Pairs paging data with a list of comment threads. Each ListBaseBean has one MainComment and a
 * list of SubItemComment replies, all using the MainCommentBean type. PageBaseBean keeps HasNext
 * and TotalCount as Strings, so callers must parse them before branching or counting and must
 * handle null when they were never set. The classes only store and return references; they do not
 * sort, count or link replies to their main comment.
 */
package yiqi.bazi.ben;

import java.util.List;

public class CommentListBean {

    private PageBaseBean pageBase;
    private List<ListBaseBean> listBase;

    public PageBaseBean getPageBase() {
        return pageBase;
    }

    public void setPageBase(PageBaseBean pageBase) {
        this.pageBase = pageBase;
    }

    public List<ListBaseBean> getListBase() {
        return listBase;
    }

    public void setListBase(List<ListBaseBean> listBase) {
        this.listBase = listBase;
    }

    public static class PageBaseBean {

        /**
         * Kept as String rather than boolean or int. A TotalCount of "12" needs Integer.parseInt
         * before arithmetic, and a non-numeric value makes that call throw NumberFormatException.
         */
        private String HasNext;
        private String TotalCount;

        public String getHasNext() {
            return HasNext;
        }

        public void setHasNext(String HasNext) {
            this.HasNext = HasNext;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }
    }

    public static class ListBaseBean {

        private MainCommentBean MainComment;
        /**
         * Replies reuse MainCommentBean, so each reply carries BeNickName, Good, IsGood and the
         * other fields in the same form as a main comment.
         */
        private List<MainCommentBean> SubItemComment;

        public MainCommentBean getMainComment() {
            return MainComment;
        }

        public void setMainComment(MainCommentBean MainComment) {
            this.MainComment = MainComment;
        }

        public List<MainCommentBean> getSubItemComment() {
            return SubItemComment;
        }

        public void setSubItemComment(List<MainCommentBean> SubItemComment) {
            this.SubItemComment = SubItemComment;
        }

        public static class MainCommentBean {

            private String NickName;
            private String Comment;
            private String Created;
            private String BeNickName;
            /**
             * Good and IsGood are declared on one line but are two separate Strings; IsGood's
             * accessors sit at the end of the class.
             */
            private String Good, IsGood;
            private String AppAvatar;
            /**
             * A String, so comparing ids needs equals rather than ==.
             */
            private String CommentId;

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public String getCreated() {
                return Created;
            }

            public void setCreated(String Created) {
                this.Created = Created;
            }

            public String getBeNickName() {
                return BeNickName;
            }

            public void setBeNickName(String BeNickName) {
                this.BeNickName = BeNickName;
            }

            public String getGood() {
                return Good;
            }

            public void setGood(String Good) {
                this.Good = Good;
            }

            public String getAppAvatar() {
                return AppAvatar;
            }

            public void setAppAvatar(String AppAvatar) {
                this.AppAvatar = AppAvatar;
            }

            public String getCommentId() {
                return CommentId;
            }

            public void setCommentId(String CommentId) {
                this.CommentId = CommentId;
            }

            public String getIsGood() {
                return IsGood;
            }

            public void setIsGood(String IsGood) {
                this.IsGood = IsGood;
            }
        }
    }
}
