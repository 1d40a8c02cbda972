package com.tortaza.easy_crasher;

public final class R {

    private R() {
    }

    public static final class IdResources {
        public static final int tv_msg = 2131362358;
        public static final int tv_title = 2131362359;

        private IdResources() {
        }
    }

    public static final class layout {
        public static final int activity_crash = 2131558428;

        private layout() {
        }
    }
}
