package com.aspose.barcode.internal.license;

/**
 * A license state with its key. It counts only when checksum matches the hash that
 * DefaultLicenseStateChecker.resolveState computes over the token.
 */
public class StateToken {
    /**
     * One of the {@link LicenseState} values.
     */
    Object value;
    /**
     * The key bytes.
     */
    Object keyBytes;
    /**
     * Must be recomputed whenever value or keyBytes change, or the token no longer counts.
     */
    long checksum;
}
