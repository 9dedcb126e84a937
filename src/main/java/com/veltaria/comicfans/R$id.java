package com.veltaria.comicfans;

/**
 * Each field here is a public static final int with a constant initializer, so Java treats it as a
 * compile-time constant. Every class that refers to one copies the number into its own class file
 * when it is built. Changing a value here therefore does not reach callers that were already
 * built; both sides have to be rebuilt together. Because the fields are constants, they may also
 * serve as case labels in a switch.
 */
public final class R$id {
    /**
     * Fields are listed in ASCII order of their names, not by value. Uppercase sorts before
     * lowercase, so mVideoView comes before mainLayout and item_popupwindows_Photo before
     * item_popupwindows_camera. Neighbours in this list need not hold neighbouring values:
     * about_btn is 2131099922 while the next field, about_layout, is 2131099921.
     */
    public static final int about_btn = 2131099922;
    public static final int about_layout = 2131099921;
    public static final int action_bar = 2131099693;
    public static final int action_bar_activity_content = 2131099669;
    public static final int action_bar_container = 2131099692;
    public static final int action_bar_overlay_layout = 2131099696;
    public static final int action_bar_root = 2131099691;
    public static final int action_bar_subtitle = 2131099700;
    public static final int action_bar_title = 2131099699;
    public static final int action_context_bar = 2131099694;
    public static final int action_menu_divider = 2131099670;
    public static final int action_menu_presenter = 2131099671;
    public static final int action_mode_close_button = 2131099701;
    public static final int action_settings = 2131100235;
    public static final int active_info_top_bar_center = 2131100205;
    public static final int active_info_top_bar_left = 2131100204;
    public static final int active_info_top_bar_right = 2131100206;
    public static final int active_linear = 2131100083;
    public static final int active_listview = 2131100080;
    public static final int activity_chooser_view_content = 2131099702;
    public static final int ad_relative = 2131100081;
    public static final int ad_view = 2131099727;
    public static final int add_to_blacklist = 2131100237;
    public static final int age = 2131100097;
    public static final int alert_message = 2131099970;
    public static final int always = 2131099659;
    public static final int at_me_layout_option = 2131100190;
    public static final int avatar = 2131099756;
    public static final int avatar_container = 2131100136;
    public static final int back_button = 2131099967;
    public static final int badge_delete = 2131100048;
    public static final int bar_bottom = 2131099766;
    public static final int beginning = 2131099665;
    public static final int birthday = 2131099940;
    public static final int birthday_layout = 2131099939;
    public static final int birthday_text = 2131100134;
    public static final int birthday_view = 2131100102;
    public static final int bmapView = 2131099760;
    public static final int both = 2131099677;
    public static final int bottom = 2131099689;
    public static final int bottom_progress_bar = 2131099744;
    public static final int btn_add_to_group = 2131099830;
    public static final int btn_address_list = 2131099867;
    public static final int btn_all_user = 2131099805;
    public static final int btn_answer_call = 2131099963;
    public static final int btn_cancel = 2131099972;
    public static final int btn_complete = 2131099849;
    public static final int btn_container_address_list = 2131099866;
    public static final int btn_container_conversation = 2131099863;
    public static final int btn_container_setting = 2131099869;
    public static final int btn_conversation = 2131099864;
    public static final int btn_delweibo = 2131100064;
    public static final int btn_edit_info = 2131100178;
    public static final int btn_exit = 2131100079;
    public static final int btn_exit_grp = 2131099820;
    public static final int btn_exitdel_grp = 2131099821;
    public static final int btn_female_ony = 2131099802;
    public static final int btn_file = 2131099783;
    public static final int btn_hangup_call = 2131099960;
    public static final int btn_location_send = 2131099759;
    public static final int btn_logout = 2131100045;
    public static final int btn_male_ony = 2131099801;
    public static final int btn_more = 2131099775;
    public static final int btn_picture = 2131099782;
    public static final int btn_press_to_speak = 2131099770;
    public static final int btn_refuse_call = 2131099962;
    public static final int btn_report = 2131100065;
    public static final int btn_send = 2131099776;
    public static final int btn_set_mode_keyboard = 2131099769;
    public static final int btn_set_mode_voice = 2131099768;
    public static final int btn_setting = 2131099870;
    public static final int btn_sex = 2131100091;
    public static final int btn_sex_all = 2131099800;
    public static final int btn_signed_user_only = 2131099806;
    public static final int btn_take_picture = 2131099781;
    public static final int btn_time = 2131100093;
    public static final int btn_type = 2131100092;
    public static final int btn_video = 2131099784;
    /**
     * The value order of this group differs from its name order. btn_within_15m is 2131099809,
     * btn_within_1h is 2131099810 and btn_within_1d is 2131099811. Code that steps through these
     * numbers meets 1h before 1d, even though the list shows 1d first.
     */
    public static final int btn_within_15m = 2131099809;
    public static final int btn_within_1d = 2131099811;
    public static final int btn_within_1h = 2131099810;
    public static final int button_avatar = 2131100046;
    public static final int button_uploadlog = 2131099793;
    public static final int cb_member_inviter = 2131099884;
    public static final int cb_public = 2131099882;
    public static final int chatting_click_area = 2131100161;
    public static final int chatting_content_iv = 2131100162;
    public static final int chatting_length_iv = 2131099979;
    public static final int chatting_size_iv = 2131099978;
    public static final int chatting_status_btn = 2131100165;
    public static final int chatting_video_data_area = 2131100163;
    public static final int checkbox = 2131099710;
    public static final int checkbox_qq = 2131099913;
    public static final int checkbox_sina = 2131099911;
    public static final int checkbox_wechat = 2131099912;
    public static final int chronometer = 2131099953;
    public static final int city_layout = 2131099986;
    public static final int city_spinner = 2131099988;
    public static final int city_text = 2131099987;
    public static final int clear_all_history = 2131099814;
    public static final int collapseActionView = 2131099661;
    public static final int comment_count_view = 2131099746;
    public static final int comment_edit_box = 2131099796;
    public static final int comment_layout = 2131099745;
    public static final int comment_layout_option = 2131100186;
    public static final int comment_listview = 2131099742;
    public static final int commented_time = 2131100003;
    public static final int comments = 2131100004;
    public static final int confirm_new_pass = 2131099874;
    public static final int confirm_password = 2131099890;
    public static final int contact_item_icon = 2131100008;
    public static final int contact_item_layou_num = 2131100011;
    public static final int contact_item_tv_name = 2131100009;
    public static final int contact_list = 2131099932;
    public static final int container_remove = 2131099765;
    public static final int container_status_btn = 2131100164;
    public static final int container_to_group = 2131099762;
    public static final int content = 2131099736;
    public static final int content_view = 2131099999;
    public static final int count = 2131100055;
    public static final int country_layout = 2131099980;
    public static final int country_spinner = 2131099982;
    public static final int country_text = 2131099981;
    public static final int datepicker = 2131100012;
    public static final int default_activity_button = 2131099705;
    public static final int del_ad = 2131100082;
    public static final int delete_contact = 2131100236;
    public static final int delete_message = 2131100238;
    public static final int delete_textview = 2131100099;
    public static final int delete_view = 2131099996;
    public static final int dialog = 2131099662;
    public static final int dialog_button_cancel = 2131099991;
    public static final int dialog_button_ok = 2131099992;
    public static final int dialog_container = 2131100069;
    public static final int dialog_loading_container = 2131100071;
    public static final int dialog_loading_iv = 2131100072;
    public static final int dialog_tip_tv = 2131100070;
    public static final int digg_layout_option = 2131100188;
    public static final int digg_listview = 2131099743;
    public static final int disableHome = 2131099656;
    public static final int disabled = 2131099674;
    public static final int discovery_tab = 2131099856;
    public static final int diy_edittext = 2131099990;
    public static final int diy_layout = 2131099989;
    public static final int dot_view_at = 2131100192;
    public static final int dot_view_comment = 2131100187;
    public static final int dot_view_follow = 2131100184;
    public static final int dot_view_im = 2131100194;
    public static final int dot_view_zan = 2131100189;
    public static final int dropdown = 2131099663;
    public static final int edit = 2131099971;
    public static final int edit_group_introduction = 2131099881;
    public static final int edit_group_name = 2131099880;
    public static final int edit_note = 2131099754;
    public static final int edit_query = 2131099713;
    public static final int edit_share_text = 2131099902;
    public static final int edittext = 2131099795;
    public static final int edittext_layout = 2131099771;
    public static final int email = 2131099950;
    public static final int email_contanier = 2131099827;
    public static final int email_edit = 2131100018;
    public static final int email_layout = 2131099949;
    public static final int end = 2131099667;
    public static final int et_sendmessage = 2131099772;
    public static final int expand_activities_button = 2131099703;
    public static final int expanded_menu = 2131099709;
    public static final int faceContainerLayout = 2131099993;
    public static final int face_input_view = 2131099994;
    public static final int face_pager = 2131100016;
    public static final int fan_layout = 2131100183;
    public static final int feed_count_view = 2131100181;
    public static final int feedback_layout = 2131099920;
    public static final int fl_inner = 2131100107;
    public static final int flip = 2131099682;
    public static final int floating_header = 2131099825;
    public static final int follow_image_view = 2131099733;
    public static final int follow_text_view = 2131099734;
    public static final int follower_count_view = 2131100185;
    public static final int following_count_view = 2131100182;
    public static final int forget_pwd_button = 2131100077;
    public static final int fragment_container = 2131099871;
    public static final int frame = 2131100049;
    public static final int framelayout = 2131099894;
    public static final int friend_search_edit = 2131099892;
    public static final int gender_layout = 2131100132;
    public static final int gender_text = 2131100133;
    public static final int gender_view = 2131100101;
    /**
     * Java names are case-sensitive, so gridView (2131099789) and gridview (2131099686) are
     * separate ids. The same holds for imageView and imageview, textView and textview, and
     * web_view and webview. Using the wrong spelling still compiles; it simply passes the other
     * number.
     */
    public static final int gridView = 2131099789;
    public static final int gridview = 2131099686;
    public static final int gridview_people_toremind = 2131099908;
    public static final int group_name = 2131099813;
    public static final int grouptalk_layout_option = 2131100195;
    public static final int header = 2131100140;
    public static final int headicon_layout = 2131099934;
    public static final int home = 2131099668;
    public static final int homeAsUp = 2131099653;
    public static final int hot_listview = 2131100121;
    public static final int icon = 2131099707;
    public static final int id_layout = 2131099941;
    public static final int ifRoom = 2131099658;
    public static final int image = 2131099704;
    public static final int imageView = 2131099975;
    public static final int image_container = 2131099735;
    public static final int image_framelayout = 2131099751;
    public static final int image_view = 2131099752;
    public static final int imageview = 2131100084;
    public static final int img_face = 2131099903;
    public static final int indicator = 2131099758;
    public static final int info_linear = 2131100100;
    public static final int input_letter_tips = 2131099797;
    public static final int input_main = 2131099901;
    public static final int intro = 2131099946;
    public static final int intro_textview = 2131100179;
    public static final int is_follow_view = 2131099732;
    public static final int isselected = 2131100054;
    public static final int item_grid_image = 2131100053;
    public static final int item_grida_image = 2131100067;
    public static final int item_image_grid_text = 2131100056;
    public static final int item_popupwindows_Photo = 2131100062;
    public static final int item_popupwindows_camera = 2131100061;
    public static final int item_popupwindows_cancel = 2131100063;
    public static final int iv_call_icon = 2131100169;
    public static final int iv_emoticons_checked = 2131099774;
    public static final int iv_emoticons_normal = 2131099773;
    public static final int iv_expression = 2131100142;
    public static final int iv_handsfree = 2131099959;
    public static final int iv_mute = 2131099958;
    public static final int iv_neterror = 2131099973;
    public static final int iv_new_contact = 2131100024;
    public static final int iv_password = 2131099852;
    public static final int iv_password2 = 2131099889;
    public static final int iv_sendPicture = 2131100158;
    /**
     * In each open/close or block/unblock pair the two values differ by one, but the lower value
     * does not go to the same word every time. iv_switch_block_groupmsg is 2131099818 and
     * iv_switch_unblock_groupmsg is 2131099819. In the four other pairs the open name is lower:
     * notification 2131100030/2131100031, sound 2131100034/2131100035, vibrate
     * 2131100038/2131100039, and speaker 2131100041/2131100042.
     */
    public static final int iv_switch_block_groupmsg = 2131099818;
    public static final int iv_switch_close_notification = 2131100031;
    public static final int iv_switch_close_sound = 2131100035;
    public static final int iv_switch_close_speaker = 2131100042;
    public static final int iv_switch_close_vibrate = 2131100039;
    public static final int iv_switch_open_notification = 2131100030;
    public static final int iv_switch_open_sound = 2131100034;
    public static final int iv_switch_open_speaker = 2131100041;
    public static final int iv_switch_open_vibrate = 2131100038;
    public static final int iv_switch_unblock_groupmsg = 2131099819;
    public static final int iv_unread_voice = 2131100168;
    public static final int iv_userhead = 2131100147;
    public static final int iv_username = 2131099850;
    public static final int iv_voice = 2131100166;
    public static final int keyword = 2131099875;
    public static final int layout_1 = 2131100001;
    public static final int layout_email_login = 2131099930;
    public static final int layout_qq_login = 2131099929;
    public static final int layout_register = 2131099931;
    public static final int layout_sina_login = 2131099928;
    public static final int like_image = 2131099748;
    public static final int like_layout = 2131099747;
    public static final int like_view = 2131099749;
    public static final int linear = 2131099891;
    public static final int linear12 = 2131100095;
    public static final int linearLayout1 = 2131100203;
    public static final int linear_bottom = 2131100232;
    public static final int linear_container_view = 2131099726;
    public static final int linear_empty = 2131099897;
    public static final int linear_filter = 2131100090;
    public static final int linear_hotwork = 2131099965;
    public static final int linear_more_choice = 2131099966;
    public static final int linear_third = 2131099914;
    public static final int list = 2131099763;
    public static final int listMode = 2131099649;
    public static final int list_item = 2131099706;
    public static final int list_item_layout = 2131100135;
    public static final int list_tag = 2131100066;
    public static final int listview = 2131099876;
    public static final int listview_recommend = 2131099895;
    public static final int listview_search = 2131099896;
    public static final int ll_black_list = 2131100043;
    public static final int ll_btn_container = 2131099780;
    public static final int ll_click_area = 2131100160;
    public static final int ll_coming_call = 2131099961;
    public static final int ll_diagnose = 2131100044;
    public static final int ll_face_container = 2131099778;
    public static final int ll_file_container = 2131100149;
    public static final int ll_group = 2131100144;
    public static final int ll_indicator = 2131100017;
    public static final int ll_loading = 2131100026;
    public static final int ll_location = 2131100173;
    public static final int ll_open_invite = 2131099883;
    public static final int ll_popup = 2131100060;
    public static final int ll_user = 2131099755;
    public static final int ll_voice_control = 2131099957;
    public static final int loading = 2131099826;
    public static final int loading_layout = 2131099925;
    public static final int loc_address = 2131100074;
    public static final int loc_name = 2131100073;
    public static final int location = 2131099944;
    public static final int location_layout = 2131099943;
    public static final int location_view = 2131099738;
    public static final int location_view_layout = 2131099737;
    public static final int login_top_bar_center = 2131100211;
    public static final int login_top_bar_left = 2131100210;
    public static final int login_top_bar_right = 2131100212;
    public static final int mVideoView = 2131100122;
    public static final int mainLayout = 2131099861;
    public static final int main_bottom = 2131099862;
    public static final int main_tab = 2131099855;
    public static final int manualOnly = 2131099678;
    public static final int message = 2131100139;
    public static final int message_title = 2131100023;
    public static final int mic_image = 2131099787;
    public static final int middle = 2131099666;
    public static final int modify_password_layout = 2131099915;
    public static final int more = 2131099777;
    public static final int msg_state = 2131100138;
    public static final int msg_status = 2131100170;
    public static final int mylocation_layout = 2131099909;
    public static final int name = 2131099757;
    public static final int name_textview = 2131099729;
    public static final int name_view = 2131099995;
    public static final int nearby_top_bar_center = 2131100088;
    public static final int nearby_top_bar_left = 2131100087;
    public static final int nearby_top_bar_right = 2131100089;
    public static final int never = 2131099657;
    public static final int new_pass = 2131099873;
    public static final int next_button = 2131099968;
    public static final int noScrollgridview = 2131099904;
    public static final int none = 2131099664;
    /**
     * normal holds the smallest value in this class, 2131099648.
     */
    public static final int normal = 2131099648;
    public static final int number = 2131100231;
    public static final int option_icon = 2131100191;
    public static final int original_pass = 2131099872;
    public static final int password = 2131099853;
    public static final int password_edit = 2131100076;
    public static final int pb_load_local = 2131099924;
    public static final int pb_load_more = 2131099785;
    public static final int pb_sending = 2131100150;
    public static final int percentage = 2131100159;
    public static final int personal_age = 2131099834;
    public static final int personal_base_info_layout = 2131099831;
    public static final int personal_fans = 2131099838;
    public static final int personal_fans_layout = 2131099837;
    public static final int personal_follow = 2131099836;
    public static final int personal_follow_layout = 2131099835;
    public static final int personal_gallery_layout = 2131099840;
    public static final int personal_gender_icon = 2131099833;
    public static final int personal_info_layout = 2131099841;
    public static final int personal_name = 2131099832;
    public static final int phone_edit = 2131099948;
    public static final int phone_layout = 2131099947;
    public static final int photo = 2131100057;
    public static final int photo_bt_del = 2131099886;
    public static final int photo_bt_exit = 2131099885;
    public static final int photo_bt_save = 2131099879;
    public static final int photo_imageview = 2131100228;
    public static final int photo_imageview2 = 2131100229;
    public static final int photo_imageview_include = 2131099728;
    public static final int photo_layout = 2131100180;
    public static final int photo_relativeLayout = 2131099878;
    public static final int placeholder = 2131099839;
    public static final int post_tab_layout = 2131099857;
    /**
     * The other top-bar triples use three consecutive values in left, center, right order.
     * Examples are login at 2131100210..2131100212, settings at 2131100207..2131100209,
     * active_info at 2131100204..2131100206 and nearby at 2131100087..2131100089.
     * post_top_bar_center breaks this pattern: at 2131100013 it is exactly 200 below
     * post_top_bar_left (2131100213). Computing a post center as left + 1 would give 2131100214,
     * which is post_top_bar_right.
     */
    public static final int post_top_bar_center = 2131100013;
    public static final int post_top_bar_left = 2131100213;
    public static final int post_top_bar_right = 2131100214;
    public static final int private_talk_view = 2131100050;
    public static final int privatetalk_layout_option = 2131100193;
    public static final int profile_tab = 2131099858;
    public static final int progressBar = 2131099812;
    public static final int progress_bar = 2131099741;
    public static final int progress_circular = 2131099672;
    public static final int progress_horizontal = 2131099673;
    public static final int protocal_checkbox = 2131100129;
    public static final int province_layout = 2131099983;
    public static final int province_spinner = 2131099985;
    public static final int province_text = 2131099984;
    public static final int ptrstgv = 2131099842;
    public static final int ptrstgvRecommend = 2131099900;
    public static final int pullDownFromTop = 2131099679;
    public static final int pullFromEnd = 2131099676;
    public static final int pullFromStart = 2131099675;
    public static final int pullUpFromBottom = 2131099680;
    public static final int pull_refresh_list = 2131099790;
    public static final int pull_to_refresh_image = 2131100108;
    public static final int pull_to_refresh_progress = 2131100109;
    public static final int pull_to_refresh_sub_text = 2131100111;
    public static final int pull_to_refresh_text = 2131100110;
    public static final int qq_layout = 2131099918;
    public static final int query = 2131100175;
    public static final int radio = 2131099712;
    public static final int rank_content = 2131100112;
    public static final int rank_size = 2131100113;
    public static final int rank_size_text = 2131100114;
    public static final int recommend_listview = 2131100120;
    public static final int recorder_start = 2131100124;
    public static final int recorder_stop = 2131100125;
    public static final int recording_container = 2131099786;
    public static final int recording_hint = 2131099788;
    public static final int refresh_button = 2131099969;
    public static final int reg_email_edit = 2131100126;
    public static final int reg_name_edit = 2131100131;
    public static final int reg_password_edit = 2131100127;
    public static final int reg_repassword_edit = 2131100128;
    public static final int relative = 2131100019;
    public static final int remind_people_layout = 2131099907;
    /**
     * remove holds the largest value in this class, 2131100239. The span from 2131099648 to
     * 2131100239 contains 2131100239 - 2131099648 + 1 = 592 values, and the class declares 592
     * fields. Any int outside that span is therefore not an id in this class. If two fields ever
     * shared a value, some value in the span would be left without a name. A lookup by value could
     * then not tell those two fields apart, and a switch using both as case labels would fail to
     * compile on the duplicate label.
     */
    public static final int remove = 2131100239;
    public static final int reply_view = 2131099997;
    public static final int rg_tab = 2131099854;
    public static final int rg_tab_sex = 2131099799;
    public static final int rg_tab_time = 2131099808;
    public static final int rg_tab_type = 2131099804;
    public static final int rl_blacklist = 2131099816;
    public static final int rl_bottom = 2131099767;
    public static final int rl_change_group_name = 2131099815;
    public static final int rl_error_item = 2131100028;
    public static final int rl_list = 2131100025;
    public static final int rl_picture = 2131100174;
    public static final int rl_switch_block_groupmsg = 2131099817;
    public static final int rl_switch_notification = 2131100029;
    public static final int rl_switch_sound = 2131100033;
    public static final int rl_switch_speaker = 2131100040;
    public static final int rl_switch_vibrate = 2131100037;
    public static final int rl_title_bar = 2131099887;
    public static final int root_layout = 2131099764;
    public static final int rotate = 2131099681;
    public static final int row_rec_location = 2131100154;
    public static final int row_recv_pic = 2131100157;
    public static final int scroll_container_view = 2131099725;
    public static final int scrollview = 2131099685;
    public static final int search = 2131099753;
    public static final int search_badge = 2131099715;
    public static final int search_bar = 2131099714;
    public static final int search_button = 2131099716;
    public static final int search_clear = 2131100176;
    public static final int search_close_btn = 2131099721;
    public static final int search_edit_frame = 2131099717;
    public static final int search_go_btn = 2131099723;
    public static final int search_in_banban = 2131099933;
    public static final int search_mag_icon = 2131099718;
    public static final int search_plate = 2131099719;
    public static final int search_src_text = 2131099720;
    public static final int search_voice_btn = 2131099724;
    public static final int searchbar_li = 2131099822;
    public static final int searchkey = 2131099964;
    public static final int select_contact_checkbox = 2131100010;
    public static final int separator = 2131100007;
    public static final int separator_layout = 2131100006;
    public static final int setting_logout = 2131099923;
    public static final int settings_tab = 2131099859;
    public static final int settings_top_bar_center = 2131100208;
    public static final int settings_top_bar_left = 2131100207;
    public static final int settings_top_bar_right = 2131100209;
    public static final int sex = 2131099938;
    public static final int sex_layout = 2131099937;
    public static final int share_layout = 2131099750;
    public static final int shortcut = 2131099711;
    public static final int showCustom = 2131099655;
    public static final int showHome = 2131099652;
    public static final int showTitle = 2131099654;
    public static final int sidebar = 2131099824;
    public static final int sign_layout = 2131099945;
    public static final int signature = 2131100141;
    public static final int sns_search_edit = 2131099823;
    public static final int splash_image = 2131099927;
    public static final int split_action_bar = 2131099695;
    public static final int star_name = 2131100199;
    public static final int star_name1 = 2131100219;
    public static final int star_name2 = 2131100222;
    public static final int star_name3 = 2131100225;
    public static final int star_photo = 2131100198;
    /**
     * The numbered star and sina entries advance in steps of three: star_photo1, star_name1 and
     * user_photo_sina1 are 2131100218..2131100220, set 2 is 2131100221..2131100223, and set 3 is
     * 2131100224..2131100226. The unnumbered star_photo and star_name (2131100198, 2131100199) and
     * user_photo_sina (2131100216) sit outside this run. The logo entries do not follow the stride
     * either: user_photo_logo3 is 2131100227 while user_photo_logo2 is 2131100230. Reach each of
     * these ids by name rather than by offset.
     */
    public static final int star_photo1 = 2131100218;
    public static final int star_photo2 = 2131100221;
    public static final int star_photo3 = 2131100224;
    public static final int star_photo_layout1 = 2131100200;
    public static final int star_photo_layout2 = 2131100201;
    public static final int star_photo_layout3 = 2131100202;
    public static final int state_qq = 2131099919;
    public static final int state_sina = 2131099917;
    public static final int stgv = 2131099683;
    public static final int sticky_view = 2131099843;
    public static final int submit_area = 2131099722;
    public static final int summary_view = 2131100104;
    public static final int swing_card = 2131099955;
    public static final int swipe_container = 2131100085;
    public static final int switch_btn = 2131100123;
    public static final int tabMode = 2131099650;
    public static final int tab_user_normal = 2131100015;
    public static final int tab_user_signed = 2131100014;
    public static final int tag = 2131100051;
    public static final int tag_name = 2131099942;
    public static final int tag_textview = 2131100177;
    public static final int tag_view = 2131100103;
    public static final int text1 = 2131099739;
    public static final int text2 = 2131099740;
    /**
     * text_tag1..text_tag3 are consecutive, at 2131099845..2131099847, but textview_sex,
     * textview_sex_2 and textview_sex_3 are not: 2131099798, 2131099803 and 2131099807. A matching
     * numeric suffix says nothing about the spacing of the values.
     */
    public static final int text3 = 2131099844;
    public static final int textView = 2131099926;
    public static final int text_tag1 = 2131099845;
    public static final int text_tag2 = 2131099846;
    public static final int text_tag3 = 2131099847;
    public static final int textview = 2131099899;
    public static final int textview1 = 2131100032;
    public static final int textview2 = 2131100036;
    public static final int textview_hotwork = 2131100052;
    public static final int textview_sex = 2131099798;
    public static final int textview_sex_2 = 2131099803;
    public static final int textview_sex_3 = 2131099807;
    public static final int time = 2131100137;
    public static final int time_textview = 2131099731;
    public static final int time_view = 2131099998;
    public static final int timestamp = 2131100146;
    public static final int tips_dot_view = 2131099860;
    public static final int tips_view = 2131099893;
    public static final int title = 2131099708;
    public static final int title_textview = 2131099730;
    public static final int top = 2131099690;
    public static final int topLayout = 2131099951;
    public static final int top_action_bar = 2131099697;
    public static final int top_bar = 2131099761;
    public static final int topbar_relative = 2131100086;
    public static final int triangle = 2131099687;
    public static final int tv_ack = 2131100171;
    public static final int tv_admin = 2131099828;
    public static final int tv_call_state = 2131099952;
    public static final int tv_calling_duration = 2131099954;
    public static final int tv_chatcontent = 2131100156;
    public static final int tv_connect_errormsg = 2131099974;
    public static final int tv_contact_details = 2131099888;
    public static final int tv_content = 2131100068;
    public static final int tv_delivered = 2131100172;
    public static final int tv_file_name = 2131100151;
    public static final int tv_file_size = 2131100152;
    public static final int tv_file_state = 2131100153;
    public static final int tv_groupName = 2131100145;
    public static final int tv_introduction = 2131099829;
    public static final int tv_length = 2131100167;
    public static final int tv_loaing = 2131100027;
    public static final int tv_location = 2131100155;
    public static final int tv_nick = 2131099956;
    public static final int tv_text = 2131100078;
    public static final int tv_title = 2131099794;
    public static final int tv_userid = 2131100148;
    public static final int tv_version = 2131099792;
    public static final int txt_button = 2131100106;
    public static final int txt_comment = 2131100116;
    public static final int txt_content = 2131100022;
    public static final int txt_contract = 2131100130;
    public static final int txt_fan = 2131100094;
    public static final int txt_follow = 2131100020;
    public static final int txt_left = 2131100118;
    public static final int txt_location = 2131099910;
    public static final int txt_radius = 2131100098;
    public static final int txt_right = 2131100119;
    public static final int txt_sex_age = 2131100096;
    public static final int txt_sign = 2131100021;
    public static final int txt_tag = 2131100059;
    public static final int txt_username = 2131100002;
    public static final int txt_username1 = 2131100234;
    public static final int txt_zan = 2131100115;
    public static final int txt_zuopin = 2131100117;
    public static final int underline = 2131099688;
    public static final int unread_address_number = 2131099868;
    public static final int unread_msg_number = 2131099865;
    public static final int up = 2131099698;
    public static final int update_msg = 2131100197;
    public static final int update_progress = 2131100196;
    public static final int upload_ori_pic = 2131099848;
    public static final int useLogo = 2131099651;
    public static final int userV = 2131100105;
    public static final int user_content = 2131100000;
    public static final int user_photo_logo = 2131100217;
    public static final int user_photo_logo2 = 2131100230;
    public static final int user_photo_logo3 = 2131100227;
    public static final int user_photo_sina = 2131100216;
    public static final int user_photo_sina1 = 2131100220;
    public static final int user_photo_sina2 = 2131100223;
    public static final int user_photo_sina3 = 2131100226;
    public static final int user_photo_thumb = 2131100215;
    public static final int user_state = 2131100143;
    public static final int userheader = 2131100047;
    public static final int username = 2131099851;
    public static final int username_edit = 2131100075;
    public static final int username_layout = 2131099936;
    public static final int usernameTop = 2131099935;
    public static final int vPager = 2131099779;
    public static final int video_data_area = 2131099977;
    public static final int video_icon = 2131099976;
    public static final int viewpager = 2131099877;
    public static final int web_view = 2131099791;
    public static final int webview = 2131099684;
    public static final int weibo_layout = 2131099916;
    public static final int withText = 2131099660;
    public static final int workName = 2131100233;
    public static final int work_search_edit = 2131099898;
    public static final int workname = 2131100058;
    public static final int zuoping_name = 2131100005;
    public static final int zuopinming = 2131099906;
    /**
     * Other code refers to these fields by their exact spelling, including forms such as
     * zuopinming__layout with its doubled underscore, btn_female_ony, email_contanier and
     * tv_loaing. Renaming any field breaks every reference to that name.
     */
    public static final int zuopinming__layout = 2131099905;
}
