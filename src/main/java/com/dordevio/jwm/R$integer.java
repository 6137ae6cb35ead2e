/*
 * Holds one int ID, default_ev_password_length, with value 0x7f0c0000.
 */
package com.dordevio.jwm;

public final class R$integer {
    public static final int default_ev_password_length = 0x7f0c0000;
}
