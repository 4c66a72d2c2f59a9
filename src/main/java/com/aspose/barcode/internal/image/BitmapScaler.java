/*
 * Resizes a bitmap to fit inside the target size held by an ImageScalingMode, keeping its aspect
 * ratio, and tests whether a bitmap's pixel area is larger than that target's area.
 */
package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;
import android.util.Size;

import com.aspose.barcode.barcoderecognition.ImageScalingMode;

public class BitmapScaler
{
    public static Bitmap scaleToFit(Bitmap bitmap, ImageScalingMode newSize)
    {
        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());

        // Images wider than tall are fitted against the target as given; square and taller images
        // take the else branch.
        if (size.getWidth() > size.getHeight())
        {
            double width = (double)newSize.getValue().getWidth() / bitmap.getWidth();
            double height = (double)newSize.getValue().getHeight() / bitmap.getHeight();

            // The smaller ratio wins so both sides fit: a 2000x1000 bitmap against 1000x800 gives
            // ratios 0.5 and 0.8, so 0.5 applies and the result is 1000x500.
            if (width > height)
            {
                size = new Size((int)(bitmap.getWidth() * height), (int)(bitmap.getHeight() * height));
            }
            else
            {
                size = new Size((int)(bitmap.getWidth() * width), (int)(bitmap.getHeight() * width));
            }
        }
        else
        {
            // Portrait images are fitted against the swapped target dimensions
            double width = (double)newSize.getValue().getHeight() / bitmap.getWidth();
            double height = (double)newSize.getValue().getWidth() / bitmap.getHeight();

            if (width > height)
            {
                size = new Size((int)(bitmap.getWidth() * height), (int)(bitmap.getHeight() * height));
            }
            else
            {
                size = new Size((int)(bitmap.getWidth() * width), (int)(bitmap.getHeight() * width));
            }
        }

        // Passing false as the filter argument selects unfiltered, nearest-neighbour sampling.
        return Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), false);
    }
    
    public static boolean exceedsLimit(Bitmap bitmap, ImageScalingMode limitedSize)
    {
        int limit = limitedSize.getValue().getWidth() * limitedSize.getValue().getHeight();
        // Only areas are compared, so a 100x400 bitmap does not exceed a 200x200 limit even though
        // it is taller.
        int current = bitmap.getWidth() * bitmap.getHeight();
        return current > limit;
    }
}
