package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.settings.h;
import com.aspose.barcode.internal.dq.cd;
import com.aspose.barcode.internal.dq.dq;

/**
 * Builds a start pattern, six-element digit patterns from a width table, and an end pattern.
 */
public class ax
    extends e {
    private static final String[] PATTERNS;
    static {
        String[] patterns = new String[]
        {
            "nnwwnn",
            "wnnnwn",
            "nwnnwn",
            "wwnnnn",
            "nnwnwn",
            "wnwnnn",
            "nwwnnn",
            "nnnwwn",
            "wnnwnn",
            "nwnwnn"
        };
        // The index into this array is the digit value, so the 10 entries must stay in digit order
        // 0–9.
        PATTERNS = new String[10];
        for (int i = 0; i < patterns.length; i++) {
            String pattern = patterns[i];
            PATTERNS[i] = com.aspose.barcode.internal.dk.b.a(pattern);
        }
    }

    public ax(h settings) {
        super(settings);
    }

    protected String g() {
        return "201010";
    }

    protected String h() {
        return "20101";
    }

    @Override
    protected String c(String codeText) {
        String interpretedCodetext = com.aspose.barcode.internal.cr.c.a(codeText, com.aspose.barcode.internal.cr.c.a);
        // The call throws only when interpretation changed the text and the setting behind d().i()
        // is enabled. Otherwise the interpreted text is used silently.
        if (!dq.e(interpretedCodetext, codeText) && d().i()) {
            throw new BarCodeException(f());
        }
        return interpretedCodetext;
    }

    @Override
    public String a(String codeText) {
        // Check if codetext is processed.
        codeText = c(codeText);
        e(codeText);

        // Initialize the output
        com.aspose.barcode.internal.eq.af sb = new com.aspose.barcode.internal.eq.af();

        String startPattern = g(); // start pattern.

        sb.a(startPattern);

        // Calculate checksum, except for DataLogic 2 of 5.
        boolean isDataLogic2of5 =
            d().h().equals(EncodeTypes.DATA_LOGIC_2_OF_5);
        // The checksum is appended to the codetext before encoding, so it is drawn as ordinary
        // digit patterns.
        if (c() == EnableChecksum.YES && !isDataLogic2of5) {
            com.aspose.barcode.internal.cc.ab checksumInfo = new com.aspose.barcode.internal.cc.b().a(d().h(), codeText);
            if (checksumInfo != null) {
                String checksum = checksumInfo.a();
                if (checksum != null) {
                    // Save the checksum.
                    this.d(checksum);

                    codeText = dq.a(codeText, checksum);
                }
            }
        }

        // Process symbols.
        char[] chars = dq.i(codeText);
        for (char c : chars) {
            int n = cd.a(com.aspose.barcode.internal.dq.ad.r(c));

            // Characters that do not map to 0–9 are skipped without producing a pattern.
            if (n >= 0 && n <= 9) {
                // Process digit.
                sb.a(PATTERNS[n]);
            }
        }

        String endPattern = h();

        // Add end pattern.
        sb.a(endPattern);
        // Store result.
        return sb.toString();
    }
}
