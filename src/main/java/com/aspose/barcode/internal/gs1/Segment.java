package com.aspose.barcode.internal.gs1;

/**
 * A GS1 text split into the text shown under the symbol and the text that is encoded.
 */
public class Segment {
	private final String displayText;
	private final String codeText;

	/**
	 * Both texts are kept as given. SegmentPair passes the caller's input and the parsed code
	 * text.
	 */
	public Segment(String displayText, String codeText) {
		this.displayText = displayText;
		this.codeText = codeText;
	}

	public String getDisplayText() {
		return displayText;
	}

	public String getCodeText() {
		return codeText;
	}
}
