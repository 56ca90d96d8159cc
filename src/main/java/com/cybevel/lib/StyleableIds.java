/*
 * Describes each attribute group in two parallel forms. Each int array lists the AttrIds values of
 * one group. Each Group_attr int constant gives the position of that attribute inside its group's
 * array. An index constant is correct only while its attribute stays at that position; for
 * example, NumberPicker_internalLayout is 8 and NumberPicker[8] is AttrIds.internalLayout. Every
 * array lists its ids in ascending numeric order, and each group's indices start at 0.
 */
package com.cybevel.lib;

public final class StyleableIds {

	/**
	 * Indices 0 to 10 follow the order of the GestureLockViewGroup array below. Index 9 is count
	 * (0x7f01000a) and index 10 is tryTimes (0x7f01000d).
	 */
	public static final int	GestureLockViewGroup_color_finger_on_inner_solid	= 0;
	public static final int	GestureLockViewGroup_color_finger_on_solid			= 1;
	public static final int	GestureLockViewGroup_color_finger_on_stroke			= 2;
	public static final int	GestureLockViewGroup_color_finger_up_inner_solid	= 3;
	public static final int	GestureLockViewGroup_color_finger_up_solid			= 4;
	public static final int	GestureLockViewGroup_color_finger_up_stroke			= 5;
	public static final int	GestureLockViewGroup_color_no_finger_inner_solid	= 6;
	public static final int	GestureLockViewGroup_color_no_finger_solid			= 7;
	public static final int	GestureLockViewGroup_color_no_finger_stroke			= 8;
	public static final int	GestureLockViewGroup_count							= 9;
	public static final int	GestureLockViewGroup_tryTimes						= 10;
	
	/**
	 * HorizontalImageGrid has one entry, so 0 is its only valid index.
	 */
	public static final int	HorizontalImageGrid_childPadding					= 0;
	
	/**
	 * These indices are declared out of numeric order, but each matches its position in the
	 * NumberPicker array, from solidColor at 0 to virtualButtonPressedDrawable at 9. Inserting an
	 * attribute into the middle of the array shifts every index after it, so each of those
	 * constants would then need a new number.
	 */
	public static final int	NumberPicker_internalLayout							= 8;
	public static final int	NumberPicker_internalMaxHeight						= 5;
	public static final int	NumberPicker_internalMaxWidth						= 7;
	public static final int	NumberPicker_internalMinHeight						= 4;
	public static final int	NumberPicker_internalMinWidth						= 6;
	public static final int	NumberPicker_selectionDivider						= 1;
	public static final int	NumberPicker_selectionDividerHeight					= 2;
	public static final int	NumberPicker_selectionDividersDistance				= 3;
	public static final int	NumberPicker_solidColor								= 0;
	public static final int	NumberPicker_virtualButtonPressedDrawable			= 9;
	
	/**
	 * RuisTabView indices 0 to 12 follow the array order; for example, index 5 is indicatorHeight,
	 * whose AttrIds value is 0x7f010032.
	 */
	public static final int	RuisTabView_textColor								= 0;
	public static final int	RuisTabView_textSize								= 1;
	public static final int	RuisTabView_indicatorColor							= 2;
	public static final int	RuisTabView_underlineColor							= 3;
	public static final int	RuisTabView_dividerColor							= 4;
	public static final int	RuisTabView_indicatorHeight							= 5;
	public static final int	RuisTabView_underlineHeight							= 6;
	public static final int	RuisTabView_dividerPaddingRt						= 7;
	public static final int	RuisTabView_tabPaddingLeftRight						= 8;
	public static final int	RuisTabView_scrollOffset							= 9;
	public static final int	RuisTabView_tabBackground							= 10;
	public static final int	RuisTabView_shouldExpand							= 11;
	public static final int	RuisTabView_textAllCapsRt							= 12;
	
	/**
	 * ScoreView indices run from scoreTextWidth at 0 to scoreReduceImage at 7, which matches the
	 * eight-entry array.
	 */
	public static final int	ScoreView_scoreTextWidth							= 0;
	public static final int	ScoreView_scoreTextSize								= 1;
	public static final int	ScoreView_scoreTextColor							= 2;
	public static final int	ScoreView_scoreDefaultValue							= 3;
	public static final int	ScoreView_scoreMaxValue								= 4;
	public static final int	ScoreView_scoreMinValue								= 5;
	public static final int	ScoreView_scoreAddImage								= 6;
	public static final int	ScoreView_scoreReduceImage							= 7;
	
	/**
	 * SimpleTextClock holds only format, so its only index is 0.
	 */
	public static final int	SimpleTextClock_format								= 0;
	
	/**
	 * Index 4, shadow_bottom, is the last slot of the five-entry SwipeBackLayout array.
	 */
	public static final int	SwipeBackLayout_edge_size							= 0;
	public static final int	SwipeBackLayout_edge_flag							= 1;
	public static final int	SwipeBackLayout_shadow_left							= 2;
	public static final int	SwipeBackLayout_shadow_right						= 3;
	public static final int	SwipeBackLayout_shadow_bottom						= 4;
	
	
	/**
	 * TabPager indices 0 to 3 match the array order, from tabIconSize to textCheckColor.
	 */
	public static final int	TabPager_tabIconSize								= 0;
	public static final int	TabPager_tabTextSize								= 1;
	public static final int	TabPager_textNormalColor							= 2;
	public static final int	TabPager_textCheckColor								= 3;
	
	/**
	 * Holds eleven ids: the nine color_finger attributes, then count and tryTimes. Valid indices
	 * are therefore 0 to 10, matching the GestureLockViewGroup_ constants.
	 */
	public static final int[] GestureLockViewGroup = {
			    		AttrIds.color_finger_on_inner_solid,
				        AttrIds.color_finger_on_solid,
				        AttrIds.color_finger_on_stroke,
				        AttrIds.color_finger_up_inner_solid,
				        AttrIds.color_finger_up_solid,		
				        AttrIds.color_finger_up_stroke,		
				        AttrIds.color_no_finger_inner_solid,
				        AttrIds.color_no_finger_solid,
				        AttrIds.color_no_finger_stroke,
				        AttrIds.count,
				        AttrIds.tryTimes
			};
	/**
	 * A one-element array whose single slot is read through HorizontalImageGrid_childPadding,
	 * which is 0.
	 */
	public static final int[] HorizontalImageGrid = {
		AttrIds.childPadding};

	/**
	 * Holds ten ids, 0x7f010016 to 0x7f01001f, in ascending order. Reordering them would make the
	 * NumberPicker_ indices point at the wrong attributes.
	 */
	public static final int[] NumberPicker = {
		AttrIds.solidColor,
		AttrIds.selectionDivider,
		AttrIds.selectionDividerHeight,
		AttrIds.selectionDividersDistance,
		AttrIds.internalMinHeight,
		AttrIds.internalMaxHeight,
		AttrIds.internalMinWidth,
		AttrIds.internalMaxWidth,
		AttrIds.internalLayout,
		AttrIds.virtualButtonPressedDrawable
	};
	/**
	 * Holds thirteen entries, 0x7f01002d to 0x7f010039, so the highest valid index is 12.
	 */
	public static final int[] RuisTabView = {
		AttrIds.textColor,
		AttrIds.textSize,
		AttrIds.indicatorColor,
		AttrIds.underlineColor,
		AttrIds.dividerColor,
		AttrIds.indicatorHeight,
		AttrIds.underlineHeight,
		AttrIds.dividerPaddingRt,
		AttrIds.tabPaddingLeftRight,
		AttrIds.scrollOffset,
		AttrIds.tabBackground,
		AttrIds.shouldExpand,
		AttrIds.textAllCapsRt
	};
	/**
	 * Holds eight ascending ids, 0x7f01003a to 0x7f010041, one for each ScoreView_ index.
	 */
	public static final int[]  ScoreView = {
		AttrIds.scoreTextWidth,
        AttrIds.scoreTextSize,
        AttrIds.scoreTextColor,
        AttrIds.scoreDefaultValue,
        AttrIds.scoreMaxValue,
        AttrIds.scoreMinValue,
        AttrIds.scoreAddImage,
        AttrIds.scoreReduceImage
	};
	/**
	 * A one-element array read at index 0 through SimpleTextClock_format.
	 */
	public static final int[] SimpleTextClock = {
		AttrIds.format};
	/**
	 * Holds five ascending ids, 0x7f010043 to 0x7f010047. This int array shares its name with the
	 * int field StyleIds.SwipeBackLayout.
	 */
	public static final int[] SwipeBackLayout = {
		AttrIds.edge_size,
		AttrIds.edge_flag,
		AttrIds.shadow_left,
		AttrIds.shadow_right,
		AttrIds.shadow_bottom
	};
	/**
	 * Holds four ascending ids, 0x7f010048 to 0x7f01004b, one for each TabPager_ index.
	 */
	public static final int[] TabPager = {
		AttrIds.tabIconSize,
		AttrIds.tabTextSize,
		AttrIds.textNormalColor,
		AttrIds.textCheckColor
	};
}
