/*
 * Six boolean scan switches: the inverted, dense and noisy checks are off by default, and the
 * binary, rotated and strict checks are on. The copy constructor copies all six.
 */
package com.aspose.barcode.internal.decode;

class ScanFlags {
    boolean checkInverted = false;
    boolean checkBinary = true;
    boolean checkRotated = true;
    boolean checkDense = false;
    boolean checkNoisy = false;
    boolean checkStrict = true;

    public ScanFlags() {
    }

    public ScanFlags(ScanFlags flags) {
        checkInverted = flags.checkInverted;
        checkBinary = flags.checkBinary;
        checkRotated = flags.checkRotated;
        checkDense = flags.checkDense;
        checkNoisy = flags.checkNoisy;
        checkStrict = flags.checkStrict;
    }
}
