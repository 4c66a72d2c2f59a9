package com.aspose.barcode.internal.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class as part of the public API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ApiVisible {
    /**
     * CLASS retention keeps the marker in class files but out of reach of reflection at run time.
     */
    boolean value() default true;
}
