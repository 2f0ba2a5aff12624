/*
 * Holds the starting value of each icon setting, which IconModel's constructor copies into its
 * LiveData fields, plus _max constants paired by name with some settings.
 */
package com.bratevik.icon.icon;

import android.graphics.Color;

import com.bratevik.icon.image.Image;
import com.bratevik.icon.image.MaterialIcon;

public class Defaults {
    public static final int padding = 5;
    public static final int roundRadius = 40;
    /**
     * bgColor is opaque ARGB, and bgType and bgShape are codes from Types, so the default is a
     * colored circle.
     */
    public static final int bgColor = 0xFFF44336, bgType = Types.COLOR_BACKGROUND, bgShape = Types.ROUND;
    public static final int baseColor = Color.WHITE;
    public static final boolean baseCrop = true;
    public static final boolean noFill = false;
    public static final boolean noBG = false;
    /**
     * Draw puts shadowAlpha in the alpha byte over shadowColor's RGB, giving 0x10000000; shadowDir
     * 3 sends the long shadow right and down.
     */
    public static final int shadowColor = 0x000000, shadowDir = 3, shadowAlpha = 0x10;
    public static final int tint = 0x10, tintDir = Types.TOP_TINT;
    public static final int baseSize = 100;
    public static final boolean dropShadowEnabled = true;
    public static final int dropShadowDistance = 5, blurRadius = 5, dropShadowAngle = 45;
    /**
     * Percent of canvas width and height for the icon's center, so 50, 50 centers it.
     */
    public static final int posX = 50, posY = 50;

    public static final int _maxTint = 128;
    public static final int _maxShadowAlpha = 255;

    //TODO: Adjust these values
    public static final int _maxRoundRadius = 100;
    public static final int _maxBlurRadius = 100;
    public static final int _maxDropShadowAngle = 360;
    public static final int _maxDropShadowDistance = 20;
    public static final int _maxPadding = 20;
    public static final int _maxBaseSize = 320;
    public static final int _maxPosX = 100;
    public static final int _maxPosY = 100;

    public static final Image baseIcon = new MaterialIcon("action/android.xml");
}
