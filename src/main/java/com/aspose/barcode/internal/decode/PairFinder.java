/*
 * Filters decoded DataBar finder pairs in one pass: pairs whose left or right character has no
 * value are dropped. Each remaining pair is checked against the pairs kept so far, and a near
 * duplicate either replaces the first match it finds or is discarded.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the finder pairs worth combining: both characters decode, and of pairs with the same
 * finder value whose centres lie within two modules only the strongest stays.
 */
class PairFinder {
    private final DataBarProcessor reader;
    private final List<DataPair> pairs;
    private final DecodeContext context;

    public PairFinder(DataBarProcessor reader, List<DataPair> pairs, GrayImage image, BaseDecodeType type,
            DecodeContext context, DecodeHints hints) {
        this.reader = reader;
        this.pairs = pairs;
        this.context = context;
    }

    public List<DataPair> find() {
        List<DataPair> found = new ArrayList<DataPair>();
        for (DataPair pair : pairs) {
            context.abortToken.checkAborted(true);
            // A negative valueOf marks a character that did not decode.
            if (reader.valueOf(pair.leftValue) < 0 || reader.valueOf(pair.rightValue) < 0)
                continue;
            // The distance limit uses the new pair's width, e.g. width 3 merges centres up to 6
            // pixels apart; only the first matching kept pair counts.
            int same = -1;
            for (int i = 0; i < found.size() && same < 0; i++) {
                DataPair other = found.get(i);
                if (other.value == pair.value && Geometry.distance(other.center, pair.center) <= 2 * pair.width)
                    same = i;
            }
            // A stronger pair takes the old slot, so order follows first appearance; on equal
            // strength the earlier pair stays, and later comparisons use the replacing pair's
            // centre.
            if (same < 0)
                found.add(pair);
            else if (found.get(same).strength < pair.strength)
                found.set(same, pair);
        }
        return found;
    }
}
