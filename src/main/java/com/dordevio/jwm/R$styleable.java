/*
 * Pairs int arrays of attribute IDs with index constants for five groups. Each array is in
 * ascending order, and each Group_attribute constant is the position of that attribute's ID in the
 * Group array. For example, CropImageView_aspectRatioX is 2 and CropImageView[2] is 0x7f010002,
 * the value of R$attr.aspectRatioX. Reordering an array without renumbering its constants would
 * make every indexed read return a different attribute.
 */
package com.dordevio.jwm;

public final class R$styleable {
    public static final int[] CropImageView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_imageResource = 4;
    public static final int[] PasswordInputView = { 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };
    public static final int PasswordInputView_borderColor = 1;
    public static final int PasswordInputView_borderRadius = 2;
    public static final int PasswordInputView_borderWidth = 0;
    public static final int PasswordInputView_passwordColor = 5;
    public static final int PasswordInputView_passwordLength = 3;
    public static final int PasswordInputView_passwordRadius = 6;
    public static final int PasswordInputView_passwordWidth = 4;
    /**
     * Index 0 holds 0x101011d, the only entry in these arrays that does not come from R$attr. It
     * comes first and is smaller than every 0x7f value, so each riv_ index is one more than its
     * place among the riv_ entries; riv_corner_radius is 1, not 0.
     */
    public static final int[] RoundedCornersImage = { 0x101011d, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };
    public static final int RoundedCornersImage_android_scaleType = 0;
    public static final int RoundedCornersImage_riv_border_color = 3;
    public static final int RoundedCornersImage_riv_border_width = 2;
    public static final int RoundedCornersImage_riv_corner_radius = 1;
    public static final int RoundedCornersImage_riv_mutate_background = 4;
    public static final int RoundedCornersImage_riv_oval = 5;
    public static final int RoundedCornersImage_riv_tile_mode = 6;
    public static final int RoundedCornersImage_riv_tile_mode_x = 7;
    public static final int RoundedCornersImage_riv_tile_mode_y = 8;
    public static final int[] SwitchButton = { 0x7f010005, 0x7f010006 };
    public static final int SwitchButton_imgOFF = 1;
    public static final int SwitchButton_imgON = 0;
    public static final int[] swipelistviewstyle = { 0x7f01000f };
    public static final int swipelistviewstyle_right_width = 0;
}
