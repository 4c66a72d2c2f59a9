package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * File system checks on paths.
 */
public final class Segment {
    private Segment() {
    }

    /**
     * True when the path names an existing file (not a folder).
     */
    public static boolean exists(String path) {
        // Null gives false rather than throwing, and so does a folder.
        return path != null && new File(path).isFile();
    }
}
