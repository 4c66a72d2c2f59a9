package com.aspose.barcode.internal.system;

/**
 * Marks a type whose instances compare by value with instances of T.
 */
public interface Equatable<T> {
}
