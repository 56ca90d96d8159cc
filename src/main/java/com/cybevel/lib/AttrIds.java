/*
 * Holds integer ids for named attributes as public static final int constants, with no methods or
 * state. Each value is a compile-time constant, so a Java compiler copies it into every caller,
 * and callers must be recompiled after a value changes. StyleableIds builds its int arrays from
 * these fields, and every field appears once in one of those arrays except numberPickerStyle and
 * SwipeBackLayoutStyle. All values share the 0x7f01 high half and differ only in their low 16
 * bits.
 */
package com.cybevel.lib;

public final class AttrIds {

	/**
	 * The nine color_finger ids (0x7f010001 to 0x7f010009), followed by count and tryTimes, fill
	 * StyleableIds.GestureLockViewGroup in this order.
	 */
	public static final int	color_finger_on_inner_solid		= 0x7f010001;
	public static final int	color_finger_on_solid			= 0x7f010002;
	public static final int	color_finger_on_stroke			= 0x7f010003;
	public static final int	color_finger_up_inner_solid		= 0x7f010004;
	public static final int	color_finger_up_solid			= 0x7f010005;		
	public static final int	color_finger_up_stroke			= 0x7f010006;
	public static final int	color_no_finger_inner_solid		= 0x7f010007;
	public static final int	color_no_finger_solid			= 0x7f010008;
	public static final int	color_no_finger_stroke			= 0x7f010009;
	public static final int	count							= 0x7f01000a;
	/**
	 * tryTimes (0x7f01000d) is declared before numberPickerStyle (0x7f01000c) even though its
	 * value is higher. In StyleableIds.GestureLockViewGroup it follows count (0x7f01000a), so that
	 * array stays ascending.
	 */
	public static final int	tryTimes						= 0x7f01000d;
	public static final int	numberPickerStyle				= 0x7f01000c;
	/**
	 * SwipeBackLayoutStyle has the lowest value in the class, 0x7f010000.
	 */
	public static final int	SwipeBackLayoutStyle			= 0x7f010000;
	
	/**
	 * childPadding is the only entry of StyleableIds.HorizontalImageGrid.
	 */
	public static final int	childPadding					= 0x7f01000f;
	/**
	 * The ids from 0x7f010016 to 0x7f01001f run without gaps and are copied in this order into
	 * StyleableIds.NumberPicker, so index 0 there is solidColor and index 9 is
	 * virtualButtonPressedDrawable.
	 */
	public static final int	solidColor						= 0x7f010016;
	public static final int	selectionDivider				= 0x7f010017;
	public static final int	selectionDividerHeight			= 0x7f010018;
	public static final int	selectionDividersDistance		= 0x7f010019;
	public static final int	internalMinHeight				= 0x7f01001a;
	public static final int	internalMaxHeight				= 0x7f01001b;
	public static final int	internalMinWidth				= 0x7f01001c;
	public static final int	internalMaxWidth				= 0x7f01001d;
	public static final int	internalLayout					= 0x7f01001e;
	public static final int	virtualButtonPressedDrawable	= 0x7f01001f;
	
	/**
	 * These thirteen ids, 0x7f01002d through 0x7f010039, fill StyleableIds.RuisTabView in
	 * declaration order.
	 */
	public static final int	textColor						= 0x7f01002d;
	public static final int	textSize						= 0x7f01002e;
	public static final int	indicatorColor					= 0x7f01002f;
	public static final int	underlineColor					= 0x7f010030;
	public static final int	dividerColor					= 0x7f010031;
	public static final int	indicatorHeight					= 0x7f010032;
	public static final int	underlineHeight					= 0x7f010033;
	public static final int	dividerPaddingRt				= 0x7f010034;
	public static final int	tabPaddingLeftRight				= 0x7f010035;
	public static final int	scrollOffset					= 0x7f010036;
	public static final int	tabBackground					= 0x7f010037;
	public static final int	shouldExpand					= 0x7f010038;
	public static final int	textAllCapsRt					= 0x7f010039;
	
	/**
	 * These eight ids, 0x7f01003a through 0x7f010041, fill StyleableIds.ScoreView in this order.
	 */
	public static final int	scoreTextWidth					= 0x7f01003a;
	public static final int	scoreTextSize					= 0x7f01003b;
	public static final int	scoreTextColor					= 0x7f01003c;
	public static final int	scoreDefaultValue				= 0x7f01003d;
	public static final int	scoreMaxValue					= 0x7f01003e;
	public static final int	scoreMinValue					= 0x7f01003f;
	public static final int	scoreAddImage					= 0x7f010040;
	public static final int	scoreReduceImage				= 0x7f010041;
	
	public static final int	format							= 0x7f010042;
	
	/**
	 * shadow_left, shadow_right and shadow_bottom share their names with DrawableIds fields that
	 * hold other values, so the class name decides which id a caller gets.
	 */
	public static final int	edge_size						= 0x7f010043;
	public static final int	edge_flag						= 0x7f010044;
	public static final int	shadow_left						= 0x7f010045;
	public static final int	shadow_right					= 0x7f010046;
	public static final int	shadow_bottom					= 0x7f010047;
	
	public static final int	tabIconSize						= 0x7f010048;
	public static final int	tabTextSize						= 0x7f010049;
	public static final int	textNormalColor					= 0x7f01004a;
	public static final int	textCheckColor					= 0x7f01004b;
}
