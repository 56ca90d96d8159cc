/*
 * Attribute tables for custom views. Each int array lists attribute identifiers, and each constant
 * named after an array plus an attribute gives that attribute's position in the array. The index
 * constants must stay matched to array order, since a mismatch pairs a name with another entry.
 * Example: GestureLockViewGroup_tryTimes is 10, the last of eleven entries, with
 * GestureLockViewGroup_count just before it at 9.
 */
package cn.cydador.cydador;

public final class R$styleable {
    /**
     * AttentionButton and the other one-entry arrays below, HorizontalImageGrid, PtrClassicHeader
     * and SimpleTextClock, each have a single index constant equal to 0.
     */
    public static final int[] AttentionButton = new int[]{2130771982};
    public static final int AttentionButton_hasIcon = 0;
    /**
     * The identifiers ascend but not evenly: the first ten are consecutive, and the eleventh sits
     * three above the tenth.
     */
    public static final int[] GestureLockViewGroup = new int[]{2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771981};
    /**
     * The nine colour indexes run 0 to 8 in the order finger on, finger up, no finger, each as
     * inner solid, solid and stroke.
     */
    public static final int GestureLockViewGroup_color_finger_on_inner_solid = 0;
    public static final int GestureLockViewGroup_color_finger_on_solid = 1;
    public static final int GestureLockViewGroup_color_finger_on_stroke = 2;
    public static final int GestureLockViewGroup_color_finger_up_inner_solid = 3;
    public static final int GestureLockViewGroup_color_finger_up_solid = 4;
    public static final int GestureLockViewGroup_color_finger_up_stroke = 5;
    public static final int GestureLockViewGroup_color_no_finger_inner_solid = 6;
    public static final int GestureLockViewGroup_color_no_finger_solid = 7;
    public static final int GestureLockViewGroup_color_no_finger_stroke = 8;
    public static final int GestureLockViewGroup_count = 9;
    public static final int GestureLockViewGroup_tryTimes = 10;
    public static final int[] HorizontalImageGrid = new int[]{2130771983};
    public static final int HorizontalImageGrid_childPadding = 0;
    /**
     * Index order differs from the order the constants are listed in. gridInnerStroke is 0,
     * gridInnerColor 1 and setInnerGridMode 2, then the outer stroke, colour and mode are at 3, 4
     * and 5.
     */
    public static final int[] ImageCropView = new int[]{2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    public static final int ImageCropView_gridInnerColor = 1;
    public static final int ImageCropView_gridInnerStroke = 0;
    public static final int ImageCropView_gridOuterColor = 4;
    public static final int ImageCropView_gridOuterStroke = 3;
    public static final int ImageCropView_setInnerGridMode = 2;
    public static final int ImageCropView_setOuterGridMode = 5;
    /**
     * Ten entries: solidColor holds index 0 and virtualButtonPressedDrawable the last, 9, though
     * the constants below are listed alphabetically.
     */
    public static final int[] NumberPicker = new int[]{2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
    public static final int NumberPicker_internalLayout = 8;
    public static final int NumberPicker_internalMaxHeight = 5;
    public static final int NumberPicker_internalMaxWidth = 7;
    public static final int NumberPicker_internalMinHeight = 4;
    public static final int NumberPicker_internalMinWidth = 6;
    public static final int NumberPicker_selectionDivider = 1;
    public static final int NumberPicker_selectionDividerHeight = 2;
    public static final int NumberPicker_selectionDividersDistance = 3;
    public static final int NumberPicker_solidColor = 0;
    public static final int NumberPicker_virtualButtonPressedDrawable = 9;
    public static final int[] PtrClassicHeader = new int[]{2130772000};
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    /**
     * Eight entries, from ptr_header at 0 to ptr_keep_header_when_refresh at 7, with
     * ptr_pull_to_fresh at 6.
     */
    public static final int[] PtrFrameLayout = new int[]{2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    /**
     * Index 0, named android_orientation, differs in range from the other four. Those are
     * consecutive at indexes 1 to 4, with spanCount at 2 before reverseLayout at 3.
     */
    public static final int[] RecyclerView = new int[]{16842948, 2130772009, 2130772010, 2130772011, 2130772012};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    /**
     * Thirteen entries: textColor is 0 and textSize 1, and textAllCapsRt closes the array at 12.
     */
    public static final int[] RuisTabView = new int[]{2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    public static final int RuisTabView_dividerColor = 4;
    public static final int RuisTabView_dividerPaddingRt = 7;
    public static final int RuisTabView_indicatorColor = 2;
    public static final int RuisTabView_indicatorHeight = 5;
    public static final int RuisTabView_scrollOffset = 9;
    public static final int RuisTabView_shouldExpand = 11;
    public static final int RuisTabView_tabBackground = 10;
    public static final int RuisTabView_tabPaddingLeftRight = 8;
    public static final int RuisTabView_textAllCapsRt = 12;
    public static final int RuisTabView_textColor = 0;
    public static final int RuisTabView_textSize = 1;
    public static final int RuisTabView_underlineColor = 3;
    public static final int RuisTabView_underlineHeight = 6;
    /**
     * Eight entries, with scoreTextWidth first at 0 and scoreReduceImage last at 7; the default,
     * max and min values sit at 3, 4 and 5.
     */
    public static final int[] ScoreView = new int[]{2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033};
    public static final int ScoreView_scoreAddImage = 6;
    public static final int ScoreView_scoreDefaultValue = 3;
    public static final int ScoreView_scoreMaxValue = 4;
    public static final int ScoreView_scoreMinValue = 5;
    public static final int ScoreView_scoreReduceImage = 7;
    public static final int ScoreView_scoreTextColor = 2;
    public static final int ScoreView_scoreTextSize = 1;
    public static final int ScoreView_scoreTextWidth = 0;
    public static final int[] SimpleTextClock = new int[]{2130772034};
    public static final int SimpleTextClock_format = 0;
    /**
     * Five entries: edge_size and edge_flag are at 0 and 1, then the left, right and bottom
     * shadows are at 2 to 4.
     */
    public static final int[] SwipeBackLayout = new int[]{2130772035, 2130772036, 2130772037, 2130772038, 2130772039};
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    /**
     * Four entries: icon and text sizes at 0 and 1, then normal and checked text colours at 2 and
     * 3.
     */
    public static final int[] TabPager = new int[]{2130772040, 2130772041, 2130772042, 2130772043};
    public static final int TabPager_tabIconSize = 0;
    public static final int TabPager_tabTextSize = 1;
    public static final int TabPager_textCheckColor = 3;
    public static final int TabPager_textNormalColor = 2;
}
