package com.aspose.barcode.internal.decode;

/**
 * The element widths of one symbol pattern in modules, with its code: position = kind * 10000 +
 * value, e.g. 20003 is kind 2 (a stop) carrying the value 3.
 */
class ByteSegment {
    public byte[] data;
    public int position;
    public int kind;
    public int value;

    public ByteSegment(byte[] data, int position) {
        this.data = data;
        this.position = position;
        // kind and value are taken from position once, so a later change to position leaves them
        // stale.
        this.kind = position / 10000;
        this.value = position % 10000;
    }

    public ByteSegment(int[] widths, int position) {
        this(toBytes(widths), position);
    }

    private static byte[] toBytes(int[] widths) {
        byte[] data = new byte[widths.length];
        // Each width is cast to byte, so widths above 127 wrap to negative values.
        for (int i = 0; i < widths.length; i++)
            data[i] = (byte) widths[i];
        return data;
    }
}
