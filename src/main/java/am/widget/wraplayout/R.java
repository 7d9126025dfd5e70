package am.widget.wraplayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int wlyGravity = 2130969544;
        public static final int wlyHorizontalSpacing = 2130969545;
        public static final int wlyLayout_gravity = 2130969546;
        public static final int wlyVerticalSpacing = 2130969547;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296379;
        public static final int center = 2131296473;
        public static final int top = 2131297340;

        private id() {
        }
    }

    public static final class styleable {
        public static final int WrapLayout_Layout_wlyLayout_gravity = 0;
        public static final int WrapLayout_wlyGravity = 0;
        public static final int WrapLayout_wlyHorizontalSpacing = 1;
        public static final int WrapLayout_wlyVerticalSpacing = 2;
        public static final int[] WrapLayout = {R.attr.wlyGravity, R.attr.wlyHorizontalSpacing, R.attr.wlyVerticalSpacing};
        public static final int[] WrapLayout_Layout = {R.attr.wlyLayout_gravity};

        private styleable() {
        }
    }
}
