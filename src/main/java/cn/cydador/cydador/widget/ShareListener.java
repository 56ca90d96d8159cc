package cn.cydador.cydador.widget;

/**
 * Told which share target was picked in the ShareDialog.
 */
public interface ShareListener {
    /**
     * Receives the picked target. What is shared is up to the implementation.
     */
    void onShare(ShareDialog.ShareType shareType);
}
