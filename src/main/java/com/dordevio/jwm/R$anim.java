/*
 * Holds six int IDs, 0x7f040000 through 0x7f040005, whose values rise in the same order as the
 * listed names.
 */
package com.dordevio.jwm;

public final class R$anim {
    public static final int dialog_down = 0x7f040000;
    public static final int dialog_up = 0x7f040001;
    public static final int reverse_anim = 0x7f040002;
    public static final int rotating = 0x7f040003;
    public static final int slide_in = 0x7f040004;
    public static final int slide_out = 0x7f040005;
}
