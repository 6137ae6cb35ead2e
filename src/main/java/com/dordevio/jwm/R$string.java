/*
 * Gives 157 string names int IDs from 0x7f080000 to 0x7f08009c with no gaps. The values do not
 * follow the alphabetical listing, so neighbours in the list can be far apart: already_finish is
 * 0x7f080083 and the next name, already_open, is 0x7f080066. app_name holds the lowest value.
 */
package com.dordevio.jwm;

public final class R$string {
    /**
     * wait_pay, already_pay, already_finish and already_close are 0x7f080081 to 0x7f080084 in that
     * order, the same order as the R$id rl_ and tv_ pairs for those states.
     */
    public static final int already_close = 0x7f080084;
    public static final int already_finish = 0x7f080083;
    /**
     * no_open (0x7f080065) sits one below already_open (0x7f080066), and no_write (0x7f080067) one
     * below already_write (0x7f080068), so each no_ form is directly below its already_ form.
     */
    public static final int already_open = 0x7f080066;
    public static final int already_pay = 0x7f080082;
    public static final int already_write = 0x7f080068;
    public static final int app_exit_message = 0x7f08007a;
    public static final int app_name = 0x7f080000;
    /**
     * app_upgrade_confirm (0x7f08007e) is one below app_upgrade_cancel (0x7f08007f), the opposite
     * of their listed order.
     */
    public static final int app_upgrade_cancel = 0x7f08007f;
    public static final int app_upgrade_confirm = 0x7f08007e;
    public static final int appIntro = 0x7f080096;
    public static final int back = 0x7f080052;
    public static final int baidutieba = 0x7f080047;
    /**
     * The eleven _client_inavailable strings occupy 0x7f080012 to 0x7f08001c contiguously. The
     * platform part of these names does not always match a platform-name field character for
     * character, so joining such a field name with _client_inavailable does not reliably find the
     * message.
     */
    public static final int baidutieba_client_inavailable = 0x7f08001c;
    public static final int bluetooth = 0x7f08003d;
    public static final int callCSMobileDepicts = 0x7f080095;
    /**
     * cancel is 0x7f080002 here and 0x7f02001d in R$drawable; the two fields share a name but not
     * a value.
     */
    public static final int cancel = 0x7f080002;
    public static final int change_photo = 0x7f080063;
    public static final int change_signature = 0x7f08005b;
    public static final int cherk_version = 0x7f080094;
    public static final int choose_album = 0x7f08006a;
    public static final int complete = 0x7f080056;
    public static final int dialog_title = 0x7f08007d;
    public static final int douban = 0x7f08002b;
    public static final int dropbox = 0x7f080034;
    public static final int edit_shop = 0x7f080054;
    public static final int email = 0x7f080026;
    public static final int ensure_content = 0x7f080069;
    public static final int evernote = 0x7f08002d;
    public static final int exit = 0x7f080058;
    public static final int facebook = 0x7f080022;
    public static final int facebookmessenger = 0x7f080046;
    public static final int finish = 0x7f080003;
    public static final int flickr = 0x7f080032;
    public static final int foursquare = 0x7f080030;
    public static final int give_up_change = 0x7f080093;
    public static final int google_plus_client_inavailable = 0x7f080013;
    public static final int googleplus = 0x7f08002f;
    public static final int head = 0x7f080085;
    public static final int hello_world = 0x7f08004f;
    public static final int instagram = 0x7f080036;
    public static final int instagram_client_inavailable = 0x7f080016;
    public static final int instapager_email_or_password_incorrect = 0x7f080045;
    public static final int instapager_login_html = 0x7f080001;
    public static final int instapaper = 0x7f080040;
    public static final int instapaper_email = 0x7f080041;
    public static final int instapaper_login = 0x7f080043;
    public static final int instapaper_logining = 0x7f080044;
    public static final int instapaper_pwd = 0x7f080042;
    public static final int is_fill = 0x7f08006f;
    public static final int kaixin = 0x7f080025;
    public static final int kakaostory = 0x7f08003b;
    public static final int kakaostory_client_inavailable = 0x7f08001a;
    public static final int kakaotalk = 0x7f08003a;
    public static final int kakaotalk_client_inavailable = 0x7f080019;
    public static final int line = 0x7f08003c;
    public static final int line_client_inavailable = 0x7f080018;
    public static final int linkedin = 0x7f08002e;
    public static final int list_friends = 0x7f08000b;
    public static final int load_fail = 0x7f08008f;
    public static final int load_succeed = 0x7f08008e;
    public static final int loading = 0x7f08008d;
    public static final int loadup = 0x7f080090;
    /**
     * The loginActivity_ strings span 0x7f080071 to 0x7f080079 but do not form a block of their
     * own, because login_can_get_cid takes 0x7f080077 in the middle.
     * loginActivity_input_verify_long (0x7f080078) is one below loginActivity_input_verify
     * (0x7f080079), while loginActivity_input_account (0x7f080073) is below
     * loginActivity_input_account_long (0x7f080075), the reverse order.
     */
    public static final int loginActivity_fail = 0x7f080076;
    public static final int loginActivity_input_account = 0x7f080073;
    public static final int loginActivity_input_account_long = 0x7f080075;
    public static final int loginActivity_input_name = 0x7f080072;
    public static final int loginActivity_input_password = 0x7f080074;
    public static final int loginActivity_input_photo = 0x7f080071;
    public static final int loginActivity_input_verify = 0x7f080079;
    public static final int loginActivity_input_verify_long = 0x7f080078;
    public static final int login_can_get_cid = 0x7f080077;
    public static final int login_please_wait = 0x7f080070;
    public static final int mingdao = 0x7f080039;
    public static final int mingdao_share_content = 0x7f08004b;
    public static final int multi_share = 0x7f080007;
    public static final int my_order = 0x7f080053;
    public static final int net_error = 0x7f080050;
    public static final int net_error_tip = 0x7f080051;
    public static final int neteasemicroblog = 0x7f08002a;
    public static final int no = 0x7f080092;
    public static final int no_open = 0x7f080065;
    public static final int no_photo = 0x7f08006e;
    public static final int no_sd_card = 0x7f08006d;
    public static final int no_write = 0x7f080067;
    public static final int page = 0x7f08006c;
    public static final int pinterest = 0x7f080031;
    public static final int pinterest_client_inavailable = 0x7f080015;
    public static final int pocket = 0x7f08003f;
    /**
     * Each of the three Title and Content pairs puts Content one above Title: tosTitle 0x7f080097
     * and tosContent 0x7f080098, stopSellTitle 0x7f080099 and stopSellContent 0x7f08009a,
     * privacyPolicyTitle 0x7f08009b and privacyPolicyContent 0x7f08009c, the highest value in the
     * class.
     */
    public static final int privacyPolicyContent = 0x7f08009c;
    public static final int privacyPolicyTitle = 0x7f08009b;
    /**
     * The pull-to-refresh texts form one run. pull_to_refresh, release_to_refresh, refreshing,
     * refresh_succeed and refresh_fail use 0x7f080086 to 0x7f08008a, then pullup_to_load,
     * release_to_load, loading, load_succeed and load_fail use 0x7f08008b to 0x7f08008f, and
     * loadup follows at 0x7f080090. The two halves are parallel, so each load entry is its refresh
     * counterpart + 5; for example, refresh_fail is 0x7f08008a and load_fail is 0x7f08008f.
     */
    public static final int pull_to_refresh = 0x7f080086;
    public static final int pullup_to_load = 0x7f08008b;
    public static final int qq_client_inavailable = 0x7f080014;
    public static final int qzone = 0x7f08001f;
    public static final int refresh = 0x7f080059;
    public static final int refresh_fail = 0x7f08008a;
    public static final int refresh_succeed = 0x7f080089;
    public static final int refreshing = 0x7f080088;
    /**
     * register_name_digits and register_pwd_digits are adjacent at 0x7f08007b and 0x7f08007c,
     * while register_please_wait stands apart at 0x7f080080.
     */
    public static final int register_name_digits = 0x7f08007b;
    public static final int register_please_wait = 0x7f080080;
    public static final int register_pwd_digits = 0x7f08007c;
    public static final int release_to_load = 0x7f08008c;
    public static final int release_to_refresh = 0x7f080087;
    public static final int renren = 0x7f080024;
    public static final int return_goods = 0x7f080061;
    public static final int save = 0x7f080055;
    public static final int select_a_friend = 0x7f08000e;
    public static final int select_one_plat_at_least = 0x7f08000a;
    public static final int service_phone = 0x7f080062;
    public static final int service_protect = 0x7f08005f;
    public static final int shake2share = 0x7f08000d;
    public static final int share = 0x7f080006;
    public static final int share_canceled = 0x7f080009;
    public static final int share_completed = 0x7f080008;
    public static final int share_failed = 0x7f08000c;
    public static final int share_to = 0x7f080005;
    public static final int share_to_baidutieba = 0x7f080048;
    public static final int share_to_mingdao = 0x7f08004c;
    public static final int share_to_qq = 0x7f08004a;
    public static final int share_to_qzone = 0x7f080049;
    public static final int share_to_qzone_default = 0x7f08004d;
    public static final int sharing = 0x7f080004;
    public static final int shop_notice = 0x7f08005a;
    public static final int shopname = 0x7f08005d;
    public static final int shortmessage = 0x7f080027;
    public static final int sina = 0x7f08005e;
    public static final int sinaweibo = 0x7f08001d;
    public static final int sohumicroblog = 0x7f080028;
    public static final int sohusuishenkan = 0x7f080029;
    public static final int stopSellContent = 0x7f08009a;
    public static final int stopSellTitle = 0x7f080099;
    public static final int take_photo = 0x7f08006b;
    public static final int tencentweibo = 0x7f08001e;
    public static final int tosContent = 0x7f080098;
    public static final int tosTitle = 0x7f080097;
    public static final int trade_protect = 0x7f080060;
    public static final int tumblr = 0x7f080033;
    public static final int twitter = 0x7f080023;
    public static final int unbind = 0x7f080064;
    public static final int use_login_button = 0x7f08004e;
    public static final int vkontakte = 0x7f080035;
    public static final int wait_pay = 0x7f080081;
    public static final int waitting = 0x7f080057;
    public static final int website = 0x7f080010;
    public static final int wechat = 0x7f08005c;
    public static final int wechat_client_inavailable = 0x7f080012;
    public static final int wechatfavorite = 0x7f080021;
    public static final int wechatmoments = 0x7f080020;
    public static final int weibo_oauth_regiseter = 0x7f08000f;
    public static final int weibo_upload_content = 0x7f080011;
    public static final int whatsapp = 0x7f08003e;
    public static final int whatsapp_client_inavailable = 0x7f08001b;
    /**
     * yes (0x7f080091) and no (0x7f080092) are adjacent, in that order.
     */
    public static final int yes = 0x7f080091;
    public static final int yixin = 0x7f080037;
    public static final int yixin_client_inavailable = 0x7f080017;
    public static final int yixinmoments = 0x7f080038;
    public static final int youdao = 0x7f08002c;
}
