package com.aspose.barcode.internal.io;

import java.io.File;

/**
 * A file an image is read from.
 */
public class FileStreamSource {
    private final File file;

    public FileStreamSource(String path) {
        this.file = new File(path);
    }

    /**
     * Size of the file in bytes.
     */
    public long length() {
        // File.length gives 0 for a missing file, so 0 does not prove the file is empty.
        return file.length();
    }
}
