package com.aspose.barcode.internal.io;

/**
 * File name helpers.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /**
     * The extension of the file name with its dot (".png"), or "" when the name has none.
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Both separators count, so a dot in a folder name is not taken, e.g. "a.b/c" gives "".
        int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        // A trailing dot also gives "". A name like ".png" counts whole as the extension.
        if (dot <= sep || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot);
    }
}
