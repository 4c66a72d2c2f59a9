/*
 * Corrects a copy of a codeword array. correct computes the syndromes and returns the copy at once
 * when all are zero; otherwise it builds the error locator c, derives the evaluator omega from it,
 * and tests every position for a locator root, applying Forney's value where one is found. It
 * returns null when the locator's degree exceeds ecCount/2, when a root's derivative is zero, or
 * when the number of roots differs from that degree. evaluate is the shared Horner step; it takes
 * coefficients lowest power first, the reverse of the codeword order.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.errorcorrection.ErrorCorrector;
import com.aspose.barcode.internal.errorcorrection.GaloisField;

/**
 * Reed-Solomon decoding over a prime field for codes whose generator polynomial has the roots
 * g^1 .. g^ecCount (PDF417): syndromes, Berlekamp-Massey for the error locator, a search of its
 * roots over the codeword positions and Forney's formula for the error values. The first codeword
 * is the highest power.
 */
public class ReedSolomonDecoder implements ErrorCorrector {
    private final GaloisField field;

    public ReedSolomonDecoder(GaloisField field) {
        this.field = field;
    }

    public int[] correct(int[] codewords, int ecCount) {
        int n = codewords.length;
        // The caller's array is never modified; each return gives this copy or null.
        int[] result = codewords.clone();
        int[] syndromes = new int[ecCount];
        boolean clean = true;
        for (int j = 0; j < ecCount; j++) {
            int x = field.exp(j + 1);
            int s = 0;
            for (int i = 0; i < n; i++) {
                // Horner evaluation at g^(j+1); each input is first reduced modulo the field.
                s = field.add(field.multiply(s, x), codewords[i] % field.getModulus());
            }
            syndromes[j] = s;
            clean &= s == 0;
        }
        if (clean) {
            return result;
        }

        // Berlekamp-Massey
        int[] c = new int[ecCount + 1];
        int[] b = new int[ecCount + 1];
        c[0] = 1;
        b[0] = 1;
        int length = 0;
        // shift is the power of x applied to b since b was last replaced; lastDiscrepancy is the
        // discrepancy from that step.
        int shift = 1;
        int lastDiscrepancy = 1;
        for (int k = 0; k < ecCount; k++) {
            int d = syndromes[k];
            for (int i = 1; i <= length; i++) {
                d = field.add(d, field.multiply(c[i], syndromes[k - i]));
            }
            if (d == 0) {
                shift++;
                continue;
            }
            int factor = field.multiply(d, field.inverse(lastDiscrepancy));
            int[] previous = c.clone();
            for (int i = 0; i + shift <= ecCount; i++) {
                c[i + shift] = field.subtract(c[i + shift], field.multiply(factor, b[i]));
            }
            // The locator grows only when twice its length is at most k; the old c then becomes b.
            if (2 * length <= k) {
                length = k + 1 - length;
                b = previous;
                lastDiscrepancy = d;
                shift = 1;
            } else {
                shift++;
            }
        }
        // A locator of degree above ecCount/2 means too many errors to correct.
        if (2 * length > ecCount) {
            return null;
        }

        // omega = S(x) * lambda(x) mod x^ecCount
        int[] omega = new int[ecCount];
        for (int i = 0; i < ecCount; i++) {
            for (int j = 0; j <= i && j <= length; j++) {
                // omega[i] is the coefficient of x^i; j stops at length because c is zero beyond
                // it.
                omega[i] = field.add(omega[i], field.multiply(c[j], syndromes[i - j]));
            }
        }

        int found = 0;
        for (int pos = 0; pos < n; pos++) {
            // Position pos has locator X = g^(n-1-pos); for example, n = 5 and pos 0 give X = g^4,
            // and an error there makes lambda(X^-1) zero.
            int xInverse = field.inverse(field.exp(n - 1 - pos));
            if (evaluate(c, length, xInverse) != 0) {
                continue;
            }
            found++;
            int derivative = 0;
            int power = 1;
            for (int j = 1; j <= length; j++) {
                // Formal derivative: term j is j*c[j]*X^-(j-1), with j taken as a field element.
                derivative = field.add(derivative, field.multiply(j % field.getModulus(), field.multiply(c[j], power)));
                power = field.multiply(power, xInverse);
            }
            if (derivative == 0) {
                return null;
            }
            int value = field.multiply(evaluate(omega, ecCount - 1, xInverse), field.inverse(derivative));
            // the error value is -omega / lambda'; the codeword is the received one minus it
            result[pos] = field.add(result[pos] % field.getModulus(), value);
        }
        // Fewer roots than the locator's degree means the errors cannot be placed within the
        // codewords.
        return found == length ? result : null;
    }

    /**
     * poly[i] is the coefficient of x^i, folded from the given degree down.
     */
    private int evaluate(int[] poly, int degree, int x) {
        int value = 0;
        for (int i = degree; i >= 0; i--) {
            value = field.add(field.multiply(value, x), poly[i]);
        }
        return value;
    }
}
