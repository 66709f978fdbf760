package com.github.mikephil.charting;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820554;
        public static final int AppTheme = 2131820558;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755267;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131232183;

        private drawable() {
        }
    }
}
