package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.globalization.CultureInfo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time, in the default time zone. Format patterns are those of SimpleDateFormat (dd,
 * MM, MMM, yyyy). The no-argument instance is the first moment of year 1 (UTC), which stands for
 * "no date".
 */
public final class DateTime {
    /**
     * Milliseconds from 1970 to 0001-01-01 00:00 UTC.
     */
    private static final long MIN_MILLIS = -62135596800000L;

    private final long millis;

    private DateTime(long millis) {
        this.millis = millis;
    }

    public DateTime() {
        this(MIN_MILLIS);
    }

    public static Date toDate(DateTime value) {
        return new Date(value.millis);
    }

    public static DateTime fromDate(Date date) {
        return fromJavaDate(date);
    }

    public static DateTime fromJavaDate(Date date) {
        return new DateTime(date.getTime());
    }

    /**
     * Parses text that must match the pattern exactly, as a whole.
     *
     * @throws IllegalArgumentException if the text does not match the pattern.
     */
    public static DateTime parseExact(String text, String pattern, CultureInfo culture) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, culture.getLocale());
        dateFormat.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = dateFormat.parse(text, position);
        if (date == null || position.getIndex() != text.length()) {
            throw new IllegalArgumentException("String '" + text + "' was not recognized as a valid DateTime.");
        }
        return new DateTime(date.getTime());
    }

    public String toString(String pattern, CultureInfo culture) {
        return new SimpleDateFormat(pattern, culture.getLocale()).format(new Date(millis));
    }

    public String format(String pattern, CultureInfo culture) {
        return toString(pattern, culture);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }
}
