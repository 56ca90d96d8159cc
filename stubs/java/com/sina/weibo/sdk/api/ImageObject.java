// Stand-in for the Weibo SDK's ImageObject (plain: the image of a share).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
