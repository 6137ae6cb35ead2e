/*
 * Assigns each of 369 drawable names an int ID, from 0x7f020000 for add_help to 0x7f020170 for
 * write, with no gaps. Unlike R$id or R$string, these values rise in exactly the listed
 * alphabetical order, so an entry's position counted from zero equals the low bits of its value.
 * For example, auth_follow_cb_chd at position 9 holds 0x7f020009. Every field is a static final
 * int set from a literal, so Java inlines it into any class that reads it, and those classes keep
 * the old number until they are recompiled.
 */
package com.dordevio.jwm;

public final class R$drawable {
    /**
     * add_help (0x7f020000) sorts before addhelplogo (0x7f020001) because '_' has a lower
     * character code than 'h'. Both the listing order and the values follow character codes, not
     * dictionary rules that skip punctuation.
     */
    public static final int add_help = 0x7f020000;
    public static final int addhelplogo = 0x7f020001;
    public static final int addphoto = 0x7f020002;
    public static final int addstory = 0x7f020003;
    public static final int alipay_ico = 0x7f020004;
    public static final int app_draw_table = 0x7f020005;
    public static final int app_draw_upload_photo_circle = 0x7f020006;
    /**
     * Several names here recur in other classes with other values. arrow_down is also
     * R$id.arrow_down (0x7f060132) and cancel is also R$string.cancel (0x7f080002), and loading,
     * refresh, share, load_succeed, on and off repeat as well; the class, not the name, selects
     * the ID.
     */
    public static final int arrow_down = 0x7f020007;
    public static final int art = 0x7f020008;
    public static final int auth_follow_cb_chd = 0x7f020009;
    public static final int auth_follow_cb_unc = 0x7f02000a;
    public static final int auth_title_back = 0x7f02000b;
    public static final int bg_alert = 0x7f02000c;
    public static final int bg_operation_shopgoodsminite = 0x7f02000d;
    public static final int bg_popuwindows = 0x7f02000e;
    public static final int bg_shape_black = 0x7f02000f;
    public static final int blue_point = 0x7f020010;
    public static final int btn_back_nor = 0x7f020011;
    public static final int btn_loginregister = 0x7f020012;
    public static final int btn_loginweixin = 0x7f020013;
    public static final int btn_newlyincreasedgoodsbg = 0x7f020014;
    public static final int btn_order = 0x7f020015;
    public static final int btn_orderitemclose = 0x7f020016;
    public static final int btn_shape = 0x7f020017;
    public static final int btn_shopgoodsminute = 0x7f020018;
    public static final int btn_verify = 0x7f020019;
    public static final int button_bg_grey = 0x7f02001a;
    public static final int button_gray_bg = 0x7f02001b;
    public static final int call_icon_light = 0x7f02001c;
    public static final int cancel = 0x7f02001d;
    public static final int carmen_ico = 0x7f02001e;
    /**
     * circleoffriends (0x7f02001f) and circleoffriends_selected (0x7f020020) differ by one because
     * the _selected name sorts directly after its base name. The same holds for several other base
     * and _selected pairs, such as ico_addimg and ico_addimg_selected at 0x7f020055 and
     * 0x7f020056.
     */
    public static final int circleoffriends = 0x7f02001f;
    public static final int circleoffriends_selected = 0x7f020020;
    public static final int classic_platform_corners_bg = 0x7f020021;
    /**
     * The 22 classify names fill the unbroken run 0x7f020022 to 0x7f020037, from
     * classifyappliancework to classifywomensdress. No name outside that range begins with
     * classify; classic_platform_corners_bg, just before it at 0x7f020021, only shares the first
     * letters.
     */
    public static final int classifyappliancework = 0x7f020022;
    public static final int classifycar = 0x7f020023;
    public static final int classifyculturerecreation = 0x7f020024;
    public static final int classifydailysupplies = 0x7f020025;
    public static final int classifydigital = 0x7f020026;
    public static final int classifydrink = 0x7f020027;
    public static final int classifyfeeder = 0x7f020028;
    public static final int classifyfootwearcases = 0x7f020029;
    public static final int classifyfruit = 0x7f02002a;
    public static final int classifyhousebm = 0x7f02002b;
    public static final int classifyliteratureandart = 0x7f02002c;
    public static final int classifymensclothing = 0x7f02002d;
    public static final int classifynoclassify = 0x7f02002e;
    public static final int classifyother = 0x7f02002f;
    public static final int classifypersonalizedservice = 0x7f020030;
    public static final int classifyskincare = 0x7f020031;
    public static final int classifysortoutdoor = 0x7f020032;
    public static final int classifyspecialty = 0x7f020033;
    public static final int classifytravel = 0x7f020034;
    public static final int classifyunderwear = 0x7f020035;
    public static final int classifywatch = 0x7f020036;
    public static final int classifywomensdress = 0x7f020037;
    public static final int clientmanagement = 0x7f020038;
    public static final int close_ico = 0x7f020039;
    /**
     * comback1 to comback3 (0x7f02003a to 0x7f02003c) and compic1 and compic2 (0x7f02003d,
     * 0x7f02003e) are numbered runs, so within each run entry k equals the run's first value plus
     * k − 1.
     */
    public static final int comback1 = 0x7f02003a;
    public static final int comback2 = 0x7f02003b;
    public static final int comback3 = 0x7f02003c;
    public static final int compic1 = 0x7f02003d;
    public static final int compic2 = 0x7f02003e;
    public static final int copy_ico = 0x7f02003f;
    public static final int default_no_photo = 0x7f020040;
    public static final int default_person_photo = 0x7f020041;
    public static final int default_picture = 0x7f020042;
    public static final int default_signage = 0x7f020043;
    public static final int defualt = 0x7f020044;
    public static final int delete_image = 0x7f020045;
    public static final int demojvm = 0x7f020046;
    public static final int dir_choose = 0x7f020047;
    public static final int distributionoff = 0x7f020048;
    public static final int distributionon = 0x7f020049;
    public static final int dustbin = 0x7f02004a;
    public static final int eat = 0x7f02004b;
    public static final int edittext_back = 0x7f02004c;
    public static final int ensure_icon_light = 0x7f02004d;
    public static final int experience = 0x7f02004e;
    public static final int frame_loading = 0x7f02004f;
    public static final int fruit = 0x7f020050;
    public static final int greenstuff = 0x7f020051;
    /**
     * guide_select (0x7f020052) and guide_selected_no (0x7f020053) are the only guide_ entries;
     * the longer name holds the higher value.
     */
    public static final int guide_select = 0x7f020052;
    public static final int guide_selected_no = 0x7f020053;
    public static final int ico_aboutus = 0x7f020054;
    public static final int ico_addimg = 0x7f020055;
    public static final int ico_addimg_selected = 0x7f020056;
    public static final int ico_alipay = 0x7f020057;
    public static final int ico_bg = 0x7f020058;
    public static final int ico_call = 0x7f020059;
    public static final int ico_camera = 0x7f02005a;
    public static final int ico_care = 0x7f02005b;
    public static final int ico_close_newly = 0x7f02005c;
    public static final int ico_contactus = 0x7f02005d;
    public static final int ico_cus = 0x7f02005e;
    public static final int ico_distribution = 0x7f02005f;
    public static final int ico_feedback = 0x7f020060;
    public static final int ico_grade_crown = 0x7f020061;
    public static final int ico_grade_diamond = 0x7f020062;
    public static final int ico_grade_heart = 0x7f020063;
    public static final int ico_grade_star = 0x7f020064;
    public static final int ico_idnumber = 0x7f020065;
    /**
     * The five ico_loadimg entries are ordered by the spelling of their number words, not by the
     * numbers: four 0x7f020066, one 0x7f020067, three 0x7f020068, two 0x7f020069, zero 0x7f02006a.
     * Adding a count to ico_loadimgzero or to any other of them does not give the matching image,
     * so each count has to be mapped to its field by name.
     */
    public static final int ico_loadimgfour = 0x7f020066;
    public static final int ico_loadimgone = 0x7f020067;
    public static final int ico_loadimgthree = 0x7f020068;
    public static final int ico_loadimgtwo = 0x7f020069;
    public static final int ico_loadimgzero = 0x7f02006a;
    public static final int ico_location = 0x7f02006b;
    public static final int ico_myaccount = 0x7f02006c;
    public static final int ico_newly_close = 0x7f02006d;
    /**
     * ico_off (0x7f02006e) is below ico_on (0x7f02006f) because off sorts before on. off and on
     * (0x7f0200ce, 0x7f0200cf) and distributionoff and distributionon (0x7f020048, 0x7f020049)
     * follow the same pattern.
     */
    public static final int ico_off = 0x7f02006e;
    public static final int ico_on = 0x7f02006f;
    public static final int ico_paymentdetails = 0x7f020070;
    public static final int ico_person = 0x7f020071;
    public static final int ico_self = 0x7f020072;
    public static final int ico_time = 0x7f020073;
    public static final int ico_versioninformation = 0x7f020074;
    public static final int icon_logo = 0x7f020075;
    public static final int icon_share = 0x7f020076;
    public static final int icon_spinner_down_arrow = 0x7f020077;
    public static final int icon_spinner_listview_background = 0x7f020078;
    /**
     * imaginaryline, imaginaryline2 and imaginarylinexml are three separate IDs, 0x7f020079 to
     * 0x7f02007b; the numbered and suffixed names never share the base name's value.
     */
    public static final int imaginaryline = 0x7f020079;
    public static final int imaginaryline2 = 0x7f02007a;
    public static final int imaginarylinexml = 0x7f02007b;
    public static final int img_cancel = 0x7f02007c;
    public static final int img_ico = 0x7f02007d;
    public static final int img_newlygoods = 0x7f02007e;
    public static final int img_wholesalemarket = 0x7f02007f;
    /**
     * inputpwdlogo and inputpwdselectedlogo (0x7f020081, 0x7f020082), and the inputuser pair after
     * them, put selected inside the name instead of ending with _selected, so a suffix-based
     * lookup does not reach them.
     */
    public static final int input_loginbg = 0x7f020080;
    public static final int inputpwdlogo = 0x7f020081;
    public static final int inputpwdselectedlogo = 0x7f020082;
    public static final int inputuserlogo = 0x7f020083;
    public static final int inputuserselectedlogo = 0x7f020084;
    public static final int item_gvinggoodsclassifybg = 0x7f020085;
    /**
     * item_gvprofilebg is 0x7f020086 and item_gvprofilebg2 is 0x7f020087; the unnumbered name is
     * lower because the shorter name sorts first.
     */
    public static final int item_gvprofilebg = 0x7f020086;
    public static final int item_gvprofilebg2 = 0x7f020087;
    public static final int iv_nigaddmodelnum = 0x7f020088;
    public static final int leaveunused = 0x7f020089;
    public static final int leftarrows = 0x7f02008a;
    public static final int light_blue_point = 0x7f02008b;
    public static final int ll_phone = 0x7f02008c;
    public static final int load_failed = 0x7f02008d;
    public static final int load_succeed = 0x7f02008e;
    /**
     * loading (0x7f02008f) sits directly before the twelve frames loading_01 to loading_12 at
     * 0x7f020090 to 0x7f02009b, so frame n has value 0x7f02008f + n. For n = 12 that gives
     * 0x7f02009b, and loading_bg follows at 0x7f02009c.
     */
    public static final int loading = 0x7f02008f;
    public static final int loading_01 = 0x7f020090;
    public static final int loading_02 = 0x7f020091;
    public static final int loading_03 = 0x7f020092;
    public static final int loading_04 = 0x7f020093;
    public static final int loading_05 = 0x7f020094;
    public static final int loading_06 = 0x7f020095;
    public static final int loading_07 = 0x7f020096;
    public static final int loading_08 = 0x7f020097;
    public static final int loading_09 = 0x7f020098;
    public static final int loading_10 = 0x7f020099;
    public static final int loading_11 = 0x7f02009a;
    public static final int loading_12 = 0x7f02009b;
    public static final int loading_bg = 0x7f02009c;
    public static final int loginlogo = 0x7f02009d;
    /**
     * The 40 logo_ entries run contiguously from 0x7f02009e to 0x7f0200c5. Their suffixes are not
     * the same set as the 41 skyblue_logo_ suffixes; logo_text, for one, has no skyblue_logo_
     * counterpart.
     */
    public static final int logo_bluetooth = 0x7f02009e;
    public static final int logo_douban = 0x7f02009f;
    public static final int logo_dropbox = 0x7f0200a0;
    public static final int logo_email = 0x7f0200a1;
    public static final int logo_evernote = 0x7f0200a2;
    public static final int logo_facebook = 0x7f0200a3;
    public static final int logo_facebookmessenger = 0x7f0200a4;
    public static final int logo_flickr = 0x7f0200a5;
    public static final int logo_foursquare = 0x7f0200a6;
    public static final int logo_googleplus = 0x7f0200a7;
    public static final int logo_instagram = 0x7f0200a8;
    public static final int logo_instapaper = 0x7f0200a9;
    public static final int logo_kaixin = 0x7f0200aa;
    public static final int logo_kakaostory = 0x7f0200ab;
    public static final int logo_kakaotalk = 0x7f0200ac;
    public static final int logo_laiwang = 0x7f0200ad;
    public static final int logo_laiwangmoments = 0x7f0200ae;
    public static final int logo_line = 0x7f0200af;
    public static final int logo_linkedin = 0x7f0200b0;
    public static final int logo_mingdao = 0x7f0200b1;
    public static final int logo_pinterest = 0x7f0200b2;
    public static final int logo_pocket = 0x7f0200b3;
    public static final int logo_qq = 0x7f0200b4;
    public static final int logo_qzone = 0x7f0200b5;
    public static final int logo_renren = 0x7f0200b6;
    public static final int logo_shortmessage = 0x7f0200b7;
    public static final int logo_sinaweibo = 0x7f0200b8;
    public static final int logo_sohusuishenkan = 0x7f0200b9;
    public static final int logo_tencentweibo = 0x7f0200ba;
    public static final int logo_text = 0x7f0200bb;
    public static final int logo_tumblr = 0x7f0200bc;
    public static final int logo_twitter = 0x7f0200bd;
    public static final int logo_vkontakte = 0x7f0200be;
    public static final int logo_wechat = 0x7f0200bf;
    public static final int logo_wechatfavorite = 0x7f0200c0;
    public static final int logo_wechatmoments = 0x7f0200c1;
    public static final int logo_whatsapp = 0x7f0200c2;
    public static final int logo_yixin = 0x7f0200c3;
    public static final int logo_yixinmoments = 0x7f0200c4;
    public static final int logo_youdao = 0x7f0200c5;
    public static final int look = 0x7f0200c6;
    public static final int lv_sp_bg = 0x7f0200c7;
    public static final int lv_spsebg = 0x7f0200c8;
    public static final int lvhomebg = 0x7f0200c9;
    public static final int main_menu_ovarbg = 0x7f0200ca;
    public static final int main_menu_ovarimg = 0x7f0200cb;
    public static final int myaccount = 0x7f0200cc;
    public static final int notice_icon_light = 0x7f0200cd;
    public static final int off = 0x7f0200ce;
    public static final int on = 0x7f0200cf;
    public static final int order_ico = 0x7f0200d0;
    public static final int orderbuyer_icon = 0x7f0200d1;
    public static final int orderform_bg = 0x7f0200d2;
    public static final int ordermanagement = 0x7f0200d3;
    /**
     * page_indicator_focused (0x7f0200d4) and page_indicator_unfocused (0x7f0200d5) are adjacent,
     * and the focused one is lower.
     */
    public static final int page_indicator_focused = 0x7f0200d4;
    public static final int page_indicator_unfocused = 0x7f0200d5;
    public static final int person_ico = 0x7f0200d6;
    public static final int personal_icon_light = 0x7f0200d7;
    public static final int pic_dir = 0x7f0200d8;
    public static final int picture_unselected = 0x7f0200d9;
    public static final int pictures_no = 0x7f0200da;
    public static final int pictures_selected = 0x7f0200db;
    public static final int pin = 0x7f0200dc;
    public static final int point_bg = 0x7f0200dd;
    public static final int profileimga = 0x7f0200de;
    public static final int profileimgb = 0x7f0200df;
    /**
     * pull_icon_big and pullup_icon_big (0x7f0200e0, 0x7f0200e1) are drawables. R$id has separate
     * fields, pull_icon (0x7f060135) and pullup_icon (0x7f06012a), whose names lack the _big
     * suffix and whose values are unrelated.
     */
    public static final int pull_icon_big = 0x7f0200e0;
    public static final int pullup_icon_big = 0x7f0200e1;
    /**
     * Each _icon_grey entry is one below its _icon_light partner, here 0x7f0200e2 and 0x7f0200e3,
     * because grey sorts before light. Only three such pairs exist; the other _icon_light names
     * have no grey form.
     */
    public static final int qq_icon_grey = 0x7f0200e2;
    public static final int qq_icon_light = 0x7f0200e3;
    public static final int qqlogo = 0x7f0200e4;
    public static final int qqlogo_selected = 0x7f0200e5;
    /**
     * This entry and shortmessagelogo_selected (0x7f0200f1) have no field without the _selected
     * suffix, so stripping the suffix to find a base drawable finds none for them.
     */
    public static final int qzonelogo_selected = 0x7f0200e6;
    /**
     * refresh, refresh_failed, refresh_succeed and refreshing fill 0x7f0200e7 to 0x7f0200ea. The
     * drawables say failed, while the matching R$string names are refresh_fail and load_fail, so
     * these names cannot be carried across classes unchanged.
     */
    public static final int refresh = 0x7f0200e7;
    public static final int refresh_failed = 0x7f0200e8;
    public static final int refresh_succeed = 0x7f0200e9;
    public static final int refreshing = 0x7f0200ea;
    public static final int rightarrows = 0x7f0200eb;
    public static final int seven_icon_light = 0x7f0200ec;
    public static final int shape_white = 0x7f0200ed;
    public static final int share = 0x7f0200ee;
    public static final int share2 = 0x7f0200ef;
    public static final int shopicon = 0x7f0200f0;
    public static final int shortmessagelogo_selected = 0x7f0200f1;
    public static final int signboard_icon_light = 0x7f0200f2;
    public static final int sina_icon_grey = 0x7f0200f3;
    public static final int sina_icon_light = 0x7f0200f4;
    public static final int skyblue_actionbar_back_btn = 0x7f0200f5;
    public static final int skyblue_actionbar_ok_btn = 0x7f0200f6;
    public static final int skyblue_editpage_bg = 0x7f0200f7;
    public static final int skyblue_editpage_close = 0x7f0200f8;
    public static final int skyblue_editpage_divider = 0x7f0200f9;
    public static final int skyblue_editpage_image_bg = 0x7f0200fa;
    public static final int skyblue_editpage_image_remove = 0x7f0200fb;
    /**
     * The skyblue_logo_ entries come in 41 pairs from 0x7f0200fc to 0x7f02014d, each base name at
     * an even value and its _checked form at the next odd one. For example, skyblue_logo_email is
     * 0x7f020104 and skyblue_logo_email_checked is 0x7f020105, so checked equals base + 1
     * throughout this run.
     */
    public static final int skyblue_logo_baidutieba = 0x7f0200fc;
    public static final int skyblue_logo_baidutieba_checked = 0x7f0200fd;
    public static final int skyblue_logo_bluetooth = 0x7f0200fe;
    public static final int skyblue_logo_bluetooth_checked = 0x7f0200ff;
    public static final int skyblue_logo_douban = 0x7f020100;
    public static final int skyblue_logo_douban_checked = 0x7f020101;
    public static final int skyblue_logo_dropbox = 0x7f020102;
    public static final int skyblue_logo_dropbox_checked = 0x7f020103;
    public static final int skyblue_logo_email = 0x7f020104;
    public static final int skyblue_logo_email_checked = 0x7f020105;
    public static final int skyblue_logo_evernote = 0x7f020106;
    public static final int skyblue_logo_evernote_checked = 0x7f020107;
    public static final int skyblue_logo_facebook = 0x7f020108;
    public static final int skyblue_logo_facebook_checked = 0x7f020109;
    public static final int skyblue_logo_facebookmessenger = 0x7f02010a;
    public static final int skyblue_logo_facebookmessenger_checked = 0x7f02010b;
    public static final int skyblue_logo_flickr = 0x7f02010c;
    public static final int skyblue_logo_flickr_checked = 0x7f02010d;
    public static final int skyblue_logo_foursquare = 0x7f02010e;
    public static final int skyblue_logo_foursquare_checked = 0x7f02010f;
    public static final int skyblue_logo_googleplus = 0x7f020110;
    public static final int skyblue_logo_googleplus_checked = 0x7f020111;
    public static final int skyblue_logo_instagram = 0x7f020112;
    public static final int skyblue_logo_instagram_checked = 0x7f020113;
    public static final int skyblue_logo_instapaper = 0x7f020114;
    public static final int skyblue_logo_instapaper_checked = 0x7f020115;
    public static final int skyblue_logo_kaixin = 0x7f020116;
    public static final int skyblue_logo_kaixin_checked = 0x7f020117;
    public static final int skyblue_logo_kakaostory = 0x7f020118;
    public static final int skyblue_logo_kakaostory_checked = 0x7f020119;
    public static final int skyblue_logo_kakaotalk = 0x7f02011a;
    public static final int skyblue_logo_kakaotalk_checked = 0x7f02011b;
    public static final int skyblue_logo_laiwangmoments = 0x7f02011c;
    public static final int skyblue_logo_laiwangmoments_checked = 0x7f02011d;
    public static final int skyblue_logo_line = 0x7f02011e;
    public static final int skyblue_logo_line_checked = 0x7f02011f;
    public static final int skyblue_logo_linkedin = 0x7f020120;
    public static final int skyblue_logo_linkedin_checked = 0x7f020121;
    public static final int skyblue_logo_mingdao = 0x7f020122;
    public static final int skyblue_logo_mingdao_checked = 0x7f020123;
    public static final int skyblue_logo_neteasemicroblog = 0x7f020124;
    public static final int skyblue_logo_neteasemicroblog_checked = 0x7f020125;
    public static final int skyblue_logo_pinterest = 0x7f020126;
    public static final int skyblue_logo_pinterest_checked = 0x7f020127;
    public static final int skyblue_logo_pocket = 0x7f020128;
    public static final int skyblue_logo_pocket_checked = 0x7f020129;
    public static final int skyblue_logo_qq = 0x7f02012a;
    public static final int skyblue_logo_qq_checked = 0x7f02012b;
    public static final int skyblue_logo_qzone = 0x7f02012c;
    public static final int skyblue_logo_qzone_checked = 0x7f02012d;
    public static final int skyblue_logo_renren = 0x7f02012e;
    public static final int skyblue_logo_renren_checked = 0x7f02012f;
    public static final int skyblue_logo_shortmessage = 0x7f020130;
    public static final int skyblue_logo_shortmessage_checked = 0x7f020131;
    public static final int skyblue_logo_sinaweibo = 0x7f020132;
    public static final int skyblue_logo_sinaweibo_checked = 0x7f020133;
    public static final int skyblue_logo_sohumicroblog = 0x7f020134;
    public static final int skyblue_logo_sohumicroblog_checked = 0x7f020135;
    public static final int skyblue_logo_sohusuishenkan = 0x7f020136;
    public static final int skyblue_logo_sohusuishenkan_checked = 0x7f020137;
    public static final int skyblue_logo_tencentweibo = 0x7f020138;
    public static final int skyblue_logo_tencentweibo_checked = 0x7f020139;
    public static final int skyblue_logo_tumblr = 0x7f02013a;
    public static final int skyblue_logo_tumblr_checked = 0x7f02013b;
    public static final int skyblue_logo_twitter = 0x7f02013c;
    public static final int skyblue_logo_twitter_checked = 0x7f02013d;
    public static final int skyblue_logo_vkontakte = 0x7f02013e;
    public static final int skyblue_logo_vkontakte_checked = 0x7f02013f;
    public static final int skyblue_logo_wechat = 0x7f020140;
    public static final int skyblue_logo_wechat_checked = 0x7f020141;
    public static final int skyblue_logo_wechatfavorite = 0x7f020142;
    public static final int skyblue_logo_wechatfavorite_checked = 0x7f020143;
    public static final int skyblue_logo_wechatmoments = 0x7f020144;
    public static final int skyblue_logo_wechatmoments_checked = 0x7f020145;
    public static final int skyblue_logo_whatsapp = 0x7f020146;
    public static final int skyblue_logo_whatsapp_checked = 0x7f020147;
    public static final int skyblue_logo_yixin = 0x7f020148;
    public static final int skyblue_logo_yixin_checked = 0x7f020149;
    public static final int skyblue_logo_yixinmoments = 0x7f02014a;
    public static final int skyblue_logo_yixinmoments_checked = 0x7f02014b;
    public static final int skyblue_logo_youdao = 0x7f02014c;
    public static final int skyblue_logo_youdao_checked = 0x7f02014d;
    /**
     * skyblue_platform_checked and skyblue_platform_checked_disabled (0x7f02014e, 0x7f02014f)
     * follow the last pair but are not a base and _checked pair, so the base + 1 rule above ends
     * at 0x7f02014d.
     */
    public static final int skyblue_platform_checked = 0x7f02014e;
    public static final int skyblue_platform_checked_disabled = 0x7f02014f;
    /**
     * The seven ssdk_ entries run from 0x7f020150 to 0x7f020156. ssdk_auth_title_back is distinct
     * from auth_title_back at 0x7f02000b, even though they share a stem.
     */
    public static final int ssdk_auth_title_back = 0x7f020150;
    public static final int ssdk_back_arr = 0x7f020151;
    public static final int ssdk_logo = 0x7f020152;
    public static final int ssdk_oks_ptr_ptr = 0x7f020153;
    public static final int ssdk_oks_shake_to_share_back = 0x7f020154;
    public static final int ssdk_oks_yaoyiyao = 0x7f020155;
    public static final int ssdk_title_div = 0x7f020156;
    public static final int storyupt_addphoto = 0x7f020157;
    /**
     * Each of the four tabbar_ names has a plain and a _selected drawable on consecutive values
     * from 0x7f020158 to 0x7f02015f. For example, tabbar_home is 0x7f02015a and
     * tabbar_home_selected is 0x7f02015b.
     */
    public static final int tabbar_discover = 0x7f020158;
    public static final int tabbar_discover_selected = 0x7f020159;
    public static final int tabbar_home = 0x7f02015a;
    public static final int tabbar_home_selected = 0x7f02015b;
    public static final int tabbar_message_center = 0x7f02015c;
    public static final int tabbar_message_center_selected = 0x7f02015d;
    public static final int tabbar_profile = 0x7f02015e;
    public static final int tabbar_profile_selected = 0x7f02015f;
    public static final int tea = 0x7f020160;
    public static final int text_ico = 0x7f020161;
    public static final int textview_gray_bg = 0x7f020162;
    public static final int three_right = 0x7f020163;
    public static final int title_back = 0x7f020164;
    public static final int title_shadow = 0x7f020165;
    public static final int undergo = 0x7f020166;
    public static final int upd_ico = 0x7f020167;
    public static final int wechat_icon_grey = 0x7f020168;
    public static final int wechat_icon_light = 0x7f020169;
    public static final int weibologo = 0x7f02016a;
    public static final int weibologo_selected = 0x7f02016b;
    public static final int weixinbtnlogo = 0x7f02016c;
    public static final int weixinlogo = 0x7f02016d;
    public static final int weixinlogo_selected = 0x7f02016e;
    public static final int welcome = 0x7f02016f;
    /**
     * write is the last entry, at 0x7f020170. 0x170 is 368, one less than the 369 entries, which
     * confirms the run has no gaps.
     */
    public static final int write = 0x7f020170;
}
