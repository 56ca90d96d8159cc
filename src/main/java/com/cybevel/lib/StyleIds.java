/*
 * Keeps integer style ids as compile-time constants that share the 0x7f06 high half, grouped under
 * comment headings. The SwipeBackLayout field here is a single int, unlike the int array with the
 * same name in StyleableIds, so the two cannot be used in place of each other.
 */
package com.cybevel.lib;

public final class StyleIds {
	
	//应用主题
	public final static int	AppBaseTheme	    	 				= 0x7f060000;
	public final static int	AppTheme	    	 					= 0x7f060001;
	
	//菜单显示动画
	public final static int	MenuAnimation	    	 				= 0x7f060003;
	public final static int	MenuDialogStyle	    	 				= 0x7f060004;
	
	public final static int	NPWidget	    	 					= 0x7f060006;
	public final static int	NPWidget_Holo_Light_NumberPicker	= 0x7f060007;
	public final static int	NPWidget_Holo_NumberPicker			= 0x7f060008;
	public final static int	NPWidget_NumberPicker				= 0x7f060009;
	
	/**
	 * The uppercase hex digit makes no difference: 0x7f06000C equals 0x7f06000c, one above the
	 * 0x7f06000b of SwipeBackLayout.
	 */
	public final static int	alertView	    	 					= 0x7f06000C;
	
	public static final int	SwipeBackLayout						= 0x7f06000b;
	
	//====================================================== Divider ======================================================
	/** Horizontal divider */
	public final static int	divider_horizontal					= 0x7f060011;
	/** Vertical divider */
	public final static int	divider_vertical					= 0x7f060012;
}
