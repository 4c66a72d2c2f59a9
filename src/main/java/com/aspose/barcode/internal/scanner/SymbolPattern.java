package com.aspose.barcode.internal.scanner;

/**
 * The shape of one symbol: the character it stands for, its sample points, its width over its
 * height, and whether it is a guard.
 */
class SymbolPattern {
    public char value;
    public PatternPoint[] points;
    /**
     * For example, 0.5 means the symbol is twice as tall as it is wide.
     */
    public float ratio;
    public boolean guard;
}
