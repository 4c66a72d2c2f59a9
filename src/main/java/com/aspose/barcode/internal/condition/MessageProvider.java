package com.aspose.barcode.internal.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps message sources in the order they were added; a message is handed out only while every
 * registered condition holds.
 */
public class MessageProvider {
    private final List<Object> sources = new ArrayList<Object>();
    private final List<Condition> conditions = new ArrayList<Condition>();

    public void addSource(Object source) {
        sources.add(source);
    }

    public void addCondition(Condition condition) {
        conditions.add(condition);
    }

    /**
     * Puts the text of the source at index into messages[0] and returns true, or returns false
     * when there is no such source or a condition fails.
     */
    public boolean tryGetMessage(int index, String[] messages) {
        // The index is checked first, so an out-of-range index never evaluates a condition.
        if (index < 0 || index >= sources.size()) {
            return false;
        }
        // Conditions run in the order added and stop at the first one that fails. With none
        // registered, every index in range succeeds.
        for (Condition condition : conditions) {
            if (!condition.evaluate()) {
                return false;
            }
        }
        // A null source gives the text "null".
        messages[0] = String.valueOf(sources.get(index));
        return true;
    }
}
