/*
 * Builds a MaxiCode symbol as a fixed 33-row by 30-column module image. buildCodewords fills 144
 * six-bit codewords: in modes 2 and 3 encodeStructuredCarrier packs the primary message from the
 * carrier fields, and in other modes codeword 0 takes the mode and nine text codewords follow,
 * while encodeText supplies the secondary message in both cases. addErrorCorrection then writes
 * the primary check codewords and two interleaved secondary blocks in place, and encode reads each
 * module's bit through the GRID table. Text is compacted by TextCompaction's code-set routines,
 * which advance a one-element index array shared with encodeText.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.pdf417.CompactionMode;
import com.aspose.barcode.internal.pdf417.TextCompaction;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.validation.DigitValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes a MaxiCode symbol (ISO/IEC 16023) into its 30 x 33 module grid: 1 for a dark module, 0
 * for a light one or for the bullseye area, which the renderer draws itself. Odd rows are offset by
 * half a module to the right.
 */
public class MaxiCodeSymbology {
    private static final int COLUMNS = 30;
    private static final int ROWS = 33;
    /**
     * PAD in code sets A and B.
     */
    private static final int PAD = 33;
    /**
     * Separates the three structured-carrier fields from each other and from the message.
     */
    private static final char GS = '\u001D';
    /**
     * The message header that puts the structured carrier fields after the year in modes 2 and 3.
     */
    private static final String HEADER = "[)>\u001E01\u001D";
    /**
     * Reed-Solomon over GF(64) with the primitive polynomial x^6 + x + 1, generator roots a^1 to a^n.
     */
    private static final ReedSolomonEncoder REED_SOLOMON = new ReedSolomonEncoder(new GaloisField(64, 0x43), 1);

    /**
     * Bit number of each module, 0 is the high bit of codeword 0; -1 a dark and -2 a light
     * orientation module, -3 the bullseye area and the unused end of the odd rows.
     */
    private static final int[][] GRID = {
            {121,120,127,126,133,132,139,138,145,144,151,150,157,156,163,162,169,168,175,174,181,180,187,186,193,192,199,198,-2,-2},
            {123,122,129,128,135,134,141,140,147,146,153,152,159,158,165,164,171,170,177,176,183,182,189,188,195,194,201,200,816,-3},
            {125,124,131,130,137,136,143,142,149,148,155,154,161,160,167,166,173,172,179,178,185,184,191,190,197,196,203,202,818,817},
            {283,282,277,276,271,270,265,264,259,258,253,252,247,246,241,240,235,234,229,228,223,222,217,216,211,210,205,204,819,-3},
            {285,284,279,278,273,272,267,266,261,260,255,254,249,248,243,242,237,236,231,230,225,224,219,218,213,212,207,206,821,820},
            {287,286,281,280,275,274,269,268,263,262,257,256,251,250,245,244,239,238,233,232,227,226,221,220,215,214,209,208,822,-3},
            {289,288,295,294,301,300,307,306,313,312,319,318,325,324,331,330,337,336,343,342,349,348,355,354,361,360,367,366,824,823},
            {291,290,297,296,303,302,309,308,315,314,321,320,327,326,333,332,339,338,345,344,351,350,357,356,363,362,369,368,825,-3},
            {293,292,299,298,305,304,311,310,317,316,323,322,329,328,335,334,341,340,347,346,353,352,359,358,365,364,371,370,827,826},
            {409,408,403,402,397,396,391,390,79,78,-2,-2,13,12,37,36,2,-1,44,43,109,108,385,384,379,378,373,372,828,-3},
            {411,410,405,404,399,398,393,392,81,80,40,-2,15,14,39,38,3,-1,-1,45,111,110,387,386,381,380,375,374,830,829},
            {413,412,407,406,401,400,395,394,83,82,41,-3,-3,-3,-3,-3,5,4,47,46,113,112,389,388,383,382,377,376,831,-3},
            {415,414,421,420,427,426,103,102,55,54,16,-3,-3,-3,-3,-3,-3,-3,20,19,85,84,433,432,439,438,445,444,833,832},
            {417,416,423,422,429,428,105,104,57,56,-3,-3,-3,-3,-3,-3,-3,-3,22,21,87,86,435,434,441,440,447,446,834,-3},
            {419,418,425,424,431,430,107,106,59,58,-3,-3,-3,-3,-3,-3,-3,-3,-3,23,89,88,437,436,443,442,449,448,836,835},
            {481,480,475,474,469,468,48,-2,30,-3,-3,-3,-3,-3,-3,-3,-3,-3,-3,0,53,52,463,462,457,456,451,450,837,-3},
            {483,482,477,476,471,470,49,-1,-2,-3,-3,-3,-3,-3,-3,-3,-3,-3,-3,-3,-2,-1,465,464,459,458,453,452,839,838},
            {485,484,479,478,473,472,51,50,31,-3,-3,-3,-3,-3,-3,-3,-3,-3,-3,1,-2,42,467,466,461,460,455,454,840,-3},
            {487,486,493,492,499,498,97,96,61,60,-3,-3,-3,-3,-3,-3,-3,-3,-3,26,91,90,505,504,511,510,517,516,842,841},
            {489,488,495,494,501,500,99,98,63,62,-3,-3,-3,-3,-3,-3,-3,-3,28,27,93,92,507,506,513,512,519,518,843,-3},
            {491,490,497,496,503,502,101,100,65,64,17,-3,-3,-3,-3,-3,-3,-3,18,29,95,94,509,508,515,514,521,520,845,844},
            {559,558,553,552,547,546,541,540,73,72,32,-3,-3,-3,-3,-3,-3,10,67,66,115,114,535,534,529,528,523,522,846,-3},
            {561,560,555,554,549,548,543,542,75,74,-2,-1,7,6,35,34,11,-2,69,68,117,116,537,536,531,530,525,524,848,847},
            {563,562,557,556,551,550,545,544,77,76,-2,33,9,8,25,24,-1,-2,71,70,119,118,539,538,533,532,527,526,849,-3},
            {565,564,571,570,577,576,583,582,589,588,595,594,601,600,607,606,613,612,619,618,625,624,631,630,637,636,643,642,851,850},
            {567,566,573,572,579,578,585,584,591,590,597,596,603,602,609,608,615,614,621,620,627,626,633,632,639,638,645,644,852,-3},
            {569,568,575,574,581,580,587,586,593,592,599,598,605,604,611,610,617,616,623,622,629,628,635,634,641,640,647,646,854,853},
            {727,726,721,720,715,714,709,708,703,702,697,696,691,690,685,684,679,678,673,672,667,666,661,660,655,654,649,648,855,-3},
            {729,728,723,722,717,716,711,710,705,704,699,698,693,692,687,686,681,680,675,674,669,668,663,662,657,656,651,650,857,856},
            {731,730,725,724,719,718,713,712,707,706,701,700,695,694,689,688,683,682,677,676,671,670,665,664,659,658,653,652,858,-3},
            {733,732,739,738,745,744,751,750,757,756,763,762,769,768,775,774,781,780,787,786,793,792,799,798,805,804,811,810,860,859},
            {735,734,741,740,747,746,753,752,759,758,765,764,771,770,777,776,783,782,789,788,795,794,801,800,807,806,813,812,861,-3},
            {737,736,743,742,749,748,755,754,761,760,767,766,773,772,779,778,785,784,791,790,797,796,803,802,809,808,815,814,863,862}
    };

    /**
     * 2 or 3 selects the structured carrier, 5 shortens the secondary message to 68 codewords, and
     * any other value goes straight into codeword 0.
     */
    private final int mode;

    /**
     * @param mode 2 to 6
     */
    public MaxiCodeSymbology(int mode) {
        this.mode = mode;
    }

    public GrayImage encode(String codeText) {
        int[] codewords = buildCodewords(codeText);
        GrayImage image = new GrayImage(COLUMNS, ROWS);
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLUMNS; x++) {
                int bit = GRID[y][x];
                // Bit b is codeword b / 6, bit 5 - b % 6 from the low end, so bit 0 is the high
                // bit of codeword 0; e.g. 816 reads the high bit of codeword 136. -1 is dark, and
                // -2 and -3 are light.
                boolean dark = bit == -1 || (bit >= 0 && ((codewords[bit / 6] >> (5 - bit % 6)) & 1) != 0);
                image.setPixel(x, y, (byte) (dark ? 1 : 0));
            }
        }
        return image;
    }

    /**
     * The 144 codewords: 10 of primary message, 10 of its error correction, then the secondary
     * message and its error correction, both interleaved over even and odd positions.
     */
    private int[] buildCodewords(String codeText) {
        // 144 in every mode: 10 primary, 10 primary check, then 84 data with 40 check, or 68 with
        // 56 in mode 5.
        int[] codewords = new int[144];
        int secondaryLength = mode == 5 ? 68 : 84;
        List<Integer> data;
        if (mode == 2 || mode == 3) {
            // encodeStructuredCarrier writes the ten primary codewords itself and returns the 84
            // secondary ones.
            data = encodeStructuredCarrier(codeText, codewords);
            for (int i = 0; i < secondaryLength; i++) {
                codewords[20 + i] = data.get(i);
            }
        } else {
            // One text is compacted over the nine primary and all secondary data codewords, so a
            // long message runs on from the primary into the secondary.
            data = encodeText(codeText, 9 + secondaryLength);
            codewords[0] = mode;
            for (int i = 0; i < 9; i++) {
                codewords[1 + i] = data.get(i);
            }
            for (int i = 0; i < secondaryLength; i++) {
                codewords[20 + i] = data.get(9 + i);
            }
        }
        // The primary check codewords go to positions 10 to 19.
        addErrorCorrection(codewords, 0, 1, 10, 10);
        // 20 for secondaryLength 84 and 28 for 68.
        int ecLength = (144 - 20 - secondaryLength) / 2;
        // Even positions from 20 and odd ones from 21 form two blocks, each followed by its check
        // codewords on the same parity; e.g. for 84 data the even block holds 20 to 102 and its
        // check codewords 104 to 142.
        addErrorCorrection(codewords, 20, 2, secondaryLength / 2, ecLength);
        addErrorCorrection(codewords, 21, 2, secondaryLength / 2, ecLength);
        return codewords;
    }

    /**
     * Splits "postcode GS country GS service GS message" (after the "[)>RS01GSyy" header when the
     * message has one), puts the fields into the primary message and returns the secondary one.
     */
    private List<Integer> encodeStructuredCarrier(String codeText, int[] codewords) {
        // Skips the header and two year characters only when both are present; otherwise the
        // fields are read from the start.
        int start = codeText.startsWith(HEADER) && codeText.length() >= HEADER.length() + 2 ? HEADER.length() + 2 : 0;
        // Each search starts after the previous GS, and a missing one makes every later end -1, so
        // the single end3 test covers all three.
        int end1 = codeText.indexOf(GS, start);
        int end2 = end1 < 0 ? -1 : codeText.indexOf(GS, end1 + 1);
        int end3 = end2 < 0 ? -1 : codeText.indexOf(GS, end2 + 1);
        if (end3 < 0) {
            throw new BarCodeException(
                    "MaxiCode mode " + mode + " needs the postcode, country code and service class, separated by GS.");
        }
        // Country and service are parsed before the postcode is checked, so a bad country code is
        // reported first.
        String postcode = codeText.substring(start, end1);
        int country = parseField(codeText.substring(end1 + 1, end2), "country code");
        int service = parseField(codeText.substring(end2 + 1, end3), "service class");
        // primary is a 60-bit field: mode in bits 0 to 3, postcode in 4 to 39, country in 40 to 49
        // and service in 50 to 59.
        long primary = mode;
        if (mode == 2) {
            if (postcode.length() == 0 || postcode.length() > 9 || !DigitValidator.isAllDigits(postcode)) {
                throw new BarCodeException("MaxiCode mode 2 postcode must be 1 to 9 digits.");
            }
            // The number takes bits 4 to 33 (nine digits fit in 30 bits) and the digit count bits
            // 34 to 39, so leading zeros survive as length; e.g. "12345" gives codeword 0 = 2 |
            // (12345 mod 4) << 4 = 18.
            primary |= (long) Integer.parseInt(postcode) << 4 | (long) postcode.length() << 34;
        } else {
            if (postcode.length() == 0 || postcode.length() > 6 || !TextCompaction.isAllAlpha(postcode)) {
                throw new BarCodeException("MaxiCode mode 3 postcode must be 1 to 6 characters of code set A.");
            }
            // six characters of code set A, space padded, the first one highest
            for (int i = 0; i < 6; i++) {
                // Short postcodes are padded with spaces; shifts 34 down to 4 give the first
                // character bits 34 to 39 and the last bits 4 to 9.
                char c = i < postcode.length() ? postcode.charAt(i) : ' ';
                // Carriage return maps to 0 and A to Z to 1 to 26; any other character keeps its
                // code, e.g. space 32 and '5' 53.
                int value = c == '\r' ? 0 : c >= 'A' && c <= 'Z' ? c - 64 : c;
                primary |= (long) value << (34 - 6 * i);
            }
        }
        // Both fields are at most 999, which fits their 10 bits.
        primary |= (long) country << 40 | (long) service << 50;
        for (int i = 0; i < 10; i++) {
            // Codeword i takes bits 6i to 6i + 5, low bits first, so codeword 0 holds the mode and
            // the postcode's two lowest bits.
            codewords[i] = (int) (primary >> (6 * i)) & 63;
        }
        // The header and year stay in the secondary message; only the three fields and their
        // separators are removed.
        String message = codeText.substring(0, start) + codeText.substring(end3 + 1);
        return encodeText(message, 84);
    }

    private static int parseField(String value, String name) {
        // Leading zeros pass, e.g. "056" gives 56.
        if (value.length() == 0 || value.length() > 3 || !DigitValidator.isAllDigits(value)) {
            throw new BarCodeException("MaxiCode " + name + " must be 1 to 3 digits.");
        }
        return Integer.parseInt(value);
    }

    /**
     * Encodes the text through code sets A to E and pads it to capacity codewords.
     */
    private List<Integer> encodeText(String text, int capacity) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 255) {
                throw new BarCodeException("MaxiCode can't encode the character '" + text.charAt(i) + "'.");
            }
        }
        List<Integer> codewords = new ArrayList<Integer>();
        // A one-element array, so the compaction routines can advance the read position they share
        // with this loop.
        int[] index = {0};
        // Starts in code set A; each routine returns or reports the set it ends in, and the loop
        // dispatches on it until the whole text is consumed.
        int set = CompactionMode.modeA;
        while (index[0] < text.length()) {
            if (set == CompactionMode.modeA) {
                set = TextCompaction.encodeUpper(text, codewords, index);
            } else if (set == CompactionMode.modeB) {
                set = TextCompaction.encodeLower(text, codewords, index);
            } else {
                int[] newMode = {set};
                TextCompaction.encodeInMode(text, set, codewords, index, newMode);
                set = newMode[0];
            }
        }
        // Checked before padding; a text that fills capacity exactly gets neither latch nor
        // padding.
        if (codewords.size() > capacity) {
            throw new BarCodeException("Codetext is too long for MaxiCode mode " + mode + ": it needs "
                    + codewords.size() + " codewords of " + capacity + ".");
        }
        // Code sets C, D and E have no PAD: latch back to code set A first.
        if (codewords.size() < capacity && set != CompactionMode.modeA && set != CompactionMode.modeB) {
            // Added only when a codeword is free; e.g. 80 of 84 codewords ending in set C become
            // the latch and then three PADs.
            codewords.add((int) TextCompaction.shiftToAlpha);
        }
        fill(codewords, capacity);
        return codewords;
    }

    private static void fill(List<Integer> codewords, int capacity) {
        while (codewords.size() < capacity) {
            // Does nothing when the list already holds capacity codewords.
            codewords.add(PAD);
        }
    }

    /**
     * Reed-Solomon on the dataLength codewords from start in steps of step; the check codewords
     * follow them in the same steps.
     */
    private static void addErrorCorrection(int[] codewords, int start, int step, int dataLength, int ecLength) {
        int[] data = new int[dataLength];
        for (int i = 0; i < dataLength; i++) {
            // Gathers the block at start, start + step, and so on; its check codewords go on in
            // the same steps, e.g. the primary message is start 0, step 1, data at 0 to 9 and
            // checks at 10 to 19.
            data[i] = codewords[start + i * step];
        }
        int[] remainder = REED_SOLOMON.remainder(data, ecLength);
        for (int i = 0; i < ecLength; i++) {
            codewords[start + (dataLength + i) * step] = remainder[i];
        }
    }
}
