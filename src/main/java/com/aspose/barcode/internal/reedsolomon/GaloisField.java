package com.aspose.barcode.internal.reedsolomon;

/**
 * GF(2^m) of the given size over a primitive polynomial, with generator 2. getInstance() is
 * GF(256) over x^8 + x^4 + x^3 + x^2 + 1 (0x11D), the field of the QR Reed-Solomon codes.
 */
public class GaloisField {
    private static final GaloisField INSTANCE = new GaloisField(256, 0x11D);

    private final int size;
    private final int[] expTable;
    private final int[] logTable;

    public GaloisField(int size, int primitive) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Multiply by 2. When bit m is reached, the XOR with the primitive polynomial clears
            // it: for size 256 and 0x11D, x stays below 256.
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
            }
        }
        // logTable[0] is left at 0, since 0 has no logarithm; multiply checks for zero before it
        // reads this table.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    public static GaloisField getInstance() {
        return INSTANCE;
    }

    /**
     * 2 to the power a.
     */
    public int exp(int a) {
        // Exponents wrap modulo size - 1, so in GF(256) exp(255) = exp(0) = 1.
        return expTable[a % (size - 1)];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
