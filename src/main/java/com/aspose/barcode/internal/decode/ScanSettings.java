package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.collections.ResultList;

class ScanSettings extends BaseSettings 
{
    //region Fields
    /**
     * Primary buffer.
     */
    public PatternTable firstBuffer = null;

    /**
     * Secondary buffer.
     */
    public PatternTable secondBuffer = null;

    //endregion

    //region Static methods

    /**
     * Concatenates segments.
     * @param prefix Segment to be prepended.
     * @param suffix Segment to be appended.
     * @param original Original list of segments.
     * @param offset Position shift.
     * @return The list of concatenated segments.
     */
    protected static ResultList<ByteSegment> concatSegments(ByteSegment prefix, ByteSegment suffix,
       ResultList<ByteSegment> original, int offset){            
        // Each output segment is prefix + original data + suffix, with its position shifted by
        // offset. For example, a 2-byte prefix, 5-byte data and 1-byte suffix give an 8-byte
        // buffer. Original segments are left unchanged.
        ResultList<ByteSegment> result = new ResultList<ByteSegment>();

        for (int i = 0; i < original.size(); i++){
            ByteSegment r = original.getItem(i);

            // position shifted
            int p = r.position + offset;

            // prepare buffer
            byte[] buffer = new byte[r.data.length + prefix.data.length + suffix.data.length];
            int length = 0;

            // concatenate binaries
            System.arraycopy(prefix.data, 0, 
                buffer, length, prefix.data.length);
            length += prefix.data.length;
            System.arraycopy(r.data, 0, buffer, 
                length, r.data.length);
            length += r.data.length;
            // No length update is needed after the last copy, because the buffer was sized
            // exactly.
            System.arraycopy(suffix.data, 0, buffer, 
                length, suffix.data.length);
            
            // save the result
            result.addItem(new ByteSegment(buffer, p));
        }

        return result;
    }
    /**
     * Each segment with prefix before it; codes shifted by the prefix's code.
     */
    protected static ResultList<ByteSegment> prependToAll(ByteSegment prefix, ResultList<ByteSegment> original) {
        return concatSegments(prefix, new ByteSegment(new byte[0], 0), original, prefix.position);
    }

    /**
     * Each segment with suffix after it; codes shifted by the suffix's code.
     */
    protected static ResultList<ByteSegment> appendToAll(ByteSegment suffix, ResultList<ByteSegment> original) {
        return concatSegments(new ByteSegment(new byte[0], 0), suffix, original, suffix.position);
    }

    /**
     * Each segment between prefix and suffix; codes shifted by offset.
     */
    protected static ResultList<ByteSegment> combineAll(ByteSegment prefix, ByteSegment suffix,
       ResultList<ByteSegment> original, int offset) {
        return concatSegments(prefix, suffix, original, offset);
    }
    //endregion

    //region Properties        

    public float getThreshold(){
        return 0.5f;
    }        

    public int getBlockSize(){
        return 8;
    }        

    public boolean isEnabled()
    {
        return true;
    }

    public int getMinRows(){
        return 6;
    }

    /**
     * Equal to getMinRows, so the row count is fixed at 6.
     */
    public int getMaxRows(){
        return 6;
    }

    public int getOffset() {
        return 0;
    }

    public float getScaleFactor()
    {
        return 0.75f;
    }

    public int getStartIndex()
    {
        return 0;
    }

    public int getStepCount()
    {
        return 0;
    }

    public int getPadding()
    {
        return 0;
    }

    //endregion
};
