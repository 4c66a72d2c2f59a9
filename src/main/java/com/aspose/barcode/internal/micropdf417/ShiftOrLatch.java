/*
 * Tells whether a TextCompaction submode switch covers one value (Shift) or lasts until the next
 * switch (Latch).
 */
package com.aspose.barcode.internal.micropdf417;

/***
 * Shift or Latch mode.
 */
public enum ShiftOrLatch {
    Shift, Latch;

    public static ShiftOrLatch[] copyValues(){
        return ShiftOrLatch.values().clone();
    }

    public static ShiftOrLatch parseMode(String name){
        return ShiftOrLatch.valueOf(name);
    }
}
