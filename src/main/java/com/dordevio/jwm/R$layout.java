/*
 * Gives 82 layout names int IDs from 0x7f030000 to 0x7f030051. As in R$drawable, the values rise
 * with the alphabetical listing, so position counted from zero equals the low bits. For example,
 * activity_welcome, the 39th name, is 0x7f030026, and write_security_code_activity, the last, is
 * 0x7f030051.
 */
package com.dordevio.jwm;

public final class R$layout {
    /**
     * The 40 activity_ names occupy 0x7f030000 to 0x7f030027 without interruption, so within this
     * listing every value in that range belongs to an activity_ name.
     */
    public static final int activity_aboutus = 0x7f030000;
    public static final int activity_addhelp = 0x7f030001;
    public static final int activity_bindingalipay = 0x7f030002;
    public static final int activity_buygoods = 0x7f030003;
    public static final int activity_changephoto = 0x7f030004;
    public static final int activity_cusdetails_cusremark = 0x7f030005;
    public static final int activity_customerdetails = 0x7f030006;
    public static final int activity_customermanagement = 0x7f030007;
    public static final int activity_earnings = 0x7f030008;
    public static final int activity_editshare = 0x7f030009;
    public static final int activity_editshop = 0x7f03000a;
    public static final int activity_editshop_shopnotice = 0x7f03000b;
    public static final int activity_ensure = 0x7f03000c;
    public static final int activity_feedback = 0x7f03000d;
    public static final int activity_forgetpwd = 0x7f03000e;
    public static final int activity_fragment = 0x7f03000f;
    public static final int activity_home = 0x7f030010;
    public static final int activity_login = 0x7f030011;
    public static final int activity_main = 0x7f030012;
    public static final int activity_message_center = 0x7f030013;
    public static final int activity_more = 0x7f030014;
    public static final int activity_myaccount = 0x7f030015;
    public static final int activity_newlyincreasedgoods = 0x7f030016;
    public static final int activity_nigaddmodelnum = 0x7f030017;
    public static final int activity_nigaddowngoods = 0x7f030018;
    public static final int activity_niggoodsclassify = 0x7f030019;
    public static final int activity_niggoodstypes = 0x7f03001a;
    public static final int activity_nigstoryupd = 0x7f03001b;
    public static final int activity_orderdetails = 0x7f03001c;
    public static final int activity_ordermanager = 0x7f03001d;
    public static final int activity_paymentdetails = 0x7f03001e;
    public static final int activity_previewshop = 0x7f03001f;
    public static final int activity_profile = 0x7f030020;
    public static final int activity_profile_shopgoodsminute = 0x7f030021;
    public static final int activity_share_shoporgoods = 0x7f030022;
    public static final int activity_terms = 0x7f030023;
    public static final int activity_verify = 0x7f030024;
    public static final int activity_versioninfo = 0x7f030025;
    public static final int activity_welcome = 0x7f030026;
    public static final int activity_withdraw_deposit = 0x7f030027;
    public static final int alert = 0x7f030028;
    public static final int crop_image_view = 0x7f030029;
    public static final int cut_photo_fragment = 0x7f03002a;
    /**
     * The seven dialog_ layouts run from 0x7f03002b to 0x7f030031. dialog_select_photo
     * (0x7f030031) is distinct from select_phpto (0x7f03004d).
     */
    public static final int dialog_callcustomer = 0x7f03002b;
    public static final int dialog_delete_message_activity = 0x7f03002c;
    public static final int dialog_give_up = 0x7f03002d;
    public static final int dialog_layout = 0x7f03002e;
    public static final int dialog_newly_operation = 0x7f03002f;
    public static final int dialog_nigd_photo_operation = 0x7f030030;
    public static final int dialog_select_photo = 0x7f030031;
    public static final int dialog_shipments = 0x7f030032;
    public static final int download_notification_layout = 0x7f030033;
    public static final int frame_nigaddmodelnum = 0x7f030034;
    public static final int grid_item = 0x7f030035;
    public static final int home_headview = 0x7f030036;
    /**
     * The 15 item_ layouts run from 0x7f030037 to 0x7f030045. The three item_order_ entries among
     * them are alreadyfinish 0x7f030041, alreadypay 0x7f030042 and waitpay 0x7f030043, an
     * alphabetical order that differs from the wait-pay-first order of the matching R$string and
     * R$id entries.
     */
    public static final int item_customer = 0x7f030037;
    public static final int item_customermgm = 0x7f030038;
    public static final int item_galleryaddhelp = 0x7f030039;
    public static final int item_goodstypes = 0x7f03003a;
    public static final int item_gradeimg = 0x7f03003b;
    public static final int item_gvhome = 0x7f03003c;
    public static final int item_gvnewlyincreasedgoods = 0x7f03003d;
    public static final int item_gvniggoodsclassify = 0x7f03003e;
    public static final int item_gvprofile = 0x7f03003f;
    public static final int item_lvhome = 0x7f030040;
    public static final int item_order_alreadyfinish = 0x7f030041;
    public static final int item_order_alreadypay = 0x7f030042;
    public static final int item_order_waitpay = 0x7f030043;
    public static final int item_paymentdetails = 0x7f030044;
    public static final int item_storycontents = 0x7f030045;
    /**
     * list_dir (0x7f030046) and list_dir_item (0x7f030047) are adjacent, and the shorter name
     * sorts first.
     */
    public static final int list_dir = 0x7f030046;
    public static final int list_dir_item = 0x7f030047;
    public static final int load_more = 0x7f030048;
    public static final int popuwindow_niggoodsdetais_option = 0x7f030049;
    /**
     * popuwindows (0x7f03004a) and popuwindows_tv (0x7f03004b) follow
     * popuwindow_niggoodsdetais_option (0x7f030049) because '_' sorts before 's'.
     */
    public static final int popuwindows = 0x7f03004a;
    public static final int popuwindows_tv = 0x7f03004b;
    public static final int refresh_head = 0x7f03004c;
    public static final int select_phpto = 0x7f03004d;
    public static final int sp_dialogshipments = 0x7f03004e;
    public static final int title_lay_2 = 0x7f03004f;
    /**
     * update_activity and write_security_code_activity end with _activity instead of starting with
     * activity_, so they lie outside the 0x7f030000 to 0x7f030027 block.
     */
    public static final int update_activity = 0x7f030050;
    public static final int write_security_code_activity = 0x7f030051;
}
