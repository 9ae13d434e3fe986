package com.umeng.message.push;

public final class R {

    public static final class id {
        public static final int u_push_notification_banner_image = 2131302379;
        public static final int u_push_notification_content = 2131302380;
        public static final int u_push_notification_icon = 2131302381;
        public static final int u_push_notification_title = 2131302382;
        public static final int u_push_notification_top = 2131302383;

        private id() {
        }
    }


    public static final class layout {
        public static final int upush_bar_image_notification = 2131494218;
        public static final int upush_notification_banner = 2131494220;

        private layout() {
        }
    }


    public static final class style {
        public static final int UPushNotifyActivity = 2131952209;

        private style() {
        }
    }


    private R() {
    }
}
