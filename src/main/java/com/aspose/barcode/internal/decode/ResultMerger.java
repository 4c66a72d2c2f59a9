package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.threading.CancellationToken;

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
            // Strict comparisons keep the earlier read on a full tie.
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
        // Each read counts the reads sharing its text, which is n squared work. Because the test
        // is strict, the first text to reach the top count wins.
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
        // An empty list gives null.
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
                // A read joins the first kept read of the same type and text whose box it touches.
                // If its confidence is higher, it replaces that read in the same place.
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
        // Bounds are inclusive, so boxes that only touch count as overlapping.
        return ra[0] <= rb[2] && rb[0] <= ra[2] && ra[1] <= rb[3] && rb[1] <= ra[3];
    }

    private static float[] bounds(BarcodeRegion r) {
        // The box is the axis-aligned hull of the four corners, so a rotated region is tested by
        // its enclosing rectangle.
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
            // Verification level outranks corrections, which outrank score. Full ties keep the
            // earlier read.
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
        // A one-element array, so the count is shared across the recursion.
        int[] tried = { 0 };
        enumerate(runs, 0, new Integer[runs.size()], limit, tried, rule, checker, context, result);
        return result;
    }

    private static void enumerate(List<ScanRun> runs, int index, Integer[] codes, int limit, int[] tried,
            PositionRule rule, SequenceChecker checker, DecodeContext context, List<Integer[]> result) {
        // limit counts complete sequences checked, whether accepted or not. A limit of 0 tries
        // none.
        if (limit <= tried[0])
            return;
        if (index == runs.size()) {
            tried[0]++;
            // codes is reused by every branch, so a kept sequence is cloned.
            if (checker.check(codes))
                result.add(codes.clone());
            return;
        }
        context.cancellation.checkCanceled(true);
        ScanRun run = runs.get(index);
        List<Integer> options = new ArrayList<Integer>();
        // The run's own code is tried first. Alternatives that repeat a code are tried only once.
        options.add(run.code);
        for (BarSymbol alternative : run.alternatives)
            if (!options.contains(alternative.code))
                options.add(alternative.code);
        for (int code : options) {
            // The rule receives the code being placed, its index and the sequence length. A
            // refused code prunes every sequence through it.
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

    /**
     * Tells whether a whole code sequence can be a symbol.
     */
    interface SymbolAnalyzer {
        boolean isValid(Integer[] sequence);
    }

    /**
     * Tells whether code x can stand at position n of a sequence of the given length.
     */
    interface SymbolValidator {
        boolean accepts(int x, int n, int length);
    }

    /**
     * Turns the symbols of a combination into the codes of a sequence.
     */
    interface CodeExpander {
        Integer[] expand(BarSymbol[] codes);
    }

    /**
     * One combination of the symbols of ordered runs: its codes and mean score.
     */
    static class ResultFilter {
        public Integer[] codes;
        public float score;
        public List<ScanRun> runs;
    }

    /**
     * The mean average quality of the barcodes; empty when there are none.
     */
    public static float averageQuality(List<Barcode> barcodes, float empty) {
        // An empty list gives the caller's value instead of dividing by zero.
        if (barcodes.isEmpty())
            return empty;
        float sum = 0;
        for (Barcode b : barcodes)
            sum += b.averageQuality;
        return sum / barcodes.size();
    }

    /**
     * Up to max combinations of the runs' symbols (each run's pattern index, then its
     * alternatives), their codes being the symbol indexes; see buildConvertedFilters.
     */
    public static List<ResultFilter> buildFilters(List<ScanRun> runs, int max, SymbolValidator validator,
            SymbolAnalyzer analyzer, CancellationToken token) {
        return buildConvertedFilters(runs, max, validator, analyzer, null, token);
    }

    /**
     * Up to max combinations of the runs' symbols, the first combination taking each run's
     * pattern index; expander (when given) turns a combination into codes. A combination is kept
     * when the validator (when given) accepts each code at its place and the analyzer (when
     * given) the whole sequence.
     */
    public static List<ResultFilter> buildConvertedFilters(List<ScanRun> runs, int max, SymbolValidator validator,
            SymbolAnalyzer analyzer, CodeExpander expander, CancellationToken token) {
        List<ResultFilter> filters = new ArrayList<ResultFilter>();
        if (runs.isEmpty())
            return filters;
        List<List<BarSymbol>> choices = new ArrayList<List<BarSymbol>>();
        for (ScanRun run : runs) {
            List<BarSymbol> list = new ArrayList<BarSymbol>();
            // The first choice is the pattern index with the run's score. Alternatives with the
            // same index are dropped.
            list.add(new BarSymbol(run.patternIndex, run.patternIndex, run.score));
            for (BarSymbol alternative : run.alternatives)
                if (alternative.index != run.patternIndex)
                    list.add(alternative);
            choices.add(list);
        }
        int[] indices = new int[runs.size()];
        for (int n = 0; n < max; n++) {
            // The token may be null.
            if (null != token)
                token.checkCanceled(true);
            BarSymbol[] symbols = new BarSymbol[runs.size()];
            float score = 0;
            for (int i = 0; i < symbols.length; i++) {
                symbols[i] = choices.get(i).get(indices[i]);
                score += symbols[i].score;
            }
            Integer[] codes;
            if (null != expander) {
                codes = expander.expand(symbols);
            } else {
                codes = new Integer[symbols.length];
                for (int i = 0; i < codes.length; i++)
                    codes[i] = symbols[i].index;
            }
            boolean valid = null == analyzer || analyzer.isValid(codes);
            for (int i = 0; valid && null != validator && i < codes.length; i++)
                valid = validator.accepts(codes[i], i, codes.length);
            if (valid) {
                ResultFilter filter = new ResultFilter();
                filter.codes = codes;
                // The mean of the chosen symbols' scores.
                filter.score = score / symbols.length;
                // Every filter shares the same runs list.
                filter.runs = runs;
                filters.add(filter);
            }
            int x = 0;
            // This works like an odometer, with the first run turning fastest. Runs with 2 and 3
            // choices give (0,0), (1,0), (0,1), (1,1), (0,2), (1,2), then the loop stops when all
            // indices wrap.
            while (x < indices.length && ++indices[x] == choices.get(x).size()) {
                indices[x] = 0;
                x++;
            }
            if (x == indices.length)
                break;
        }
        return filters;
    }

    /**
     * The read whose text the most reads give, the first of them; null for none.
     */
    public static BaseParser.PatternBuilder merge(List<BaseParser.PatternBuilder> builders) {
        BaseParser.PatternBuilder best = null;
        int bestVotes = 0;
        for (BaseParser.PatternBuilder b : builders) {
            int votes = 0;
            for (BaseParser.PatternBuilder other : builders)
                if (other.text.equals(b.text))
                    votes++;
            // The strict test keeps the first read of the leading text.
            if (bestVotes < votes) {
                bestVotes = votes;
                best = b;
            }
        }
        return best;
    }
}
