package com.bratevik.icon.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * A picture that Draw paints as the base icon: a material icon, a text or a user's image.
 */
public interface Image {
    /**
     * Gives a size x size bitmap of the picture, or throws when it can't be read.
     */
    Bitmap load(Context context, int size) throws IOException;
}
