/*
 * Holds one int ID, expression, with value 0x7f050000.
 */
package com.dordevio.jwm;

public final class R$raw {
    public static final int expression = 0x7f050000;
}
