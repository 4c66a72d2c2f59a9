package com.aspose.barcode.internal.condition;

/**
 * A test that a message provider asks before it hands out a message.
 */
public interface Condition {
    /**
     * Asked on every message request, so its answer may differ from one call to the next.
     */
    boolean evaluate();
}
