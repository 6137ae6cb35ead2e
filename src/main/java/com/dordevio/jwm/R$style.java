/*
 * Gives nine style names int IDs from 0x7f090000 to 0x7f090008, not in listed order; for example,
 * line_v (0x7f090002) is below line_h (0x7f090003).
 */
package com.dordevio.jwm;

public final class R$style {
    public static final int AppBaseTheme = 0x7f090000;
    public static final int AppTheme = 0x7f090001;
    public static final int anim_dialog_newly = 0x7f090007;
    public static final int anim_popup_dir = 0x7f090008;
    public static final int dialog = 0x7f090005;
    public static final int dialog_style_trans = 0x7f090006;
    public static final int line_h = 0x7f090003;
    public static final int line_v = 0x7f090002;
    public static final int model_line_v = 0x7f090004;
}
