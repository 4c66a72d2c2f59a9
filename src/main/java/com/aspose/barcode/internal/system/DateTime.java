package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.globalization.CultureInfo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time counted in 100-nanosecond ticks from 0001-01-01 00:00 UTC. The no-argument
 * instance is that first moment, which stands for "no date". Format patterns are those of
 * SimpleDateFormat (dd, MM, MMM, yyyy), in the default time zone.
 */
public class DateTime {
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Ticks from 0001-01-01 to 1970-01-01.
     */
    private static final long EPOCH_TICKS = 621355968000000000L;

    private final long ticks;

    public DateTime() {
        this.ticks = 0L;
    }

    public DateTime(long ticks) {
        this.ticks = ticks;
    }

    public long getTicks() {
        return ticks;
    }

    public static Date toDate(DateTime value) {
        return new Date((value.ticks - EPOCH_TICKS) / TICKS_PER_MILLISECOND);
    }

    public static DateTime fromDate(Date value) {
        return new DateTime(value.getTime() * TICKS_PER_MILLISECOND + EPOCH_TICKS);
    }

    public static DateTime fromJavaDate(Date date) {
        return fromDate(date);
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
        return fromDate(date);
    }

    public String toString(String pattern, CultureInfo culture) {
        return new SimpleDateFormat(pattern, culture.getLocale()).format(toDate(this));
    }

    public String format(String pattern, CultureInfo culture) {
        return toString(pattern, culture);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(ticks);
    }
}
