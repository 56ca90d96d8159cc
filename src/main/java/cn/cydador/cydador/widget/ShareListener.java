package cn.cydador.cydador.widget;

/**
 * Told which target the share dialog's user chose.
 */
public interface ShareListener {

    void onShare(ShareDialog.ShareType shareType);

}
