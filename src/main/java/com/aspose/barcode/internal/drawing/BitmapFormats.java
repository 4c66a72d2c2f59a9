/*
 * Maps barcode image formats to Android bitmap compression formats, and infers an image format
 * from a file name's extension.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.types.NameList;

public class BitmapFormats {
    private static final NameList KNOWN_EXTENSIONS = new NameList("png", "jpg", "jpeg", "bmp", "gif", "WebP");

    /**
     * BMP and GIF have no case here, so they are encoded as PNG, as is any other unlisted format.
     */
    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format) {
        switch (format) {
            case PNG:
                return Bitmap.CompressFormat.PNG;
            case JPEG:
                return Bitmap.CompressFormat.JPEG;
            case WEBP:
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.PNG;
        }
    }

    public static BarCodeImageFormat fromFileName(final String file) {
        // A null or empty name is treated as "png", which gives PNG.
        String ext = ArrayUtil.isNullOrEmpty(file) ? "png" : ArrayUtil.normalize(file);
        if (ext.charAt(0) == '.') ext = ArrayUtil.substring(ext, 1);

        // The index follows the order of KNOWN_EXTENSIONS: 1 or 2 (jpg, jpeg) gives JPEG, 3 BMP, 4
        // GIF, 5 WEBP, and 0 or any other result gives PNG.
        switch (KNOWN_EXTENSIONS.indexOf(ext)) {
            case 1:
            case 2:
                return BarCodeImageFormat.JPEG;
            case 3:
                return BarCodeImageFormat.BMP;
            case 4:
                return BarCodeImageFormat.GIF;
            case 5:
                return BarCodeImageFormat.WEBP;
            case 0:
            default:
                return BarCodeImageFormat.PNG;
        }
    }
}
