package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int coordinatorLayoutStyle = 2130968871;

    public static final int keylines = 2130969140;

    public static final int layout_anchor = 2130969151;

    public static final int layout_anchorGravity = 2130969152;

    public static final int layout_behavior = 2130969153;

    public static final int layout_dodgeInsetEdges = 2130969202;

    public static final int layout_insetEdge = 2130969212;

    public static final int layout_keyline = 2130969213;

    public static final int statusBarBackground = 2130969524;

    private attr() {}
  }

  public static final class id {
    public static final int bottom = 2131361893;

    public static final int end = 2131361996;

    public static final int left = 2131362065;

    public static final int none = 2131362150;

    public static final int right = 2131362190;

    public static final int start = 2131362246;

    public static final int top = 2131362295;

    private id() {}
  }

  public static final class style {
    public static final int Widget_Support_CoordinatorLayout = 2131821595;

    private style() {}
  }

  public static final class styleable {
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

    public static final int[] CoordinatorLayout;

    public static final int CoordinatorLayout_Layout_layout_anchor = 1;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static final int CoordinatorLayout_Layout_layout_behavior = 3;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    public static final int CoordinatorLayout_keylines = 0;

    public static final int CoordinatorLayout_statusBarBackground = 1;

    public static final int[] CoordinatorLayout_Layout;

    static {
      CoordinatorLayout = new int[] {
          R.attr.keylines, R.attr.statusBarBackground
      };
      CoordinatorLayout_Layout = new int[] {
          android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
          R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge,
          R.attr.layout_keyline
      };
    }

    private styleable() {}
  }
}
