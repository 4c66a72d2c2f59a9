package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.geometry2.rows.RowElement;
import com.aspose.barcode.internal.util.RowTools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Decodes linear barcode symbols from runs of row elements.
 */
public class LinearBarcodeDecoder extends RowDecoderBase
{
    /**
     * Width statistics of one window. threshold separates narrow elements (below it, bit 1) from
     * wide ones (bit 0); total is the sum of the analysed widths.
     */
    protected static class BarStatistics
    {
        int min = 0;
        int max = 0;
        int total = 0;
        float threshold = 0;

        BarStatistics() { }

        BarStatistics (int minW,
                       int maxW,
                       int total,
                       float thw)
        {
            this.min = minW;
            this.max = maxW;
            this.total = total;
            this.threshold = thw;
        }
    }


    /**
     * One candidate match. index selects an entry of the pattern's segments; score is (total -
     * error) / total, where 1 means every width equals its class average.
     */
    protected static class BarMatch
    {
        public int index = 0;
        public float score = 0f;

        public BarMatch() { }

        public BarMatch(int index, float score)
        {
            this.index = index;
            this.score = score;
        }
    }


    /**
     * A row hypothesis after splitting or merging elements. Elements with fixed != 0 were
     * synthesized: they are left out of the averages and never flipped. bits, widths and fixed
     * have equal lengths.
     */
    protected static class RunPattern
    {
        public enum Mode { Split, Merge; }

        public byte[] bits = null;
        public byte[] fixed = null;
        public int[] widths = null;
        public int baseWidth = 0;
        public int totalWidth = 0;

        /**
         * totalWidth is the denominator of run scores. It is baseWidth (the original width of the
         * replaced element or elements) plus the widths of all unfixed elements, so it
         * approximates the window's real width even though the synthesized widths are rounded.
         */
        protected void computeTotalWidth()
        {
            this.totalWidth = this.baseWidth;
            for (int i = 0; i < this.widths.length; i++)
                if (0 == this.fixed[i])
                    this.totalWidth += this.widths[i];

            return;
        }

        public RunPattern() {}

        public RunPattern(
                byte[] bits,
                int[] widths,
                byte[] fixed,
                int baseWidth)
        {
            this.bits = bits;
            this.fixed = fixed;
            this.widths = widths;
            this.baseWidth = baseWidth;

            this.computeTotalWidth();
        }
    }


    /**
     * Tries every start index. Results may overlap, and each start contributes at most one.
     */
    public static List<DecodeResult> scanAllRows(
            List<RowElement> row,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barReserve,
            boolean useBarReserve)
    {
        List<DecodeResult> result = new ArrayList<DecodeResult>();

        for (int i = 0; i < row.size(); i++)
        {
            // find best decoding
            DecodeResult ptn =
                    LinearBarcodeDecoder.scanBestRow(
                            row,
                            i,
                            patterns,
                            parity,
                            minScore,
                            barReserve,
                            useBarReserve);
            if (null != ptn)
                result.add(ptn);
        }
        return (result);
    }

    /**
     * barReserve is passed as the allowed bit-error count and useBarReserve as firstFix.
     */
    public static DecodeResult scanBestRow(
            List<RowElement> row,
            int left,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barReserve,
            boolean useBarReserve)
    {
        // best result
        DecodeResult best = null;

        // apply known patterns to the row
        for (int i = 0; i < patterns.size(); i++)
        {
            DecodeResult tmp = null;
            tmp = LinearBarcodeDecoder.decodeRow(
                    row,
                    left,
                    patterns.get(i),
                    parity,
                    minScore,
                    barReserve,
                    useBarReserve);
            if (null == tmp)
                continue;

            // select best
            if (null == best)
                best = tmp;
            // A longer match always wins. At equal or greater length, a higher score replaces the
            // current best.
            if (best.length < tmp.length)
                best = tmp;
            if (tmp.length >= best.length && best.score < tmp.score)
                best = tmp;
        }

        return (best);
    }


    public static List<DecodeResult> scanAllModes(
            List<RowElement> row,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barReserve,
            float minBarDelta)
    {
        List<DecodeResult> result = new ArrayList<DecodeResult>();

        for (int i = 0; i < row.size(); i++)
        {
            // find all split/merge decodings
            List<DecodeResult> ptn =
                    LinearBarcodeDecoder.scanBestModes(
                            row,
                            i,
                            patterns,
                            parity,
                            minScore,
                            barReserve,
                            minBarDelta);
            result.addAll(ptn);
        }
        return (result);
    }

    public static List<DecodeResult> scanBestModes(
            List<RowElement> row,
            int left,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barReserve,
            float minBarDelta)
    {
        // candidates
        List<DecodeResult> all = new ArrayList<DecodeResult>();

        // apply known patterns to the row
        for (int i = 0; i < patterns.size(); i++)
        {
            // -- split runs
            List<DecodeResult> splitList =
                    LinearBarcodeDecoder.decodeSplitMerge(
                            row,
                            left,
                            patterns.get(i),
                            parity,
                            minScore,
                            barReserve,
                            minBarDelta,
                            RunPattern.Mode.Split);
            if (null != splitList)
                all.addAll(splitList);

            // -- merge runs
            List<DecodeResult> mergeList =
                    LinearBarcodeDecoder.decodeSplitMerge(
                            row,
                            left,
                            patterns.get(i),
                            parity,
                            minScore,
                            barReserve,
                            minBarDelta,
                            RunPattern.Mode.Merge);
            if (null != mergeList)
                all.addAll(mergeList);
        }

        // -- choose best
        if (all.size() <= 1)
            return (all);

        int best = 0;
        for (int i = 0; i < all.size(); i++)
            if (best < all.get(i).length)
                best = all.get(i).length;

        List<DecodeResult> result = new ArrayList<DecodeResult>();
        for (int i = 0; i < all.size(); i++)
        if (best <= all.get(i).length)
            result.add(all.get(i));

        return (result);
    }


    public static List<DecodeResult> scanAllWithErrors(
            List<RowElement> row,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barError)
    {
        List<DecodeResult> result = new ArrayList<DecodeResult>();

        for (int i = 0; i < row.size(); i++)
        {
            // find best
            DecodeResult ptn =
                    LinearBarcodeDecoder.scanBestWithErrors(
                            row,
                            i,
                            patterns,
                            parity,
                            minScore,
                            barError);
            if (null != ptn)
                result.add(ptn);
        }
        return (result);
    }

    /**
     * Uses the alternating decoder. The selection rule is the same as in scanBestRow: longer
     * first, then higher score.
     */
    public static DecodeResult scanBestWithErrors(
            List<RowElement> row,
            int left,
            List<SymbolPattern> patterns,
            int parity,
            float minScore,
            int barError)
    {
        // best result
        DecodeResult best = null;

        for (int i = 0; i < patterns.size(); i++)
        {
            DecodeResult tmp = null;
            tmp = LinearBarcodeDecoder.decodeRowParity(
                    row,
                    left,
                    patterns.get(i),
                    parity,
                    minScore,
                    barError);
            if (null == tmp)
                continue;

            if (null == best)
                best = tmp;
            if (best.length < tmp.length)
                best = tmp;
            if (tmp.length >= best.length && best.score < tmp.score)
                best = tmp;
        }

        return (best);
    }


    /**
     * Computes barcode pattern ID for linear packed code.
     *
     * @param bits – bit mask to match to the cached pattern ID
     * @return pattern code contributed to matching cached pattern
     */
    protected static int packBits(byte[] bits)
    {
        int result = 0;
        for (int i = 0; i < bits.length; i++)
            if (bits[i] == 1)
                result += (1 << i);

        return (result);
    }


    /***
     * Matches linear bar code and gets the result.
     *
     * @param bits – binary form of box widths of the bar code. Each bar is box.
     *                 Code “1” is merged black boxes, “0” is merged white boxes of bar code;
     * @param widths – widths of each box of the bar code (to compute average);
     * @param pattern – bar code parameters in applicable form;
     * @param total – total width of bar code elements;
     * @param minScore – minimal acceptable score;
     * @param firstFix – should the first bar be fixed during matching.
     * @return resulting bar code parameters (value and score)
     */
    protected static BarMatch matchPattern(
                                            byte[] bits,
                                            int[] widths,
                                            SymbolPattern pattern,
                                            int total,
                                            float minScore,
                                            boolean firstFix)
    {
        // extract bar pattern to match
        int ptnid = 0;

        int si = 0;
        // A fixed first element always counts as a 1 in the lookup key, whatever its width. It is
        // excluded from the averages, but its distance from the narrow average is still added to
        // the error.
        if (firstFix)
        {
            ptnid = 1;
            si = 1;
        }

        for (int i = si; i < bits.length; i++)
        {
            if (bits[i] == 1)
                ptnid = ptnid + (1 << i);
        }

        // get result from the cached pattern
        Integer[] value = { -1 };
        // The key must exist in the pattern table; otherwise there is no match at all, regardless
        // of how good the widths are.
        if (!pattern.table.lookup(ptnid, value))
            return (null);

        // average black and white bars of the bar code
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        for (int i = si; i < widths.length; i++)
        {
            int iw = widths[i];
            if (bits[i] == 0)
            {
                total0 += iw;
                bars0++;
            }
            else
            {
                total1 += iw;
                bars1++;
            }
        }

        // average edge bars with 0-bars
        float avg1 = 0;
        // A class with no elements keeps average 0, so any element compared against it adds its
        // full width to the error.
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;
        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        // compute error for all bars
        float error = 0f;
        if (firstFix)
            error = Math.abs((float)widths[0]-avg1);

        for (int i = si; i < widths.length; i++)
        {
            float ew = (float)widths[i];
            float wd = 0;
            if (bits[i] == 0)
                wd = ew-avg0;
            else
                wd = ew-avg1;
            if (wd < 0)
                wd = -wd;
            error += wd;
        }

        // The score can be negative when the error exceeds total. Only scores of at least minScore
        // are returned.
        float score = (total-error)/(float)total;
        if (score < minScore)
            return (null);

        return (new BarMatch(value[0], score));
    }


    /**
     * Single-bit error tolerance. If the exact match fails, each unfixed element is flipped once
     * and the highest-scoring key that passes the lookup is kept. The averages still come from the
     * unflipped bits.
     */
    protected static BarMatch matchWithFlip(
                                             byte[] row,
                                             int[] widths,
                                             SymbolPattern ptn,
                                             int total,
                                             float minScore,
                                             boolean firstFix)
    {
        // match to the source
        BarMatch bct = matchPattern(row, widths, ptn, total, minScore, firstFix);
        if (null != bct)
            return (bct);

        // extract bar pattern to match
        int si = 0;
        if (firstFix)
            si = 1;

        // average black and white bars of the bar code
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        for (int i = si; i < widths.length; i++)
        {
            int iw = widths[i];
            if (row[i] == 0)
            {
                total0 += iw;
                bars0++;
            }
            else
            {
                total1 += iw;
                bars1++;
            }
        }

        float avg1 = 0;
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;
        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        BarMatch best = null;

        byte[] mtc = Arrays.copyOf(row,row.length);
        // A fixed first element is forced to 1 in the key. It lies outside the flip range, so it
        // is never flipped.
        if (firstFix)
            mtc[0] = 1;
        for (int i = si; i < row.length; i++)
        {
            // switch flag
            if (0 != row[i])
                mtc[i] = 0;
            else
                mtc[i] = 1;

            // get current result
            int ptid = 0;
            for (int j = 0; j < mtc.length; j++)
                if (mtc[j] == 1)
                    ptid = ptid + (1 << j);
            Integer[] value = { -1 };
            if (!ptn.table.lookup(ptid, value))
            {
                // mtc is restored on every path before the next index, so each candidate differs
                // from row in exactly one bit.
                mtc[i] = row[i];
                continue;
            }

            // compute the match of the edited row
            float error = 0f;
            if (firstFix)
                error = Math.abs((float)widths[0]-avg1);

            for (int j = si; j < widths.length; j++)
            {
                float ew = (float)widths[j];
                float wd = 0;
                if (mtc[j] == 0)
                    wd = ew-avg0;
                else
                    wd = ew-avg1;
                if (wd < 0)
                    wd = -wd;
                error += wd;
            }

            float score = (total-error)/(float)total;
            if (score < minScore)
            {
                mtc[i] = row[i];
                continue;
            }

            // next candidate
            BarMatch mtc1 = new BarMatch(value[0], score);
            if (null == best)
                best = mtc1;

            if (best.score < mtc1.score)
                best = mtc1;

            mtc[i] = row[i];
        }
        return (best);
    }


    /***
     * Matches linear bar code with bit errors and gets the result with error (best supposition).
     *
     * @param bits – binary form of box widths of the bar code. Each bar is box.
     *                 Code “1” is merged black boxes, “0” is merged white boxes of bar code;
     * @param widths – widths of each box of the bar code (to compute average);
     * @param ptn – bar code parameters in applicable form;
     * @param total – total width of bar code elements;
     * @param minScore – minimal acceptable score;
     * @param barErrors – number of allowed errors in bars;
     * @param firstFix – should the first bar be fixed during matching.
     * @return resulting bar code parameters (value and score), score is less than MatchPattern result
     */
    protected static BarMatch matchWithErrors(
                                               byte[] bits,
                                               int[] widths,
                                               SymbolPattern ptn,
                                               int total,
                                               float minScore,
                                               int barErrors,
                                               boolean firstFix)
    {
        // first check the pattern matching
        BarMatch bmc = matchPattern(bits, widths, ptn, total, minScore, firstFix);
        if (null != bmc)
            return (bmc);

        // extract bar pattern to match
        int si = 0;
        if (firstFix)
            si = 1;

        // average black and white bars of the bar code
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        for (int i = si; i < widths.length; i++)
        {
            int iw = widths[i];
            if (bits[i] == 0)
            {
                total0 += iw;
                bars0++;
            }
            else
            {
                total1 += iw;
                bars1++;
            }
        }

        float avg1 = 0;
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;
        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        BarMatch best = null;

        for (int i = 0; i < ptn.codes.length; i++)
        {
            int code = ptn.codes[i];
            float error = 0f;
            // Error is counted against the candidate code's class, not against the bit that was
            // read.
            if (firstFix)
                error = Math.abs((float)widths[0]-avg1);

            int barErr = 0;
            for (int j = si; j < widths.length; j++)
            {
                // The element order follows packBits: element j is bit j of the code.
                byte cd = (byte)((code >> j) & 1);
                float ew = (float)widths[j];

                if (bits[j] != cd)
                    barErr++;
                // Leaving early skips codes that already exceed the error budget. The barErr check
                // after the loop then discards them.
                if (barErrors < barErr)
                    break;

                float wd = 0f;
                if (0 == cd) // 0
                    wd = ew-avg0;
                else         // 1
                    wd = ew-avg1;
                if (wd < 0)
                    wd = -wd;
                error += wd;
            }

            if (barErrors < barErr)
                continue;

            float score = (total-error)/(float)total;
            if (score < minScore)
                continue;

            // next candidate
            if (null == best)
                best = new BarMatch(i, score);
            if (best.score < score)
            {
                best.index = i;
                best.score = score;
            }
        }
        return (best);
    }


    /***
     * Decodes linear row (horizontal sequence of elements).
     *
     * @param row – elements of the row (line from the image);
     * @param left – start index for the check (0 – the first row character);
     * @param ptn – known pattern for finding inside the row;
     * @param parity – color type: 0 – any, 1 – black, 2 – white;
     * @param minScore – minimal matching score (in [0;1] range);
     * @param barErrors – number of allowed errors in bars;
     * @param firstFix – should the first bar be fixed during matching.
     * @return decoding result. In fact, returns score >= minScore,
     * returns null if cannot find symbol.
     */
    protected static DecodeResult decodeRow(
                                              List<RowElement> row,
                                              int left,
                                              SymbolPattern ptn,
                                              int parity,
                                              float minScore,
                                              int barErrors,
                                              boolean firstFix
    )
    {
        // row is not valid
        if (row.size() - left < ptn.length)
            return (null);

        // check parity
        if (0 != parity)
        {
            switch (parity)
            {
                case 1:
                {
                    // require black edge
                    if (0 < (row.get(left).color & 0xFF))
                        return (null);
                    break;
                }

                case 2:
                {
                    // require white edge
                    if ((row.get(left).color & 0xFF) < 1)
                        return (null);
                    break;
                }

                // any edge is appropriate
                default: break;
            }
        }

        // result properties
        int total = 0;
        float score = 0f;

        // extract bar pattern; the first bar is fixed only on a white edge
        boolean fixFirst = false;
        int si = 0;
        // The first element is fixed only when firstFix is requested and the first element is
        // white. Its width is then left out of the threshold statistics.
        if (firstFix && 0 < (row.get(left).color & 0xFF))
        {
            fixFirst = true;
            si = 1;
        }

        int len = ptn.length;
        int[] widths = new int[len];
        for (int i = 0; i < len; i++)
        {
            int rowi = row.get(i + left).width;
            total += rowi;
            widths[i] = rowi;
        }

        // adjust to si-th element
        int[] wc = widths;
        if (fixFirst)
        {
            wc = new int[widths.length-1];
            for (int i = 0; i < wc.length; i++)
                wc[i] = widths[i+1];
        }

        // compute threshold between bars
        LinearBarcodeDecoder.BarStatistics bs =
                computeThresholds(wc, ptn.headCount, ptn.tailCount,1.5f,8.0f);
        if (null == bs)
            return (null);

        // reject rows with too different bar widths
        if (12 < bs.max - bs.min &&
                (float)bs.max/(float)bs.min > 5f && 3 < bs.min)
            return (null);
        if (20 < bs.max - bs.min &&
                (float)bs.max/(float)bs.min > 5f)
            return (null);

        // -- recognize bits

        byte[] bits = new byte[widths.length];
        if (fixFirst)
            bits[0] = 1;

        for (int i = si; i < widths.length; i++)
        {
            int wd = widths[i];
            // Narrow elements become bit 1; elements at or above the threshold stay 0.
            if (wd < bs.threshold)
                bits[i] = 1;
        }

        // -- build match vector


        // compare to existing patterns ( first = least errors )
        BarMatch pm = null;

        // maximal errors were set
        if (0 < barErrors)
        {
            // flip single bits
            if (bits.length < ptn.codes.length && barErrors == 1)
                pm = LinearBarcodeDecoder.matchWithFlip(
                        bits,
                        widths,
                        ptn,
                        total,
                        minScore,
                        fixFirst);
                // allow several bit errors
            else
                pm = LinearBarcodeDecoder.matchWithErrors(
                        bits,
                        widths,
                        ptn,
                        total,
                        minScore,
                        barErrors,
                        fixFirst);
        }

        // check expected values
        else
        {
            pm = LinearBarcodeDecoder.matchPattern(
                    bits,
                    widths,
                    ptn,
                    total,
                    minScore,
                    fixFirst);
        }
        if (null == pm)
            return (null);
        // A negative index means the table lookup left its default -1.
        if (pm.score < minScore || pm.index < 0)
            return (null);

        // -- fill result


        // get properties
        score = (1f-pm.score) * (float)ptn.weight;
        ByteSegment segment = ptn.segments.get(pm.index);

        // store full features set
        DecodeResult result = new DecodeResult();
        result.patternId = ptn.id;
        result.start = left;
        result.length = ptn.length;
        result.startPos.set(row.get(left).position);
        // endPos is inclusive: start + total width - 1.
        result.endPos.set(result.startPos.get() + total - 1);
        result.kind = segment.kind;
        result.value = segment.value;
        result.confidence = score;
        result.score = pm.score;
        return (result);
    }


    /***
     * Matches linear bar code with bit errors and gets the result with error (best supposition).
     *
     * @param bits – binary form of box widths of the bar code. Each bar is box.
     *                 Code “1” is merged black boxes, “0” is merged white boxes of bar code;
     * @param widths – widths of each box of the bar code (to compute average);
     * @param ptn – bar code parameters in applicable form;
     * @param total – total width of bar code elements;
     * @param pv – type of vertical element to ignore; 1 – stripe ignores black vertical boxes,
     *                0 – stripe ignores white vertical boxes;
     * @param avg – average width of vertical elements;
     * @param minScore – minimal acceptable score;
     * @param barErrors – number of allowed errors in bars;
     * @return resulting bar code parameters (value and score), score is less than MatchPattern result
     */
    protected static BarMatch matchAlternatingWithErrors(
                                                          byte[] bits,
                                                          int[] widths,
                                                          SymbolPattern ptn,
                                                          int total,
                                                          int pv,
                                                          float avg,
                                                          float minScore,
                                                          int barErrors
    )
    {
        // first check the pattern matching
        BarMatch bmc = matchAlternating(bits, widths, ptn, total, pv, avg, minScore);
        if (null != bmc)
            return (bmc);

        // average black and white bars of the bar code
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        int si = 0;
        for (int i = si; i < widths.length; i++)
        {
            if (i % 2 == pv)
                continue;

            int iw = widths[i];
            if (bits[i] == 0)
            {
                total0 += iw;
                bars0++;
            }
            else
            {
                total1 += iw;
                bars1++;
            }
        }

        float avg1 = 0;
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;
        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        BarMatch best = null;

        for (int i = 0; i < ptn.codes.length; i++)
        {
            int code = ptn.codes[i];
            float error = 0f;
            int barErr = 0;
            for (int j = 0; j < widths.length; j++)
            {
                float ew = (float)widths[j];
                if (j % 2 == pv)
                {
                    float wda = avg-ew;
                    if (wda < 0)
                        wda = -wda;
                    error += wda;
                    continue;
                }

                // get current code
                byte cd = (byte)((code >> j) & 1);
                if (bits[j] != cd)
                    barErr++;
                if (barErrors < barErr)
                    break;

                float wd = 0f;
                if (0 == cd) // 0
                    wd = ew-avg0;
                else         // 1
                    wd = ew-avg1;
                if (wd < 0)
                    wd = -wd;
                error = error + wd;
            }

            if (barErrors < barErr)
                continue;

            float score = (total-error)/(float)total;
            if (score < minScore)
                continue;

            // next candidate
            if (null == best)
                best = new BarMatch(i, score);
            if (best.score < score)
            {
                best.index = i;
                best.score = score;
            }
        }
        return (best);
    }


    /***
     * Matches linear bar code and gets the result.
     *
     * @param bits – binary form of box widths of the bar code. Each bar is box.
     *                 Code “1” is merged black boxes, “0” is merged white boxes of bar code;
     * @param widths – widths of each box of the bar code (to compute average);
     * @param pattern – bar code parameters in applicable form;
     * @param total – total width of bar code elements;
     * @param pv – type of vertical element to ignore; 1 – stripe ignores black vertical boxes,
     *                0 – stripe ignores white vertical boxes;
     * @param avg – average width of vertical elements;
     * @param minScore – minimal acceptable score;
     * @return resulting bar code parameters (value and score)
     */
    protected static BarMatch matchAlternating(
                                                byte[] bits,
                                                int[] widths,
                                                SymbolPattern pattern,
                                                int total,
                                                int pv,
                                                float avg,
                                                float minScore)
    {
        // extract bar pattern to match
        int ptnid = 0;

        for (int i = 0; i < bits.length; i++)
        {
            if (bits[i] == 1)
                ptnid = ptnid + (1 << i);
        }

        // get result from the cached pattern
        Integer[] value = { -1 };
        if (!pattern.table.lookup(ptnid, value))
            return (null);

        // average black and white bars of the bar code
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        for (int i = 0; i < widths.length; i++)
        {
            if (i % 2 == pv)
                continue;

            int iw = widths[i];
            if (bits[i] == 0)
            {
                total0 += iw;
                bars0++;
            }
            else
            {
                total1 += iw;
                bars1++;
            }
        }

        // average edge bars with 0-bars
        float avg1 = 0;
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;
        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        // compute error for all bars
        float error = 0f;

        for (int i = 0; i < widths.length; i++)
        {
            float ew = (float)widths[i];
            if (i % 2 == pv)
            {
                float wda = avg-ew;
                if (wda < 0)
                    wda = -wda;
                error = error + wda;
                continue;
            }

            float wd = 0;
            if (bits[i] == 0)
                wd = ew-avg0;
            else
                wd = ew-avg1;
            if (wd < 0)
                wd = -wd;
            error = error + wd;
        }

        float score = (total-error)/(float)total;
        if (score < minScore)
            return (null);

        return (new BarMatch(value[0], score));
    }


    /***
     * Decodes linear row (horizontal sequence of elements).
     * Ignores vertical box ( by parity/bar total width ).
     *
     * @param row – elements of the row (line from the image);
     * @param left – start index for the check (0 – the first row character);
     * @param ptn – known pattern for finding inside the row;
     * @param parity – color type: 0 – any, 1 – black, 2 – white;
     * @param minScore – minimal matching score (in [0;1] range);
     * @param barErrors – number of allowed errors in bars;
     * @return decoding result. In fact, returns score >= minScore,
     * returns null if cannot find symbol.
     */
    protected static DecodeResult decodeRowParity(
                                                    List<RowElement> row,
                                                    int left,
                                                    SymbolPattern ptn,
                                                    int parity,
                                                    float minScore,
                                                    int barErrors
    )
    {
        // row is not valid
        if (row.size() - left < ptn.length)
            return (null);

        // check parity
        if (0 != parity)
        {
            switch (parity)
            {
                case 1:
                {
                    // require black edge
                    if (0 < (row.get(left).color & 0xFF))
                        return (null);
                    break;
                }

                case 2:
                {
                    // require white edge
                    if ((row.get(left).color & 0xFF) < 1)
                        return (null);
                    break;
                }

                // any edge is appropriate
                default: break;
            }
        }

        // result properties
        float score = 0f;

        // extract bar pattern
        int len = ptn.length;
        int[] widths = new int[len];

        // find parity ( 1 for black, 0 for white)
        int pv = 0;
        // pv is 1 when the window starts black (colour 0), which puts the ignored elements on odd
        // indexes; otherwise they are on even indexes.
        if ((row.get(left).color & 0xFF) == 0)
            pv = 1;

        // collect vertical box sizes
        int vcount  = 0;
        int vtotal  = 0;
        int vformin = Integer.MAX_VALUE;
        int vformax = 0;

        // 1-bit widths
        List<Integer> bitListWidth = new ArrayList<Integer>(widths.length);

        // collect total widths
        for (int i = 0; i < len; i++)
        {
            int ww = row.get(i + left).width;
            widths[i] = ww;

            // vertical bar
            if (i % 2 == pv)
            {
                vcount++;
                vtotal += ww;
                if (ww < vformin)
                    vformin = ww;
                if (vformax < ww)
                    vformax = ww;
            }
            else // 1-bit
                bitListWidth.add(ww);
        }

        // build 1-bit width array for the decoding
        int[] bitWidths = new int[bitListWidth.size()];
        for (int i = 0; i < bitWidths.length; i++)
            bitWidths[i] = bitListWidth.get(i);

        // compute threshold between bars
        LinearBarcodeDecoder.BarStatistics bs =
                computeThresholds(bitWidths, ptn.headCount, ptn.tailCount,1.5f,8.0f);
        if (null == bs)
            return (null);
        // Zero values would divide by zero in the ratio and average checks below.
        if (bs.min == 0 || vformin == 0 || vcount == 0)
            return (null);

        // -- check for qualification

        // no differentiation for black/white bars
        if ( 12 < bs.max - bs.min &&
                (float)bs.max/(float)bs.min > 5f)
            return (null);

        // no differentiation for vertical bars
        if ( 12 < vformax - vformin &&
                (float)vformax/(float)vformin > 5f)
            return (null);

        // very unbalanced start bar version
        float pvavg = (float)vtotal / (float)vcount;
        // The window is rejected when the ignored elements average more than twice the widest
        // coded element.
        if (0 != bs.max && pvavg/bs.max > 2f)
            return (null);

        // get the total according to sizes of bit(1/0) and vertical(1/0) elements
        int total1 = bs.total + vtotal;

        // -- recognize bits

        byte[] bits = new byte[widths.length];

        for (int i = 0; i < widths.length; i++)
        {
            int bw = widths[i];
            // The ignored positions are forced to 1 regardless of width.
            if (bw < bs.threshold || i % 2 == pv)
                bits[i] = 1;
        }

        // get the best match
        BarMatch pm = null;

        // maximal errors were set
        if (0 < barErrors)
            pm = matchAlternatingWithErrors( bits, widths, ptn, total1, pv, pvavg, minScore, barErrors );
            // check expected values
        else
            pm = matchAlternating( bits, widths, ptn, total1, pv, pvavg, minScore );

        if (null == pm)
            return (null);
        if (pm.score < minScore || pm.index < 0)
            return (null);

        // -- fill result

        // get properties
        score = (1f-pm.score) * (float)ptn.weight;
        ByteSegment segm = ptn.segments.get(pm.index);

        // store full features set
        DecodeResult result = new DecodeResult();
        result.patternId = ptn.id;
        result.start = left;
        result.length = ptn.length;
        result.startPos.set(row.get(left).position);
        result.endPos.set(result.startPos.get() + total1 - 1);
        result.kind = segm.kind;
        result.value = segm.value;

        result.confidence = score;
        result.score = pm.score;

        return (result);
    }


    /***
     * Decodes linear row (horizontal sequence of elements).
     * Decodes outstripped mode (several of barcode elements are unified/split into one).
     *
     * @param row – elements of the row (line from the image);
     * @param left – start index for the check (0 – the first row character);
     * @param ptn – known pattern for finding inside the row;
     * @param parity – color type: 0 – any, 1 – black, 2 – white;
     * @param minScore – minimal matching score (in [0;1] range);
     * @param barErrors – number of allowed errors in bars;
     * @param minBarDelta – minimal score difference to the best match for additional results;
     * @param mode – runs modification.
     * @return decoding results. In fact, returns score >= minScore,
     * returns null if cannot find symbol.
     */
    protected static List<DecodeResult> decodeSplitMerge(
                                                           List<RowElement> row,
                                                           int left,
                                                           SymbolPattern ptn,
                                                           int parity,
                                                           float minScore,
                                                           int barErrors,
                                                           float minBarDelta,
                                                           RunPattern.Mode mode
    )
    {
        // don't try to run split/merge on short patterns
        if (ptn.length < 5)
            return (null);

        // row is not valid
        int len = 0;
        if (mode == RunPattern.Mode.Split)
            len = ptn.length - 2;
        else // Merge
            len = ptn.length + 2;
        if (row.size() - left < len)
            return (null);

        // check parity
        if (0 != parity)
        {
            switch (parity)
            {
                case 1:
                {
                    // require black edge
                    if (0 < (row.get(left).color & 0xFF))
                        return (null);
                    break;
                }

                case 2:
                {
                    // require white edge
                    if ((row.get(left).color & 0xFF) < 1)
                        return (null);
                    break;
                }

                // any edge is appropriate
                default: break;
            }
        }

        // get total width
        int total = 0;

        int[] widths = new int[len];
        for (int i = 0; i < len; i++)
        {
            int rowi = row.get(i + left).width;
            total += rowi;
            widths[i] = rowi;
        }

        // compute statistics
        int[] wc = Arrays.copyOf(widths,widths.length);
        Arrays.sort(wc);

        // The second-smallest and second-largest widths are used so that one outlier at each end
        // does not skew the checks. len is at least 3 here.
        int min2 = wc[1];
        int max2 = wc[wc.length-2];

        if (0 == min2)
            return (null);

        // reject rows with too different bar widths
        if ( 12 < max2-min2 &&
                (float)max2/(float)min2 > 5f && 3 < min2)
            return (null);
        if ( 20 < max2-min2 &&
                (float)max2/(float)min2 > 5f)
            return (null);

        // compute threshold between bars
        float threshold = (float)Math.max(wc[wc.length-2] * 0.6834,wc[wc.length-1] * 0.3417);

        // -- recognize bits

        byte[] bits = new byte[widths.length];

        for (int i = 0; i < widths.length; i++)
        {
            int wd = widths[i];
            if (wd < threshold)
                bits[i] = 1;
        }

        // -- apply split/merge runs

        // list of padded run patterns
        List<LinearBarcodeDecoder.RunPattern> rpList = new ArrayList<LinearBarcodeDecoder.RunPattern>();

        if (mode == RunPattern.Mode.Split)
            rpList = findSplitRuns(bits, widths, max2);
        else // Merged
            rpList = findMergeRuns(bits, widths, max2);

        // process found variants
        BarMatch rbm = null;
        List<BarMatch> capm = new ArrayList<BarMatch>();

        for (int i = 0; i < rpList.size(); i++)
        {
            BarMatch run = matchRun(rpList.get(i), ptn, minScore);
            if (null == run)
                continue;

            capm.add(run);

            if (null == rbm)
                rbm = run;
            if (rbm.score < run.score)
                rbm = run;
        }

        // softened search with allowed bit errors
        if (null == rbm && 0 < barErrors)
        {
            for (int i = 0; i < rpList.size(); i++)
            {
                LinearBarcodeDecoder.RunPattern rp = rpList.get(i);
                BarMatch run = null;
                if (rp.bits.length < ptn.codes.length && barErrors == 1)
                    run = matchRunWithFlip(rp, ptn, minScore);
                else
                    run = matchRunWithErrors(rp, ptn, minScore, barErrors);
                if (null == run)
                    continue;

                capm.add(run);

                if (null == rbm)
                    rbm = run;
                if (rbm.score < run.score)
                    rbm = run;
            }
        }

        if (null == rbm)
            return (null);
        // A negative index means the table lookup left its default -1.
        if (rbm.score < minScore || rbm.index < 0)
            return (null);

        // restructure result
        List<DecodeResult> capt = new ArrayList<DecodeResult>();

        // The first entry is always the best-scoring hypothesis. Its extent covers the widths
        // actually read, which is len elements, not ptn.length.
        DecodeResult full = new DecodeResult();
        full.patternId = ptn.id;
        full.start = left;
        full.length = ptn.length;
        full.startPos.set(row.get(left).position);
        full.endPos.set(full.startPos.get() + total - 1);
        full.kind = ptn.segments.get(rbm.index).kind;
        full.value = ptn.segments.get(rbm.index).value;

        full.confidence = (1f-rbm.score) * (float)ptn.weight;
        full.score = rbm.score;

        capt.add(full);

        // add only not close in bits
        List<Integer> used = new ArrayList<Integer>();
        used.add(rbm.index);

        for (int i = 0; i < capm.size(); i++)
        {
            BarMatch brm = capm.get(i);
            // Extra results need a score at least minBarDelta above the best. Because rbm holds
            // the highest score, the difference is never positive, so extras appear only when
            // minBarDelta is zero or negative. Each segment index is reported once.
            if (brm.score - rbm.score >= minBarDelta &&
                    0 > used.indexOf(brm.index))
            {
                used.add(brm.index);

                // Copies keep the position and confidence of the best result; only value, kind and
                // score change.
                DecodeResult necc = new DecodeResult(full);

                necc.value = ptn.segments.get(brm.index).value;
                necc.kind  = ptn.segments.get(brm.index).kind;
                necc.score = brm.score;

                capt.add(necc);
            }
        }

        return (capt);
    }

    /***
     * Finds split runs
     * @param row – bits in the row zone;
     * @param widths – widths for each bit;
     * @param barArea – estimated size of the bar + stripe;
     * @return vector of possible split hypotheses
     */
    protected static List<RunPattern> findSplitRuns(
                                                      byte[] row,
                                                      int[] widths,
                                                      int barArea)
    {
        List<RunPattern> result = new ArrayList<RunPattern>();

        // set main elements
        byte[] is3 = new byte[] { 1, 1, 1 };
        byte[] is2 = new byte[] { 0, 1, 1 };
        byte[] is2b = new byte[] { 1, 1, 0 };
        byte[] is1 = new byte[] { 0, 1, 0 };

        // check every bit in the row
        for (int i = 1; i < row.length-1; i++)
        {
            // find only 0-flag
            int wdi = widths[i];
            if (0 != row[i])
                continue;

            // narrow element: replace by three bars
            if (wdi < barArea * 1.5)
                result.add(insertPattern(row, widths, i, is3));
            // split into stripe and two bars
            if (barArea * 1.2 < wdi)
            {
                result.add(insertPattern(row, widths, i, is2));
                result.add(insertPattern(row, widths, i, is2b));
            }
            // inject single inside the stripe
            if (barArea * 1.7 < wdi)
                result.add(insertPattern(row, widths, i, is1));
        }

        return (result);
    }


    /***
     * Replaces linear box ‘iel’ by binary pattern 'bp'.
     *
     * @param row – bits in the original row;
     * @param widths – widths of original box segmentation in this row;
     * @param iel – index of replacing array of n-th element;
     * @param bp – pattern to insert.
     * @return run pattern to insert into matcher.
     *
     */
    protected static RunPattern insertPattern(
                                                byte[] row,
                                                int[] widths,
                                                int iel,
                                                byte[] bp)
    {
        // output bits and weight
        byte[] bits = new byte[row.length-1+bp.length];
        byte[] fixed = new byte[bits.length];
        int[] runWidths = new int[bits.length];

        // The replaced width becomes the run's baseWidth, so the score denominator keeps the real
        // width of this element.
        int locWidthTotal = widths[iel];

        // copy until the replacement position
        for (int i = 0; i < iel; i++)
        {
            bits[i] = row[i];
            runWidths[i] = widths[i];
        }

        // length of each component
        int[] setlen = new int[bp.length];
        int setnum = 0;

        // subdivide width by main peaks
        for (int i = 0; i < bp.length; i++)
        {
            if (0 == bp[i])
                setlen[i] = 3;
            else
                setlen[i] = 1;

            setnum += setlen[i];
        }

        // subdivide element into bar density
        for (int i = 0; i < bp.length; i++)
        {
            bits[i+iel] = bp[i];

            int setw = setlen[i];
            int newWidth = (int)Math.round((double)locWidthTotal * (double)setw / (double)setnum);
            if (newWidth < 1)
                newWidth = 1;

            runWidths[i+iel] = newWidth;
            // Synthesized elements are marked fixed, so they are excluded from the averages and
            // from flipping.
            fixed[i+iel] = 1;
        }

        // copy old bits outside padded range
        int lrs = iel+1;
        int les = iel + bp.length;
        int len = row.length-lrs;

        for (int i = 0; i < len; i++)
        {
            bits[i+les] = row[i+lrs];
            runWidths[i+les] = widths[i+lrs];
        }

        return (new RunPattern(bits, runWidths, fixed, locWidthTotal));
    }


    /***
     * Finds merged runs.
     * @param row – bits in the row zone;
     * @param widths – widths for each bit;
     * @param barArea – estimated size of the bar + stripe;
     * @return vector of possible merge hypotheses
     */
    protected static List<RunPattern> findMergeRuns(
                                                     byte[] row,
                                                     int[] widths,
                                                     int barArea)
    {
        List<RunPattern> result = new ArrayList<RunPattern>();

        // set main elements
        byte[] is3 = new byte[] { 1, 1, 1 };
        byte[] is2 = new byte[] { 0, 1, 1 };
        byte[] is2b = new byte[] { 1, 1, 0 };

        // check every bit in the row
        for (int i = 0; i < row.length-3; i++)
        {
            // skip too wide triples
            int wdi = widths[i] + widths[i+1] + widths[i+2];
            if (wdi > barArea * 1.2f)
                continue;

            // Only the triples 111, 011 and 110 are merged.
            if (RowTools.matches(row,i,is3) ||
                    RowTools.matches(row,i,is2) ||
                    RowTools.matches(row,i,is2b))
                result.add(mergeRunAt(row,widths,i));
        }

        return (result);
    }

    protected static RunPattern mergeRunAt(
                                             byte[] row,
                                             int[] widths,
                                             int iel)
    {
        // new run will have 2 bits less than original
        byte[] bits = new byte[row.length-2];
        byte[] fixed = new byte[row.length-2];
        int[] runWidths = new int[row.length-2];

        // keep total widths for recomputing averages
        int nftw = widths[iel] + widths[iel+1] + widths[iel+2];

        // copy until the replacement position
        for (int i = 0; i < iel; i++)
        {
            bits[i] = row[i];
            runWidths[i] = widths[i];
        }

        // merge three elements into 0, fix its width
        bits[iel] = 0;
        fixed[iel] = 1;
        for (int i = 0; i < 3; i++)
            runWidths[iel] += widths[iel+i];

        // copy rest bits
        int rs = iel+3;
        int ds = iel+1;
        int len = row.length-rs;

        for (int i = 0; i < len; i++)
        {
            bits[i+ds] = row[i + rs];
            runWidths[i+ds] = widths[i + rs];
        }

        return (new RunPattern(bits, runWidths, fixed, nftw));
    }


    /***
     * Returns average width of zero-bits and one-bits.
     *
     * @param runPtn – run pattern to process;
     * @return first – average width of zero-bits,
     *           second – average width of one-bits.
     *
     */
    protected static FloatPair<Float,Float> averageWidths(RunPattern runPtn)
    {
        // accumulators
        int total1 = 0;
        int bars1 = 0;
        int total0 = 0;
        int bars0 = 0;

        // average black and white bars of the bar code
        for (int i = 0; i < runPtn.widths.length; i++)
            if (0 == runPtn.fixed[i])
            {
                int iw = runPtn.widths[i];
                if (runPtn.bits[i] == 0)
                {
                    total0 += iw;
                    bars0++;
                }
                else
                {
                    total1 += iw;
                    bars1++;
                }
            }

        // average edge bars with 0-bars
        float avg1 = 0;
        if (0 < bars1)
            avg1 = (float)total1 / (float)bars1;

        float avg0 = 0;
        if (0 < bars0)
            avg0 = (float)total0/(float)bars0;

        // compensate absences
        if (0f == avg1)
            avg1 = avg0/3f;
        if (0f == avg0)
            avg0 = avg1*3f;

        return (new FloatPair<Float,Float>(avg0,avg1));
    }


    /***
     * Computes error for a run.
     *
     * @param bits – read bits;
     * @param avg – average widths of zero-bits (first) and one-bits (second);
     * @param runPtn – run to process error.
     * @return estimated score of mismatched widths
     *
     */
    protected static float computeRunError(
                                            byte[] bits,
                                            FloatPair<Float,Float> avg,
                                            RunPattern runPtn)
    {
        // error for all bars
        float error = 0f;
        // Every element is scored, fixed ones included. Only the averages exclude them.
        for (int i = 0; i < bits.length; i++)
        {
            float ew = (float)runPtn.widths[i];
            float wd = 0;
            if (bits[i] == 0)
                wd = ew-avg.first.floatValue();
            else
                wd = ew-avg.second.floatValue();
            if (wd < 0)
                wd = -wd;
            error += wd;
        }

        // scoring the error
        float score = (runPtn.totalWidth-error)/(float)runPtn.totalWidth;

        return (score);
    }


    /***
     * Calculates match of the run to a pattern in the cache.
     *
     * @param runPtn – run pattern to process;
     * @param pattern – cached barcode pattern;
     * @param minScore – minimal score for not processing.
     * @return result of best match.
     *
     */
    protected static BarMatch matchRun(RunPattern runPtn, SymbolPattern pattern, float minScore)
    {
        // extract bar pattern to match
        int ptnid = packBits(runPtn.bits);

        // get result from the cached pattern
        Integer[] value = { -1 };
        if (!pattern.table.lookup(ptnid, value))
            return (null);

        // get score
        FloatPair<Float,Float> avg = averageWidths(runPtn);
        float score = computeRunError(runPtn.bits, avg, runPtn);

        if (score < minScore)
            return (null);

        return (new BarMatch(value[0], score));
    }


    /***
     * Calculates match of linear bar code with bit error for ‘one’ bit in run.
     *
     * @param runPtn – run to compare;
     * @param ptn – barcode pattern to compare;
     * @param minScore – minimal score;
     * @return run match
     *
     */
    protected static BarMatch matchRunWithFlip(
                                                 RunPattern runPtn,
                                                 SymbolPattern ptn,
                                                 float minScore)
    {
        // match as expected
        BarMatch bm = matchRun(runPtn, ptn, minScore);
        if (null != bm)
            return (bm);

        // compute average for decoding
        FloatPair<Float,Float> avg = averageWidths(runPtn);

        // flip bits one-by-one
        BarMatch best = null;

        byte[] mtc = Arrays.copyOf(runPtn.bits,runPtn.bits.length);
        for (int h = 0; h < runPtn.bits.length; h++)
        {
            // skip stable bits
            if (0 != runPtn.fixed[h])
                continue;

            // switch flag
            if (0 != runPtn.bits[h])
                mtc[h] = 0;
            else
                mtc[h] = 1;

            // get current result
            int ptid = packBits(mtc);
            Integer[] value = { -1 };
            if (!ptn.table.lookup(ptid, value))
            {
                mtc[h] = runPtn.bits[h];
                continue;
            }

            // compute the match of the edited row
            float score = computeRunError(mtc,avg,runPtn);

            if (score < minScore)
            {
                mtc[h] = runPtn.bits[h];
                continue;
            }

            // next candidate
            BarMatch mtc1 = new BarMatch(value[0], score);
            if (null == best)
                best = mtc1;

            if (best.score < mtc1.score)
                best = mtc1;

            mtc[h] = runPtn.bits[h];
        }

        // no result
        return (best);
    }


    /***
     * Matches linear bar code with bit errors and gets the result with error (best supposition).
     *
     * @param runPtn – run to compare;
     * @param ptn – barcode pattern to compare;
     * @param minScore – minimal score;
     * @param barErrors – number of allowed errors in bars;
     * @return run match
     *
     */
    protected static BarMatch matchRunWithErrors(
                                                  RunPattern runPtn,
                                                  SymbolPattern ptn,
                                                  float minScore,
                                                  int barErrors)
    {
        // match as expected
        BarMatch bm = matchRun(runPtn, ptn, minScore);
        if (null != bm)
            return (bm);

        // compute average
        FloatPair<Float,Float> avg = averageWidths(runPtn);

        BarMatch best = null;

        // match all codes
        for (int i = 0; i < ptn.codes.length; i++)
        {
            int code = ptn.codes[i];
            float error = 0f;

            // match all bits
            int barErr = 0;
            for (int j = 0; j < runPtn.widths.length; j++)
            {
                // get current code
                byte cd = (byte)((code >> j) & 1);
                float ew = (float)runPtn.widths[j];

                // compare fixed
                if (0 != runPtn.fixed[j] && runPtn.bits[j] != cd)
                {
                    barErr = Integer.MAX_VALUE;
                    break;
                }

                // compare changeable
                if (runPtn.bits[j] != cd)
                    barErr++;
                if (barErrors < barErr)
                    break;

                // compute error
                float wd = 0f;
                if (0 == cd) // 0
                    wd = ew-avg.first.floatValue();
                else         // 1
                    wd = ew-avg.second.floatValue();
                if (wd < 0)
                    wd = -wd;
                error += wd;
            }

            // too many errors
            if (barErrors < barErr)
                continue;

            float score = (runPtn.totalWidth-error)/(float)runPtn.totalWidth;
            if (score < minScore)
                continue;

            // next candidate
            if (null == best)
                best = new BarMatch(i, score);
            if (best.score < score)
            {
                best.index = i;
                best.score = score;
            }
        }
        return (best);
    }


    /***
     * Computes threshold between main bar group and bridge bars.
     *
     * @param wd – width of elements inside the bar code;
     * @param headCount – number of elements at the start of the code;
     * @param tailCount – number of elements at the end of the code;
     *                      ( headCount and tailCount are applicable to EAN codes);
     * @param minRatio – minimal condition for two-density structure detection;
     * @param maxRatio – maximal condition two-density structure detection;
     * @return BarStatistics for specific elements stored here
     */
    protected static LinearBarcodeDecoder.BarStatistics computeThresholds(
                                                                           int[] wd,
                                                                           int headCount,
                                                                           int tailCount,
                                                                           float minRatio,
                                                                           float maxRatio)
    {
        // compute simple statistics
        int min = wd[0];
        int max = wd[0];
        int total = 0;

        for (int i = 0; i < wd.length; i++)
        {
            int iw = wd[i];
            total += iw;

            if (iw < min)
                min = iw;
            if (max < iw)
                max = iw;
        }
        // A zero width would make max/min infinite, so the row is rejected instead.
        if (0 == min)
            return (null);

        // detect bar densities
        float vd = (float)((double)max/(double)min);
        // The ratio must fall within [minRatio, maxRatio]. decodeRow passes 1.5 and 8. That
        // rejects rows with a single width class (ratio below 1.5) as well as rows with an outlier
        // that is more than 8 times wider.
        if (maxRatio < vd || vd < minRatio)
            return (null);

        // When all widths are equal, the threshold is min. Callers test width < threshold
        // strictly, so every element then reads as bit 0.
        if (max == min)
            return (new LinearBarcodeDecoder.BarStatistics(min,max,total,min));

        // compute best bar density tolerance
        int[] space = Arrays.copyOf(wd, wd.length);
        Arrays.sort(space);

        int sum = 0;
        float lq = 0f;
        float rq = 0f;
        int ln = 0;
        int rn = 0;

        int pair = 0;

        float maxvtc = 0f;
        int maxind = 0;

        while (pair < space.length)
        {
            // increase left part
            sum += space[pair];
            ln++;
            rn = space.length-ln;

            // compute quality
            lq = (float)sum/(float)ln;
            rq = (float)(total-sum)/(float)rn;

            // compute variance
            float vtc = (lq-rq) * (lq-rq);
            vtc = vtc * (float)ln;
            vtc = vtc * (float)rn;

            // track maximal variance
            if (vtc > maxvtc)
            {
                maxvtc = vtc;
                maxind = pair;
            }

            pair++;
        }

        // first index of bigger partition
        int sub = space[maxind];

        // 1. take last of the upper bars
        int cd = maxind;
        for (int i = maxind; i < space.length; i++)
        {
            if (space[i] != sub)
            {
                cd = i;
                break;
            }

            cd = i;
        }

        // search G
        float threshold = (float)(sub + ((double)space[cd]-sub) * 0.8);

        // adjust
        if (headCount != tailCount)
        {
            int ctcd = space.length - tailCount;
            int hctcd = space.length - headCount;

            if (cd < hctcd || hctcd < cd)
            {
                // compute statistics for general part
                sum = 0;
                int cc = 0;

                for (int i = space.length-1; ctcd <= i; i--)
                {
                    // get sum
                    sum += space[i];
                    cc++;
                }

                // -- get average
                double avg = (double)sum/(double)cc;

                // 1. compute threshold
                float g2 = Math.max( threshold, (float)(avg*0.6834) );
                threshold = g2;
            }
        }
        // adjust for linear codes
        else
        {
            int ctcd = space.length - tailCount;
            int cctcd = cd - ctcd;

            // With no wide element (tailCount 0) there is no space[ctcd] to bound by.
            if (0 < tailCount && (cctcd <= -1 || 0 < cctcd))
            {
                // bounding
                float douns = Math.max( space[ctcd] * 0.8f, max * 0.65f );
                threshold = douns;
            }
        }

        return (new LinearBarcodeDecoder.BarStatistics(min,max,total,threshold));
    }


    /** Computes quick statistics for widths only.
     *
     * @param wd – widths to check;
     * @param minRatio – rejection to parameter ratio min-max;
     * @param maxRatio – rejection to parameter ratio max-min.
     * @return result of statistics analysis, null if rejected
     */
    protected static LinearBarcodeDecoder.BarStatistics computeThresholdsSimple(
            int[] wd,
            float minRatio,
            float maxRatio)
    {
        // compute simple statistics
        int min = wd[0];
        int max = wd[0];
        int total = 0;
        for (int i = 0; i < wd.length; i++)
        {
            int iw = wd[i];
            total += iw;

            if (iw < min)
                min = iw;
            if (max < iw)
                max = iw;
        }
        if (0 == min)
            return (null);

        // detect bar densities
        float vd = (float)((double)max/(double)min);
        if (maxRatio < vd || vd < minRatio)
            return (null);

        // With equal widths the threshold equals min, and strict comparisons give no narrow
        // elements.
        if (max == min)
            return (new LinearBarcodeDecoder.BarStatistics(min,max,total,min));

        // find maximal gap
        int[] space = Arrays.copyOf(wd, wd.length);
        Arrays.sort(space);

        int sum = 0;
        float lq = 0f;
        float rq = 0f;
        int ln = 0;
        int rn = 0;

        int pair = 0;

        float maxvtc = 0f;
        int maxdif = 0;

        while (pair < space.length)
        {
            // increase left part
            sum += space[pair];
            ln++;
            rn = space.length-ln;

            // compute quality
            lq = (float)sum/(float)ln;
            rq = (float)(total-sum)/(float)rn;

            // compute variance
            float vtc = (lq-rq) * (lq-rq);
            vtc = vtc * ln;
            vtc = vtc * rn;

            // track maximal variance
            if (vtc > maxvtc)
            {
                maxvtc = vtc;
                maxdif = pair;
            }

            pair++;
        }

        // 1. take last of the upper
        int sub = space[maxdif];
        int cd = maxdif;
        for (int i = maxdif; i < space.length; i++)
        {
            if (space[i] != sub)
            {
                cd = i;
                break;
            }
            cd = i;
        }

        // Unlike computeThresholds, this takes the midpoint between the two groups and makes no
        // head or tail adjustment. For {2,2,2,6,6}: 2 + (6-2)/2 = 4.
        float threshold = (float)(sub + ((double)space[cd]-sub)/2f);

        return (new LinearBarcodeDecoder.BarStatistics(min,max,total,threshold));
    }
}
