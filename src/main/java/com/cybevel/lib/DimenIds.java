/*
 * Keeps integer dimension ids as compile-time constants that share the 0x7f07 high half.
 * Declaration order is not numeric order.
 */
package com.cybevel.lib;

public final class DimenIds {

	public static final int	activity_horizontal_margin			= 0x7f070000;
	
	
	/**
	 * padding10 (0x7f070029) is declared before the dialog group (0x7f070010 to 0x7f070013) even
	 * though its value is higher.
	 */
	public static final int	padding10						   	= 0x7f070029;
	
	/** 对话框内间距 */
	public static final int	dialog_padding						= 0x7f070010;
	/** 对话框文字大小 */
	public static final int	dialog_text_size					= 0x7f070011;
	/** 对话框标题字体大小 */
	public static final int	dialog_title_size					= 0x7f070012;
	/** 对话框宽度 */
	public static final int	dialog_width						= 0x7f070013;
	
	public static final int score_view_text_size				= 0x7f07002d;
	
	public static final int score_view_text_width				= 0x7f07002e;
	
	public static final int tab_pager_icon_size					= 0x7f070033;
	public static final int tab_pager_text_size					= 0x7f070034;
}
