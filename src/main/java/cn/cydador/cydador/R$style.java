/*
 * Style resource identifiers kept as int constants, twenty styles in all. The values are
 * consecutive in declaration order, which sorts uppercase names before lowercase, so each entry is
 * exactly one more than the entry above it.
 */
package cn.cydador.cydador;

public final class R$style {
    public static final int AppBaseTheme = 2131099648;
    public static final int AppTheme = 2131099649;
    public static final int LoadingDialogStyle = 2131099650;
    public static final int MenuAnimation = 2131099651;
    public static final int MenuDialogStyle = 2131099652;
    public static final int MyDialogStyle = 2131099653;
    public static final int NPWidget = 2131099654;
    public static final int NPWidget_Holo_Light_NumberPicker = 2131099655;
    public static final int NPWidget_Holo_NumberPicker = 2131099656;
    public static final int NPWidget_NumberPicker = 2131099657;
    public static final int PopupMenuAnimation = 2131099658;
    /**
     * This shares its name with the SwipeBackLayout attribute array in R$styleable, but it is a
     * separate style identifier with its own value.
     */
    public static final int SwipeBackLayout = 2131099659;
    public static final int alertView = 2131099660;
    public static final int chat_content_date_style = 2131099661;
    public static final int chat_text_date_style = 2131099662;
    public static final int chat_text_name_style = 2131099663;
    public static final int dialogTheme = 2131099664;
    public static final int divider_horizontal = 2131099665;
    public static final int divider_vertical = 2131099666;
    public static final int mydialogAnim = 2131099667;
}
