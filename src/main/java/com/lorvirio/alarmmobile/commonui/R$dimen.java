/*
 * Integer resource identifiers for the shared dimensions: glyph sizes, margins, spinner sizes and
 * text sizes.
 */
package com.lorvirio.alarmmobile.commonui;

/**
 * The values identify dimension resources and are not measurements. A size has to be read through
 * the Resources lookup, for example getDimensionPixelSize, before it is used. The fields are not
 * final, so they cannot serve as constant expressions.
 */
public final class R$dimen {
    public static int glyph_size_button = 2131165703;
    public static int glyph_size_button_extra_large = 2131165704;
    public static int glyph_size_button_large = 2131165705;
    public static int glyph_size_button_medium = 2131165706;
    public static int glyph_size_extra_extra_large = 2131165707;
    public static int glyph_size_extra_extra_small = 2131165708;
    public static int glyph_size_extra_large = 2131165709;
    public static int glyph_size_extra_large_button = 2131165710;
    public static int glyph_size_extra_small = 2131165711;
    public static int glyph_size_large = 2131165712;
    public static int glyph_size_medium = 2131165713;
    public static int glyph_size_small = 2131165714;
    public static int margin_big = 2131165761;
    public static int margin_extra_big = 2131165762;
    public static int margin_huge = 2131165763;
    public static int margin_medium = 2131165764;
    public static int margin_micro = 2131165765;
    public static int margin_normal = 2131165766;
    public static int margin_small = 2131165767;
    public static int spinner_dropdown_item = 2131166178;
    public static int spinner_item_width = 2131166179;
    public static int text_size_extra_extra_large = 2131166194;
    public static int text_size_extra_large = 2131166195;
    public static int text_size_extra_large_medium = 2131166196;
    public static int text_size_large = 2131166197;
    public static int text_size_medium = 2131166198;
    public static int text_size_medium_large = 2131166199;
    public static int text_size_small = 2131166200;
    public static int text_size_x_small = 2131166201;
    public static int text_size_xx_small = 2131166202;
    public static int text_size_xxx_large = 2131166203;
    public static int text_size_xxxx_large = 2131166204;
}
