package com.aspose.barcode.internal.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular expression look-ups over java.util.regex.
 */
public final class Regex {
    private Regex() {
    }

    /**
     * Returns the successive non-overlapping matches of pattern in input.
     */
    public static List<Match> matches(String input, String pattern) {
        List<Match> result = new ArrayList<Match>();
        // The pattern is compiled on every call; an invalid one throws PatternSyntaxException.
        // find moves past an empty match, so the loop ends. No match gives an empty list.
        Matcher matcher = Pattern.compile(pattern).matcher(input);
        while (matcher.find()) {
            result.add(new Match(matcher.group(), matcher.start()));
        }
        return result;
    }
}
