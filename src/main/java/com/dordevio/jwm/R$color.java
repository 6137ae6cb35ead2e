/*
 * Gives 28 color names distinct int IDs from 0x7f070000 to 0x7f07001b. The fields are sorted by
 * character code, so the capitalised TextColor names come first, but the values follow a different
 * order.
 */
package com.dordevio.jwm;

public final class R$color {
    /**
     * TextColorBlack (0x7f070012) is one above TextColorWhite (0x7f070011) even though it is
     * listed first, so neither position nor name predicts the value.
     */
    public static final int TextColorBlack = 0x7f070012;
    public static final int TextColorWhite = 0x7f070011;
    public static final int allbg = 0x7f070004;
    public static final int background_grey = 0x7f07000f;
    public static final int bg_model = 0x7f07000c;
    public static final int black = 0x7f070007;
    public static final int black1 = 0x7f070008;
    public static final int black_translucent = 0x7f070000;
    public static final int default_ev_border_color = 0x7f07001a;
    public static final int default_ev_password_color = 0x7f07001b;
    /**
     * R$dimen also has a field named divider, with value 0x7f0b000a; the enclosing class, not the
     * name, decides which ID a reference gets.
     */
    public static final int divider = 0x7f070010;
    public static final int fc_pagebuttom = 0x7f070016;
    public static final int font_black = 0x7f070017;
    public static final int font_grey = 0x7f070018;
    public static final int font_grey2 = 0x7f070019;
    public static final int gray = 0x7f070013;
    public static final int light_blue = 0x7f070014;
    public static final int lineColor = 0x7f070002;
    public static final int lineColor2 = 0x7f070003;
    public static final int moretitleColor = 0x7f070001;
    public static final int pc_tv = 0x7f07000b;
    public static final int profilebg = 0x7f07000d;
    public static final int profiletoretextcolor = 0x7f07000e;
    public static final int red = 0x7f070006;
    public static final int sc_transparent_background = 0x7f07000a;
    public static final int titleColor = 0x7f070005;
    public static final int white = 0x7f070009;
    public static final int wv_color = 0x7f070015;
}
