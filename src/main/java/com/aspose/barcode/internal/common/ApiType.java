package com.aspose.barcode.internal.common;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type of the public API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiType {
}
