package com.aspose.barcode.internal.reedsolomon;

/**
 * GF(256) with the primitive polynomial x^8 + x^4 + x^3 + x^2 + 1 (0x11D) and generator 2, the
 * field of the QR Reed-Solomon codes.
 */
public class GaloisField {
    private static final int SIZE = 256;
    private static final int PRIMITIVE = 0x11D;
    private static final GaloisField INSTANCE = new GaloisField();

    private final int[] expTable = new int[SIZE];
    private final int[] logTable = new int[SIZE];

    private GaloisField() {
        int x = 1;
        for (int i = 0; i < SIZE; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= SIZE) {
                x ^= PRIMITIVE;
            }
        }
        for (int i = 0; i < SIZE - 1; i++) {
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
        return expTable[a % (SIZE - 1)];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (SIZE - 1)];
    }
}
