package com.aspose.barcode.internal.reedsolomon;

/**
 * Systematic Reed-Solomon encoder over a GaloisField, with the generator polynomial
 * (x - 2^0)(x - 2^1)...(x - 2^(n-1)) of the QR symbols.
 */
public class ReedSolomonEncoder {
    private final GaloisField field;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
    }

    /**
     * The data fills the head of codewords; the eccCount entries of the tail are overwritten with
     * the remainder of data(x) * x^eccCount divided by the generator polynomial.
     */
    public void encode(Integer[] codewords, int eccCount) {
        int[] generator = buildGenerator(eccCount);
        int dataCount = codewords.length - eccCount;
        int[] remainder = new int[eccCount];
        for (int i = 0; i < dataCount; i++) {
            int factor = (codewords[i] & 255) ^ (eccCount > 0 ? remainder[0] : 0);
            for (int j = 0; j < eccCount - 1; j++) {
                remainder[j] = remainder[j + 1] ^ field.multiply(generator[j + 1], factor);
            }
            if (eccCount > 0) {
                remainder[eccCount - 1] = field.multiply(generator[eccCount], factor);
            }
        }
        for (int i = 0; i < eccCount; i++) {
            codewords[dataCount + i] = remainder[i];
        }
    }

    /**
     * Coefficients from the highest power down; the leading one is 1.
     */
    private int[] buildGenerator(int degree) {
        int[] poly = new int[degree + 1];
        poly[0] = 1;
        for (int i = 0; i < degree; i++) {
            int root = field.exp(i);
            // multiply by (x - root); minus is XOR in GF(2^8)
            for (int j = i + 1; j > 0; j--) {
                poly[j] = poly[j] ^ field.multiply(poly[j - 1], root);
            }
        }
        return poly;
    }
}
