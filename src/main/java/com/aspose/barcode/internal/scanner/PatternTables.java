package com.aspose.barcode.internal.scanner;

import com.aspose.barcode.internal.maps.OrderedMap;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.util.ObjectFactory;

/**
 * Static lookup tables of symbol shapes, filled once when the class is loaded.
 */
class PatternTables {
    public static SymbolPattern[] patternToChar;
    public static SymbolPattern[] guardPatterns;
    public static OrderedMap<String, Character> digitPatterns;

    static {
        // The factory is registered before any table is built, so it is in place by the time the
        // patterns are created.
        NumberRounding.register(SymbolPattern.class, new ObjectFactory() {
            public SymbolPattern createPattern() {
                return new SymbolPattern();
            }

            @Override
            public Object create() {
                return createPattern();
            }
        });

        initSymbolPatterns();
        initGuardPatterns();
        initCharMap();
    }


    /**
     * Two different keys map to 'A', so lookups by either pattern yield the same character.
     */
    private static void initCharMap() {
        digitPatterns = new OrderedMap<String, Character>();

        // Insertion order is kept by the ordered map; adding a key again may affect lookup, so new
        // entries should use distinct keys.
        digitPatterns.addItem("|:", 'A');
        digitPatterns.addItem(".|*", 'B');
        digitPatterns.addItem("||*", 'C');
        digitPatterns.addItem("|||", 'D');
        digitPatterns.addItem("::", 'A');
    }

    /**
     * The array holds exactly ten digit patterns; adding an eleventh would overflow it.
     */
    private static void initSymbolPatterns() {
        patternToChar = new SymbolPattern[10];
        int i = 0;
        // This first instance is replaced before use.
        SymbolPattern sp = new SymbolPattern();
        // 0
        sp = new SymbolPattern();
        sp.value = '0';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, true),    // center
                new PatternPoint(0.1f, 0.25f, false),  // top left part
                new PatternPoint(0.9f, 0.25f, false),  // top right part
                new PatternPoint(0.1f, 0.75f, false),  // bottom left part
                new PatternPoint(0.9f, 0.75f, false)   // bottom right part
        };
        // Ratio is the symbol width over a height of 36; here 28/36 is about 0.78.
        sp.ratio = (28f / 36f);
        patternToChar[i++] = sp;

        // 1
        sp = new SymbolPattern();
        sp.value = '1';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.25f, 0.25f, false), // top left part
                new PatternPoint(0.87f, 0.25f, true),  // top right part
                new PatternPoint(0.13f, 0.75f, false), // bottom left part
                new PatternPoint(0.5f, 0.75f, false),  // center bottom
                new PatternPoint(0.87f, 0.75f, false)  // bottom right part
        };
        // Digits with the same ratio, such as 1 and 2 at 16/36, are told apart only by their
        // points.
        sp.ratio = (16f / 36f);
        patternToChar[i++] = sp;

        // 2
        sp = new SymbolPattern();
        sp.value = '2';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.13f, 0.25f, true), // top left part
                new PatternPoint(0.87f, 0.25f, false), // top right part
                new PatternPoint(0.5f, 0.5f, false), // center
                new PatternPoint(0.13f, 0.75f, false), // bottom left part
                new PatternPoint(0.87f, 0.75f, true)  // bottom right part
        };
        sp.ratio = (16f / 36f);
        patternToChar[i++] = sp;

        // 3
        sp = new SymbolPattern();
        sp.value = '3';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, true), // top left part
                new PatternPoint(0.7f, 0.25f, false), // top center part
                new PatternPoint(0.9f, 0.25f, true),  // top right part
                new PatternPoint(0.5f, 0.5f, false),  // center
                new PatternPoint(0.1f, 0.75f, true),  // bottom left part
                new PatternPoint(0.9f, 0.75f, false)  // bottom right part
        };
        sp.ratio = (20f / 36f);
        patternToChar[i++] = sp;

        // 4
        sp = new SymbolPattern();
        sp.value = '4';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false), // top left part
                new PatternPoint(0.5f, 0.1f, true),   // top center part
                new PatternPoint(0.9f, 0.25f, true),  // top right part
                new PatternPoint(0.1f, 0.9f, true),   // bottom left part
                new PatternPoint(0.9f, 0.75f, false)  // bottom right part
        };
        sp.ratio = (24f / 36f);
        patternToChar[i++] = sp;

        // 5
        sp = new SymbolPattern();
        sp.value = '5';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false), // top left part
                new PatternPoint(0.5f, 0.25f, true),  // top center part
                new PatternPoint(0.9f, 0.25f, true),  // top right part
                new PatternPoint(0.5f, 0.5f, false),  // center
                new PatternPoint(0.1f, 0.75f, true),  // bottom left part
                new PatternPoint(0.5f, 0.75f, true),  // bottom center part
                new PatternPoint(0.9f, 0.75f, false)  // bottom right part
        };
        sp.ratio = (20f / 36f);
        patternToChar[i++] = sp;

        // 6
        sp = new SymbolPattern();
        sp.value = '6';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false), // top left part
                new PatternPoint(0.9f, 0.1f, true),   // top right part
                new PatternPoint(0.9f, 0.4f, true),   // top right part
                new PatternPoint(0.1f, 0.75f, false), // bottom left part
                new PatternPoint(0.9f, 0.75f, false)  // bottom right part
        };
        sp.ratio = (24f / 36f);
        patternToChar[i++] = sp;

        // 7
        sp = new SymbolPattern();
        sp.value = '7';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.50f, true),   // left center part
                new PatternPoint(0.9f, 0.25f, false), // top right part
                new PatternPoint(0.1f, 0.75f, true),  // bottom left part
                new PatternPoint(0.5f, 0.75f, false), // bottom center part
                new PatternPoint(0.9f, 0.75f, true)   // bottom right part
        };
        sp.ratio = (20f / 36f);
        patternToChar[i++] = sp;

        // 8
        sp = new SymbolPattern();
        sp.value = '8';
        sp.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, false),  // center
                new PatternPoint(0.1f, 0.25f, true),  // top left part
                new PatternPoint(0.5f, 0.25f, true),  // top center part
                new PatternPoint(0.9f, 0.25f, true),  // top right part
                new PatternPoint(0.1f, 0.75f, false), // bottom left part
                new PatternPoint(0.5f, 0.75f, true),  // bottom center part
                new PatternPoint(0.9f, 0.75f, false)  // bottom right part
        };
        sp.ratio = (28f / 36f);
        patternToChar[i++] = sp;

        // 9
        sp = new SymbolPattern();
        sp.value = '9';
        // The last point is listed after the bottom right one; order within the array does not
        // follow position here.
        sp.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, false),  // center
                new PatternPoint(0.1f, 0.25f, false), // top left part
                new PatternPoint(0.9f, 0.25f, false), // top right part
                new PatternPoint(0.1f, 0.75f, true),  // bottom left part
                new PatternPoint(0.9f, 0.75f, false), // bottom right part
                new PatternPoint(0.5f, 0.25f, true), // top center part
        };
        // 24/36 is about 0.67, the same ratio as digits 4 and 6.
        sp.ratio = (24f / 36f);
        patternToChar[i++] = sp;
    }

    /**
     * The array has seven slots and seven guard patterns are added below; keep the count in step.
     */
    private static void initGuardPatterns() {
        int i = 0;
        SymbolPattern sp = new SymbolPattern();
        guardPatterns = new SymbolPattern[7];

        {
            // ':'
            sp = new SymbolPattern();
            sp.value = ':';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.25f, false), // top center part
                    new PatternPoint(0.5f, 0.5f, true),   // center
                    new PatternPoint(0.5f, 0.75f, false)  // bottom center part
            };
            // Guard ratios use a height of 18, so 4/18 is about 0.22.
            sp.ratio = (4f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // ':' with a higher ratio
            sp = new SymbolPattern();
            // The same shape is listed twice with different ratios so that either width matches
            // ':'.
            sp.value = ':';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.25f, false), // top center part
                    new PatternPoint(0.5f, 0.5f, true),   // center
                    new PatternPoint(0.5f, 0.75f, false)  // bottom center part
            };
            sp.ratio = (6f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // '|' with center part short
            sp = new SymbolPattern();
            // '|' and '*' differ in where the center sample sits: 0.5 here, 0.66 for '*'.
            sp.value = '|';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.1f, true), // top center part
                    new PatternPoint(0.5f, 0.5f, false),   // center
                    new PatternPoint(0.5f, 0.9f, true)  // bottom center part
            };
            // 2/18 is about 0.11, the narrowest guard ratio.
            sp.ratio = (2f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // '|' with center part short and a higher ratio
            sp = new SymbolPattern();
            sp.value = '|';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.1f, true), // top center part
                    new PatternPoint(0.5f, 0.5f, false),   // center
                    new PatternPoint(0.5f, 0.9f, true)  // bottom center part
            };
            sp.ratio = (4f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // '*'  with center part long
            sp = new SymbolPattern();
            sp.value = '*';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.1f, false), // top center part
                    new PatternPoint(0.5f, 0.66f, true),   // center
                    new PatternPoint(0.5f, 0.9f, true)  // bottom center part
            };
            sp.ratio = (4f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // '*'  with center part long and a higher ratio
            sp = new SymbolPattern();
            sp.value = '*';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.1f, false), // top center part
                    new PatternPoint(0.5f, 0.66f, true),   // center
                    new PatternPoint(0.5f, 0.9f, true)  // bottom center part
            };
            sp.ratio = (6f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;

            // '.'  with center part short
            sp = new SymbolPattern();
            // '.' has only one ratio, unlike the other guard symbols.
            sp.value = '.';
            sp.points = new PatternPoint[]{
                    new PatternPoint(0.5f, 0.1f, true), // top center part
                    new PatternPoint(0.5f, 0.33f, true),   // center
                    new PatternPoint(0.5f, 0.9f, false)  // bottom center part
            };
            sp.ratio = (4f / 18f);
            sp.guard = true;
            guardPatterns[i++] = sp;
        }
    }
}
