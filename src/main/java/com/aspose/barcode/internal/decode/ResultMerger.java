package com.aspose.barcode.internal.decode;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses among reads of one symbol and joins reads of the same symbol.
 */
class ResultMerger {
    /**
     * The read with the fewest corrections, then the highest confidence; null for none.
     */
    public static Barcode selectBest(List<Barcode> barcodes) {
        Barcode best = null;
        for (Barcode b : barcodes) {
            if (best == null || b.corrections < best.corrections
                    || (b.corrections == best.corrections && best.confidence < b.confidence))
                best = b;
        }
        return best;
    }

    /**
     * The best read of the text read most often; ties go to the text seen first.
     */
    public static Barcode selectByVote(List<Barcode> barcodes) {
        List<Barcode> winners = new ArrayList<Barcode>();
        int bestVotes = 0;
        for (Barcode b : barcodes) {
            List<Barcode> same = new ArrayList<Barcode>();
            for (Barcode other : barcodes)
                if (other.text.equals(b.text))
                    same.add(other);
            if (bestVotes < same.size()) {
                bestVotes = same.size();
                winners = same;
            }
        }
        return selectBest(winners);
    }

    /**
     * Joins reads of one type and text whose regions overlap into the best of them; the order of
     * first appearance is kept.
     */
    public static List<Barcode> mergeDuplicates(List<Barcode> barcodes) {
        List<Barcode> result = new ArrayList<Barcode>();
        for (Barcode b : barcodes) {
            int found = -1;
            for (int i = 0; i < result.size() && found < 0; i++) {
                Barcode r = result.get(i);
                if (r.decodeType.equals(b.decodeType) && r.text.equals(b.text) && overlaps(r.region, b.region))
                    found = i;
            }
            if (found < 0)
                result.add(b);
            else if (result.get(found).confidence < b.confidence)
                result.set(found, b);
        }
        return result;
    }

    private static boolean overlaps(BarcodeRegion a, BarcodeRegion b) {
        float[] ra = bounds(a);
        float[] rb = bounds(b);
        return ra[0] <= rb[2] && rb[0] <= ra[2] && ra[1] <= rb[3] && rb[1] <= ra[3];
    }

    private static float[] bounds(BarcodeRegion r) {
        float left = Math.min(Math.min(r.topLeft.getX(), r.bottomLeft.getX()), Math.min(r.topRight.getX(), r.bottomRight.getX()));
        float right = Math.max(Math.max(r.topLeft.getX(), r.bottomLeft.getX()), Math.max(r.topRight.getX(), r.bottomRight.getX()));
        float top = Math.min(Math.min(r.topLeft.getY(), r.bottomLeft.getY()), Math.min(r.topRight.getY(), r.bottomRight.getY()));
        float bottom = Math.max(Math.max(r.topLeft.getY(), r.bottomLeft.getY()), Math.max(r.topRight.getY(), r.bottomRight.getY()));
        return new float[] { left, top, right, bottom };
    }
}
