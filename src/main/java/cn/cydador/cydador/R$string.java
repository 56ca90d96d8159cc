/*
 * Maps each named string resource of the app to an int identifier, so code can pass a name such as
 * R$string.app_name wherever the platform's resource lookup expects an ID. The class holds only
 * public static final int fields and an empty constructor. It has no mutable state and needs no
 * call order, because every field is a constant fixed when the class is compiled. The 492
 * constants take the 492 integers from 2131230720 to 2131231211, one each, so no two names resolve
 * to the same entry. Declaration order differs from numeric order in places, so callers should
 * treat each value as a key and not as a position.
 */
package cn.cydador.cydador;

/**
 * Declared final, so no subclass can add or shadow entries. Each field is a constant variable
 * under Java rules: static, final, primitive and set from a literal. Any class that reads one
 * copies the number into its own compiled code, so a changed value here reaches callers only after
 * they are compiled again. These fields can also serve as switch case labels, and no two of them
 * collide.
 */
public final class R$string {
    /**
     * Entry index 9 of the run: 2131230729 minus the lowest value, 2131230720, gives 9, because
     * indexes 0 through 8 belong to the cube_ptr constants declared further down. From here to
     * crop, the values rise by exactly one per line, from 2131230729 to 2131230922.
     */
    public static final int Add_a_button_was_clicked = 2131230729;
    public static final int Add_a_friend = 2131230730;
    public static final int Add_group_members_fail = 2131230731;
    public static final int Agree_with_failure = 2131230732;
    public static final int Agreed_to_your_group_chat_application = 2131230733;
    public static final int Application_and_notify = 2131230734;
    public static final int Apply_to_the_group_of = 2131230735;
    public static final int Are_agree_with = 2131230736;
    public static final int Are_connected_to_each_other = 2131230737;
    public static final int Are_logged_out = 2131230738;
    public static final int Are_moving_to_blacklist = 2131230739;
    public static final int Are_removed = 2131230740;
    public static final int Cant_chat_with_yourself = 2131230741;
    public static final int Change_the_group_name = 2131230742;
    public static final int Confirm_password_cannot_be_empty = 2131230743;
    public static final int Connection_failure = 2131230744;
    public static final int Current_version = 2131230745;
    public static final int Delete_failed = 2131230746;
    public static final int Delete_the_contact = 2131230747;
    public static final int Did_not_download = 2131230748;
    public static final int Dissolve_group_chat_tofail = 2131230749;
    public static final int Download_the_pictures = 2131230750;
    public static final int Download_the_pictures_new = 2131230751;
    public static final int Empty_the_chat_record = 2131230752;
    public static final int Exit_the_group_chat = 2131230753;
    public static final int Exit_the_group_chat_failure = 2131230754;
    public static final int Failed_to_create_groups = 2131230755;
    public static final int Failed_to_download_file = 2131230756;
    public static final int Failed_to_get_group_chat_information = 2131230757;
    public static final int Failed_to_join_the_group_chat = 2131230758;
    public static final int File_does_not_exist = 2131230759;
    /**
     * Group_chat (2131230760) and group_chat (2131230986) differ only in letter case, but they are
     * separate fields with separate IDs. Java names are case-sensitive, so swapping one for the
     * other still compiles and quietly selects the other entry, 226 numbers away.
     */
    public static final int Group_chat = 2131230760;
    public static final int Group_chat_information = 2131230761;
    public static final int Group_chat_profile = 2131230762;
    public static final int Group_name_cannot_be_empty = 2131230763;
    public static final int Group_of_Lord = 2131230764;
    public static final int Hands_free = 2131230765;
    public static final int Has_agreed_to = 2131230766;
    public static final int Has_agreed_to_your_friend_request = 2131230767;
    public static final int Has_been_cancelled = 2131230768;
    public static final int Has_refused_to = 2131230769;
    public static final int Have_downloaded = 2131230770;
    public static final int In_the_call = 2131230771;
    public static final int Into_the_blacklist = 2131230772;
    public static final int Introduction = 2131230773;
    public static final int Invite_you_to_join_a_group_chat = 2131230774;
    public static final int Is_download_voice_click_later = 2131230775;
    public static final int Is_landing = 2131230776;
    public static final int Is_moved_into_blacklist = 2131230777;
    public static final int Is_not_yet_connected_to_the_server = 2131230778;
    public static final int Is_sending_a_request = 2131230779;
    public static final int Is_the_registered = 2131230780;
    public static final int Is_to_create_a_group_chat = 2131230781;
    public static final int Is_unblock = 2131230782;
    public static final int Join_the_group_chat = 2131230783;
    public static final int Log_Upload_failed = 2131230784;
    public static final int Log_uploaded_successfully = 2131230785;
    public static final int Login_failed = 2131230786;
    public static final int Logoff_notification = 2131230787;
    public static final int Making_sure_your_location = 2131230788;
    public static final int Modify_the_group_name_successful = 2131230789;
    public static final int Move_into_blacklist_failure = 2131230790;
    public static final int Move_into_blacklist_success = 2131230791;
    public static final int Move_into_the_blacklist_new = 2131230792;
    public static final int Network_error = 2131230793;
    public static final int Not_Set = 2131230794;
    public static final int Open_group_chat = 2131230795;
    public static final int Open_group_members_invited = 2131230796;
    public static final int Open_the_equipment_failure = 2131230797;
    public static final int Password_cannot_be_empty = 2131230798;
    public static final int Please_enter_a_username = 2131230799;
    public static final int Recording_without_permission = 2131230800;
    public static final int Refused = 2131230801;
    public static final int Registered_successfully = 2131230802;
    public static final int Registration_failed = 2131230803;
    public static final int Remove_the_notification = 2131230804;
    public static final int Removed_from_the_failure = 2131230805;
    public static final int Request_add_buddy_failure = 2131230806;
    public static final int Request_to_add_you_as_a_friend = 2131230807;
    public static final int Request_to_join = 2131230808;
    public static final int Select_the_contact = 2131230809;
    public static final int Send_the_following_pictures = 2131230810;
    public static final int Send_voice_need_sdcard_support = 2131230811;
    public static final int Shielding_of_the_message = 2131230812;
    /**
     * Sync_Groups_From_Server sits at 2131230813, between Shielding_of_the_message and
     * The_delete_button_is_clicked. The capitals inside the name do not move it, because its place
     * follows the first character that differs: 'y' (121) comes after 'h' (104) of Shielding, and
     * 'S' comes before 'T'.
     */
    public static final int Sync_Groups_From_Server = 2131230813;
    public static final int The_delete_button_is_clicked = 2131230814;
    public static final int The_file_is_not_greater_than_10_m = 2131230815;
    public static final int The_new_group_chat = 2131230816;
    public static final int The_other_is_hang_up = 2131230817;
    public static final int The_other_is_not_online = 2131230818;
    public static final int The_other_is_on_the_phone = 2131230819;
    /**
     * Where one name is a prefix of another, the shorter one holds the lower ID.
     * The_other_is_on_the_phone is 2131230819, and this longer name is the next integer,
     * 2131230820.
     */
    public static final int The_other_is_on_the_phone_please = 2131230820;
    public static final int The_other_party_did_not_answer = 2131230821;
    public static final int The_other_party_did_not_answer_new = 2131230822;
    public static final int The_other_party_has_refused_to = 2131230823;
    public static final int The_other_party_is_not_online = 2131230824;
    public static final int The_other_party_refused_to_accept = 2131230825;
    public static final int The_recording_time_is_too_short = 2131230826;
    public static final int The_video_to_start = 2131230827;
    public static final int This_user_is_already_your_friend = 2131230828;
    public static final int To_join_the_chat = 2131230829;
    public static final int Two_input_password = 2131230830;
    /**
     * This constant through UMUpdateTitle take 13 consecutive IDs, 2131230831 to 2131230843. They
     * follow Two_input_password (2131230830) and come before Upload_the_log (2131230844), since
     * 'M' (77) sorts before 'p' (112) by character code.
     */
    public static final int UMAppUpdate = 2131230831;
    public static final int UMBreak_Network = 2131230832;
    public static final int UMDialog_InstallAPK = 2131230833;
    public static final int UMGprsCondition = 2131230834;
    public static final int UMIgnore = 2131230835;
    public static final int UMNewVersion = 2131230836;
    public static final int UMNotNow = 2131230837;
    public static final int UMTargetSize = 2131230838;
    public static final int UMToast_IsUpdating = 2131230839;
    public static final int UMUpdateContent = 2131230840;
    public static final int UMUpdateNow = 2131230841;
    public static final int UMUpdateSize = 2131230842;
    public static final int UMUpdateTitle = 2131230843;
    public static final int Upload_the_log = 2131230844;
    public static final int User_already_exists = 2131230845;
    public static final int User_name_cannot_be_empty = 2131230846;
    public static final int Version_number_is_wrong = 2131230847;
    public static final int Video_footage = 2131230848;
    public static final int Whether_the_public = 2131230849;
    public static final int Whether_to_empty_all_chats = 2131230850;
    public static final int Whether_to_send = 2131230851;
    /**
     * Lowercase names start at 2131230852, right after the last capitalized name, Whether_to_send,
     * at 2131230851. Apart from the cube_ptr run, capitalized names hold lower IDs than lowercase
     * ones, which matches character-code order, where 'Z' is 90 and 'a' is 97.
     */
    public static final int about_text1 = 2131230852;
    public static final int about_text2 = 2131230853;
    public static final int about_text3 = 2131230854;
    public static final int about_text4 = 2131230855;
    public static final int accept_who_name = 2131230856;
    public static final int add_friend = 2131230857;
    public static final int add_public_chat_room = 2131230858;
    public static final int add_public_group_chat = 2131230859;
    public static final int address_book = 2131230860;
    public static final int agree = 2131230861;
    public static final int already_attention = 2131230862;
    public static final int answer = 2131230863;
    public static final int app_name = 2131230864;
    public static final int are_empty_group_of_news = 2131230865;
    public static final int attach_file = 2131230866;
    public static final int attach_location = 2131230867;
    public static final int attach_picture = 2131230868;
    public static final int attach_smile = 2131230869;
    public static final int attach_take_pic = 2131230870;
    public static final int attach_video = 2131230871;
    public static final int attach_video_call = 2131230872;
    public static final int attach_voice_call = 2131230873;
    public static final int attention = 2131230874;
    public static final int attention_each = 2131230875;
    public static final int back = 2131230876;
    public static final int be_removing = 2131230877;
    public static final int being_added = 2131230878;
    public static final int black_item = 2131230879;
    public static final int black_tip1 = 2131230880;
    public static final int black_tip2 = 2131230881;
    public static final int black_user = 2131230882;
    public static final int blacklist = 2131230883;
    public static final int book_black = 2131230884;
    public static final int button_add = 2131230885;
    /**
     * button_cancel (2131230886), cancel (2131230897) and dl_cancel (2131230947) are three
     * distinct IDs. Replacing one with another changes which entry is looked up instead of causing
     * a compile error.
     */
    public static final int button_cancel = 2131230886;
    public static final int button_logout = 2131230887;
    public static final int button_pushtotalk = 2131230888;
    public static final int button_save = 2131230889;
    public static final int button_search = 2131230890;
    public static final int button_send = 2131230891;
    public static final int button_uploadlog = 2131230892;
    public static final int buy_no_coin = 2131230893;
    public static final int buy_success = 2131230894;
    public static final int call_duration = 2131230895;
    public static final int can_not_connect_chat_server_connection = 2131230896;
    public static final int cancel = 2131230897;
    public static final int cannot_send = 2131230898;
    public static final int cant_find_pictures = 2131230899;
    public static final int change_the_group_name_failed_please = 2131230900;
    public static final int chat_room = 2131230901;
    /**
     * An underscore orders names here: chat_value is 2131230902 and chatroom_allow_owner_leave is
     * 2131230903, because '_' (95) sorts before 'r' (114) at the fifth character. chatset then
     * follows at 2131230904.
     */
    public static final int chat_value = 2131230902;
    public static final int chatroom_allow_owner_leave = 2131230903;
    public static final int chatset = 2131230904;
    public static final int chatting_is_dissolution = 2131230905;
    public static final int clear_all_records = 2131230906;
    public static final int clear_records = 2131230907;
    public static final int coin = 2131230908;
    public static final int complete = 2131230909;
    public static final int confirm = 2131230910;
    public static final int confirm_forward_to = 2131230911;
    public static final int confirm_resend = 2131230912;
    public static final int confirm_the_members = 2131230913;
    public static final int confirmpassword = 2131230914;
    public static final int connect_conflict = 2131230915;
    public static final int connect_failuer_toast = 2131230916;
    public static final int connot_comment = 2131230917;
    public static final int copy = 2131230918;
    public static final int copy_message = 2131230919;
    public static final int copy_ok = 2131230920;
    public static final int copy_text = 2131230921;
    public static final int crop = 2131230922;
    /**
     * The lowest value in the class, 2131230720, is hex 0x7F080000. Under Android's well-known ID
     * layout, the top byte 0x7F is the app's own package, the next byte 0x08 is the resource type,
     * and the low 16 bits hold entry index 0. Because 0x7F is below 0x80, the sign bit stays
     * clear, so every value in this class is a positive int.
     */
    public static final int cube_ptr_hours_ago = 2131230720;
    public static final int cube_ptr_last_update = 2131230721;
    public static final int cube_ptr_minutes_ago = 2131230722;
    public static final int cube_ptr_pull_down = 2131230723;
    public static final int cube_ptr_pull_down_to_refresh = 2131230724;
    public static final int cube_ptr_refresh_complete = 2131230725;
    public static final int cube_ptr_refreshing = 2131230726;
    public static final int cube_ptr_release_to_refresh = 2131230727;
    /**
     * The nine cube_ptr constants, 2131230720 to 2131230728, stand in the middle of the listing by
     * name, yet they hold the first nine numbers of the whole range. Code that assumes the numeric
     * order matches the line order would go wrong here.
     */
    public static final int cube_ptr_seconds_ago = 2131230728;
    /**
     * detail_comment_count through dl_waiting (2131230938 to 2131230954) appear before the data_
     * through deleting run but carry higher numbers. The two runs do not overlap: the data_ run
     * ends at 2131230937, one below this one.
     */
    public static final int detail_comment_count = 2131230938;
    public static final int detail_comment_tip = 2131230939;
    public static final int detail_response = 2131230940;
    public static final int detail_title = 2131230941;
    public static final int diagnose = 2131230942;
    public static final int did_not_answer = 2131230943;
    public static final int direct_call = 2131230944;
    public static final int dismiss_group = 2131230945;
    public static final int dissolution_group_hint = 2131230946;
    public static final int dl_cancel = 2131230947;
    public static final int dl_msg_local_upload = 2131230948;
    public static final int dl_msg_take_photo = 2131230949;
    public static final int dl_ok = 2131230950;
    public static final int dl_title_upload_photo = 2131230951;
    public static final int dl_update_nick = 2131230952;
    public static final int dl_update_photo = 2131230953;
    public static final int dl_waiting = 2131230954;
    /**
     * data_empty picks up the count at 2131230923, one above crop (2131230922), and the run climbs
     * to deleting at 2131230937. downwaiting, at 2131230955, then comes right after dl_waiting, so
     * the three runs together cover 2131230923 to 2131230955 with no gaps and no repeats.
     */
    public static final int data_empty = 2131230923;
    public static final int data_empty_comment = 2131230924;
    public static final int data_fast = 2131230925;
    public static final int data_fast2 = 2131230926;
    public static final int data_nomore = 2131230927;
    public static final int deal_register_describe = 2131230928;
    public static final int default_http_data_error = 2131230929;
    public static final int default_http_error = 2131230930;
    public static final int delete = 2131230931;
    public static final int delete_conversation = 2131230932;
    public static final int delete_conversation_messages = 2131230933;
    public static final int delete_message = 2131230934;
    public static final int delete_video = 2131230935;
    public static final int delete_voice = 2131230936;
    public static final int deleting = 2131230937;
    public static final int downwaiting = 2131230955;
    public static final int duihuan_data_empty = 2131230956;
    public static final int em_user_remove = 2131230957;
    public static final int empty_comment = 2131230958;
    public static final int empty_go = 2131230959;
    public static final int empty_like = 2131230960;
    public static final int error_send_invalid_content = 2131230961;
    public static final int error_send_not_in_the_group = 2131230962;
    public static final int error_tip_code_empty = 2131230963;
    public static final int error_tip_password_empty = 2131230964;
    public static final int error_tip_phone_empty = 2131230965;
    public static final int error_tip_phone_format = 2131230966;
    public static final int exchange_title = 2131230967;
    public static final int exit_group = 2131230968;
    public static final int exit_group_hint = 2131230969;
    public static final int expression = 2131230970;
    public static final int face_coin_from_title = 2131230971;
    public static final int face_detail_data_empty = 2131230972;
    public static final int failed_to_load_data = 2131230973;
    public static final int failed_to_move_into = 2131230974;
    public static final int fans = 2131230975;
    public static final int female = 2131230976;
    public static final int file = 2131230977;
    public static final int forget_password = 2131230978;
    public static final int forget_password_tip = 2131230979;
    public static final int forget_tip = 2131230980;
    public static final int forward = 2131230981;
    public static final int gender = 2131230982;
    public static final int get_failed_please_check = 2131230983;
    public static final int go_title = 2131230984;
    public static final int gorup_not_found = 2131230985;
    /**
     * This is the lowercase twin of Group_chat: 2131230986 minus 2131230760 puts the two 226
     * entries apart, so they cannot be told apart by closeness of value, only by their exact name.
     */
    public static final int group_chat = 2131230986;
    public static final int group_id = 2131230987;
    public static final int group_is_blocked = 2131230988;
    public static final int group_name = 2131230989;
    public static final int group_not_existed = 2131230990;
    public static final int group_of_shielding = 2131230991;
    public static final int group_search_failed = 2131230992;
    public static final int hang_up = 2131230993;
    public static final int hanging_up = 2131230994;
    public static final int have_connected_with = 2131230995;
    public static final int have_you_removed = 2131230996;
    public static final int honors_title = 2131230997;
    public static final int illegal_user_name = 2131230998;
    public static final int image_all = 2131230999;
    public static final int image_camera = 2131231000;
    public static final int image_local = 2131231001;
    public static final int input_new_nick_hint = 2131231002;
    public static final int is_down_please_wait = 2131231003;
    public static final int is_modify_the_group_name = 2131231004;
    public static final int is_quit_the_group_chat = 2131231005;
    public static final int launcher_text = 2131231006;
    public static final int list_is_for = 2131231007;
    public static final int loading_more = 2131231008;
    public static final int location_message = 2131231009;
    public static final int location_prefix = 2131231010;
    public static final int location_recv = 2131231011;
    /**
     * login (2131231012) is separate from login_failure_failed (2131231013) and from Login_failed
     * (2131230786). Login_failed differs in case and sits 227 entries lower, so matching on a name
     * without regard to case would blur three distinct entries.
     */
    public static final int login = 2131231012;
    public static final int login_failure_failed = 2131231013;
    public static final int login_guide_1 = 2131231014;
    public static final int login_guide_2 = 2131231015;
    public static final int login_guide_phone = 2131231016;
    public static final int login_guide_register = 2131231017;
    public static final int login_guide_wechat = 2131231018;
    public static final int login_with_phone = 2131231019;
    public static final int logout = 2131231020;
    public static final int logout_hint = 2131231021;
    public static final int male = 2131231022;
    public static final int max_length_holiday_warm = 2131231023;
    public static final int message = 2131231024;
    public static final int move_out_backlist = 2131231025;
    public static final int move_up_to_cancel = 2131231026;
    public static final int mute = 2131231027;
    public static final int my_topic = 2131231028;
    public static final int network_anomalies = 2131231029;
    public static final int network_isnot_available = 2131231030;
    public static final int network_unavailable = 2131231031;
    public static final int new_password = 2131231032;
    public static final int newchat = 2131231033;
    public static final int newnotify = 2131231034;
    public static final int next = 2131231035;
    public static final int nickname = 2131231036;
    public static final int nickname_description = 2131231037;
    public static final int nickname_tip = 2131231038;
    public static final int no_more_messages = 2131231039;
    public static final int not_add_myself = 2131231040;
    public static final int not_connect_to_server = 2131231041;
    public static final int not_delete_myself = 2131231042;
    public static final int not_download = 2131231043;
    public static final int notify = 2131231044;
    public static final int now_refresh_list = 2131231045;
    /**
     * ok (2131231046), confirm (2131230910) and dl_ok (2131230950) are separate IDs. Passing the
     * wrong one is type-correct, since all are plain ints, and shows up only as a different entry
     * at run time.
     */
    public static final int ok = 2131231046;
    public static final int pass = 2131231047;
    public static final int password = 2131231048;
    public static final int password_tip = 2131231049;
    public static final int people = 2131231050;
    public static final int personality_signature = 2131231051;
    public static final int phone = 2131231052;
    public static final int picture = 2131231053;
    public static final int play_introduce = 2131231054;
    public static final int please_check = 2131231055;
    public static final int please_set_the_current = 2131231056;
    public static final int preferential_coupon_price = 2131231057;
    public static final int preferential_image_current = 2131231058;
    public static final int preferential_price = 2131231059;
    public static final int preferential_user_go = 2131231060;
    public static final int prompt = 2131231061;
    public static final int publish = 2131231062;
    public static final int push_nick = 2131231063;
    public static final int ranking = 2131231064;
    public static final int reback = 2131231065;
    public static final int receive_the_passthrough = 2131231066;
    public static final int recoding_fail = 2131231067;
    public static final int recommend = 2131231068;
    public static final int recommend_preferential = 2131231069;
    public static final int recording_video = 2131231070;
    public static final int refreshing_group_list = 2131231071;
    public static final int region = 2131231072;
    public static final int register = 2131231073;
    public static final int register_login = 2131231074;
    public static final int register_title = 2131231075;
    public static final int registration_failed_without_permission = 2131231076;
    public static final int relay_call = 2131231077;
    public static final int release_to_cancel = 2131231078;
    public static final int remove_group_of = 2131231079;
    public static final int report = 2131231080;
    public static final int report_commit = 2131231081;
    public static final int report_content = 2131231082;
    public static final int report_title = 2131231083;
    public static final int resend = 2131231084;
    public static final int reset_code = 2131231085;
    public static final int reset_code_count = 2131231086;
    public static final int robot_chat = 2131231087;
    public static final int save = 2131231088;
    public static final int save_new_nickname = 2131231089;
    public static final int sd_card_does_not_exist = 2131231090;
    public static final int search = 2131231091;
    public static final int search_header = 2131231092;
    public static final int search_like_count = 2131231093;
    public static final int search_new = 2131231094;
    public static final int search_pubic_group = 2131231095;
    public static final int search_tip = 2131231096;
    public static final int searching = 2131231097;
    public static final int select_contacts = 2131231098;
    public static final int send = 2131231099;
    public static final int send_fail = 2131231100;
    public static final int send_failure_please = 2131231101;
    public static final int send_successful = 2131231102;
    public static final int send_the_request_is = 2131231103;
    public static final int session = 2131231104;
    public static final int set = 2131231105;
    public static final int setting = 2131231106;
    public static final int setting_about = 2131231107;
    public static final int setting_agreement = 2131231108;
    public static final int setting_black = 2131231109;
    public static final int setting_clean = 2131231110;
    public static final int setting_clean_success = 2131231111;
    public static final int setting_evaluate = 2131231112;
    public static final int setting_nickname = 2131231113;
    public static final int setting_notice = 2131231114;
    public static final int shake = 2131231115;
    public static final int share_qq = 2131231116;
    public static final int share_sina = 2131231117;
    public static final int share_wechat = 2131231118;
    public static final int share_wechat_moments = 2131231119;
    public static final int shop_location = 2131231120;
    public static final int success_tip_forget = 2131231121;
    public static final int sure_to_empty_this = 2131231122;
    /**
     * The four tab_ constants hold consecutive IDs, 2131231123 to 2131231126, in name order: home,
     * message, mine, seller. Any arithmetic of base plus offset over them gives 0 to 3 only while
     * this numbering holds.
     */
    public static final int tab_home = 2131231123;
    public static final int tab_message = 2131231124;
    public static final int tab_mine = 2131231125;
    public static final int tab_seller = 2131231126;
    public static final int talk = 2131231127;
    public static final int tb_munion_tip_download_prefix = 2131231128;
    public static final int temporary_does_not = 2131231129;
    public static final int text_ack_msg = 2131231130;
    public static final int text_delivered_msg = 2131231131;
    public static final int the_current_group = 2131231132;
    public static final int the_current_network = 2131231133;
    public static final int tips_signature = 2131231134;
    public static final int title_user_profile = 2131231135;
    public static final int toast_nick_not_isnull = 2131231136;
    public static final int toast_no_support = 2131231137;
    public static final int toast_updatenick_fail = 2131231138;
    public static final int toast_updatenick_success = 2131231139;
    public static final int toast_updatephoto_fail = 2131231140;
    public static final int toast_updatephoto_success = 2131231141;
    public static final int topic_add_address = 2131231142;
    public static final int topic_add_content_tip = 2131231143;
    public static final int topic_add_to_wechat = 2131231144;
    public static final int topic_address = 2131231145;
    public static final int topic_comment_count = 2131231146;
    public static final int topic_like_count = 2131231147;
    /**
     * This constant and the fourteen after it, down to umeng_common_start_patch_notification, fill
     * 2131231148 to 2131231162 with no gaps. A check on that closed range matches exactly these
     * fifteen names in the current numbering.
     */
    public static final int umeng_common_action_cancel = 2131231148;
    public static final int umeng_common_action_continue = 2131231149;
    public static final int umeng_common_action_info_exist = 2131231150;
    public static final int umeng_common_action_pause = 2131231151;
    public static final int umeng_common_download_failed = 2131231152;
    public static final int umeng_common_download_finish = 2131231153;
    public static final int umeng_common_download_notification_prefix = 2131231154;
    public static final int umeng_common_icon = 2131231155;
    public static final int umeng_common_info_interrupt = 2131231156;
    public static final int umeng_common_network_break_alert = 2131231157;
    public static final int umeng_common_patch_finish = 2131231158;
    public static final int umeng_common_pause_notification_prefix = 2131231159;
    public static final int umeng_common_silent_download_finish = 2131231160;
    public static final int umeng_common_start_download_notification = 2131231161;
    public static final int umeng_common_start_patch_notification = 2131231162;
    public static final int un_black_user = 2131231163;
    public static final int unable_to_connect = 2131231164;
    public static final int unable_to_get_loaction = 2131231165;
    /**
     * unused and used are ordinary entries like the rest. Their IDs, 2131231166 and 2131231173,
     * are seven apart because the six update_ names sort between them, at 2131231167 to
     * 2131231172.
     */
    public static final int unused = 2131231166;
    public static final int update_black_list = 2131231167;
    public static final int update_black_list_failed = 2131231168;
    public static final int update_contact_list = 2131231169;
    public static final int update_contact_list_failed = 2131231170;
    public static final int update_groups = 2131231171;
    public static final int update_groups_failed = 2131231172;
    public static final int used = 2131231173;
    public static final int user_accept_who_msg = 2131231174;
    public static final int user_attention = 2131231175;
    public static final int user_card = 2131231176;
    public static final int user_change = 2131231177;
    public static final int user_check = 2131231178;
    public static final int user_check_fail = 2131231179;
    public static final int user_check_info1 = 2131231180;
    public static final int user_check_info2 = 2131231181;
    public static final int user_check_info3 = 2131231182;
    public static final int user_check_photo1 = 2131231183;
    public static final int user_check_photo2 = 2131231184;
    public static final int user_check_result = 2131231185;
    /**
     * user_check_use is 2131231186, and user_checkinfo follows at 2131231187, even though the
     * numbered user_check_info names sit earlier at 2131231180 to 2131231182. The '_' (95) after
     * "check" sorts before 'i' (105), so every user_check_ name comes before user_checkinfo and
     * user_checking.
     */
    public static final int user_check_use = 2131231186;
    public static final int user_checkinfo = 2131231187;
    public static final int user_checking = 2131231188;
    public static final int user_costmoney = 2131231189;
    public static final int user_data_title = 2131231190;
    public static final int user_detail_empty_content = 2131231191;
    public static final int user_fans = 2131231192;
    public static final int user_finish = 2131231193;
    public static final int user_go = 2131231194;
    public static final int user_gone = 2131231195;
    public static final int user_honors = 2131231196;
    public static final int user_name = 2131231197;
    public static final int user_photo = 2131231198;
    public static final int user_remainmoney = 2131231199;
    public static final int user_setting = 2131231200;
    public static final int user_totalmonry = 2131231201;
    public static final int user_update = 2131231202;
    public static final int verify_code = 2131231203;
    public static final int verify_tip = 2131231204;
    public static final int video = 2131231205;
    public static final int voice = 2131231206;
    public static final int voice_call = 2131231207;
    public static final int want_go = 2131231208;
    public static final int want_gone = 2131231209;
    public static final int yangshengqi = 2131231210;
    /**
     * The highest value, 2131231211, is 0x7F0801EB. Its entry index is 0x1EB, or 491, so indexes 0
     * through 491 account for all 492 constants, and each shares the 0x7F08 prefix with the lowest
     * one.
     */
    public static final int you_are_group = 2131231211;

    /**
     * Public no-argument constructor with an empty body. An instance carries no fields of its own,
     * and every constant is reached through the class name, so creating one changes nothing.
     */
    public R$string() {
    }
}
