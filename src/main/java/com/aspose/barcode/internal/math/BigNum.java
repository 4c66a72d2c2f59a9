/*
 * Wraps BigInteger in an immutable value whose operations are static methods that return new
 * instances, so operands never change and ZERO can be shared.
 */
package com.aspose.barcode.internal.math;

import java.math.BigInteger;

/**
 * An unbounded whole number, for the symbologies whose data is one large number in a mixed radix.
 */
public final class BigNum {
    public static final BigNum ZERO = new BigNum(BigInteger.ZERO);

    private final BigInteger value;

    private BigNum(BigInteger value) {
        this.value = value;
    }

    public static BigNum fromInt(int value) {
        return new BigNum(BigInteger.valueOf(value));
    }

    public static BigNum fromLong(long value) {
        return new BigNum(BigInteger.valueOf(value));
    }

    public static BigNum valueOf(int value) {
        return fromInt(value);
    }

    /**
     * Takes an optional sign and decimal digits; anything else makes BigInteger throw
     * NumberFormatException.
     */
    public static BigNum parse(String digits) {
        return new BigNum(new BigInteger(digits));
    }

    public static BigNum add(BigNum a, BigNum b) {
        return new BigNum(a.value.add(b.value));
    }

    public static BigNum subtract(BigNum a, BigNum b) {
        return new BigNum(a.value.subtract(b.value));
    }

    public static BigNum multiply(BigNum a, BigNum b) {
        return new BigNum(a.value.multiply(b.value));
    }

    /**
     * Truncates toward zero, and remainder keeps the dividend's sign: -7 and 2 give -3 and -1. A
     * zero divisor throws ArithmeticException.
     */
    public static BigNum divide(BigNum a, BigNum b) {
        return new BigNum(a.value.divide(b.value));
    }

    public static BigNum remainder(BigNum a, BigNum b) {
        return new BigNum(a.value.remainder(b.value));
    }

    public static boolean lessThan(BigNum a, BigNum b) {
        return a.value.compareTo(b.value) < 0;
    }

    public static boolean greaterThan(BigNum a, BigNum b) {
        return a.value.compareTo(b.value) > 0;
    }

    /**
     * Compares the numeric values, not the object identities.
     */
    public static boolean notEquals(BigNum a, BigNum b) {
        return !a.value.equals(b.value);
    }

    /**
     * Keeps only the low 32 bits, so 2^32 + 5 gives 5.
     */
    public int intValue() {
        return value.intValue();
    }
}
