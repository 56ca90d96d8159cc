/*
 * Keeps integer drawable ids as compile-time constants that share the 0x7f02 high half, grouped by
 * name prefix. The names shadow_left, shadow_right, shadow_bottom and message_tip also exist in
 * AttrIds or ViewIds with other values, so callers must qualify them with this class to get these
 * ids.
 */
package com.cybevel.lib;

public final class DrawableIds {

	/**
	 * The alert group runs from 0x7f020001 to 0x7f02000d without gaps. Each of the bottom, left,
	 * middle and right buttons has a plain id followed by its _normal and _pressed ids; for
	 * example, left is 0x7f020005, 0x7f020006 and 0x7f020007.
	 */
	public static final int	alert_bg			  				= 0x7f020001;
	public static final int	alert_bottom_button  				= 0x7f020002;
	public static final int	alert_bottom_button_normal  		= 0x7f020003;
	public static final int	alert_bottom_button_pressed  		= 0x7f020004;
	public static final int	alert_left_button  					= 0x7f020005;
	public static final int	alert_left_button_normal  			= 0x7f020006;
	public static final int	alert_left_button_pressed  			= 0x7f020007;
	public static final int	alert_middle_button  				= 0x7f020008;
	public static final int	alert_middle_button_normal  		= 0x7f020009;
	public static final int	alert_middle_button_pressed  		= 0x7f02000a;
	public static final int	alert_right_button  				= 0x7f02000b;
	public static final int	alert_right_button_normal  			= 0x7f02000c;
	public static final int	alert_right_button_pressed  		= 0x7f02000d;
	
	/**
	 * Values in this group ascend but are not consecutive; for example, list_focused_holo is
	 * 0x7f0200b7 and list_longpressed_holo is 0x7f0200ba.
	 */
	public static final int	item_background_holo_dark			= 0x7f0200b1;
	public static final int	item_background_holo_light			= 0x7f0200b2;
	public static final int	list_focused_holo					= 0x7f0200b7;
	public static final int	list_longpressed_holo				= 0x7f0200ba;	
	public static final int	list_pressed_holo_dark				= 0x7f0200bb;
	public static final int	list_pressed_holo_light				= 0x7f0200bc;
	public static final int	list_selector_background_transition_holo_dark	= 0x7f0200bd;
	public static final int	list_selector_background_transition_holo_light	= 0x7f0200be;
	public static final int	list_selector_disabled_holo_dark	= 0x7f0200bf;
	public static final int	list_selector_disabled_holo_light	= 0x7f0200c0;
	
	/**
	 * The menudialog ids follow the alphabetical order of their names, from bottom2 at 0x7f0200c8
	 * up to top at 0x7f0200cc.
	 */
	public static final int	menudialog_bottom2_selector		 	= 0x7f0200c8;				
	public static final int	menudialog_bottom_selector		 	= 0x7f0200c9;				
	public static final int	menudialog_center_selector		 	= 0x7f0200ca;				
	public static final int	menudialog_top2_selector		 	= 0x7f0200cb;				
	public static final int	menudialog_top_selector		 		= 0x7f0200cc;
	
	public static final int	message_tip		 					= 0x7f0200ce;
	
	public static final int	np_numberpicker_selection_divider	= 0x7f0200d9;
	/**
	 * These differ from the AttrIds fields with the same names, which are 0x7f010047, 0x7f010045
	 * and 0x7f010046.
	 */
	public static final int	shadow_bottom	 					= 0x7f0200eb;
	public static final int	shadow_left	 						= 0x7f0200ec;
	public static final int	shadow_right	 					= 0x7f0200ed;
	public static final int	tab_selector							= 0x7f02010b;
}
