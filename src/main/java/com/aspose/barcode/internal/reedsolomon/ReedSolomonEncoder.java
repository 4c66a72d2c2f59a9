package com.aspose.barcode.internal.reedsolomon;

/**
 * Systematic Reed-Solomon encoder over a GaloisField, with the generator polynomial
 * (x - 2^f)(x - 2^(f+1))...(x - 2^(f+n-1)) of first root f: 0 for the QR symbols, 1 for
 * DataMatrix, MaxiCode and Mailmark.
 */
public class ReedSolomonEncoder {
    private final GaloisField field;
    private final int firstRoot;

    /**
     * First root 0: the generator's roots are 2^0 .. 2^(n-1).
     */
    public ReedSolomonEncoder(GaloisField field) {
        this(field, 0);
    }

    public ReedSolomonEncoder(GaloisField field, int firstRoot) {
        this.field = field;
        this.firstRoot = firstRoot;
    }

    /**
     * The data fills the head of codewords; the eccCount entries of the tail are overwritten with
     * the remainder of data(x) * x^eccCount divided by the generator polynomial.
     */
    public void encode(Integer[] codewords, int eccCount) {
        // codewords.length must be at least eccCount, else the array size is negative and
        // construction throws.
        int dataCount = codewords.length - eccCount;
        int[] data = new int[dataCount];
        for (int i = 0; i < dataCount; i++) {
            // Only the low 8 bits of each data codeword are used. Unboxing a null entry throws
            // NullPointerException.
            data[i] = codewords[i] & 255;
        }
        int[] remainder = remainder(data, eccCount);
        for (int i = 0; i < eccCount; i++) {
            codewords[dataCount + i] = remainder[i];
        }
    }

    /**
     * The eccCount check codewords of data, highest power first: the remainder of
     * data(x) * x^eccCount divided by the generator polynomial.
     */
    public int[] remainder(int[] data, int eccCount) {
        int[] generator = buildGenerator(eccCount);
        int[] remainder = new int[eccCount];
        for (int value : data) {
            // Division step: factor is the data symbol plus the remainder's leading coefficient.
            // With eccCount 0 the remainder stays empty.
            int factor = value ^ (eccCount > 0 ? remainder[0] : 0);
            // Shifts the remainder up one place and adds factor times the generator. generator[0]
            // is 1, so its term is the shifted-out coefficient and is skipped.
            for (int j = 0; j < eccCount - 1; j++) {
                remainder[j] = remainder[j + 1] ^ field.multiply(generator[j + 1], factor);
            }
            if (eccCount > 0) {
                remainder[eccCount - 1] = field.multiply(generator[eccCount], factor);
            }
        }
        return remainder;
    }

    /**
     * Coefficients from the highest power down; the leading one is 1.
     */
    private int[] buildGenerator(int degree) {
        int[] poly = new int[degree + 1];
        poly[0] = 1;
        for (int i = 0; i < degree; i++) {
            int root = field.exp(firstRoot + i);
            // multiply by (x - root); minus is XOR in GF(2^m)
            for (int j = i + 1; j > 0; j--) {
                poly[j] = poly[j] ^ field.multiply(poly[j - 1], root);
            }
        }
        return poly;
    }
}
