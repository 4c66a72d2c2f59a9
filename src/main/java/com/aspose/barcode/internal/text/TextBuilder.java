/*
 * Wraps a StringBuilder. Every append and insert returns this same builder, so calls chain, and
 * toString gives the text built so far.
 */
package com.aspose.barcode.internal.text;

/**
 * A growable text, as .NET's StringBuilder.
 */
public final class TextBuilder {
    private final StringBuilder builder = new StringBuilder();

    public TextBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    public TextBuilder append(String value) {
        builder.append(value);
        return this;
    }

    public TextBuilder append(char value) {
        builder.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        builder.append(value);
        return this;
    }

    /**
     * index must lie from 0 to length(); StringBuilder throws outside that range.
     */
    public TextBuilder insert(int index, String value) {
        builder.insert(index, value);
        return this;
    }

    public int length() {
        return builder.length();
    }

    public char charAt(int index) {
        return builder.charAt(index);
    }

    /**
     * Same as append(char).
     */
    public TextBuilder appendChar(char value) {
        return append(value);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
