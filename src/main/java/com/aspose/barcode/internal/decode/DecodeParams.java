package com.aspose.barcode.internal.decode;

/**
 * Settings of a single scan reader: the tables it scans with (main, split for slicing and
 * tracing) and the sizes and tolerance of its scans.
 */
abstract class DecodeParams extends BaseSettings {
    /**
     * Both tables are public and stay null until something assigns them; nothing in this class
     * builds them.
     */
    public PatternTable mainTable;
    public PatternTable splitTable;

    /** Narrowest module in pixels that a scan accepts. */
    public abstract float getModuleWidth();

    /** Widest module in pixels that a scan accepts. */
    public abstract float getModuleHeight();

    /** Modules an element may be off in addition to half a module. */
    public abstract float getTolerance();

    /** True when symbols are read right to left. */
    public abstract boolean isMirrored();

    /** Most scanned rows between two parts of one run. */
    public abstract int getSplitLimit();

    /** Rows between two slices of a run. */
    public abstract float getSplitWidth();
}
