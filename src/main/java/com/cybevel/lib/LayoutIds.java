/*
 * Keeps integer layout ids as compile-time constants that share the 0x7f04 high half. They are
 * grouped under one-letter markers by the first letter of each name.
 */
package com.cybevel.lib;

public final class LayoutIds {

	public static final int alertview					= 0x7f040031;
	public static final int bottom_tab					= 0x7f040032;
	
	//d
	public static final int dialog_radio				= 0x7f040038;
	//f
	public static final int fragment_tabview_main		= 0x7f040041;
	//n
	public static final int number_picker_with_selector_wheel	= 0x7f040077;
	//s
	public static final int score_view					= 0x7f040080;
	public static final int swipeback_layout			= 0x7f040081;
	//t
	public static final int tab_item					= 0x7f040082;
	/**
	 * tab_item and tab_pager are consecutive, at 0x7f040082 and 0x7f040083.
	 */
	public static final int tab_pager					= 0x7f040083;
}
