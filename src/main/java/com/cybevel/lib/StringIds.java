/*
 * Holds two integer string ids, cancel and confirm, as compile-time constants.
 */
package com.cybevel.lib;

public final class StringIds {
	
	public final static int	cancel 		= 0x7f0800b1;
	public final static int	confirm		= 0x7f0800be;
}
