package com.aspose.barcode.internal.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.Base64;

/**
 * File and text helpers of the license verification.
 */
public final class LicenseIo {

    private LicenseIo() {
    }

    /**
     * Decodes Base64 text. Line breaks inside the text are skipped.
     */
    static byte[] fromBase64(String text) {
        // The MIME decoder skips line breaks and any char outside the Base64 alphabet. Bad padding
        // throws IllegalArgumentException.
        return Base64.getMimeDecoder().decode(text);
    }

    /**
     * Opens the file for reading. The caller closes the stream.
     *
     * @throws FileNotFoundException if the file does not exist or cannot be read.
     */
    public static InputStream openFile(File file) throws FileNotFoundException {
        // Also throws when the path names a folder.
        return new FileInputStream(file);
    }

    /**
     * Returns the folder the class was loaded from: the class folder itself, or the folder that
     * holds its jar. Returns null when the class has no location on the file system, as for
     * classes of the runtime.
     */
    static String getClassDirectory(Class type) {
        ProtectionDomain domain = type.getProtectionDomain();
        // Each link in the chain may be null, as for classes of the runtime.
        CodeSource source = domain != null ? domain.getCodeSource() : null;
        URL location = source != null ? source.getLocation() : null;
        // Only file URLs map to a path on disk.
        if (location == null || !"file".equals(location.getProtocol())) {
            return null;
        }
        try {
            // toURI decodes escapes such as %20, so paths with spaces resolve.
            File file = new File(location.toURI());
            // Class folders are returned as they are; a jar gives the folder it lies in.
            return file.isDirectory() ? file.getPath() : file.getParent();
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
