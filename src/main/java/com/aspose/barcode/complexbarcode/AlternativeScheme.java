/*
 * Holds one optional instruction string with value equality. Two schemes are equal when their
 * instructions compare equal through ArrayUtil.stringEquals, and hashCode mixes that same
 * instruction into a fixed seed.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.util.ArrayUtil;

public final class AlternativeScheme {
    private String instruction;

    public AlternativeScheme() {
    }

    public AlternativeScheme(String instruction) {
        setInstruction(instruction);
    }

    public final String getInstruction() {
        return instruction;
    }

    public final void setInstruction(String value) {
        instruction = value;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test, as does an object of another type, so equals
        // returns false for both.
        if (!(obj instanceof AlternativeScheme))
            return false;

        AlternativeScheme other = (AlternativeScheme)obj;
        return ArrayUtil.stringEquals(this.getInstruction(), other.getInstruction());
    }

    @Override
    public int hashCode() {
        int hashCode = -1893642763;
        // A null instruction hashes as 0, since equals treats two null instructions as equal
        // through stringEquals.
        hashCode = hashCode * -1521134295 + (this.getInstruction() == null ? 0 : this.getInstruction().hashCode());
        return hashCode;
    }
}
