package com.aspose.barcode.internal.license;

/**
 * Receives the license state of a {@link LicenseStateChecker}.
 */
public interface LicenseListener {
    /**
     * Whether the listener is active.
     */
    boolean isActive();
}
