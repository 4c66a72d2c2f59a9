package com.aspose.barcode.generation;

/**
 * A barcode type that can be generated. Two instances are equal when they have the same index.
 */
public class BaseEncodeType {
    private final short typeIndex;
    private final String typeName;

    BaseEncodeType(short typeIndex, String typeName) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
    }

    public short getTypeIndex() {
        return typeIndex;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at the index, so two types with the same index but different names
        // compare equal.
        return obj instanceof BaseEncodeType && ((BaseEncodeType) obj).typeIndex == typeIndex;
    }

    @Override
    public int hashCode() {
        // The index alone decides the hash, which keeps it consistent with equals.
        return typeIndex;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
