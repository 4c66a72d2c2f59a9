/*
 * Supplies the fixed-length mixing that DefaultLicenseStateChecker.resolveState uses to turn a
 * token's hash and constant pairs into a checksum, plus an instance hashCode built from four seed
 * words.
 */
package com.aspose.barcode.internal.license;

import com.aspose.barcode.internal.system.Equatable;
import com.aspose.barcode.internal.system.LongHelper;

/**
 * Hash helper used to derive license state checksums.
 */
public class FnvHash implements Equatable<FnvHash> {
    /**
     * Hash seed component.
     */
    long hashWord0 = 4951529417456172838L;


    /**
     * Hash seed component.
     */
    long hashWord1 = 6577890301982994853L;

    /**
     * Hash seed component.
     */
    long hashWord2 = 5048251059696957813L;

    /**
     * Hash seed component.
     */
    long hashWord3 = 1942856739022630795L;

    FnvHash() {
    }

    @Override
    public int hashCode() {
        return mixHash32(new long[]{31L, this.hashWord0, this.hashWord1, this.hashWord2, this.hashWord3});
    }

    static int mixHash32(long[] values) {
        int hashCode = 16777619;
        // Exactly five slots are mixed: shorter arrays get 2166136261 for the missing slots and
        // values past the fifth are ignored, so an empty array still mixes five filler values.
        for (int i = 0; i < 5; i++) {
            long value = 2166136261L;
            if (values.length > i) {
                value = values[i];
            }
            hashCode = (hashCode * 33) ^ (LongHelper.getHashCode(value));
        }
        return hashCode;
    }

    static long mixHash64(long[] values) {
        long hashCode = 16777619L;
        for (int i = 0; i < 5; i++) {
            long value = 2166136261L;
            if (values.length > i) {
                value = values[i];
            }
            // Same five-slot scheme in long arithmetic; the multiplication wraps on overflow, so
            // every slot affects the result.
            hashCode = (hashCode * 2166136261L) ^ (LongHelper.getHashCode(value));
        }
        return hashCode;
    }
}
