/*
 * Assembles Codablock F symbols from separately decoded rows. translate runs four stages in order
 * and checks for cancellation between them. groupSegments merges repeated detections of the same
 * row into Segment objects. chainSegments starts a Stack at each row that carries a row count and
 * appends the nearest fitting row for each following row index. filterValid rebuilds the text and
 * checks the two check characters, and toResults turns each surviving stack into one Barcode with
 * combined codes, quality and geometry.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.drawing.Point2;
import com.aspose.barcode.internal.geometry2.Geometry;
import com.aspose.barcode.internal.geometry2.Quad;
import com.aspose.barcode.internal.util.ArrayUtil;
import com.aspose.barcode.internal.util.EnumBase;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.system.InternalException;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.threading.CancellationToken;
import com.aspose.barcode.internal.tuples.FloatPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class CodablockFTranslator extends BaseTranslator {
    /**
     * Code set identifiers 1, 2 and 3, as returned by findCodeSetIndex and tested in
     * computeChecksum.
     */
    protected final static class Mode extends EnumBase {
        public static final int MODE_A = 1;
        public static final int MODE_B = 2;
        public static final int MODE_C = 3;

        static {
            register(new Descriptor(Mode.class, Integer.class) {{
                addValue("A", 1L);
                addValue("B", 2L);
                addValue("C", 3L);
            }});
        }

        private Mode() {
        }
    }

    /**
     * Row counts may range from 2 to 44 and row positions from 1 to 43; parseCounts sets row or
     * column to -1 outside these limits.
     */
    protected final static int MAX_COLUMNS = 44;
    protected final static int MIN_ROWS = 2;
    protected final static int MIN_COLUMNS = 1;
    protected final static int MAX_GROUP_SIZE = 43;
    protected final static int SHIFT_CODE = 98;
    protected final static int CODE_B = 100;
    protected final static int CODE_C = 99;
    protected final static float MAX_ROW_HEIGHT_RATIO = 12.f;
    protected final static float ROW_DISTANCE_LIMIT = 30.f;

    /**
     * Accepts a detection only when it has more than seven values, starts with 103 and has 98, 99
     * or 100 as its second value; groupSegments and the Segment constructor both rely on this
     * test.
     */
    public static boolean isStartPattern(Barcode result) {
        if (7 >= result.values.length) return false;
        if (103 != result.values[0]) return false;
        if (result.values[1] < SHIFT_CODE || CODE_B < result.values[1]) return false;
        return true;
    }

    /**
     * Returns an empty list when no row chains into a complete stack; cancellation can abort
     * between any two stages.
     */
    public static List<Barcode> translate(List<Barcode> results, DecodeContext decodeContext) {
        decodeContext.cancellation.checkCanceled(true);
        List<Segment> lfSegments = groupSegments(results);
        decodeContext.cancellation.checkCanceled(true);
        List<Stack> lfStacks = chainSegments(lfSegments, decodeContext.cancellation);
        decodeContext.cancellation.checkCanceled(true);
        lfStacks = filterValid(lfStacks, decodeContext);
        decodeContext.cancellation.checkCanceled(true);
        List<Barcode> actual = toResults(lfStacks);
        return actual;
    }

    protected static List<Barcode> toResults(List<Stack> stacks) {
        List<Barcode> crs = new ArrayList<Barcode>();
        for (int i = 0; i < stacks.size(); i++) {
            Stack stack = stacks.get(i);
            Barcode cr = new Barcode();
            cr.decodeType = DecodeType.CODABLOCK_F;

            // Codes of all rows are concatenated in row order, header first.
            List<Integer> codes = new ArrayList<Integer>();
            for (int j = 0; j < stack.rows.size(); j++) {
                codes.addAll(Arrays.asList(stack.rows.get(j).codes));
            }

            cr.values = codes.toArray(new Integer[]{});

            cr.status = stack.status;
            cr.text = stack.text;
            cr.checksum = stack.checksumText;

            // ws starts at the largest int value so the first min call takes the detection's
            // lowest quality.
            float ys = 0.f;
            float ws = 2147483647.f;
            float hs = 0.f;
            int t = 0;

            List pXs = new ArrayList();
            List pYs = new ArrayList();

            // Quality and module size are averaged over every detection of every row, not per row.
            for (int j = 0; j < stack.rows.size(); j++) {
                Segment s = stack.rows.get(j);

                for (int k = 0; k < s.segments.size(); k++) {
                    Barcode rt = s.segments.get(k);

                    t++;

                    ys += rt.averageQuality;
                    hs += rt.moduleSize;
                    ws = MathHelper.min(ws, rt.lowestQuality);

                    pXs.add(rt.quad.a.copy());
                    pXs.add(rt.quad.d.copy());

                    pYs.add(rt.quad.b.copy());
                    pYs.add(rt.quad.c.copy());
                }
            }

            // A stack without detections is skipped, which also keeps the divisions below from
            // dividing by zero.
            if (0 == t) continue;
            ys /= t;
            hs /= t;

            // One line is fitted through all a and d corners and one through all b and c corners,
            // and the quad is built from those two edges, so it spans every row.
            Quad q = GeometryUtil.quadFromEdges(GeometryUtil.fitLine(pXs), GeometryUtil.fitLine(pYs));
            double angle = PatternUtils.angleOf(q);

            cr.quad = q;
            cr.region = PatternUtils.fromQuad(q);
            cr.angle = angle;
            cr.averageQuality = ys;
            cr.lowestQuality = ws;
            cr.moduleSize = hs;

            crs.add(cr);
        }
        return crs;
    }

    /**
     * checkChecksum also fills each stack's text, checksum text and status, so it runs on every
     * stack even when validation is off.
     */
    protected static List<Stack> filterValid(List<Stack> stacks, DecodeContext decodeContext) {
        List<Stack> filteredStacks = new ArrayList<Stack>();
        for (int i = 0; i < stacks.size(); i++) {
            Stack stack = stacks.get(i);

            if (checkChecksum(stack, decodeContext))
                filteredStacks.add(stack);
        }
        return filteredStacks;
    }

    protected static boolean checkChecksum(Stack stack, DecodeContext decodeContext) {
        TextBuilder sb = new TextBuilder();
        TextBuilder checksum = new TextBuilder();

        // Every row except the last contributes all its data codes; the last row is decoded
        // separately with its two check codes left out.
        for (int i = 0; i < stack.rows.size() - 1; i++) {
            String ss = buildCodeText(stack.rows.get(i).codes, false);
            sb.append(ss);
        }

        Segment s = stack.rows.get(stack.rows.size() - 1);

        sb.append(buildCodeText(s.codes, true));
        // The two check characters are the last row's codes at length - 4 and length - 3, taken as
        // raw char values.
        checksum.append((char) s.codes[s.codes.length - 4].intValue());
        checksum.append((char) s.codes[s.codes.length - 3].intValue());

        int clockF = findCodeSetIndex(s.codes);
        String clockText = sb.toString();
        String checksumText = checksum.toString();

        // The splitter returns text in first and a Boolean flag in second; when the flag is set
        // that text becomes the stack text, otherwise the display text is used.
        FloatPair gs1Split = com.aspose.barcode.internal.gs1.Gs1Splitter.split(clockText);
        String barcode = toDisplayText(true, clockText);

        boolean gs = (Boolean) gs1Split.second;

        if (gs) {
            stack.text = (String) gs1Split.first;
        } else {
            stack.text = barcode;
        }

        stack.checksumText = checksumText;

        // The checksum input is the raw text without its first character for GS1 data, or the
        // display text otherwise, followed by the two check characters; computeCheckChars splits
        // those two back off and recomputes them.
        String substr = "";
        if (gs)
            substr = ArrayUtil.substringFrom(clockText, 1);
        else
            substr = toDisplayText(true, clockText);

        String[] substrArray = {substr, checksumText};
        substr = ArrayUtil.concat(substrArray);
        String computedChecksum = computeCheckChars(substr, clockF);

        // Non-empty only when the recomputed characters equal the scanned ones; status 3 marks a
        // verified stack.
        if (!ArrayUtil.isNullOrEmpty(computedChecksum)) {
            stack.status = 3;
            return true;
        }

        // A failed check still keeps the stack, with status 0, when checksum validation is OFF.
        stack.status = 0;
        return ChecksumValidation.OFF == decodeContext.checksumValidation;
    }

    // Scans backwards from the check characters for the last code set switch
    protected static int findCodeSetIndex(Integer[] codes) {
        // Starts at length - 5, the last data code before the check and trailing codes, and stops
        // at index 1, so the row's own code-set code counts but index 0 does not. Example: a last
        // row whose only switch is 99 at index 1 returns 3; with no 99, 100 or 101 the result is
        // 1.
        int autoC = 1;

        for (int i = codes.length - 5; 0 < i; i--) {
            switch (codes[i]) {
                case 99:
                    return 3;
                case 100:
                    return 2;
                case 101:
                    return 1;
                default:
                    continue;
            }
        }

        return autoC;
    }

    /**
     * Skips the first three codes and the last two, plus two more in the last row for the check
     * codes, then decodes the rest with a start value in front. Example: a 12-code row yields
     * codes 3 to 9, or codes 3 to 7 when it is the last row.
     */
    protected static String buildCodeText(Integer[] codes, boolean isLastRow) {
        int start = 3;
        int stop = codes.length - 3;
        if (isLastRow) {
            stop -= 2;
        }

        // Rows too short to hold any data code give empty text.
        if (stop < start) {
            return "";
        }

        // One slot more than the data codes, so cs[0] can hold the start value.
        Integer[] cs = new Integer[stop - start + 1 + 1];

        for (int i = 1; i < cs.length; i++) {
            cs[i] = codes[i + start - 1];
        }

        // The start value follows the row's second code: 98 gives 103, 99 gives 105 and 100 gives
        // 104; any other value yields empty text.
        switch (codes[1]) {
            case SHIFT_CODE:
                cs[0] = 103;
                break;
            case CODE_C:
                cs[0] = 105;
                break;
            case CODE_B:
                cs[0] = 104;
                break;
            default:
                return "";
        }

        return normalizeText(CodeUtil.decodeSymbols(cs, cs.length));
    }

    /**
     * Returns the recomputed check characters only when they equal the last two characters of
     * clockText, otherwise null; texts shorter than three characters always give null.
     */
    protected static String computeCheckChars(String clockText, int codeSetIndex) {
        if (clockText.length() < 3) return null;

        Object[] ab = {"", NumberRounding.toText(clockText.charAt(clockText.length() - 2)),
                NumberRounding.toText(clockText.charAt(clockText.length() - 1))};

        String expected = ArrayUtil.concatObjects(ab);
        String substr = ArrayUtil.substring(clockText, 0, clockText.length() - 2);
        String checksum = computeChecksum(substr, codeSetIndex);
        if (null == checksum) return null;

        if (ArrayUtil.areEqual(checksum, expected)) {
            return checksum;
        }

        return null;
    }

    // Two check characters, each computed modulo 86
    protected static String computeChecksum(String text, int codeSetIndex) {
        // Example: 'AB' (65, 66) gives k = 0 and then k = 66, so r becomes 65 and then (65 + 132 %
        // 86) % 86 = 25, and g becomes 66; in code set A or B the table maps these to 89 and 44.
        int r = 0;
        int g = 0;

        for (int i = 0; i < text.length(); i++) {
            // The replacement runs on the whole text in every pass, before position i is read, so
            // each character 207 is weighted as character 29.
            text = ArrayUtil.replace(text, (char) 207, (char) 29);
            int k = (i * text.charAt(i) % 86);
            r = (r + (k + text.charAt(i)) % 86) % 86;
            g = (g + k) % 86;
        }

        if (codeSetIndex == Mode.MODE_A || codeSetIndex == Mode.MODE_B) {
            List<Integer> cs = new ArrayList<Integer>();

            // The three ranges give 32 + 16 + 38 = 86 entries, one per possible remainder, so r
            // and g in 0..85 always index inside the table; code set C keeps the raw remainders.
            for (int i = 64; i <= 95; i++) {
                cs.add(i);
            }

            for (int i = 0; i <= 15; i++) {
                cs.add(i);
            }

            for (int i = 26; i <= 63; i++) {
                cs.add(i);
            }

            r = cs.get(r);
            g = cs.get(g);
        }

        Object[] rg = {"", NumberRounding.toText((char) r), NumberRounding.toText((char) g)};
        return ArrayUtil.concatObjects(rg);
    }

    /**
     * Headers are segments with a valid row count; segments with a valid column are indexed by
     * that column, so each following row can be looked up by its position.
     */
    protected static List<Stack> chainSegments(List<Segment> segments, CancellationToken ct) {
        List<Segment> headers = new ArrayList<Segment>();
        HashDictionary<Integer, List<Segment>> groups = new HashDictionary<Integer, List<Segment>>();
        for (int i = 0; i < segments.size(); i++) {
            Segment s = segments.get(i);
            if (MIN_ROWS <= s.row) headers.add(s);

            List<Segment> group = null;

            // Column is -1 when invalid, so such segments are never placed in a group.
            if (0 < s.column) {
                List<Segment>[] groupOut = new List[]{group};
                boolean hasGroup = groups.tryGetValue(s.column, groupOut);
                group = groupOut[0];
                if (hasGroup) {
                    group.add(s);
                } else {
                    group = new ArrayList<Segment>();
                    groups.add(s.column, group);
                    group.add(s);
                }
            }
        }

        List<Stack> stacks = new ArrayList<Stack>();

        for (int i = 0; i < headers.size(); i++) {
            ct.checkCanceled(true);
            Segment header = headers.get(i);
            // The header takes position 0, so positions 1 to rowCount - 1 must each be found.
            int rowCount = header.row;
            Stack stack = new Stack(header);
            Segment previous = header;

            boolean success = true;

            // Each step searches from the row just found, not from the header, so rows are chained
            // one after the other.
            for (int depth = 1; depth < rowCount; depth++) {
                List<Segment> group = null;
                {
                    List<Segment>[] groupOut = new List[]{group};
                    boolean hasGroup = groups.tryGetValue(depth, groupOut);
                    group = groupOut[0];
                    // A missing position aborts this stack, and partial stacks are never returned.
                    if (!hasGroup) {
                        success = false;
                        break;
                    }
                }

                List<Segment> candidates = findCandidates(previous, group, ROW_DISTANCE_LIMIT);
                if (candidates.size() <= 0) {
                    success = false;
                    break;
                }
                // Among several candidates the closest center is taken; groups are not changed
                // here, so one segment can end up in several stacks.
                previous = findNearest(previous, candidates);
                stack.addSegment(previous);
            }

            if (success)
                stacks.add(stack);
        }
        return stacks;
    }

    /**
     * Returns the candidate whose center point is closest to the given segment's center; on equal
     * distances the earlier one wins. The list must not be empty.
     */
    protected static Segment findNearest(Segment header, List<Segment> segments) {
        Segment nearest = segments.get(0);
        double distance = Geometry.distance(header.point, nearest.point);
        for (int i = 0; i < segments.size(); i++) {
            Segment candidate = segments.get(i);
            double dist = Geometry.distance(header.point, candidate.point);
            if (dist < distance) {
                distance = dist;
                nearest = candidate;
            }
        }
        return nearest;
    }

    /**
     * Keeps segments lying on the counter-clockwise side of the header's first detection's a-to-b
     * edge that also pass the distance test below.
     */
    protected static List<Segment> findCandidates(Segment header, List<Segment> segments, float rowDistanceLimit) {
        List<Segment> candidates = new ArrayList<Segment>();
        for (int i = 0; i < segments.size(); i++) {
            Segment s = segments.get(i);

            if (!Geometry.isCounterClockwise(header.segments.get(0).quad.a, header.segments.get(0).quad.b, s.point))
                continue;

            // m is rowDistanceLimit times the smaller average width. Example: widths 2 and 3 with
            // limit 30 give m = 60.
            float m = MathHelper.min((header.averageWidth * rowDistanceLimit), (s.averageWidth * rowDistanceLimit));

            // Centers farther apart than m are still accepted when the candidate's a-b edge lies
            // close to the header's d-c edge: the a-b midpoint's distance to that edge and the
            // corner distances d to a and c to b must all be within m.
            if (m < (float) Geometry.distance(header.point, s.point)) {
                List geometryPoints = new ArrayList();
                geometryPoints.add(s.bounds.a.copy());
                geometryPoints.add(s.bounds.b.copy());
                double headerSize = Geometry.distanceToSegment(GeometryUtil.centroid(geometryPoints), header.bounds.d, header.bounds.c);
                double u = Geometry.distance(header.bounds.d, s.bounds.a);
                double v = Geometry.distance(header.bounds.c, s.bounds.b);
                double o = MathHelper.max(u, v);
                o = MathHelper.max(o, headerSize);
                if (m < o) continue;
            }

            candidates.add(s);
        }
        return candidates;
    }

    /**
     * Only detections passing isStartPattern are kept. Within a groupIndex bucket a detection
     * joins the first Segment it matches, or otherwise opens a new one, and the buckets are then
     * flattened into one list.
     */
    protected static List<Segment> groupSegments(List<Barcode> segmentsInput) {
        HashDictionary<Integer, List<Segment>> groups = new HashDictionary<Integer, List<Segment>>();

        for (int i = 0; i < segmentsInput.size(); i++) {
            Barcode segment = segmentsInput.get(i);
            if (!isStartPattern(segment)) continue;
            int groupIdx = PatternUtils.groupIndex(segment);
            List<Segment> group = null;
            {
                List<Segment>[] groupOut = new List[]{group};
                boolean hasGroup = groups.tryGetValue(groupIdx, groupOut);
                group = groupOut[0];
                if (hasGroup) {
                    boolean found = false;
                    for (int j = 0; j < group.size(); j++) {
                        // tryAdd repeats the matches test before adding and then recomputes the
                        // segment's geometry.
                        if (group.get(j).matches(segment)) {
                            group.get(j).tryAdd(segment);
                            found = true;
                            break;
                        }
                    }
                    if (!found) group.add(new Segment(segment));
                } else {
                    group = new ArrayList<Segment>();
                    group.add(new Segment(segment));
                    groups.add(groupIdx, group);
                }
            }
        }
        List<Segment> segments = new ArrayList<Segment>();
        {
            Iterator<List<Segment>> it = groups.values().iterator();
            while (it.hasNext())
                segments.addAll(it.next());
        }

        return segments;
    }

    @Override
    public BaseParser createParser() {
        return new CodablockFParser();
    }

    /**
     * One candidate symbol: rows[0] is the header segment and chainSegments appends later rows in
     * position order; checkChecksum fills text, checksumText and status.
     */
    protected static class Stack {
        public List<Segment> rows = new ArrayList<Segment>();

        public int rowCount = -1;
        public String text = "";
        public String checksumText = "";
        public int status = 0;

        public Stack(Segment data) {
            rows.add(data);
            rowCount = data.row;
        }

        public void addSegment(Segment data) {
            rows.add(data);
        }
    }

    /**
     * All detections of one row with identical codes; codes come from the first detection, while
     * point, bounds and averageWidth are recomputed from all detections whenever one is added.
     */
    protected static class Segment {
        public List<Barcode> segments = new ArrayList<Barcode>();
        public Integer[] codes;
        public Point2 point = new Point2();
        public Quad bounds = null;
        public float averageWidth = -1.f;

        public int row = -1;
        public int column = -1;

        /**
         * Throws InternalException for a detection that fails isStartPattern.
         */
        public Segment(Barcode result) {

            if (!isStartPattern(result))
                throw new InternalException("Incorrect CodeOneDResult in CodablockFTranslator");
            segments.add(result);
            codes = result.values;

            parseCounts();
            computeGeometry();
        }

        // The third code carries the row count and the row index
        protected void parseCounts() {
            // In code set C, values 0 to 42 give row counts 2 to 44 and values 43 to 85 give
            // columns 1 to 43, so a segment has at most one of the two.
            if (CODE_C == codes[1]) {
                row = codes[2] + MIN_ROWS;
                if (MAX_COLUMNS < row || row < MIN_ROWS) {
                    row = -1;
                }
                column = codes[2] - 42;
                if (MAX_GROUP_SIZE < column || column < MIN_COLUMNS) {
                    column = -1;
                }
            } else {
                // Otherwise the value is shifted by 62 and wrapped by 95. Example: 70 gives row 8,
                // while its column 50 is out of range; 30 gives row 63, which is out of range, and
                // column 10.
                row = codes[2] - 62;
                if (row <= 0) row += 95;

                if (MAX_COLUMNS < row || row < MIN_ROWS) {
                    row = -1;
                }

                column = codes[2];
                if (column < 20) column -= 10;
                else column -= 20;

                if (MAX_GROUP_SIZE < column || column < MIN_COLUMNS) {
                    column = -1;
                }
            }
        }

        /**
         * point is the centroid of all a and d corners; bounds is built from one line fitted
         * through the a and d corners and one through the b and c corners.
         */
        protected void computeGeometry() {
            float avgW = 0.f;
            List conX = new ArrayList();
            List leftX = new ArrayList();
            List conY = new ArrayList();

            for (int i = 0; i < segments.size(); i++) {
                Barcode s = segments.get(i);
                avgW += s.moduleSize;
                conX.add(s.quad.a.copy());
                conX.add(s.quad.d.copy());
                leftX.add(s.quad.a.copy());
                leftX.add(s.quad.d.copy());
                conY.add(s.quad.b.copy());
                conY.add(s.quad.c.copy());
            }

            // segments is not empty here, because the constructor and tryAdd both add a detection
            // before calling this.
            averageWidth = avgW / segments.size();

            point = GeometryUtil.centroid(conX);

            this.bounds = GeometryUtil.quadFromEdges(GeometryUtil.fitLine(leftX), GeometryUtil.fitLine(conY));
        }

        /**
         * A detection belongs to this row when its codes are equal, its module size is close and
         * the midpoint of its a and d corners lies near the segment's point.
         */
        public boolean matches(Barcode other) {
            if (codes.length != other.values.length) return false;
            for (int i = 0; i < codes.length; i++) {
                if (codes[i] != other.values[i])
                    return false;
            }

            float minW = MathHelper.min(other.moduleSize, averageWidth);
            float maxW = Math.max(other.moduleSize, averageWidth);

            float ratio = (maxW - minW) / maxW;

            // Below width 3 the sizes may differ by at most 1; otherwise the relative difference
            // may be at most 0.3. Example: 4 and 6 give a ratio of 0.33 and are rejected.
            if (minW < 3) {
                if (1 < maxW - minW) {
                    return false;
                }
            } else {
                if (.3f < ratio) {
                    return false;
                }
            }

            // Example: a smaller width of 2 allows a center distance of up to 24.
            float R = minW * MAX_ROW_HEIGHT_RATIO;

            List conv = new ArrayList();
            conv.add(other.quad.a.copy());
            conv.add(other.quad.d.copy());

            Point2 po = GeometryUtil.centroid(conv);
            float d = (float) Geometry.distance(po, point);

            if (R < d)
                return false;
            return true;
        }

        /**
         * Returns false and leaves the segment unchanged when the detection does not match.
         */
        public boolean tryAdd(Barcode result) {
            if (!matches(result)) return false;
            segments.add(result);
            computeGeometry();
            return true;
        }
    }

}
