package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.text.TextBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses a GS1 text written as "(AI)data(AI)data..." against the Application Identifier table of
 * the GS1 General Specifications: each AI must be known, its data must have the AI's length, the
 * numeric parts must be digits and the rest characters of the GS1 set 82.
 */
public class Gs1Parser {
	/**
	 * AI and format: N numeric, X set 82; "k" fixed length, "..k" at most k, "a..b" from a to b;
	 * parts joined by '+'. An AI ending in 'n' stands for the AIs with a last digit 0 to 5 (decimal
	 * point position), ending in 'd' for a last digit 0 to 9.
	 */
	private static final String[] TABLE = {
			"00:N18", "01:N14", "02:N14", "10:X..20", "11:N6", "12:N6", "13:N6", "15:N6", "16:N6",
			"17:N6", "20:N2", "21:X..20", "22:X..20", "235:X..28", "240:X..30", "241:X..30",
			"242:N..6", "243:X..20", "250:X..30", "251:X..30", "253:N13+X..17", "254:X..20",
			"255:N13+N..12", "30:N..8", "310n:N6", "311n:N6", "312n:N6", "313n:N6", "314n:N6",
			"315n:N6", "316n:N6", "320n:N6", "321n:N6", "322n:N6", "323n:N6", "324n:N6", "325n:N6",
			"326n:N6", "327n:N6", "328n:N6", "329n:N6", "330n:N6", "331n:N6", "332n:N6", "333n:N6",
			"334n:N6", "335n:N6", "336n:N6", "337n:N6", "340n:N6", "341n:N6", "342n:N6", "343n:N6",
			"344n:N6", "345n:N6", "346n:N6", "347n:N6", "348n:N6", "349n:N6", "350n:N6", "351n:N6",
			"352n:N6", "353n:N6", "354n:N6", "355n:N6", "356n:N6", "357n:N6", "360n:N6", "361n:N6",
			"362n:N6", "363n:N6", "364n:N6", "365n:N6", "366n:N6", "367n:N6", "368n:N6", "369n:N6",
			"37:N..8", "390d:N..15", "391d:N3+N..15", "392d:N..15", "393d:N3+N..15", "394d:N4",
			"395n:N6", "400:X..30", "401:X..30", "402:N17", "403:X..30", "410:N13", "411:N13",
			"412:N13", "413:N13", "414:N13", "415:N13", "416:N13", "417:N13", "420:X..20",
			"421:N3+X..9", "422:N3", "423:N3+N..12", "424:N3", "425:N3+N..12", "426:N3", "427:X..3",
			"4300:X..35", "4301:X..35", "4302:X..70", "4303:X..70", "4304:X..70", "4305:X..70",
			"4306:X..70", "4307:X2", "4308:X..30", "4309:N20", "4310:X..35", "4311:X..35",
			"4312:X..70", "4313:X..70", "4314:X..70", "4315:X..70", "4316:X..70", "4317:X2",
			"4318:X..20", "4319:X..30", "4320:X..35", "4321:N1", "4322:N1", "4323:N1", "4324:N10",
			"4325:N10", "4326:N6", "7001:N13", "7002:X..30", "7003:N10", "7004:N..4", "7005:X..12",
			"7006:N6", "7007:N6..12", "7008:X..3", "7009:X..10", "7010:X..2", "7011:N6..10",
			"7020:X..20", "7021:X..20", "7022:X..20", "7023:X..30", "703d:N3+X..27", "7040:X4",
			"710:X..20", "711:X..20", "712:X..20", "713:X..20", "714:X..20", "715:X..20",
			"723d:X2+X..28", "7240:X..20", "7241:N2", "7242:X..25", "7250:N8", "7251:N12",
			"7252:N1", "7253:X..40", "7254:X..40", "7255:X..10", "7256:X..90", "7257:X..70",
			"7258:X3", "7259:X..40", "8001:N14", "8002:X..20", "8003:N14+X..16", "8004:X..30",
			"8005:N6", "8006:N18", "8007:X..34", "8008:N8+N..4", "8009:X..50", "8010:X..30",
			"8011:N..12", "8012:X..20", "8013:X..25", "8017:N18", "8018:N18", "8019:N..10",
			"8020:X..25", "8026:N18", "8110:X..70", "8111:N4", "8112:X..70", "8200:X..70",
			"90:X..30", "91:X..90", "92:X..90", "93:X..90", "94:X..90", "95:X..90", "96:X..90",
			"97:X..90", "98:X..90", "99:X..90" };

	/**
	 * First two digits of the AIs whose element strings have a predefined length and need no
	 * separator.
	 */
	private static final String PREDEFINED = "00 01 02 03 04 11 12 13 14 15 16 17 18 19 20 31 32 33 34 35 36 41";

	/** Characters of the GS1 set 82 other than digits and letters. */
	private static final String SET82_SYMBOLS = "!\"%&'()*+,-./:;<=>?_";

	private static final Map<String, Gs1AiDefinition> DEFINITIONS = new HashMap<String, Gs1AiDefinition>();

	static {
		for (String entry : TABLE) {
			int colon = entry.indexOf(':');
			String ai = entry.substring(0, colon);
			String format = entry.substring(colon + 1);
			char last = ai.charAt(ai.length() - 1);
			if (last == 'n' || last == 'd') {
				String stem = ai.substring(0, ai.length() - 1);
				for (int i = 0; i <= (last == 'n' ? 5 : 9); i++) {
					addDefinition(stem + i, format);
				}
			} else {
				addDefinition(ai, format);
			}
		}
	}

	private static void addDefinition(String ai, String format) {
		int min = 0;
		int max = 0;
		int numeric = 0;
		boolean numericRun = true;
		for (String part : format.split("\\+")) {
			boolean isNumeric = part.charAt(0) == 'N';
			String length = part.substring(1);
			int dots = length.indexOf("..");
			int partMin;
			int partMax;
			if (dots < 0) {
				partMin = partMax = Integer.parseInt(length);
			} else {
				partMin = dots == 0 ? 1 : Integer.parseInt(length.substring(0, dots));
				partMax = Integer.parseInt(length.substring(dots + 2));
				// a variable part after a fixed one may be empty
				if (dots == 0 && max > 0) {
					partMin = 0;
				}
			}
			min += partMin;
			max += partMax;
			numericRun &= isNumeric;
			if (numericRun) {
				numeric += partMax;
			}
		}
		boolean needsSeparator = PREDEFINED.indexOf(ai.substring(0, 2)) < 0;
		DEFINITIONS.put(ai, new Gs1AiDefinition(ai, min, max, numeric, needsSeparator));
	}

	/**
	 * Returns the definition of an AI, or null when the table has no such AI.
	 */
	public static Gs1AiDefinition getDefinition(String ai) {
		return DEFINITIONS.get(ai);
	}

	/**
	 * Parses text into tokens[0] (the elements) and parsedData[0] (separator, then each AI with its
	 * data, the separator following every element that needs one except the last). On failure
	 * returns false and leaves the caller's message in error[0].
	 */
	@SuppressWarnings("unchecked")
	public static boolean parse(String text, char separator, String[] parsedData, ResultList[] tokens, String[] error) {
		if (tokens[0] == null) {
			tokens[0] = new ResultList<Gs1Element>();
		}
		ResultList<Gs1Element> elements = (ResultList<Gs1Element>) tokens[0];
		if (text == null || text.length() == 0 || text.charAt(0) != '(') {
			return false;
		}
		int pos = 0;
		while (pos < text.length()) {
			if (text.charAt(pos) != '(') {
				return false;
			}
			int close = text.indexOf(')', pos);
			if (close < 0) {
				return false;
			}
			Gs1AiDefinition definition = DEFINITIONS.get(text.substring(pos + 1, close));
			if (definition == null) {
				return false;
			}
			int next = text.indexOf('(', close);
			if (next < 0) {
				next = text.length();
			}
			String data = text.substring(close + 1, next);
			if (!isValidData(definition, data)) {
				return false;
			}
			elements.add(new Gs1Element(definition, data));
			pos = next;
		}

		TextBuilder result = new TextBuilder();
		result.append(separator);
		for (int i = 0; i < elements.size(); i++) {
			Gs1Element element = elements.get(i);
			result.append(element.getAi());
			result.append(element.getData());
			if ((element.getDefinition().needsSeparator || !element.getDefinition().isPredefinedLength()) && i != elements.size() - 1) {
				result.append(separator);
			}
		}
		parsedData[0] = result.toString();
		return true;
	}

	private static boolean isValidData(Gs1AiDefinition definition, String data) {
		if (data.length() < definition.minLength || data.length() > definition.maxLength) {
			return false;
		}
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			boolean digit = c >= '0' && c <= '9';
			if (i < definition.numericLength) {
				if (!digit) {
					return false;
				}
			} else if (!digit && !(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && SET82_SYMBOLS.indexOf(c) < 0) {
				return false;
			}
		}
		return true;
	}
}
