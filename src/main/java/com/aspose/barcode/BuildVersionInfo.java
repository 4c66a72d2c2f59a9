package com.aspose.barcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The type BuildVersionInfo.
 */
public class BuildVersionInfo {
    /**
     * The constant PRODUCT.
     */
    public static final String PRODUCT = "Aspose.BarCode for Android via Java";

    /**
     * The constant ASSEMBLY_VERSION.
     */
    public static final String ASSEMBLY_VERSION = "22.2";

    /**
     * The constant RELEASE_DATE.
     */
    public static Date RELEASE_DATE;

    static {
        // The pattern and the literal must keep the same layout. If they differ, parse throws and
        // RELEASE_DATE stays null.
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        try {
            RELEASE_DATE = dateFormat.parse("2022.02.16");
        } catch (ParseException e) {
            // Parse exception - just do nothing, leave RELEASE_DATE null.
        }
    }
}
