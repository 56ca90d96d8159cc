/*
 * Maps each drawable name to the integer resource id that Android uses to find that drawable at
 * run time, through APIs such as Resources.getDrawable or ImageView.setImageResource. Every value
 * follows the Android resource id layout: the top byte 0x7f is the app's own package, the next
 * byte 0x02 is the drawable type, and the low 16 bits are an entry index. Entries count up from
 * zero, one per name, in the string order of the names, so the list is sorted by name and by value
 * at once. There is no state and no call order; the members are only read.
 */
package cn.cydador.cydador;

/**
 * Every member is a static final int set from a literal, which makes it a constant variable in the
 * Java sense. Classes that use one copy its number into themselves when they are built rather than
 * reading this class at run time. Changing a value here without rebuilding those classes leaves
 * them holding the old id.
 */
public final class R$drawable {
    /**
     * Worked split of 0x7f020000: package byte 0x7f, type byte 0x02, entry 0x0000, so this name is
     * entry zero, the first in string order. Each following line adds exactly one to the entry, so
     * the low bits of any value also give its position in this sorted list.
     */
    public static final int about_icon=0x7f020000;
    public static final int alert_bg=0x7f020001;
    /**
     * A bare name such as alert_bottom_button comes before its _normal and _pressed variants
     * because a string always sorts before any longer string that starts with it. The same rule
     * groups the left, middle and right button triples that follow.
     */
    public static final int alert_bottom_button=0x7f020002;
    public static final int alert_bottom_button_normal=0x7f020003;
    public static final int alert_bottom_button_pressed=0x7f020004;
    public static final int alert_left_button=0x7f020005;
    public static final int alert_left_button_normal=0x7f020006;
    public static final int alert_left_button_pressed=0x7f020007;
    public static final int alert_middle_button=0x7f020008;
    public static final int alert_middle_button_normal=0x7f020009;
    public static final int alert_middle_button_pressed=0x7f02000a;
    public static final int alert_right_button=0x7f02000b;
    public static final int alert_right_button_normal=0x7f02000c;
    public static final int alert_right_button_pressed=0x7f02000d;
    public static final int approve_button_bg=0x7f02000e;
    public static final int approve_button_icon=0x7f02000f;
    public static final int approve_icon=0x7f020010;
    public static final int arrow_down=0x7f020011;
    public static final int arrow_right=0x7f020012;
    public static final int attended=0x7f020013;
    public static final int attended_each=0x7f020014;
    public static final int back=0x7f020015;
    public static final int btn_blue_normal_shape=0x7f020016;
    public static final int btn_blue_pressed_shape=0x7f020017;
    public static final int btn_blue_selector=0x7f020018;
    public static final int btn_cancel_bj=0x7f020019;
    public static final int btn_cancel_normal_shape=0x7f02001a;
    public static final int btn_cancel_pressed_shape=0x7f02001b;
    public static final int business_go=0x7f02001c;
    public static final int business_gone=0x7f02001d;
    public static final int business_picbg_1=0x7f02001e;
    public static final int business_picbg_2=0x7f02001f;
    public static final int button_blue=0x7f020020;
    public static final int button_solid_gray=0x7f020021;
    public static final int button_stroke_blue=0x7f020022;
    public static final int button_sure_selector=0x7f020023;
    public static final int camera=0x7f020024;
    public static final int chatfrom_bg=0x7f020025;
    public static final int chatfrom_bg_focus=0x7f020026;
    public static final int chatfrom_bg_normal=0x7f020027;
    public static final int chatfrom_img_bg=0x7f020028;
    public static final int chatfrom_img_bg_focus=0x7f020029;
    public static final int chatfrom_img_bg_normal=0x7f02002a;
    public static final int chatto_bg=0x7f02002b;
    public static final int chatto_bg_focus=0x7f02002c;
    public static final int chatto_bg_normal=0x7f02002d;
    public static final int chatto_img_bg=0x7f02002e;
    public static final int chatto_img_bg_focus=0x7f02002f;
    public static final int chatto_img_bg_normal=0x7f020030;
    public static final int check_box_no=0x7f020031;
    public static final int check_box_yes=0x7f020032;
    public static final int coins_note=0x7f020033;
    public static final int common_tab_bg=0x7f020034;
    public static final int convert_icon_1=0x7f020035;
    public static final int convert_icon_2=0x7f020036;
    public static final int coupon_green=0x7f020037;
    public static final int coupon_red=0x7f020038;
    public static final int data_empty=0x7f020039;
    public static final int data_empty_comment=0x7f02003a;
    public static final int data_loading=0x7f02003b;
    public static final int default_image_home=0x7f02003c;
    public static final int default_image_ranking=0x7f02003d;
    public static final int default_image_shop=0x7f02003e;
    public static final int default_user_icon=0x7f02003f;
    public static final int dialog_background=0x7f020040;
    public static final int dialog_comment_background=0x7f020041;
    public static final int dialog_doing=0x7f020042;
    public static final int dialog_selector=0x7f020043;
    public static final int dialog_selector_left=0x7f020044;
    public static final int dialog_selector_right=0x7f020045;
    /**
     * The ee_ names sort as strings, not as numbers. ee_1 is a prefix of ee_10 and so comes first,
     * then ee_10 through ee_19, and only then ee_2. Adding n to the ee_1 id therefore does not
     * give the id for suffix n+1.
     */
    public static final int ee_1=0x7f020046;
    public static final int ee_10=0x7f020047;
    public static final int ee_11=0x7f020048;
    public static final int ee_12=0x7f020049;
    public static final int ee_13=0x7f02004a;
    public static final int ee_14=0x7f02004b;
    public static final int ee_15=0x7f02004c;
    public static final int ee_16=0x7f02004d;
    public static final int ee_17=0x7f02004e;
    public static final int ee_18=0x7f02004f;
    public static final int ee_19=0x7f020050;
    /**
     * Worked number: entry 0x51 is 81, and ee_1 is 0x46, or 70. The eleven names ee_1 and ee_10 to
     * ee_19 sit before this one, and 70 plus 11 gives 81.
     */
    public static final int ee_2=0x7f020051;
    public static final int ee_20=0x7f020052;
    public static final int ee_21=0x7f020053;
    public static final int ee_22=0x7f020054;
    public static final int ee_23=0x7f020055;
    public static final int ee_24=0x7f020056;
    public static final int ee_25=0x7f020057;
    public static final int ee_26=0x7f020058;
    public static final int ee_27=0x7f020059;
    public static final int ee_28=0x7f02005a;
    public static final int ee_29=0x7f02005b;
    /**
     * ee_3 lands at 0x5c because ee_20 through ee_29 fill 0x52 to 0x5b right after ee_2.
     */
    public static final int ee_3=0x7f02005c;
    public static final int ee_30=0x7f02005d;
    public static final int ee_31=0x7f02005e;
    public static final int ee_32=0x7f02005f;
    public static final int ee_33=0x7f020060;
    public static final int ee_34=0x7f020061;
    public static final int ee_35=0x7f020062;
    public static final int ee_4=0x7f020063;
    public static final int ee_5=0x7f020064;
    public static final int ee_6=0x7f020065;
    public static final int ee_7=0x7f020066;
    public static final int ee_8=0x7f020067;
    /**
     * ee_9 closes the block at 0x68. The span 0x46 to 0x68 holds 35 entries, which matches
     * suffixes 1 through 35 with none missing.
     */
    public static final int ee_9=0x7f020068;
    public static final int exchange_state=0x7f020069;
    /**
     * The g names run from 0x6a to 0x8d, thirty-six consecutive entries, in the same string order
     * as the ee_ block. That is why g10 follows g1 and g2 sits at 0x75, after g19.
     */
    public static final int g1=0x7f02006a;
    public static final int g10=0x7f02006b;
    public static final int g11=0x7f02006c;
    public static final int g12=0x7f02006d;
    public static final int g13=0x7f02006e;
    public static final int g14=0x7f02006f;
    public static final int g15=0x7f020070;
    public static final int g16=0x7f020071;
    public static final int g17=0x7f020072;
    public static final int g18=0x7f020073;
    public static final int g19=0x7f020074;
    public static final int g2=0x7f020075;
    public static final int g20=0x7f020076;
    public static final int g21=0x7f020077;
    public static final int g22=0x7f020078;
    public static final int g23=0x7f020079;
    public static final int g24=0x7f02007a;
    public static final int g25=0x7f02007b;
    public static final int g26=0x7f02007c;
    public static final int g27=0x7f02007d;
    public static final int g28=0x7f02007e;
    public static final int g29=0x7f02007f;
    public static final int g3=0x7f020080;
    public static final int g30=0x7f020081;
    public static final int g31=0x7f020082;
    public static final int g32=0x7f020083;
    public static final int g33=0x7f020084;
    public static final int g34=0x7f020085;
    public static final int g35=0x7f020086;
    public static final int g36=0x7f020087;
    /**
     * g4 follows g36 because the character 4 sorts after 3, which places it at 0x88 even though
     * its suffix is the smaller number.
     */
    public static final int g4=0x7f020088;
    public static final int g5=0x7f020089;
    public static final int g6=0x7f02008a;
    public static final int g7=0x7f02008b;
    public static final int g8=0x7f02008c;
    public static final int g9=0x7f02008d;
    /**
     * gender_all and gender_all_title lead the gender_ group because "all" sorts before bg,
     * button, female, item and male. gender_all_title follows gender_all because it starts with
     * that whole name.
     */
    public static final int gender_all=0x7f02008e;
    public static final int gender_all_title=0x7f02008f;
    public static final int gender_bg=0x7f020090;
    public static final int gender_button=0x7f020091;
    public static final int gender_female_big=0x7f020092;
    public static final int gender_female_small=0x7f020093;
    public static final int gender_item_bg=0x7f020094;
    public static final int gender_male_big=0x7f020095;
    public static final int gender_male_small=0x7f020096;
    public static final int go_play=0x7f020097;
    public static final int guide_1=0x7f020098;
    public static final int guide_2=0x7f020099;
    public static final int guide_3=0x7f02009a;
    public static final int guide_button_phone=0x7f02009b;
    public static final int guide_button_wechat=0x7f02009c;
    public static final int guide_d1=0x7f02009d;
    public static final int guide_d2=0x7f02009e;
    public static final int head_loading_bg_1=0x7f02009f;
    public static final int head_loading_bg_2=0x7f0200a0;
    public static final int how_play_icon=0x7f0200a1;
    public static final int icon_gold=0x7f0200a2;
    public static final int icon_my_go=0x7f0200a3;
    public static final int icon_my_honors=0x7f0200a4;
    public static final int icon_notice_set_off=0x7f0200a5;
    public static final int icon_notice_set_on=0x7f0200a6;
    public static final int icon_rank_1=0x7f0200a7;
    public static final int icon_rank_2=0x7f0200a8;
    /**
     * icon_rank_20 sits between icon_rank_2 and icon_rank_3 for the same string-order reason.
     * icon_rank_1 at 0xa7 plus two gives 0xa9, which is this name, not icon_rank_3, so rank ids
     * can't be reached by offset arithmetic.
     */
    public static final int icon_rank_20=0x7f0200a9;
    public static final int icon_rank_3=0x7f0200aa;
    public static final int icon_rank_4=0x7f0200ab;
    public static final int icon_rank_5=0x7f0200ac;
    public static final int icon_rank_6=0x7f0200ad;
    public static final int icon_rank_bg=0x7f0200ae;
    public static final int icon_submit=0x7f0200af;
    public static final int inputbox=0x7f0200b0;
    /**
     * Each pair here that differs only in dark or light lands on adjacent entries with dark first,
     * because d sorts before l. The list_pressed, list_selector_background_transition and
     * list_selector_disabled pairs below follow the same rule.
     */
    public static final int item_background_holo_dark=0x7f0200b1;
    public static final int item_background_holo_light=0x7f0200b2;
    public static final int item_default_selector=0x7f0200b3;
    public static final int launcher_icon=0x7f0200b4;
    public static final int like=0x7f0200b5;
    public static final int liked=0x7f0200b6;
    public static final int list_focused_holo=0x7f0200b7;
    public static final int list_foot_empty_img=0x7f0200b8;
    public static final int list_item_default_selector=0x7f0200b9;
    public static final int list_longpressed_holo=0x7f0200ba;
    public static final int list_pressed_holo_dark=0x7f0200bb;
    public static final int list_pressed_holo_light=0x7f0200bc;
    public static final int list_selector_background_transition_holo_dark=0x7f0200bd;
    public static final int list_selector_background_transition_holo_light=0x7f0200be;
    public static final int list_selector_disabled_holo_dark=0x7f0200bf;
    public static final int list_selector_disabled_holo_light=0x7f0200c0;
    public static final int loading_anim_bg=0x7f0200c1;
    public static final int loading_bg=0x7f0200c2;
    public static final int location=0x7f0200c3;
    public static final int love_button=0x7f0200c4;
    public static final int map_icon_1=0x7f0200c5;
    public static final int map_icon_2=0x7f0200c6;
    public static final int map_title_bg=0x7f0200c7;
    public static final int menudialog_bottom2_selector=0x7f0200c8;
    public static final int menudialog_bottom_selector=0x7f0200c9;
    public static final int menudialog_center_selector=0x7f0200ca;
    public static final int menudialog_top2_selector=0x7f0200cb;
    public static final int menudialog_top_selector=0x7f0200cc;
    public static final int message_note=0x7f0200cd;
    public static final int message_tip=0x7f0200ce;
    /**
     * fail_resend and fail_resend_pressed come before failed_resend because the underscore, code
     * 95, sorts before the letter e, code 101. fail_resend itself precedes fail_resend_pressed as
     * its prefix.
     */
    public static final int msg_state_fail_resend=0x7f0200cf;
    public static final int msg_state_fail_resend_pressed=0x7f0200d0;
    public static final int msg_state_failed_resend=0x7f0200d1;
    public static final int my_change=0x7f0200d2;
    public static final int my_icon_1=0x7f0200d3;
    public static final int my_icon_2=0x7f0200d4;
    public static final int my_icon_3=0x7f0200d5;
    public static final int my_icon_4=0x7f0200d6;
    public static final int my_icon_5=0x7f0200d7;
    public static final int my_icon_6=0x7f0200d8;
    public static final int np_numberpicker_selection_divider=0x7f0200d9;
    public static final int phone=0x7f0200da;
    public static final int pic=0x7f0200db;
    public static final int picture_entication_state=0x7f0200dc;
    public static final int popup_gender_selector=0x7f0200dd;
    public static final int ptr_rotate_arrow=0x7f0200de;
    public static final int ranking1=0x7f0200df;
    public static final int ranking2=0x7f0200e0;
    public static final int ranking3=0x7f0200e1;
    public static final int ranking_rise=0x7f0200e2;
    public static final int recording_hint_bg=0x7f0200e3;
    public static final int right_down_guide=0x7f0200e4;
    public static final int search_bg=0x7f0200e5;
    public static final int search_big=0x7f0200e6;
    public static final int search_small=0x7f0200e7;
    public static final int select_check=0x7f0200e8;
    public static final int select_normal=0x7f0200e9;
    public static final int selector_stroke_gray=0x7f0200ea;
    public static final int shadow_bottom=0x7f0200eb;
    public static final int shadow_left=0x7f0200ec;
    public static final int shadow_right=0x7f0200ed;
    public static final int share=0x7f0200ee;
    public static final int share_qq=0x7f0200ef;
    public static final int share_sina=0x7f0200f0;
    public static final int share_wechat=0x7f0200f1;
    public static final int share_wechat_moments=0x7f0200f2;
    public static final int shield_bg=0x7f0200f3;
    public static final int shop_buy=0x7f0200f4;
    public static final int shop_cover=0x7f0200f5;
    public static final int shop_free=0x7f0200f6;
    public static final int show_down=0x7f0200f7;
    public static final int slidetab_bg_press=0x7f0200f8;
    public static final int solid_blue=0x7f0200f9;
    public static final int solid_light_blue=0x7f0200fa;
    public static final int solid_white=0x7f0200fb;
    public static final int stroke_black_name=0x7f0200fc;
    public static final int stroke_blue=0x7f0200fd;
    public static final int stroke_dialog=0x7f0200fe;
    public static final int stroke_dialog_down_left=0x7f0200ff;
    /**
     * Entry 0x100, or 256, follows 0xff on the line above, one past the largest value a single
     * byte can hold. This shows the entry index uses the full low 16 bits, so an id can't be
     * reduced to its position by taking only its last byte.
     */
    public static final int stroke_dialog_down_right=0x7f020100;
    public static final int stroke_gray=0x7f020101;
    public static final int stroke_gray_circle=0x7f020102;
    public static final int suspension_points=0x7f020103;
    /**
     * Each tab_ pair lists its _check name before _normal, since c sorts before n, which puts the
     * two ids one apart: 0x104 and 0x105 here.
     */
    public static final int tab_home_check=0x7f020104;
    public static final int tab_home_normal=0x7f020105;
    public static final int tab_message_check=0x7f020106;
    public static final int tab_message_normal=0x7f020107;
    public static final int tab_mine_check=0x7f020108;
    public static final int tab_mine_normal=0x7f020109;
    public static final int tab_photo=0x7f02010a;
    public static final int tab_selector=0x7f02010b;
    public static final int tab_seller_check=0x7f02010c;
    public static final int tab_seller_normal=0x7f02010d;
    public static final int talk_icon_face=0x7f02010e;
    public static final int talk_icon_image=0x7f02010f;
    public static final int talk_icon_keyboard=0x7f020110;
    public static final int tb_munion_icon=0x7f020111;
    public static final int tb_munion_item_selector=0x7f020112;
    public static final int timestampe_bg=0x7f020113;
    public static final int tips_photo=0x7f020114;
    /**
     * The names with this shared prefix fill 0x115 through 0x12c, twenty-four entries in a row,
     * because the common prefix keeps them together in sorted order. un_read_msg_bg follows them
     * because "un" sorts after "um".
     */
    public static final int umeng_common_gradient_green=0x7f020115;
    public static final int umeng_common_gradient_orange=0x7f020116;
    public static final int umeng_common_gradient_red=0x7f020117;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020118;
    public static final int umeng_update_btn_check_off_holo_light=0x7f020119;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02011a;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02011b;
    public static final int umeng_update_btn_check_on_holo_light=0x7f02011c;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02011d;
    public static final int umeng_update_button_cancel_bg_focused=0x7f02011e;
    public static final int umeng_update_button_cancel_bg_normal=0x7f02011f;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020120;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020121;
    public static final int umeng_update_button_check_selector=0x7f020122;
    public static final int umeng_update_button_close_bg_selector=0x7f020123;
    public static final int umeng_update_button_ok_bg_focused=0x7f020124;
    public static final int umeng_update_button_ok_bg_normal=0x7f020125;
    public static final int umeng_update_button_ok_bg_selector=0x7f020126;
    public static final int umeng_update_button_ok_bg_tap=0x7f020127;
    public static final int umeng_update_close_bg_normal=0x7f020128;
    public static final int umeng_update_close_bg_tap=0x7f020129;
    public static final int umeng_update_dialog_bg=0x7f02012a;
    public static final int umeng_update_title_bg=0x7f02012b;
    public static final int umeng_update_wifi_disable=0x7f02012c;
    public static final int un_read_msg_bg=0x7f02012d;
    public static final int unattend=0x7f02012e;
    public static final int user_check_result=0x7f02012f;
    public static final int user_detail_more=0x7f020130;
    public static final int want_button=0x7f020131;
    public static final int want_state=0x7f020132;
    public static final int wechat_moments_disable=0x7f020133;
    public static final int wechat_moments_enable=0x7f020134;
    public static final int wechat_state=0x7f020135;
    public static final int wheel_bg=0x7f020136;
    public static final int wheel_val=0x7f020137;
    public static final int wheel_val_holo=0x7f020138;
    public static final int yan_1=0x7f020139;
    public static final int yan_2=0x7f02013a;
    /**
     * yan_login is the last entry, at 0x13b, or 315. The class therefore defines 316 drawable ids,
     * from 0x7f020000 through 0x7f02013b, with no gaps.
     */
    public static final int yan_login=0x7f02013b;
}
