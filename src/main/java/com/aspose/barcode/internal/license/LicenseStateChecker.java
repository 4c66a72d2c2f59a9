package com.aspose.barcode.internal.license;

/**
 * Answers which {@link LicenseState} holds.
 */
public interface LicenseStateChecker {
    boolean isEvaluation();

    boolean isUnlicensed();

    boolean isListenerActive();

    /**
     * Replaces any listener set before.
     */
    void setListener(LicenseListener licenseListener);

    /**
     * The state is untyped; the implementation decides which values it accepts.
     */
    void setState(Object state);

    /**
     * Checks the given state and stores the key in the first element of keyParam.
     */
    boolean checkState(int state, String[] keyParam);

    boolean isState(int state);
}
