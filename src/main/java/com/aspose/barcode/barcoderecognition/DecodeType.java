/*
 * Holds one constant for each readable barcode type, each built from a short index and a name,
 * plus a fixed set of every type that has a reader, and turns names back into these constants.
 * Parsing goes through tryParseSingleDecodeType, which scans a private table of every constant, so
 * both parse and tryParseMultyDecodeType rely on that table listing each constant. The multi-type
 * parser splits its text and builds a MultyDecodeType from the single types it finds. The class
 * holds no changing state.
 */
package com.aspose.barcode.barcoderecognition;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcode types that can be read, and the set of all of them.
 */
public final class DecodeType
{
    /**
     * Private, so the class is never instantiated; it only groups the static constants and the
     * parsers.
     */
    private DecodeType()
    {
    }

    /**
     * Each index equals the constant's position in the ALL table below, from NONE at 0 to
     * SUPPLEMENT at 56. SingleDecodeType compares and hashes by index alone, so two constants
     * sharing an index would count as one type.
     */
    public static final SingleDecodeType NONE = new SingleDecodeType((short) 0, "None");
    public static final SingleDecodeType CODABAR = new SingleDecodeType((short) 1, "Codabar");
    public static final SingleDecodeType CODE_11 = new SingleDecodeType((short) 2, "Code11");
    public static final SingleDecodeType CODE_39_STANDARD = new SingleDecodeType((short) 3, "Code39Standard");
    public static final SingleDecodeType CODE_39_EXTENDED = new SingleDecodeType((short) 4, "Code39Extended");
    public static final SingleDecodeType CODE_128 = new SingleDecodeType((short) 5, "Code128");
    public static final SingleDecodeType GS_1_CODE_128 = new SingleDecodeType((short) 6, "GS1Code128");
    public static final SingleDecodeType EAN_8 = new SingleDecodeType((short) 7, "EAN8");
    public static final SingleDecodeType EAN_13 = new SingleDecodeType((short) 8, "EAN13");
    public static final SingleDecodeType EAN_14 = new SingleDecodeType((short) 9, "EAN14");
    public static final SingleDecodeType SCC_14 = new SingleDecodeType((short) 10, "SCC14");
    public static final SingleDecodeType SSCC_18 = new SingleDecodeType((short) 11, "SSCC18");
    public static final SingleDecodeType UPCA = new SingleDecodeType((short) 12, "UPCA");
    public static final SingleDecodeType UPCE = new SingleDecodeType((short) 13, "UPCE");
    public static final SingleDecodeType ISBN = new SingleDecodeType((short) 14, "ISBN");
    public static final SingleDecodeType ISSN = new SingleDecodeType((short) 15, "ISSN");
    public static final SingleDecodeType ISMN = new SingleDecodeType((short) 16, "ISMN");
    public static final SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType((short) 17, "Standard2of5");
    public static final SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType((short) 18, "Interleaved2of5");
    public static final SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType((short) 19, "Matrix2of5");
    public static final SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType((short) 20, "ItalianPost25");
    public static final SingleDecodeType IATA_2_OF_5 = new SingleDecodeType((short) 21, "IATA2of5");
    public static final SingleDecodeType ITF_14 = new SingleDecodeType((short) 22, "ITF14");
    public static final SingleDecodeType ITF_6 = new SingleDecodeType((short) 23, "ITF6");
    public static final SingleDecodeType MSI = new SingleDecodeType((short) 24, "MSI");
    public static final SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType((short) 25, "DeutschePostIdentcode");
    public static final SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType((short) 26, "DeutschePostLeitcode");
    public static final SingleDecodeType OPC = new SingleDecodeType((short) 27, "OPC");
    public static final SingleDecodeType PZN = new SingleDecodeType((short) 28, "PZN");
    public static final SingleDecodeType CODE_16_K = new SingleDecodeType((short) 29, "Code16K");
    public static final SingleDecodeType PHARMACODE = new SingleDecodeType((short) 30, "Pharmacode");
    public static final SingleDecodeType DATA_MATRIX = new SingleDecodeType((short) 31, "DataMatrix");
    public static final SingleDecodeType QR = new SingleDecodeType((short) 32, "QR");
    public static final SingleDecodeType AZTEC = new SingleDecodeType((short) 33, "Aztec");
    public static final SingleDecodeType PDF_417 = new SingleDecodeType((short) 34, "Pdf417");
    public static final SingleDecodeType MACRO_PDF_417 = new SingleDecodeType((short) 35, "MacroPdf417");
    public static final SingleDecodeType MICRO_PDF_417 = new SingleDecodeType((short) 36, "MicroPdf417");
    public static final SingleDecodeType CODABLOCK_F = new SingleDecodeType((short) 37, "CodablockF");
    public static final SingleDecodeType AUSTRALIAN_POSTE_PARCEL = new SingleDecodeType((short) 38, "AustralianPosteParcel");
    public static final SingleDecodeType PATCH_CODE = new SingleDecodeType((short) 39, "PatchCode");
    public static final SingleDecodeType SWISS_POST_PARCEL = new SingleDecodeType((short) 40, "SwissPostParcel");
    public static final SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType((short) 41, "DatabarOmniDirectional");
    public static final SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType((short) 42, "DatabarTruncated");
    public static final SingleDecodeType DATABAR_LIMITED = new SingleDecodeType((short) 43, "DatabarLimited");
    public static final SingleDecodeType DATABAR_EXPANDED = new SingleDecodeType((short) 44, "DatabarExpanded");
    public static final SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType((short) 45, "DatabarStackedOmniDirectional");
    public static final SingleDecodeType DATABAR_STACKED = new SingleDecodeType((short) 46, "DatabarStacked");
    public static final SingleDecodeType DATABAR_EXPANDED_STACKED = new SingleDecodeType((short) 47, "DatabarExpandedStacked");
    public static final SingleDecodeType MAXI_CODE = new SingleDecodeType((short) 48, "MaxiCode");
    public static final SingleDecodeType MICRO_QR = new SingleDecodeType((short) 49, "MicroQR");
    public static final SingleDecodeType GS_1_QR = new SingleDecodeType((short) 50, "GS1QR");
    public static final SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType((short) 51, "GS1DataMatrix");
    public static final SingleDecodeType CODE_32 = new SingleDecodeType((short) 52, "Code32");
    public static final SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType((short) 53, "DataLogic2of5");
    public static final SingleDecodeType DOT_CODE = new SingleDecodeType((short) 54, "DotCode");
    public static final SingleDecodeType COMPACT_PDF_417 = new SingleDecodeType((short) 55, "CompactPdf417");
    /**
     * SUPPLEMENT is left out of ALL_SUPPORTED_TYPES but kept in ALL, so its name still parses.
     */
    public static final SingleDecodeType SUPPLEMENT = new SingleDecodeType((short) 56, "Supplement");

    /**
     * Every type that has a reader; SUPPLEMENT is read only together with its main symbol.
     */
    public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(CODABAR, CODE_11, CODE_39_STANDARD, CODE_39_EXTENDED, CODE_128, GS_1_CODE_128, EAN_8, EAN_13, EAN_14, SCC_14, SSCC_18, UPCA, UPCE, ISBN, ISSN, ISMN, STANDARD_2_OF_5, INTERLEAVED_2_OF_5, MATRIX_2_OF_5, ITALIAN_POST_25, IATA_2_OF_5, ITF_14, ITF_6, MSI, DEUTSCHE_POST_IDENTCODE, DEUTSCHE_POST_LEITCODE, OPC, PZN, CODE_16_K, PHARMACODE, DATA_MATRIX, QR, AZTEC, PDF_417, MACRO_PDF_417, MICRO_PDF_417, CODABLOCK_F, AUSTRALIAN_POSTE_PARCEL, PATCH_CODE, SWISS_POST_PARCEL, DATABAR_OMNI_DIRECTIONAL, DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED, DATABAR_STACKED_OMNI_DIRECTIONAL, DATABAR_STACKED, DATABAR_EXPANDED_STACKED, MAXI_CODE, MICRO_QR, GS_1_QR, GS_1_DATA_MATRIX, CODE_32, DATA_LOGIC_2_OF_5, DOT_CODE, COMPACT_PDF_417);

    /**
     * Declared, like ALL_SUPPORTED_TYPES, after every constant because static fields initialize in
     * text order. Moved above them, this array would hold nulls and the name lookup would throw a
     * NullPointerException, while MultyDecodeType's constructor would skip the nulls and leave an
     * empty set. NONE and SUPPLEMENT are listed too, so both names parse; a constant missing from
     * this table can never be found by name.
     */
    private static final SingleDecodeType[] ALL = new SingleDecodeType[] { NONE, CODABAR, CODE_11, CODE_39_STANDARD, CODE_39_EXTENDED, CODE_128, GS_1_CODE_128, EAN_8, EAN_13, EAN_14, SCC_14, SSCC_18, UPCA, UPCE, ISBN, ISSN, ISMN, STANDARD_2_OF_5, INTERLEAVED_2_OF_5, MATRIX_2_OF_5, ITALIAN_POST_25, IATA_2_OF_5, ITF_14, ITF_6, MSI, DEUTSCHE_POST_IDENTCODE, DEUTSCHE_POST_LEITCODE, OPC, PZN, CODE_16_K, PHARMACODE, DATA_MATRIX, QR, AZTEC, PDF_417, MACRO_PDF_417, MICRO_PDF_417, CODABLOCK_F, AUSTRALIAN_POSTE_PARCEL, PATCH_CODE, SWISS_POST_PARCEL, DATABAR_OMNI_DIRECTIONAL, DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED, DATABAR_STACKED_OMNI_DIRECTIONAL, DATABAR_STACKED, DATABAR_EXPANDED_STACKED, MAXI_CODE, MICRO_QR, GS_1_QR, GS_1_DATA_MATRIX, CODE_32, DATA_LOGIC_2_OF_5, DOT_CODE, COMPACT_PDF_417, SUPPLEMENT };

    /**
     * Finds a single type by its name, ignoring case; an unknown name gives NONE.
     */
    public static SingleDecodeType parse(String str)
    {
        // Delegates to the null-returning lookup and swaps null for NONE; e.g. parse("qr ") gives
        // QR after trimming, while parse("Foo") and parse(null) give NONE, the same result as
        // parse("None").
        SingleDecodeType type = tryParseSingleDecodeType(str);
        return type == null ? NONE : type;
    }

    /**
     * Finds a single type by its name, ignoring case; an unknown name gives null.
     */
    public static SingleDecodeType tryParseSingleDecodeType(String str)
    {
        // Null input gives null rather than throwing, which parse then turns into NONE.
        if (str == null)
            return null;
        // Trimming lets pieces such as " MSI" from a split list match; an empty or blank string
        // matches no name and gives null.
        String name = str.trim();
        // Linear scan over all 57 constants; the names differ even ignoring case, so at most one
        // can match and the order does not matter.
        for (SingleDecodeType type : ALL)
        {
            if (type.getTypeName().equalsIgnoreCase(name))
                return type;
        }
        return null;
    }

    /**
     * Parses single type names separated by ',' or '|' (e.g. "Code11, MSI"); null when any name
     * is unknown.
     */
    public static MultyDecodeType tryParseMultyDecodeType(String str)
    {
        // Null gives null, as in the single-type lookup.
        if (str == null)
            return null;
        // Only the whole text "AllSupportedTypes" (any case, trimmed) returns the shared set
        // itself; inside a list, as in "AllSupportedTypes, QR", it is not a single type name, so
        // the whole parse gives null.
        if ("AllSupportedTypes".equalsIgnoreCase(str.trim()))
            return ALL_SUPPORTED_TYPES;
        List<SingleDecodeType> types = new ArrayList<SingleDecodeType>();
        // Splits at each comma or bar; e.g. "Code11 | msi" gives "Code11 " and " msi", which the
        // trimming lookup maps to CODE_11 and MSI. String.split drops trailing empty pieces, so
        // "Code11," parses as CODE_11, but an empty piece elsewhere, as in "Code11,,MSI" or
        // ",MSI", matches nothing and fails the parse; an empty string fails as well.
        for (String part : str.split("[,|]"))
        {
            SingleDecodeType type = tryParseSingleDecodeType(part);
            // One unknown name rejects the whole text instead of being skipped.
            if (type == null)
                return null;
            types.add(type);
        }
        // Repeated names collapse because MultyDecodeType drops duplicates, so "QR,qr" gives a
        // one-type set; a list that names None keeps NONE as a member.
        return new MultyDecodeType(types.toArray(new SingleDecodeType[0]));
    }
}
