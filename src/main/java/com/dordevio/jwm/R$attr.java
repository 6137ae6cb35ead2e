/*
 * Gives each of 23 attribute names a distinct int ID from 0x7f010000 to 0x7f010016, with no gaps,
 * but the values do not follow the alphabetical field order. The arrays in R$styleable list these
 * same values, so an attribute's ID here must equal its entry in those arrays.
 */
package com.dordevio.jwm;

public final class R$attr {
    public static final int aspectRatioX = 0x7f010002;
    public static final int aspectRatioY = 0x7f010003;
    public static final int borderColor = 0x7f010011;
    public static final int borderRadius = 0x7f010012;
    public static final int borderWidth = 0x7f010010;
    public static final int fixAspectRatio = 0x7f010001;
    public static final int guidelines = 0x7f010000;
    public static final int imageResource = 0x7f010004;
    public static final int imgOFF = 0x7f010006;
    /**
     * imgON (0x7f010005) is one below imgOFF (0x7f010006), the same order as indexes 0 and 1 of
     * R$styleable.SwitchButton.
     */
    public static final int imgON = 0x7f010005;
    public static final int passwordColor = 0x7f010015;
    public static final int passwordLength = 0x7f010013;
    public static final int passwordRadius = 0x7f010016;
    public static final int passwordWidth = 0x7f010014;
    public static final int right_width = 0x7f01000f;
    /**
     * The eight riv_ fields fill 0x7f010007 to 0x7f01000e in a row, starting with
     * riv_corner_radius rather than with the first riv_ name listed.
     */
    public static final int riv_border_color = 0x7f010009;
    public static final int riv_border_width = 0x7f010008;
    public static final int riv_corner_radius = 0x7f010007;
    public static final int riv_mutate_background = 0x7f01000a;
    public static final int riv_oval = 0x7f01000b;
    public static final int riv_tile_mode = 0x7f01000c;
    public static final int riv_tile_mode_x = 0x7f01000d;
    public static final int riv_tile_mode_y = 0x7f01000e;
}
