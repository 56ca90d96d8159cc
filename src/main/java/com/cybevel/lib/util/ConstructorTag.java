/*
 * Empty marker type taken by the public CameraOptions constructor, which ignores it.
 */
package com.cybevel.lib.util;

public final class ConstructorTag {

}
