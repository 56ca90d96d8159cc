/*
 * Keeps integer ids for individual views as compile-time constants that share the 0x7f0a high
 * half. They are grouped by name rather than by value. message_tip also exists in DrawableIds with
 * a different value, 0x7f0200ce, so callers must qualify it with the class name.
 */
package com.cybevel.lib;

public final class ViewIds {
	
	/**
	 * This group spans 0x7f0a0095 to 0x7f0a009b, but declaration order does not follow value:
	 * titileicon (0x7f0a0097) comes before titleLayout (0x7f0a0095).
	 */
	public final static int	titileicon		    	 					= 0x7f0a0097;
	public final static int	titleLayout	    	 						= 0x7f0a0095;
	public final static int	titleiconLayout	    	 					= 0x7f0a0096;
	public final static int	titleTextView	    	 					= 0x7f0a0098;
	public final static int	title_line	    	 						= 0x7f0a0099;
	public final static int	messageTextView	    	 					= 0x7f0a009a;
	public final static int	buttonLayout	    	 					= 0x7f0a009b;
	
	public final static int	tab_content	    	 						= 0x7f0a009c;
	public final static int	tab	    	 							= 0x7f0a009d;
	public final static int	dialogLayout	    	 					= 0x7f0a00ae;
	public final static int	title_divider			    	 		= 0x7f0a00ad;
	public final static int	ok	    	 							= 0x7f0a00af;
	
	public final static int	tabsview	    	 						= 0x7f0a00bd;
	public final static int	viewpager	    	 						= 0x7f0a00bf;
	
	/**
	 * np__decrement (0x7f0a0001) has a lower value than np__increment (0x7f0a0002) even though it
	 * is declared after it.
	 */
	public final static int	np__increment							= 0x7f0a0002;
	public final static int	np__numberpicker_input					= 0x7f0a0192;
	public final static int	np__decrement							= 0x7f0a0001;
	
	public final static int	score_view_reduce						= 0x7f0a01a4;
	public final static int	score_view_text							= 0x7f0a01a5;
	public final static int	score_view_add							= 0x7f0a01a6;
	
	/**
	 * In each of the check_ and normal_ triples the view id is one below the image id; for
	 * example, check_view is 0x7f0a01a8, check_img 0x7f0a01a9 and check_text 0x7f0a01aa.
	 */
	public final static int	check_img								= 0x7f0a01a9;
	public final static int	check_text								= 0x7f0a01aa;
	public final static int	check_view								= 0x7f0a01a8;
	public final static int	normal_img								= 0x7f0a01ac;
	public final static int	normal_text								= 0x7f0a01ad;
	public final static int	normal_view								= 0x7f0a01ab;
	
	public final static int	message_tip							= 0x7f0a01ae;
	public final static int	title 									= 0x7f0a0091;
	/**
	 * all, bottom, left and right take the consecutive values 0x7f0a0007 to 0x7f0a000a in
	 * alphabetical order, not in declaration order.
	 */
	public final static int	all										= 0x7f0a0007;
	public final static int	left 									= 0x7f0a0009;
	public final static int	bottom 									= 0x7f0a0008;
	public final static int	right 									= 0x7f0a000a;
	/**
	 * swipe_content_view_id and swipe_menu_view_id are consecutive low values, 0x7f0a0003 and
	 * 0x7f0a0004, while swipe itself sits far higher at 0x7f0a01a7.
	 */
	public final static int	swipe_content_view_id 					= 0x7f0a0003;
	public final static int	swipe_menu_view_id 						= 0x7f0a0004;
	public final static int	swipe									= 0x7f0a01a7;
}
