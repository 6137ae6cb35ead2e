/*
 * Holds two int IDs: express is 0x7f0a0000 and nigclassifydescription is 0x7f0a0001.
 */
package com.dordevio.jwm;

public final class R$array {
    public static final int express = 0x7f0a0000;
    public static final int nigclassifydescription = 0x7f0a0001;
}
