package com.aspose.barcode.internal.validation;

/**
 * A rule attached to a Unit; it is asked before the Unit takes a new value.
 */
public interface ValueCheck {
    /**
     * Throws when the value, in pixels, breaks the rule.
     */
    void check(float pixels);
}
