/*
 * Keeps integer color ids as compile-time constants that share the 0x7f09 high half. Nothing here
 * refers to another class.
 */
package com.cybevel.lib;

public final class ColorIds {
	
	/** 按下背景色 */
	public static final int	background_tab_pressed			= 0x7f090003;
	public static final int	dialogColor						= 0x7f090023;
	public static final int	dialogTxtColor					= 0x7f090024;
	public static final int	dialog_gray						= 0x7f090025;
	/** 分割线 */
	public static final int	dialog_line						= 0x7f090026;
	
	public static final int	score_view_text_color			= 0x7f090037;
	
	/**
	 * The two tab_pager ids are consecutive: check is 0x7f090039 and normal is 0x7f09003a.
	 */
	public static final int	tab_pager_text_check			= 0x7f090039;
	public static final int	tab_pager_text_normal			= 0x7f09003a;
}
