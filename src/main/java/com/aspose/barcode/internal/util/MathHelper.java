/*
 * Static wrappers over java.lang.Math under .NET names. Most forward directly; round, sign and
 * toInt are the ones whose results need care.
 */
package com.aspose.barcode.internal.util;

/**
 * Math functions with the semantics of .NET's Math: round rounds half to even.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static long abs(long value) {
        return Math.abs(value);
    }

    public static float abs(float value) {
        return Math.abs(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    public static double min(double a, double b) {
        return Math.min(a, b);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    public static int minOf(int a, int b) {
        return Math.min(a, b);
    }

    public static int maxOf(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Math.rint rounds halves to the even neighbour: 2.5 gives 2.0 and 3.5 gives 4.0. Math.round
     * would give 3 for 2.5.
     */
    public static double round(double value) {
        return Math.rint(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double pow(double x, double y) {
        return Math.pow(x, y);
    }

    /**
     * Math.signum returns -1.0, 0.0 or 1.0, which is then cast to int. A NaN input casts to 0.
     */
    public static int sign(double value) {
        return (int) Math.signum(value);
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    /**
     * The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. Values beyond the int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
     */
    public static int toInt(double value) {
        return (int) value;
    }
}
