// Stand-in for the Weibo SDK's WeiboMultiMessage (plain: what one share carries).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
