/*
 * Gives 20 dimension names distinct int IDs from 0x7f0b0000 to 0x7f0b0013, listed by name rather
 * than by value.
 */
package com.dordevio.jwm;

public final class R$dimen {
    public static final int arrows_left_height = 0x7f0b000f;
    public static final int arrows_left_width = 0x7f0b000e;
    public static final int arrows_right_height = 0x7f0b0011;
    public static final int arrows_right_height2 = 0x7f0b0013;
    public static final int arrows_right_width = 0x7f0b0010;
    public static final int arrows_right_width2 = 0x7f0b0012;
    public static final int bar_font = 0x7f0b0007;
    /**
     * custom_ev_ has three entries at 0x7f0b0004 to 0x7f0b0006, against four default_ev_ entries
     * at 0x7f0b0000 to 0x7f0b0003. There is no custom_ev_password_radius, so code that pairs the
     * two sets by suffix finds nothing for that one.
     */
    public static final int custom_ev_border_radius = 0x7f0b0005;
    public static final int custom_ev_border_width = 0x7f0b0004;
    public static final int custom_ev_password_width = 0x7f0b0006;
    public static final int default_ev_border_radius = 0x7f0b0001;
    public static final int default_ev_border_width = 0x7f0b0000;
    public static final int default_ev_password_radius = 0x7f0b0003;
    public static final int default_ev_password_width = 0x7f0b0002;
    public static final int divider = 0x7f0b000a;
    public static final int divider2 = 0x7f0b000b;
    public static final int margin = 0x7f0b000d;
    public static final int margin_photo = 0x7f0b000c;
    public static final int ngd_popuwindowbuttom = 0x7f0b0009;
    public static final int sp_height = 0x7f0b0008;
}
