/*
 * Gives 326 names distinct int IDs from 0x7f060000 to 0x7f060145 with no gaps, but unlike
 * R$drawable the values bear no relation to the alphabetical listing. CropOverlayView, listed
 * first, is 0x7f0600d1, and the lowest value belongs to on. Sorting by character code puts the
 * capitalised names CropOverlayView, ImageView_image and ProfileShopgoodsminite ahead of every
 * lowercase one. Each value is a compile-time constant, so the IDs can serve as switch case
 * labels, and a changed value reaches other classes only when they are recompiled.
 */
package com.dordevio.jwm;

public final class R$id {
    public static final int CropOverlayView = 0x7f0600d1;
    public static final int ImageView_image = 0x7f0600d0;
    public static final int ProfileShopgoodsminite = 0x7f0600b8;
    public static final int adv_pager = 0x7f0600f9;
    public static final int arrow_down = 0x7f060132;
    public static final int bt_backorder = 0x7f06011c;
    public static final int bt_binding_alipay = 0x7f06001e;
    public static final int bt_call = 0x7f0600d5;
    public static final int bt_cancel = 0x7f0600d8;
    public static final int bt_closeOrder = 0x7f06011e;
    public static final int bt_copy = 0x7f0600d7;
    public static final int bt_del_photo = 0x7f06012e;
    public static final int bt_emassage = 0x7f0600d6;
    public static final int bt_exitApp = 0x7f060076;
    public static final int bt_loginregister = 0x7f060063;
    public static final int bt_modify_photo = 0x7f06012f;
    public static final int bt_niggoodsaddmodelnum = 0x7f06008f;
    /**
     * Both bt_ and btn_ prefixes are in use. bt_ok (0x7f060145, the highest value in the class),
     * tv_ok (0x7f060028) and ok_tv (0x7f06013e) are three different IDs.
     */
    public static final int bt_ok = 0x7f060145;
    public static final int bt_ok_feedback = 0x7f06002a;
    public static final int bt_operation_shopgoodsminute = 0x7f0600bb;
    public static final int bt_select_photo = 0x7f0600e8;
    public static final int bt_share_shopgoodsminute = 0x7f0600bd;
    public static final int bt_shipments = 0x7f06011d;
    public static final int bt_take_photo = 0x7f0600e7;
    public static final int bt_update_shopgoodsminute = 0x7f0600bc;
    public static final int bt_vieworder = 0x7f06011a;
    public static final int bt_withdraw_deposit = 0x7f060041;
    public static final int btn_backBuyGoods = 0x7f06001f;
    public static final int btn_chooseAlbumChangePhoto = 0x7f060026;
    public static final int btn_completeEnsure = 0x7f060054;
    public static final int btn_notAllowDialogGiveUpRelease = 0x7f0600dc;
    public static final int btn_okDialogGiveUpRelease = 0x7f0600dd;
    /**
     * btn_registerverify (0x7f0600c8) is one above btn_verify (0x7f0600c7). Their _forgetpwd
     * forms, 0x7f06005c and 0x7f06005a, are two apart, with et_password_forgetpwd between them at
     * 0x7f06005b.
     */
    public static final int btn_registerverify = 0x7f0600c8;
    public static final int btn_registerverify_forgetpwd = 0x7f06005c;
    public static final int btn_saveChangePhoto = 0x7f060024;
    public static final int btn_saveEditShop = 0x7f060046;
    public static final int btn_takePhotoChangePhoto = 0x7f060027;
    public static final int btn_titleBuyGoods = 0x7f060020;
    public static final int btn_titleChangePhoto = 0x7f060023;
    public static final int btn_titleEditShare = 0x7f060042;
    public static final int btn_titleEditShop = 0x7f060045;
    public static final int btn_titleEnsure = 0x7f060053;
    public static final int btn_verify = 0x7f0600c7;
    public static final int btn_verify_forgetpwd = 0x7f06005a;
    /**
     * clamp, repeat and mirror hold 0x7f060003 to 0x7f060005, and on, onTouch and off hold
     * 0x7f060000 to 0x7f060002. These six are the lowest values in the class, and their value
     * order differs from the listed one.
     */
    public static final int clamp = 0x7f060003;
    public static final int container_main = 0x7f060067;
    public static final int crop_iv = 0x7f0600d4;
    public static final int dialog_newly = 0x7f0600df;
    public static final int ed_code = 0x7f060143;
    public static final int editTxt_contentEditShare = 0x7f060043;
    public static final int editTxt_shopname = 0x7f060044;
    /**
     * et_account (0x7f06001d) and et_account_forgetpwd (0x7f060058) are separate IDs, as are
     * et_password and et_password_forgetpwd, et_verify and et_verify_forgetpwd, and btn_verify and
     * btn_verify_forgetpwd. Dropping the _forgetpwd suffix in a lookup gives a different ID.
     */
    public static final int et_account = 0x7f06001d;
    public static final int et_account_forgetpwd = 0x7f060058;
    public static final int et_ecpynum = 0x7f0600ec;
    public static final int et_express = 0x7f0600ea;
    public static final int et_feedback = 0x7f060029;
    public static final int et_fullname = 0x7f06001a;
    public static final int et_identification = 0x7f06001c;
    public static final int et_nigaddmodelnum = 0x7f0600f2;
    public static final int et_nigaddmodelnummarket = 0x7f0600f3;
    public static final int et_nigaddmodelnumrepertory = 0x7f0600f6;
    public static final int et_nigaddmodelnumvmprice = 0x7f0600f5;
    public static final int et_nigaddowngoodsdepicts = 0x7f060091;
    public static final int et_nigstoryupdcontent = 0x7f060099;
    public static final int et_nigstoryupdtitle = 0x7f060098;
    public static final int et_password = 0x7f060062;
    public static final int et_password_forgetpwd = 0x7f06005b;
    public static final int et_shopfreight = 0x7f06007e;
    public static final int et_shopmarketprice = 0x7f06007b;
    /**
     * et_shopname (0x7f06007a), editTxt_shopname (0x7f060044), tv_shopname (0x7f060048) and
     * rl_shopname (0x7f06004b) are four distinct IDs; a shared stem does not tie names to one
     * value.
     */
    public static final int et_shopname = 0x7f06007a;
    public static final int et_shoprepertorynum = 0x7f06007f;
    public static final int et_shopweimaiprice = 0x7f06007d;
    public static final int et_storycontent = 0x7f060123;
    public static final int et_verify = 0x7f0600c6;
    public static final int et_verify_forgetpwd = 0x7f060059;
    public static final int et_withdrawal_amount = 0x7f0600ca;
    public static final int fragmentContainer = 0x7f06005d;
    /**
     * Each tv_titleX lies directly below its galleryLinearLayoutX. tv_titlea and
     * galleryLinearLayouta are 0x7f060012 and 0x7f060013, then b takes 0x14 and 0x15 and c takes
     * 0x16 and 0x17 in the low bits, so the three pairs occupy six consecutive values.
     */
    public static final int galleryLinearLayouta = 0x7f060013;
    public static final int galleryLinearLayoutb = 0x7f060015;
    public static final int galleryLinearLayoutc = 0x7f060017;
    public static final int guide_pager = 0x7f06005f;
    public static final int gv_nig_goods = 0x7f060079;
    public static final int gv_nig_goodsclassify = 0x7f060095;
    public static final int gv_profile_goods = 0x7f060061;
    public static final int head_view = 0x7f060134;
    public static final int ib_down_arrow = 0x7f0600eb;
    /**
     * The id_ names fall into three separate runs. id_list_dir through id_dir_item_count use
     * 0x7f060125 to 0x7f060128, id_gridView through id_total_count use 0x7f060139 to 0x7f06013c,
     * and id_item_image and id_item_select use 0x7f0600f7 and 0x7f0600f8. The shared prefix says
     * nothing about how close the values are.
     */
    public static final int id_bottom_ly = 0x7f06013a;
    public static final int id_choose_dir = 0x7f06013b;
    public static final int id_dir_item_count = 0x7f060128;
    public static final int id_dir_item_image = 0x7f060126;
    public static final int id_dir_item_name = 0x7f060127;
    public static final int id_gridView = 0x7f060139;
    public static final int id_item_image = 0x7f0600f7;
    public static final int id_item_select = 0x7f0600f8;
    public static final int id_list_dir = 0x7f060125;
    public static final int id_total_count = 0x7f06013c;
    public static final int image = 0x7f0600ed;
    public static final int imageView = 0x7f060105;
    public static final int imageView_photoChangePhoto = 0x7f060025;
    public static final int item_left = 0x7f060120;
    /**
     * iv_ShareShop is listed before iv_account because 'S' sorts before every lowercase letter;
     * its value, 0x7f0600ad, has no link to that place.
     */
    public static final int iv_ShareShop = 0x7f0600ad;
    public static final int iv_account = 0x7f060019;
    public static final int iv_back = 0x7f060007;
    public static final int iv_close_img = 0x7f060122;
    public static final int iv_close_newly = 0x7f0600e4;
    public static final int iv_delete_img = 0x7f06010d;
    public static final int iv_distribution = 0x7f0600e1;
    public static final int iv_dustbinmodelnum = 0x7f0600f1;
    /**
     * The iv_goodicon_ fields differ only by the suffix after the stem: itemPaymentDetails is
     * 0x7f06011f, itemcusmgm is 0x7f0600fe and itemorderwaitpay is 0x7f060115.
     */
    public static final int iv_goodicon_itemPaymentDetails = 0x7f06011f;
    public static final int iv_goodicon_itemcusmgm = 0x7f0600fe;
    public static final int iv_goodicon_itemorderwaitpay = 0x7f060115;
    public static final int iv_grade = 0x7f060108;
    public static final int iv_gvnigclassify = 0x7f060106;
    public static final int iv_gvnigphotos = 0x7f06010c;
    public static final int iv_gvprofile = 0x7f06010e;
    public static final int iv_ico_cus = 0x7f06002b;
    public static final int iv_ico_time = 0x7f060101;
    public static final int iv_iconstorycontent = 0x7f060121;
    public static final int iv_img_ico = 0x7f06009c;
    public static final int iv_location = 0x7f06002f;
    public static final int iv_lvhome = 0x7f060111;
    public static final int iv_newlygoods = 0x7f060010;
    public static final int iv_orderico = 0x7f060039;
    public static final int iv_password = 0x7f06001b;
    public static final int iv_personalPhotoEditShop = 0x7f060047;
    public static final int iv_picon = 0x7f060109;
    public static final int iv_qqlogo = 0x7f0600b2;
    public static final int iv_self = 0x7f0600e3;
    public static final int iv_shopicon = 0x7f0600b0;
    public static final int iv_shopicon_shareshoporgoods = 0x7f0600c1;
    public static final int iv_storyupd_photo = 0x7f060097;
    public static final int iv_we_chat_register = 0x7f060018;
    public static final int iv_weibologo = 0x7f0600b3;
    public static final int iv_weixinlogo = 0x7f0600b1;
    public static final int iv_wholesalemarket = 0x7f060011;
    public static final int lay_title = 0x7f06013d;
    public static final int linearLayout_CustomerManagement_messageCenter = 0x7f06006f;
    public static final int linearLayout_OrderManager_messageCenter = 0x7f060070;
    /**
     * list1, tv, image, name, imageView and textView carry no prefix that groups them with other
     * fields. Each still maps to its own value; for example, tv is 0x7f060133 and textView is
     * 0x7f060104.
     */
    public static final int list1 = 0x7f060131;
    public static final int ll_NigAddowngoods = 0x7f060090;
    public static final int ll_PaymentDetails = 0x7f06003d;
    public static final int ll_addImg = 0x7f060093;
    public static final int ll_back = 0x7f060006;
    public static final int ll_btns_profileshopgoodsminute = 0x7f0600ba;
    public static final int ll_cancel = 0x7f06000f;
    public static final int ll_choosephotoortext = 0x7f06008a;
    public static final int ll_connectcustomer = 0x7f06002d;
    public static final int ll_cusmgmico = 0x7f060038;
    public static final int ll_earnings = 0x7f06006d;
    public static final int ll_goodscontent = 0x7f060092;
    public static final int ll_grade = 0x7f060049;
    public static final int ll_main = 0x7f060066;
    public static final int ll_nigaddmodelnumvmprice = 0x7f0600f4;
    public static final int ll_niggoodsaddnigmodelnum = 0x7f06008e;
    public static final int ll_operation = 0x7f060130;
    public static final int ll_orderico = 0x7f0600aa;
    public static final int ll_paymentdetailsico = 0x7f0600ac;
    public static final int ll_personname = 0x7f0600cc;
    public static final int ll_refresh = 0x7f060022;
    public static final int ll_shopweimaiprice = 0x7f06007c;
    public static final int ll_storycontent = 0x7f06009a;
    public static final int ll_weixinlogin = 0x7f060064;
    /**
     * Two separate runs hold the load and refresh names. loadmore_view, pullup_icon, loading_icon,
     * loadstate_tv and loadstate_iv use 0x7f060129 to 0x7f06012d, and head_view, pull_icon,
     * refreshing_icon, state_tv and state_iv use 0x7f060134 to 0x7f060138. In both runs the _tv ID
     * is one below the _iv ID.
     */
    public static final int loading_icon = 0x7f06012b;
    public static final int loadmore_view = 0x7f060129;
    public static final int loadstate_iv = 0x7f06012d;
    public static final int loadstate_tv = 0x7f06012c;
    public static final int lv_content = 0x7f060035;
    public static final int lv_homecontent = 0x7f0600ab;
    /**
     * gv_nig_goodsclassify (0x7f060095) and lv_nig_goodsclassify (0x7f060096) are adjacent, and
     * gv_nig_goods (0x7f060079) is separate from both.
     */
    public static final int lv_nig_goodsclassify = 0x7f060096;
    public static final int mcv_linechart = 0x7f06003f;
    public static final int mirror = 0x7f060005;
    public static final int name = 0x7f0600ee;
    public static final int off = 0x7f060002;
    public static final int on = 0x7f060000;
    public static final int onTouch = 0x7f060001;
    public static final int ok_tv = 0x7f06013e;
    public static final int point_group = 0x7f060060;
    public static final int progressbar = 0x7f0600f0;
    public static final int pull_icon = 0x7f060135;
    public static final int pullup_icon = 0x7f06012a;
    /**
     * The five rb_ entries hold 0x7f060068 to 0x7f06006c in the order home, profile, group,
     * message_center, discover, which is not alphabetical, so their values cannot be derived from
     * the listing.
     */
    public static final int rb_discover = 0x7f06006c;
    public static final int rb_group = 0x7f06006a;
    public static final int rb_home = 0x7f060068;
    public static final int rb_message_center = 0x7f06006b;
    public static final int rb_profile = 0x7f060069;
    public static final int refresh_view = 0x7f060036;
    public static final int refreshing_icon = 0x7f060136;
    public static final int repeat = 0x7f060004;
    public static final int rl_ShareShopProfile = 0x7f0600b6;
    public static final int rl_aboutUs = 0x7f060074;
    public static final int rl_already_close = 0x7f0600a4;
    public static final int rl_already_finish = 0x7f0600a2;
    public static final int rl_already_pay = 0x7f0600a0;
    public static final int rl_changeSign = 0x7f06004d;
    public static final int rl_changeSignEditShop = 0x7f060100;
    /**
     * rl_contactUS (0x7f06000c) and rl_contactUs (0x7f060075) differ only in the case of one
     * letter, and Java treats them as unrelated fields, so a slip in case still compiles and gives
     * the other ID. rl_shopNameProfile (0x7f0600af) and rl_shopnameProfile (0x7f0600c0) are a
     * second such pair.
     */
    public static final int rl_contactUS = 0x7f06000c;
    public static final int rl_contactUs = 0x7f060075;
    public static final int rl_content = 0x7f060037;
    public static final int rl_copy_url = 0x7f0600c5;
    public static final int rl_distribution = 0x7f0600e0;
    public static final int rl_editShopProfile = 0x7f0600b4;
    public static final int rl_express = 0x7f0600e9;
    public static final int rl_feedback = 0x7f060073;
    public static final int rl_look_shareshoporgoods = 0x7f0600c4;
    public static final int rl_myaccount = 0x7f060071;
    public static final int rl_pager = 0x7f06005e;
    public static final int rl_previewShopProfile = 0x7f0600b5;
    public static final int rl_privacyPolicy = 0x7f06000b;
    public static final int rl_remark = 0x7f060031;
    public static final int rl_securedTransaction = 0x7f06004e;
    public static final int rl_self = 0x7f0600e2;
    public static final int rl_serviceTel = 0x7f06004f;
    public static final int rl_shopNameProfile = 0x7f0600af;
    public static final int rl_shopicon = 0x7f06004a;
    public static final int rl_shopname = 0x7f06004b;
    public static final int rl_shopnameProfile = 0x7f0600c0;
    public static final int rl_shopnotice = 0x7f06004c;
    public static final int rl_stopSell = 0x7f06000a;
    public static final int rl_toaddnigstoryupd = 0x7f060087;
    public static final int rl_tobinding_alipay = 0x7f0600cb;
    public static final int rl_tonigaddmodelnum = 0x7f060080;
    public static final int rl_tonigaddowngoods = 0x7f060084;
    public static final int rl_tonigaddtypes = 0x7f060082;
    public static final int rl_tos = 0x7f060009;
    public static final int rl_versionInformation = 0x7f060072;
    /**
     * For each of the four states wait_pay, already_pay, already_finish and already_close, the tv_
     * ID is the rl_ ID + 1, and the pairs run from 0x7f06009e to 0x7f0600a5 in that order. The v_
     * fields then take 0x7f0600a6 to 0x7f0600a9 in the same state order. R$string lists the four
     * names at 0x7f080081 to 0x7f080084, also in that order.
     */
    public static final int rl_wait_pay = 0x7f06009e;
    public static final int rl_wechat = 0x7f060051;
    public static final int state_iv = 0x7f060138;
    public static final int state_tv = 0x7f060137;
    public static final int textView = 0x7f060104;
    public static final int title_tv = 0x7f060008;
    public static final int tv = 0x7f060133;
    public static final int tvLoad = 0x7f0600de;
    public static final int tv_CSMobile = 0x7f06000e;
    public static final int tv_VersionCode = 0x7f0600c9;
    public static final int tv_accountMobile = 0x7f060077;
    public static final int tv_addmodelnumcount = 0x7f060081;
    public static final int tv_alert = 0x7f0600cf;
    public static final int tv_already_close = 0x7f0600a5;
    public static final int tv_already_finish = 0x7f0600a3;
    public static final int tv_already_pay = 0x7f0600a1;
    public static final int tv_amount = 0x7f060040;
    public static final int tv_back = 0x7f0600d2;
    /**
     * Six of the seven _itemorderwaitpay fields lie between 0x7f060115 and 0x7f06011b, but
     * tv_buyer_itemorderwaitpay is 0x7f06003e, far outside that range, so a range check over that
     * run would not include it.
     */
    public static final int tv_buyer_itemorderwaitpay = 0x7f06003e;
    public static final int tv_callCS = 0x7f06000d;
    public static final int tv_callCSMobile = 0x7f060078;
    public static final int tv_cancel = 0x7f0600da;
    public static final int tv_contentEnsure = 0x7f060055;
    public static final int tv_del_photo = 0x7f0600e6;
    public static final int tv_ensureContentEnsure = 0x7f060056;
    public static final int tv_finish = 0x7f060094;
    public static final int tv_forgetpwd = 0x7f060065;
    public static final int tv_freight_itemorderwaitpay = 0x7f06011b;
    public static final int tv_gvgoodsdescriptive = 0x7f06010f;
    public static final int tv_gvgoodsprice = 0x7f060110;
    public static final int tv_gvnigclassify = 0x7f060107;
    public static final int tv_head = 0x7f0600be;
    public static final int tv_imgurl = 0x7f060124;
    public static final int tv_income = 0x7f06006e;
    public static final int tv_lvhome_company = 0x7f060113;
    public static final int tv_lvhome_goods = 0x7f060112;
    public static final int tv_model_itemorderwaitpay = 0x7f060117;
    public static final int tv_modify_photo = 0x7f0600e5;
    public static final int tv_myalipay = 0x7f0600ce;
    public static final int tv_newlyincreasedgoodsowngoods = 0x7f060086;
    public static final int tv_newlyincreasedgoodtypes = 0x7f060083;
    public static final int tv_nigaddmodelnumfinish = 0x7f06008d;
    public static final int tv_ok = 0x7f060028;
    public static final int tv_orderrecive = 0x7f06003b;
    public static final int tv_padress = 0x7f060030;
    public static final int tv_pcount = 0x7f06010b;
    /**
     * tv_personname (0x7f06002c) is a separate ID from tv_pname (0x7f0600cd), which sits just
     * after ll_personname (0x7f0600cc).
     */
    public static final int tv_personname = 0x7f06002c;
    public static final int tv_phone = 0x7f060142;
    public static final int tv_pmobile = 0x7f0600fb;
    public static final int tv_pname = 0x7f0600cd;
    public static final int tv_pphone = 0x7f06002e;
    public static final int tv_pprice = 0x7f06010a;
    public static final int tv_pquantity = 0x7f0600fc;
    public static final int tv_price_itemorderwaitpay = 0x7f060119;
    public static final int tv_price_shareshoporgoods = 0x7f0600c3;
    public static final int tv_profit_shareshoporgoods = 0x7f0600bf;
    public static final int tv_profitrecive = 0x7f06003c;
    public static final int tv_progress = 0x7f0600ef;
    public static final int tv_ptotalprice = 0x7f0600fd;
    public static final int tv_quantity = 0x7f060033;
    public static final int tv_quantity_itemorderwaitpay = 0x7f060118;
    public static final int tv_remark = 0x7f060032;
    public static final int tv_save_newlyincreasedgoods = 0x7f06008c;
    public static final int tv_save_warehouse = 0x7f06008b;
    public static final int tv_select = 0x7f0600d3;
    public static final int tv_serviceTel = 0x7f060050;
    public static final int tv_shopname = 0x7f060048;
    public static final int tv_shopname_itemcusmgm = 0x7f0600ff;
    public static final int tv_shopname_itemorderwaitpay = 0x7f060116;
    public static final int tv_shopname_shareshoporgoods = 0x7f0600c2;
    public static final int tv_size = 0x7f060140;
    public static final int tv_state = 0x7f060114;
    public static final int tv_state_itemcusmgm = 0x7f060103;
    public static final int tv_story = 0x7f060088;
    public static final int tv_storyupd = 0x7f060089;
    public static final int tv_text = 0x7f060141;
    public static final int tv_time_itemcusmgm = 0x7f060102;
    public static final int tv_time_message = 0x7f060144;
    public static final int tv_title = 0x7f0600d9;
    public static final int tv_titlea = 0x7f060012;
    public static final int tv_titleb = 0x7f060014;
    public static final int tv_titlec = 0x7f060016;
    public static final int tv_tonigaddowngoods = 0x7f060085;
    public static final int tv_total = 0x7f06003a;
    public static final int tv_totalprice = 0x7f060034;
    public static final int tv_version = 0x7f06013f;
    public static final int tv_wait_pay = 0x7f06009f;
    public static final int tv_wechat = 0x7f060052;
    public static final int txtView_titleDialogGiveUpRelease = 0x7f0600db;
    public static final int v_already_close = 0x7f0600a9;
    public static final int v_already_finish = 0x7f0600a8;
    public static final int v_already_pay = 0x7f0600a7;
    public static final int v_choosephotoortext = 0x7f06009b;
    public static final int v_wait_pay = 0x7f0600a6;
    public static final int viewGroup = 0x7f0600fa;
    /**
     * wb_contentBuyGoods (0x7f060021) and wb_contentPreviewShop (0x7f0600ae) use a wb_ prefix.
     * wv_content, wv_orderdetails, wv_profileshopgoodsminite and wv_shopgoodswebview_profile use
     * wv_, so a search by one prefix misses the other group.
     */
    public static final int wb_contentBuyGoods = 0x7f060021;
    public static final int wb_contentPreviewShop = 0x7f0600ae;
    public static final int wv_content = 0x7f060057;
    public static final int wv_orderdetails = 0x7f06009d;
    public static final int wv_profileshopgoodsminite = 0x7f0600b9;
    public static final int wv_shopgoodswebview_profile = 0x7f0600b7;
}
