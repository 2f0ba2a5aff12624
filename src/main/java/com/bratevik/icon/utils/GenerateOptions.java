package com.bratevik.icon.utils;

/**
 * What AppHelper.generate paints. Sizes, radius and shadow length are percentages of the tile
 * width; shape is one of the first eight shapes of Types (ROUND to DECAGON).
 */
public class GenerateOptions {
    /**
     * No setter checks its value: a shape past the first eight, or a percentage over 100, is
     * stored as given.
     */
    int shape, iconColor, iconSize, cornerRadius, shadowLength, backgroundColor;
    boolean borderEnabled;

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setShadowLength(int shadowLength) {
        this.shadowLength = shadowLength;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
