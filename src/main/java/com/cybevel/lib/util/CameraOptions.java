/*
 * Holds crop aspect-ratio and output-size fields for a PhotoCapture. The public constructor
 * ignores its ConstructorTag argument.
 */
package com.cybevel.lib.util;

public final class CameraOptions {

    final PhotoCapture owner;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    private CameraOptions(PhotoCapture owner) {
        this.owner = owner;
    }

    public CameraOptions(PhotoCapture owner, ConstructorTag tag) {
        this(owner);
    }
}
