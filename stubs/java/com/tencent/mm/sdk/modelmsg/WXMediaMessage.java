// Stand-in for the WeChat SDK's WXMediaMessage (plain: what a share carries).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;

    /**
     * The media object is dropped here; WeChat's WXMediaMessage keeps it in mediaObject.
     */
    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public void setThumbImage(Bitmap thumb) {
    }
}
