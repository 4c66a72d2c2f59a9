package com.aspose.barcode.internal.license;

/**
 * Constants describing this build. RELEASE_DATE must stay in yyyy.MM.dd form: LicenseVerifier
 * parses it with that pattern and rejects licenses or subscriptions that expired before it.
 */
public
/**
 * <p>Values of this type describe a particular product:</p>
 * <ul>
 *	<li>Name and version.</li>
 *	<li>Target runtime platform.</li>
 *	<li>Product title.</li>
 * </ul>
 */
class ProductInfo
{
    /**
     * <p>Product name.</p>
     */
    static final String PRODUCT_NAME = "Aspose.BarCode";
    /**
     * <p>Target runtime platform name.</p>
     */
    static final String PLATFORM = "Android via Java";
    /**
     * <p>Full product name.</p>
     */
    public static final String PRODUCT_FULL_NAME = "Aspose.BarCode for Android via Java";
    
    /**
     * <p>Product title suitable for displaying to the end user.</p>
     */
    static final String PRODUCT_TITLE = "Aspose.BarCode for Android via Java";
    /**
     * <p>Release date for the assembly.</p>
     */
    public static final String RELEASE_DATE = "2022.02.16";
    /**
     * <p>Version number.</p>
     */

    public static final String VERSION = "22.2";
    /**
     * <p>Major version number, such as "1" for 1.7.</p>
     */
    static final int MAJOR_VERSION = 22;
    /**
     * <p>Minor version number, such as "7" for 1.7.</p>
     */
    static final int MINOR_VERSION = 2;


}
