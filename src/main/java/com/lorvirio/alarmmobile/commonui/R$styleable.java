/*
 * Attribute arrays, each paired with an index field that selects its one attribute.
 */
package com.lorvirio.alarmmobile.commonui;

public final class R$styleable {
    /**
     * Index 0 is the only valid position, because each array holds exactly one attribute.
     */
    public static int ActionBarItem_icon = 0;
    public static int TintableImageView_imageTint = 0;
    public static int[] ActionBarItem = {2130969112};
    public static int[] TintableImageView = {2130969131};
}
