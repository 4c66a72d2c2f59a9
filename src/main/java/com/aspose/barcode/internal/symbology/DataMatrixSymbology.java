/*
 * Turns a codetext into an ECC 200 DataMatrix symbol. encode runs each segment through
 * encodeSegment: the whole text, or, in extended mode, the backslash-split segments. For an AUTO
 * segment it first asks chooseMode for an encodation. It then picks the smallest fitting candidate
 * size and closes a still-open C40, Text or X12 encodation. Last, it pads to capacity, adds
 * interleaved Reed-Solomon blocks and places the bits. The c40Encoder field is shared state: every
 * C40 or Text call of encodeSegment overwrites it, chooseMode's trial calls included, so encode
 * calls encodeSegment again after chooseMode for the field to match the chosen segment.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.codeconstants.CharCodes;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.datamatrix.AsciiEncoder;
import com.aspose.barcode.internal.datamatrix.BackslashSplitter;
import com.aspose.barcode.internal.datamatrix.Base256Encoder;
import com.aspose.barcode.internal.datamatrix.Base40Encoder;
import com.aspose.barcode.internal.datamatrix.Base64Codec;
import com.aspose.barcode.internal.datamatrix.C40Encoder;
import com.aspose.barcode.internal.datamatrix.DataMatrixConfig;
import com.aspose.barcode.internal.datamatrix.DataMatrixSizeEncoder;
import com.aspose.barcode.internal.datamatrix.EncodeSpec;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.settings.DataMatrixSettings;
import com.aspose.barcode.internal.symbols.SymbolSizes;
import com.aspose.barcode.internal.text.Encoding;
import com.aspose.barcode.internal.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DataMatrix ECC 200 (ISO/IEC 16022): codetext to codewords in the asked encodation, symbol size,
 * pad codewords, Reed-Solomon blocks and the module matrix with its finder and timing borders.
 * Without an asked size the smallest square symbol is taken.
 */
public class DataMatrixSymbology {
    /**
     * The first 24 entries of the SymbolSizes tables are used as the square symbols:
     * candidateSizes takes exactly these when no rows or columns are asked, and the FULL and
     * CUSTOM branch searches only these.
     */
    private static final int SQUARE_SIZES = 24;
    /**
     * The longest C40 or Text codetext that the largest symbol holds.
     */
    private static final int MAX_C40_LENGTH = 2335;
    /**
     * Reed-Solomon over GF(256) with x^8 + x^5 + x^3 + x^2 + 1 (0x12D), generator roots 2 to 2^n.
     */
    private static final ReedSolomonEncoder REED_SOLOMON = new ReedSolomonEncoder(new GaloisField(256, 0x12D), 1);

    /**
     * Read on every encode for the encode mode, the asked rows and columns and the codetext
     * encoding.
     */
    private final DataMatrixSettings settings;
    /**
     * Its codeword goes ahead of all data only for MACRO_05 or MACRO_06; the constructor turns a
     * null setting into NONE.
     */
    protected MacroCharacter macroCharacter;
    /**
     * Holds the first codetext encoded unless a caller set it beforehand; later encodes keep it.
     */
    private String displayCodeText;
    /**
     * Replaced by every encode.
     */
    private GrayImage matrix;
    /**
     * The encoder of the last C40 or Text segment, which knows whether it ended in ASCII.
     */
    private C40Encoder c40Encoder;

    public DataMatrixSymbology(DataMatrixSettings settings) {
        this.settings = settings;
        macroCharacter = settings.getMacroCharacter() == null ? MacroCharacter.NONE : settings.getMacroCharacter();
    }

    public String getDisplayCodeText() {
        return displayCodeText;
    }

    public void setDisplayCodeText(String value) {
        displayCodeText = value;
    }

    /**
     * The module matrix of the last encoded symbol: 1 for a dark module.
     */
    public GrayImage getMatrix() {
        return matrix;
    }

    /**
     * Encodes the codetext into the symbol; returns its module rows, '1' for a dark module,
     * separated by '\n'.
     */
    public String encode(String codeText) {
        // Only a null display text is overwritten, so a value set through setDisplayCodeText
        // survives the encode.
        if (displayCodeText == null) {
            displayCodeText = codeText;
        }

        // The macro codeword goes in before any segment, so the used count passed to each segment
        // includes it.
        ResultList<Byte> codewords = new ResultList<Byte>();
        if (macroCharacter == MacroCharacter.MACRO_05) {
            codewords.add((byte) CharCodes.MACRO_05);
        } else if (macroCharacter == MacroCharacter.MACRO_06) {
            codewords.add((byte) CharCodes.MACRO_06);
        }

        // A null encode mode is treated as AUTO.
        DataMatrixEncodeMode mode = settings.getEncodeMode() == null ? DataMatrixEncodeMode.AUTO : settings.getEncodeMode();
        List<EncodeSpec> specs;
        // Only EXTENDED_CODETEXT splits the codetext into segments with their own modes; any other
        // mode makes one segment of the whole text.
        if (mode == DataMatrixEncodeMode.EXTENDED_CODETEXT) {
            specs = BackslashSplitter.split(codeText);
        } else {
            specs = new ArrayList<EncodeSpec>();
            specs.add(new EncodeSpec(mode, codeText));
        }

        List<Integer> sizes = candidateSizes();
        // With either dimension asked, the last segment takes the closed form in encodeSegment and
        // open stays false, so no closing codeword is added after the size is chosen.
        boolean sizeAsked = settings.getSymbolRows() > 0 || settings.getSymbolColumns() > 0;
        boolean open = false;
        // Each segment before the last computes open as false, so after the loop it reflects the
        // last segment alone.
        for (int i = 0; i < specs.size(); i++) {
            EncodeSpec spec = specs.get(i);
            boolean last = i == specs.size() - 1;
            DataMatrixEncodeMode segmentMode = spec.getMode();
            String text = spec.getText();
            if (segmentMode == DataMatrixEncodeMode.AUTO) {
                // chooseMode gets the same used count and sizes as the real call below, so its
                // trial lengths match; only an AUTO choice of ASCII maps characters above 255 to
                // bytes, whereas an explicit ASCII segment rejects them in encodeSegment.
                segmentMode = chooseMode(text, codewords.size(), last, sizeAsked, sizes);
                if (segmentMode == DataMatrixEncodeMode.ASCII) {
                    text = toSingleBytes(text);
                }
            }
            // Encoded again even after chooseMode's trials so that c40Encoder belongs to this
            // segment's encodation.
            byte[] segment = encodeSegment(segmentMode, text, codewords.size(), last, sizeAsked, sizes);
            for (byte codeword : segment) {
                codewords.add(codeword);
            }
            // A C40, Text or X12 segment that ends on full triplets leaves the symbol in that
            // encodation.
            open = last && !sizeAsked && (segmentMode == DataMatrixEncodeMode.C40 || segmentMode == DataMatrixEncodeMode.TEXT
                    || (segmentMode == DataMatrixEncodeMode.ANSIX12 && text.length() % 3 == 0));
        }

        // The size is chosen on the segments' codewords alone, before any closing codeword is
        // added.
        int size = chooseSize(sizes, codewords.size());
        int capacity = SymbolSizes.dataCapacities[size];
        // The decoder returns to ASCII by itself when one codeword at most is left; otherwise the
        // encodation is left explicitly before padding.
        if (open && capacity - codewords.size() >= 2) {
            // The last spec's own mode decides: ANSIX12 adds the plain ASCII latch; otherwise
            // (C40, Text, or an AUTO segment that chose one of them) the stored C40Encoder decides
            // what to add.
            if (specs.get(specs.size() - 1).getMode() == DataMatrixEncodeMode.ANSIX12) {
                codewords.add((byte) CharCodes.LATCH_ASCII);
            } else {
                c40Encoder.unlatchIfNeeded(codewords);
            }
        }

        // The array has the symbol's full capacity; & 0xFF turns the signed bytes back into 0 to
        // 255, e.g. byte -127 becomes 129.
        int[] data = new int[capacity];
        for (int i = 0; i < codewords.size(); i++) {
            data[i] = codewords.get(i) & 0xFF;
        }
        // Pads from the first free index to capacity; nothing changes when the data fills the
        // symbol exactly.
        pad(data, codewords.size());

        // matrix is replaced here and then read back into text rows, top to bottom, with no
        // newline after the last row.
        matrix = placeModules(size, addErrorCorrection(size, data));
        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < matrix.getHeight(); y++) {
            if (y > 0) {
                rows.append('\n');
            }
            for (int x = 0; x < matrix.getWidth(); x++) {
                rows.append(matrix.getPixel(x, y) == 1 ? '1' : '0');
            }
        }
        return rows.toString();
    }

    /**
     * The symbol sizes that the asked rows and columns allow, smallest first; with none asked,
     * the square sizes.
     */
    private List<Integer> candidateSizes() {
        int rows = settings.getSymbolRows();
        int columns = settings.getSymbolColumns();
        List<Integer> sizes = new ArrayList<Integer>();
        for (int i = 0; i < SymbolSizes.dataCapacities.length; i++) {
            // With rows alone asked, each size with that row count qualifies whatever its columns,
            // and the same holds for columns alone; the tables' index order is kept.
            boolean fits = rows > 0 || columns > 0
                    ? (rows <= 0 || SymbolSizes.rows[i] == rows) && (columns <= 0 || SymbolSizes.columns[i] == columns)
                    : i < SQUARE_SIZES;
            if (fits) {
                sizes.add(i);
            }
        }
        // Thrown when the asked dimensions match no table entry, before any segment is encoded.
        if (sizes.isEmpty()) {
            throw new BarCodeException(ArrayUtil.format("DataMatrix has no symbol of {0} rows and {1} columns.",
                    new Object[]{rows, columns}));
        }
        return sizes;
    }

    /**
     * Returns the index into the SymbolSizes tables of the candidate with the smallest capacity
     * holding length codewords; the comparison is strict, so of equal capacities the earlier
     * candidate stays.
     */
    private static int chooseSize(List<Integer> sizes, int length) {
        int best = -1;
        for (int size : sizes) {
            if (SymbolSizes.dataCapacities[size] >= length
                    && (best < 0 || SymbolSizes.dataCapacities[size] < SymbolSizes.dataCapacities[best])) {
                best = size;
            }
        }
        // No candidate holds length codewords; with an exact asked size this happens as soon as
        // the data exceeds that one size's capacity.
        if (best < 0) {
            throw new InvalidCodeException("The codetext is too big for this barcode size.");
        }
        return best;
    }

    /**
     * AUTO takes whichever of ASCII, C40 and Text gives the fewest codewords.
     */
    private DataMatrixEncodeMode chooseMode(String text, int used, boolean last, boolean sizeAsked, List<Integer> sizes) {
        // ASCII is both the default and the baseline; any FNC1 in the text forces ASCII without
        // trying the others.
        DataMatrixEncodeMode best = DataMatrixEncodeMode.ASCII;
        if (text.indexOf(CharCodes.FNC1) >= 0) {
            return best;
        }
        // The baseline is counted on the Latin-1 or byte-mapped text, the same text encode sends
        // when ASCII wins.
        int bestLength = new AsciiEncoder().encode(toSingleBytes(text)).length;
        DataMatrixEncodeMode[] modes = {DataMatrixEncodeMode.C40, DataMatrixEncodeMode.TEXT};
        // C40 is tried before Text and each is kept only when strictly shorter, so a tie keeps the
        // earlier choice; e.g. ASCII 6, C40 4, Text 4 gives C40.
        for (DataMatrixEncodeMode mode : modes) {
            try {
                int length = encodeSegment(mode, text, used, last, sizeAsked, sizes).length;
                if (length < bestLength) {
                    best = mode;
                    bestLength = length;
                }
            } catch (BarCodeException e) {
                // the text holds a character that this encodation can't
            }
        }
        return best;
    }

    private byte[] encodeSegment(DataMatrixEncodeMode mode, String text, int used, boolean last, boolean sizeAsked,
                                 List<Integer> sizes) {
        // used is the number of codewords already in the stream; it is passed on to the sized
        // encoder forms.
        switch (mode) {
            case C40:
            case TEXT:
                // Checked on the character count before any encoding work.
                if (text.length() > MAX_C40_LENGTH) {
                    throw new InvalidCodeException("The codetext is too big for this barcode size.");
                }
                // Text mode gets a DataMatrixConfig as its encoder; the field keeps it for the
                // closing step in encode.
                c40Encoder = mode == DataMatrixEncodeMode.C40 ? new C40Encoder() : new DataMatrixConfig();
                // The sized form ends at the square capacities; elsewhere the encodation is closed.
                return last && !sizeAsked ? c40Encoder.encode(text, 0, used) : c40Encoder.encode(text);
            case ANSIX12:
                // X12 follows the same sized or closed split as C40 and Text, but its encoder is
                // not stored, so encode closes it with LATCH_ASCII itself.
                return last && !sizeAsked ? new Base40Encoder().encode(text, 0, used) : new Base40Encoder().encode(text);
            case EDIFACT:
                // Only character codes 32 to 94 pass, e.g. 'a' (97) throws BarCodeException.
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) < 32 || text.charAt(i) > 94) {
                        throw new BarCodeException(ArrayUtil.format("Symbol {0} is not valid for selected encoding.",
                                new Object[]{text.charAt(i)}));
                    }
                }
                // A segment followed by others always takes the closed form.
                if (!last) {
                    return new Base64Codec().encode(text);
                }
                // The sized form leaves out the unlatch when two codewords at most are free, so it
                // is given the capacity of the symbol that its result takes.
                int capacity = 0;
                // Fixed-point search: the first pass uses capacity 0, and each later pass uses the
                // capacity of the size the previous result needs. It returns once that capacity
                // stops changing, e.g. a result needing capacity 18 is re-encoded with 18 and
                // returned if it still needs 18. chooseSize throws when no candidate holds the
                // segment.
                while (true) {
                    byte[] edifact = new Base64Codec().encode(text, capacity, used);
                    int next = SymbolSizes.dataCapacities[chooseSize(sizes, used + edifact.length)];
                    if (next == capacity) {
                        return edifact;
                    }
                    capacity = next;
                }
            case FULL:
            case CUSTOM:
                // FULL passes the text as it is; CUSTOM first turns it into the bytes of the
                // codetext encoding (UTF-8 when none is set), one char per byte.
                String bytes = text;
                if (mode == DataMatrixEncodeMode.CUSTOM) {
                    Encoding encoding = settings.getEncoding() == null ? Encoding.getUtf8() : settings.getEncoding();
                    bytes = toChars(encoding.getBytes(text));
                }
                // Estimated stream length: this segment's codewords from DataMatrixSizeEncoder
                // plus those already used.
                int length = new DataMatrixSizeEncoder(mode).encode(bytes).length + used;
                // A single candidate is taken as is. Otherwise the loop takes the first square
                // size holding length and stops there, since size is no longer negative; if none
                // holds it, Base256Encoder gets -1.
                int size = sizes.size() == 1 ? sizes.get(0) : -1;
                for (int i = 0; i < SQUARE_SIZES && size < 0; i++) {
                    if (SymbolSizes.dataCapacities[i] >= length) {
                        size = i;
                    }
                }
                return new Base256Encoder(size).encode(bytes, 0, used);
            default:
                // Covers ASCII and every mode not listed above; characters above 255 throw instead
                // of being mapped to bytes.
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) > 255) {
                        throw new BarCodeException(ArrayUtil.format("Symbol {0} is not valid for selected encoding.",
                                new Object[]{text.charAt(i)}));
                    }
                }
                return new AsciiEncoder().encode(text);
        }
    }

    /**
     * Text beyond Latin-1 goes out as the bytes of the codetext encoding (UTF-8 when none is set).
     */
    private String toSingleBytes(String text) {
        // One character above 255 converts the whole text, not only that character; e.g. "Ä€"
        // becomes 5 UTF-8 bytes, so 5 chars.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 255) {
                Encoding encoding = settings.getEncoding() == null ? Encoding.getUtf8() : settings.getEncoding();
                return toChars(encoding.getBytes(text));
            }
        }
        return text;
    }

    private static String toChars(byte[] bytes) {
        // One char per byte, so the result length equals the byte count.
        return Encoding.getByteEncoding().getString(bytes, 0, bytes.length);
    }

    /**
     * The first pad codeword is 129, the next ones are 253-state randomised by their position.
     */
    private static void pad(int[] data, int length) {
        // i is 0-based, so i + 1 is the 1-based codeword position that the randomising uses.
        for (int i = length; i < data.length; i++) {
            if (i == length) {
                data[i] = CharCodes.PAD;
            } else {
                // With PAD 129 at index 5: 149 * 6 = 894, 894 mod 253 = 135, 129 + 135 + 1 = 265,
                // which is over 254, so 11.
                int value = CharCodes.PAD + ((149 * (i + 1)) % 253) + 1;
                data[i] = value > 254 ? value - 254 : value;
            }
        }
    }

    /**
     * Splits the data codewords over the size's Reed-Solomon blocks (codeword i in block
     * i mod blocks), and appends each block's error codewords interleaved the same way.
     */
    private static int[] addErrorCorrection(int size, int[] data) {
        int blocks = SymbolSizes.blocks[size];
        // The size's total error codewords split evenly over its blocks.
        int eccPerBlock = SymbolSizes.errorCodewords[size] / blocks;
        int[] all = new int[data.length + SymbolSizes.errorCodewords[size]];
        System.arraycopy(data, 0, all, 0, data.length);
        for (int b = 0; b < blocks; b++) {
            // Block b takes indices b, b + blocks, and so on below data.length, which is
            // ceil((data.length - b) / blocks) of them; e.g. 10 data in 3 blocks gives 4, 3 and 3.
            int[] block = new int[(data.length - b + blocks - 1) / blocks];
            for (int i = 0; i < block.length; i++) {
                block[i] = data[b + i * blocks];
            }
            int[] ecc = REED_SOLOMON.remainder(block, eccPerBlock);
            // The whole stream is interleaved: position p belongs to block p mod blocks.
            int first = data.length + ((b - data.length) % blocks + blocks) % blocks;
            for (int j = 0; j < eccPerBlock; j++) {
                all[first + j * blocks] = ecc[j];
            }
        }
        return all;
    }

    /**
     * Places the codewords in the data regions (ISO/IEC 16022 Annex F) and draws each region's
     * solid left and bottom edges and its alternating top and right edges.
     */
    private static GrayImage placeModules(int size, int[] codewords) {
        int regionRows = SymbolSizes.regionRows[size];
        int regionColumns = SymbolSizes.regionColumns[size];
        int rows = SymbolSizes.rows[size];
        int columns = SymbolSizes.columns[size];
        // Data modules only, without the two border modules per region; e.g. 16 rows with regions
        // of 14 gives 16 / 16 * 14 = 14.
        int nrow = rows / (regionRows + 2) * regionRows;
        int ncol = columns / (regionColumns + 2) * regionColumns;
        // Placement fills one border-free nrow by ncol matrix; the loop below splits it back over
        // the regions.
        Placement placement = new Placement(nrow, ncol, codewords);
        placement.place();

        GrayImage image = new GrayImage(columns, rows);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                // Position within one region plus its border: 0 is the top or left border,
                // regionRows + 1 or regionColumns + 1 the bottom or right.
                int ry = y % (regionRows + 2);
                int rx = x % (regionColumns + 2);
                boolean dark;
                // The solid edges are tested first, so they win the bottom-left and top-left
                // corners; the top row's rule then sets the top-right corner, dark only when
                // regionColumns + 1 is even.
                if (rx == 0 || ry == regionRows + 1) {
                    dark = true;
                } else if (ry == 0) {
                    dark = rx % 2 == 0;
                } else if (rx == regionColumns + 1) {
                    dark = ry % 2 == 1;
                } else {
                    // Region index times region size plus the offset inside it maps back into the
                    // placement matrix; e.g. y 17 with regionRows 14 is region 1, ry 1, so matrix
                    // row 14.
                    dark = placement.bits[(y / (regionRows + 2)) * regionRows + ry - 1]
                            [(x / (regionColumns + 2)) * regionColumns + rx - 1] == 1;
                }
                image.setPixel(x, y, (byte) (dark ? 1 : 0));
            }
        }
        return image;
    }

    /**
     * The ECC 200 placement of Annex F: 8-module "utah" shapes along diagonals, with four corner
     * shapes; bits holds -1 for an unplaced module.
     */
    private static final class Placement {
        private final int nrow;
        private final int ncol;
        private final int[] codewords;
        private final int[][] bits;

        Placement(int nrow, int ncol, int[] codewords) {
            this.nrow = nrow;
            this.ncol = ncol;
            this.codewords = codewords;
            bits = new int[nrow][ncol];
            for (int[] row : bits) {
                java.util.Arrays.fill(row, -1);
            }
        }

        /**
         * Negative coordinates wrap to the far side with the Annex F shift: a row wrap moves col
         * by 4 - ((nrow + 4) mod 8), e.g. -2 for nrow 10, and a column wrap moves row likewise by
         * ncol.
         */
        private void module(int row, int col, int chr, int bit) {
            if (row < 0) {
                row += nrow;
                col += 4 - ((nrow + 4) % 8);
            }
            if (col < 0) {
                col += ncol;
                row += 4 - ((ncol + 4) % 8);
            }
            // Bit 1 is the codeword's high bit: the shift is 8 - bit, so bit 1 shifts by 7 and bit
            // 8 by 0.
            bits[row][col] = (codewords[chr] >> (8 - bit)) & 1;
        }

        /**
         * (row, col) is where bit 8, the low bit, lands; the other seven sit in the two rows above
         * and the two columns to the left.
         */
        private void utah(int row, int col, int chr) {
            module(row - 2, col - 2, chr, 1);
            module(row - 2, col - 1, chr, 2);
            module(row - 1, col - 2, chr, 3);
            module(row - 1, col - 1, chr, 4);
            module(row - 1, col, chr, 5);
            module(row, col - 2, chr, 6);
            module(row, col - 1, chr, 7);
            module(row, col, chr, 8);
        }

        /**
         * positions holds eight (row, col) pairs in bit order; negative values count back from
         * nrow or ncol, -1 being the last row or column.
         */
        private void corner(int chr, int[] positions) {
            for (int i = 0; i < 8; i++) {
                int row = positions[2 * i] < 0 ? nrow + positions[2 * i] : positions[2 * i];
                int col = positions[2 * i + 1] < 0 ? ncol + positions[2 * i + 1] : positions[2 * i + 1];
                module(row, col, chr, i + 1);
            }
        }

        void place() {
            int chr = 0;
            // The sweep starts at row 4, column 0 and runs the diagonals alternately up-right and
            // down-left; chr counts codewords in stream order.
            int row = 4;
            int col = 0;
            do {
                // Each corner shape is taken when the sweep reaches its trigger and the dimensions
                // match; e.g. ncol 12 gives 12 mod 4 = 0 and 12 mod 8 = 4, so of the two shapes at
                // row nrow - 2 only the second applies.
                if (row == nrow && col == 0) {
                    corner(chr++, new int[]{-1, 0, -1, 1, -1, 2, 0, -2, 0, -1, 1, -1, 2, -1, 3, -1});
                }
                if (row == nrow - 2 && col == 0 && ncol % 4 != 0) {
                    corner(chr++, new int[]{-3, 0, -2, 0, -1, 0, 0, -4, 0, -3, 0, -2, 0, -1, 1, -1});
                }
                if (row == nrow - 2 && col == 0 && ncol % 8 == 4) {
                    corner(chr++, new int[]{-3, 0, -2, 0, -1, 0, 0, -2, 0, -1, 1, -1, 2, -1, 3, -1});
                }
                if (row == nrow + 4 && col == 2 && ncol % 8 == 0) {
                    corner(chr++, new int[]{-1, 0, -1, -1, 0, -3, 0, -2, 0, -1, 1, -3, 1, -2, 1, -1});
                }
                do {
                    // Modules already set by a corner or earlier shape are skipped; positions
                    // outside the matrix are stepped over without placing.
                    if (row < nrow && col >= 0 && bits[row][col] < 0) {
                        utah(row, col, chr++);
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < ncol);
                // Turns to the start of the down-left diagonal: one row down, three columns right.
                row++;
                col += 3;
                do {
                    if (row >= 0 && col < ncol && bits[row][col] < 0) {
                        utah(row, col, chr++);
                    }
                    row += 2;
                    col -= 2;
                } while (row < nrow && col >= 0);
                // Three rows down and one column right for the next up-right diagonal; the outer
                // loop ends only when both row and col are past the matrix.
                row += 3;
                col++;
            } while (row < nrow || col < ncol);
            // If the sweep left the bottom-right 2 by 2 unfilled, it gets a fixed pattern: dark on
            // its main diagonal, light off it.
            if (bits[nrow - 1][ncol - 1] < 0) {
                bits[nrow - 1][ncol - 1] = 1;
                bits[nrow - 2][ncol - 2] = 1;
                bits[nrow - 1][ncol - 2] = 0;
                bits[nrow - 2][ncol - 1] = 0;
            }
        }
    }
}
