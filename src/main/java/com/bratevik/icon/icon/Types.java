/*
 * Integer codes for background shapes, tint directions and background kinds, stored in IconModel
 * and switched on in Draw.
 */
package com.bratevik.icon.icon;

public class Types {
    //Shape types
    public static final int ROUND = 0, SQUARE = 1, ROUNDED_RECTANGLE = 2, SQUIRCLE = 3,
            PENTAGON = 4, HEXAGON = 5, OCTAGON = 6, DECAGON = 7, TEARDROP = 8, LEAF = 9;

    //Tint types
    public static final int TOP = -1, BOTTOM = 1, RIGHT = 2, LEFT = 1, NO_TINT = 0,
    TOP_TINT = 1, BOTTOM_TINT = 2, LEFT_TINT = 3, RIGHT_TINT = 4;

    //Background Types
    public static final int COLOR_BACKGROUND = 1, IMAGE_BACKGROUND = 2;
}
