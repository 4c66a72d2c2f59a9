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

    /**
     * The read confirmed at the highest verification level, then with the fewest corrections,
     * then the highest score; null for none.
     */
    public static BaseParser.PatternBuilder pickBestResult(List<BaseParser.PatternBuilder> builders) {
        BaseParser.PatternBuilder best = null;
        for (BaseParser.PatternBuilder b : builders) {
            if (best == null || best.verificationLevel < b.verificationLevel
                    || (best.verificationLevel == b.verificationLevel && (b.corrections < best.corrections
                    || (b.corrections == best.corrections && best.score < b.score))))
                best = b;
        }
        return best;
    }

    /**
     * The code sequences of the runs (each run's code or, where its read was unsure, its
     * alternatives) that rule allows at every position and checker accepts; at most limit
     * sequences are tried.
     */
    public static List<Integer[]> enumerateSequences(List<ScanRun> runs, int limit, PositionRule rule,
            SequenceChecker checker, DecodeContext context) {
        List<Integer[]> result = new ArrayList<Integer[]>();
        int[] tried = { 0 };
        enumerate(runs, 0, new Integer[runs.size()], limit, tried, rule, checker, context, result);
        return result;
    }

    private static void enumerate(List<ScanRun> runs, int index, Integer[] codes, int limit, int[] tried,
            PositionRule rule, SequenceChecker checker, DecodeContext context, List<Integer[]> result) {
        if (limit <= tried[0])
            return;
        if (index == runs.size()) {
            tried[0]++;
            if (checker.check(codes))
                result.add(codes.clone());
            return;
        }
        context.cancellation.checkCanceled(true);
        ScanRun run = runs.get(index);
        List<Integer> options = new ArrayList<Integer>();
        options.add(run.code);
        if (run.alternatives != null)
            for (int code : run.alternatives)
                if (!options.contains(code))
                    options.add(code);
        for (int code : options) {
            if (!rule.isAllowed(code, index, runs.size()))
                continue;
            codes[index] = code;
            enumerate(runs, index + 1, codes, limit, tried, rule, checker, context, result);
        }
    }

    /**
     * Which codes may stand at a position of a sequence of the given length.
     */
    interface PositionRule {
        boolean isAllowed(int previous, int index, int length);
    }

    /**
     * Whether a whole code sequence is valid (e.g. its check digit).
     */
    interface SequenceChecker {
        boolean check(Integer[] codes);
    }
}
