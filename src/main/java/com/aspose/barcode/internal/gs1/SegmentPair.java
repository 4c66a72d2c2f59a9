package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ResultList;

/**
 * Entry points of the GS1 symbologies: a "(AI)data(AI)data" text is checked against the AI table and
 * turned into the encoded form, or the BarCodeException with the caller's message is thrown.
 */
public class SegmentPair {
	/**
	 * Returns the display text (the input) and the code text: the separator as leading FNC1, then
	 * AI and data of each element, with the separator after every element that needs one, except
	 * the last.
	 */
	public static Segment split(String text, char separatorChar, String errorMessage) {
		// One-element arrays are the out parameters of Gs1Parser.parse. error starts as the
		// caller's message, and its first element is what the exception carries.
		String[] error = new String[] {errorMessage};
		String[] parsedData = new String[] {""};
		// A raw ResultList array, because Java cannot create an array of a generic type.
		ResultList[] tokens = new ResultList[] {new ResultList<Gs1Element>()};
		if (!Gs1Parser.parse(text, separatorChar, parsedData, tokens, error)) {
			throw new BarCodeException(error[0]);
		}
		return new Segment(text, parsedData[0]);
	}

	/**
	 * Returns the checked elements of the text in their order.
	 */
	@SuppressWarnings("unchecked")
	public static ResultList<Gs1Element> parseElements(String text, String errorMessage) {
		String[] error = new String[] {errorMessage};
		String[] parsedData = new String[] {""};
		ResultList[] tokens = new ResultList[] {new ResultList<Gs1Element>()};
		// The separator is the ASCII group separator. Only the element list is returned;
		// parsedData is dropped.
		if (!Gs1Parser.parse(text, '\u001d', parsedData, tokens, error)) {
			throw new BarCodeException(error[0]);
		}
		// This cast holds as long as parse leaves only Gs1Element values in tokens[0].
		return (ResultList<Gs1Element>) tokens[0];
	}
}
