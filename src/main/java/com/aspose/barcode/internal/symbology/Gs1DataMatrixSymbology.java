/*
 * Splits GS1 input on separatorChar, stores the display part through setDisplayCodeText and
 * encodes the code part as DataMatrix.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.gs1.Segment;
import com.aspose.barcode.internal.gs1.SegmentPair;
import com.aspose.barcode.internal.settings.DataMatrixSettings;

/**
 * GS1 DataMatrix Symbology class.
 *
 */
public class Gs1DataMatrixSymbology extends DataMatrixSymbology {
	private final static char separatorChar = 0xE8;

	/**
	 * Constructor.
	 */
	public Gs1DataMatrixSymbology(DataMatrixSettings agroup) {
		super(agroup);
		// Assigned after the super call, so it replaces any macro character chosen by the base
		// constructor.
		macroCharacter = MacroCharacter.NONE;
	}

	@Override
	public String encode(String imageCaption) {
		Segment pair = SegmentPair.split(imageCaption, separatorChar, "Wrong format of GS1 DataMatrix input string");
		setDisplayCodeText(pair.getDisplayText());
		return super.encode(pair.getCodeText());
	}
}
