/*
 * Keeps a shared registry of object factories keyed by class and offers conversion helpers that
 * pass values through, cast them with Class.cast, or turn Numbers into doubles; the int-returning
 * conversions go through toNumber and then round.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.util.ObjectFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Number conversions with the semantics of .NET's Convert and casts. The int argument names the
 * source type: 6 byte (unsigned), 9 int, 13 float, 14 double. Rounding conversions round half to
 * even, as Convert.ToInt32 does; castTo/castToInt truncate, as a cast does.
 */
public final class NumberRounding {
    /**
     * Shared by all callers and locked by register; registering a class a second time replaces its
     * earlier factory.
     */
    private static final Map<Class<?>, ObjectFactory> FACTORIES = new HashMap<Class<?>, ObjectFactory>();

    private NumberRounding() {
    }

    /**
     * Registers the factory that creates new instances of type.
     */
    public static void register(Class<?> type, ObjectFactory factory) {
        synchronized (FACTORIES) {
            FACTORIES.put(type, factory);
        }
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static Object asObject(Object value) {
        return value;
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static String convertToString(Object value) {
        return String.valueOf(value);
    }

    public static String toText(char value) {
        return String.valueOf(value);
    }

    public static String charToString(Character value) {
        return value.toString();
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return type.cast(value);
    }

    public static <T> T cast(Object value, Class<T> type) {
        return type.cast(value);
    }

    public static <T> T convert(Object value, Class<T> type) {
        return type.cast(value);
    }

    public static double toNumber(Number value, int sourceType) {
        // Type 6 reads only the low byte as 0 to 255, so a Number holding -1 gives 255; any other
        // type uses doubleValue.
        return sourceType == 6 ? value.byteValue() & 0xFF : value.doubleValue();
    }

    public static double scale(Number value, int sourceType) {
        return toNumber(value, sourceType);
    }

    public static int toInt(Number value, int sourceType) {
        return round(toNumber(value, sourceType), sourceType);
    }

    public static int convertToInt(Number value, int sourceType) {
        return toInt(value, sourceType);
    }

    public static int roundValue(Number value, int sourceType) {
        return round(toNumber(value, sourceType), sourceType);
    }

    public static int round(double value, int sourceType) {
        // Math.rint rounds halves to even (2.5 gives 2, 3.5 gives 4), sourceType is ignored, and
        // the cast clamps values outside the int range to Integer.MAX_VALUE or MIN_VALUE.
        return (int) Math.rint(value);
    }

    public static long toLong(double value, int sourceType) {
        return (long) Math.rint(value);
    }

    public static int castToInt(double value, int sourceType) {
        // The cast truncates toward zero, so -2.7 gives -2 and NaN gives 0.
        return (int) value;
    }
}
