package com.aspose.barcode.internal.collections;

import java.util.Collection;

/**
 * A collection that can be added to another as a whole.
 */
public interface Enumerable<T> extends Collection<T> {
}
