/*
 * Decodes text-compacted codewords into characters. Each codeword below 900 splits into two
 * base-30 values, high first. switchGroup handles submode switch values, and any other value is
 * looked up in the current submode's table and appended to result[0]. Each call starts in Alpha
 * with a latch, and four one-element arrays carry the current and saved submode and switch kind
 * between the methods. A Shift switch applies to one value, after which the saved submode comes
 * back.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.collections.IntegerList;

public class TextCompaction implements SegmentDecoder
{
    /**
     * Switch values depend on the current submode, so 27 means Lower from Alpha but Alpha from
     * Lower; switchGroup matches the same numbers as literals.
     */
    private static final int ALPHA_SWITCH_LOWER = 27;
    private static final int ALPHA_SWITCH_MIXED = 28;
    private static final int ALPHA_SWITCH_PUNCT = 29;
    private static final int LOWER_SWITCH_ALPHA = 27;
    private static final int LOWER_SWITCH_MIXED = 28;
    private static final int LOWER_SWITCH_PUNCT = 29;
    private static final int MIXED_SWITCH_PUNCT = 25;
    private static final int MIXED_SWITCH_LOWER = 27;
    private static final int MIXED_SWITCH_ALPHA = 28;
    private static final int MIXED_SWITCH_PUNCT_SHIFT = 29;
    private static final int PUNCT_SWITCH_ALPHA = 29;

    /**
     * These tables are built once and shared by all instances; decoding only reads them.
     */
    private static UpperCaseTable alphaTable = new UpperCaseTable();
    private static LowerCaseTable lowerTable = new LowerCaseTable();
    private static MixedTable mixedTable = new MixedTable();
    private static PunctTable punctTable = new PunctTable();

    private ShiftOrLatch mode;
    private SegmentDecoder next;

    public TextCompaction(ShiftOrLatch mode, SegmentDecoder next) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public SegmentDecoder decode(IntegerList codewords, int[] index, StringBuilder[] result) {
        // prevMode and group hold the switch kind and submode saved by the last switch, while
        // lastMode1 and group1 hold the current ones.
        ShiftOrLatch[] prevMode = new ShiftOrLatch[] { ShiftOrLatch.Latch };
        ShiftOrLatch[] lastMode1 = new ShiftOrLatch[] { ShiftOrLatch.Latch };
        TextSubmode[] group = new TextSubmode[] { TextSubmode.Alpha };
        TextSubmode[] group1 = new TextSubmode[] { TextSubmode.Alpha };

        while (index[0] < codewords.size() && (int)codewords.get(index[0]) < 900) {
            int num = (int)codewords.get(index[0]++);
            // E.g. codeword 875 gives 29 then 5: in Alpha, 29 shifts to Punct, then 5 yields the
            // backslash before Alpha returns.
            int v = num % 30;
            int w = num / 30;
            int[] array = new int[] { w, v };

            for(int i = 0; i < array.length; ++i) {
                if (!switchGroup(group, group1, prevMode, lastMode1, array[i])) {
                    String ch = lookup(group1[0], array[i]);
                    if (ch != null) {
                        result[0].append(ch);
                    }

                    // A shift covers one non-switch value, so the saved submode and switch kind
                    // are restored here.
                    if (lastMode1[0] == ShiftOrLatch.Shift) {
                        group1[0] = group[0];
                        lastMode1[0] = prevMode[0];
                    }

                    // A Shift-mode decoder handles a single non-switch value and then hands
                    // control to next; switch values before it are not counted.
                    if (mode == ShiftOrLatch.Shift) {
                        return next;
                    }
                }
            }
        }

        // Leaves the cursor one before a terminating codeword of 900 or more; at the list end it
        // stays past the last item.
        if (index[0] < codewords.size() && (int)codewords.get(index[0]) >= 900) {
            --index[0];
        }

        return null;
    }

    /**
     * Picks the table for the submode; a null result means the value has no entry there.
     */
    private static String lookup(TextSubmode group, int value) {
        String ch;
        switch (group) {
            case Alpha:
                ch = alphaTable.charForCode(value);
                break;
            case Lower:
                ch = lowerTable.charForCode(value);
                break;
            case Mixed:
                ch = mixedTable.lookup(value);
                break;
            case Punct:
                ch = punctTable.lookup(value);
                break;
            default:
                // Thrown for any TextSubmode value other than the four handled here.
                throw new BarCodeRecognitionException("MicroPDF417 - Unexpected group");
        }
        return ch;
    }

    /**
     * Treats switchCode as a switch for the current submode lastGroup: it saves lastGroup into
     * group and lastMode into mode, sets the new submode and switch kind, and returns true. Any
     * other value returns false and changes nothing.
     */
    private static boolean switchGroup(TextSubmode[] group, TextSubmode[] lastGroup, ShiftOrLatch[] mode, ShiftOrLatch[] lastMode, int switchCode) {
        switch (lastGroup[0]) {
            case Alpha: {
                switch (switchCode) {
                    case 27:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Lower;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 28:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Mixed;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 29:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Punct;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Shift;
                        return true;
                    default:
                        return false;
                }
            }
            case Lower: {
                switch (switchCode) {
                    // From Lower, 27 is a shift into Alpha for one value, not a latch.
                    case 27:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Alpha;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Shift;
                        return true;
                    case 28:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Mixed;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 29:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Punct;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Shift;
                        return true;
                    default:
                        return false;
                }
            }
            case Mixed: {
                switch (switchCode) {
                    // Mixed has two routes to Punct: 25 latches and 29 shifts.
                    case 25:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Punct;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 27:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Lower;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 28:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Alpha;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    case 29:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Punct;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Shift;
                        return true;
                    default:
                        return false;
                }
            }
            case Punct: {
                switch (switchCode) {
                    // Punct has one switch value, a latch back to Alpha; every other value is
                    // looked up as a character.
                    case 29:
                        group[0] = lastGroup[0];
                        lastGroup[0] = TextSubmode.Alpha;
                        mode[0] = lastMode[0];
                        lastMode[0] = ShiftOrLatch.Latch;
                        return true;
                    default:
                        return false;
                }
            }
            default:
                throw new BarCodeRecognitionException("Unexpected Group value");
        }
    }
}
