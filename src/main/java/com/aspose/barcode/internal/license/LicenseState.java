/*
 * Integer license state codes, with the same names and numbers registered with EnumBase so they
 * can also be looked up as an enumeration.
 */
package com.aspose.barcode.internal.license;

import com.aspose.barcode.internal.util.EnumBase;

/**
 * License state values.
 */
public final class LicenseState extends EnumBase {
	public static final int NO_VENTURE = 0;

	public static final int EVALUATION = 1;

	public static final int LICENSED = 2;

	private LicenseState() {
	};

    static {
        // The registered numbers must stay equal to the int constants above.
        register(new EnumValues(LicenseState.class, Integer.class) {
            {
                addValue("NoVenture", 0L);
                addValue("Evaluation", 1L);
                addValue("Licensed", 2L);
            }
        });
    }
}
