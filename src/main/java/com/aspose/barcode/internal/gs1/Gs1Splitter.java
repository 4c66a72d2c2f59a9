package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Splits a read GS1 message (a leading FNC1, char 207, then application identifiers and their
 * data, FNC1 ending each field of variable length) into the "(AI)data" form.
 */
public class Gs1Splitter {
	private static final char FNC1 = (char) 207;

	private Gs1Splitter() {
	}

	/**
	 * first is the "(AI)data" text and second true when text is such a message; otherwise first is
	 * text itself and second false.
	 */
	public static FloatPair<String, Boolean> split(String text) {
		FloatPair<String, Boolean> plain = new FloatPair<String, Boolean>(text, false);
		// Fewer than two chars, or no leading FNC1, means this is not a GS1 message, so the text
		// comes back unchanged with false.
		if (text.length() < 2 || text.charAt(0) != FNC1)
			return plain;
		TextBuilder result = new TextBuilder();
		int pos = 1;
		while (pos < text.length()) {
			Gs1AiDefinition definition = null;
			// AI prefixes are tried from 2 to 4 digits, shortest first, and the first one the
			// table knows wins. The bound stops the substring at the text's end.
			for (int n = 2; n <= 4 && null == definition && pos + n <= text.length(); n++)
				definition = Gs1Parser.getDefinition(text.substring(pos, pos + n));
			// One unknown AI rejects the whole text, including the fields already converted.
			if (null == definition)
				return plain;
			pos += definition.ai.length();
			int end = text.indexOf(FNC1, pos);
			if (end < 0)
				end = text.length();
			if (definition.isPredefinedLength())
				end = Math.min(end, pos + definition.maxLength);
			if (end - pos < definition.minLength || definition.maxLength < end - pos)
				return plain;
			result.append('(').append(definition.ai).append(')').append(text.substring(pos, end));
			// The FNC1 that closed the field is skipped. After a cut at maxLength, the next char
			// starts the next AI.
			pos = end < text.length() && text.charAt(end) == FNC1 ? end + 1 : end;
		}
		return new FloatPair<String, Boolean>(result.toString(), true);
	}
}
