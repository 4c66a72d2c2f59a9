/*
 * Arithmetic in the prime field GF(modulus) through power and logarithm tables built once in the
 * constructor; multiply and inverse add or negate logarithms modulo modulus - 1 and look the
 * result up, while add and subtract work directly modulo modulus.
 */
package com.aspose.barcode.internal.errorcorrection;

/**
 * A prime field GF(p) with a generator, kept as power and logarithm tables (for PDF417 p = 929,
 * generator 3).
 */
public class GaloisField {
    private final int modulus;
    private final int[] expTable;
    private final int[] logTable;

    public GaloisField(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        // Only the first modulus - 1 powers are logged, because expTable[modulus - 1] is 1 again
        // by Fermat's little theorem.
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    public int getModulus() {
        return modulus;
    }

    /**
     * The generator to the power a.
     */
    public int exp(int a) {
        return expTable[a % (modulus - 1)];
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int subtract(int a, int b) {
        // Adding modulus first keeps the result non-negative for operands in range; with 929, 3 -
        // 5 gives 927.
        return (modulus + a - b) % modulus;
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }

    public int inverse(int a) {
        return expTable[(modulus - 1 - logTable[a]) % (modulus - 1)];
    }
}
