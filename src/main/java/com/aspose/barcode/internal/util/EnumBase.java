/*
 * Keeps, for each class that holds enum values as int constants, a table mapping constant names to
 * long values. Such a class builds a SimpleEnum, or one of its subclasses that add nothing, for
 * its own Class. It fills the table through addConstant or one of its aliases, then passes it to
 * register, which stores it under that Class in one shared static map.
 */
package com.aspose.barcode.internal.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the classes that hold enum values as int constants. Each such class registers the
 * names of its values.
 */
public abstract class EnumBase {
    /**
     * Keyed by the class the table describes, so registering a second table for the same class
     * replaces the first. register synchronizes on this map.
     */
    private static final Map<Class<?>, SimpleEnum> REGISTRY = new HashMap<Class<?>, SimpleEnum>();

    protected EnumBase() {
    }

    public static void register(SimpleEnum values) {
        synchronized (REGISTRY) {
            REGISTRY.put(values.type, values);
        }
    }

    /**
     * The names and values of one enum class.
     */
    public static class SimpleEnum {
        private final Class<?> type;
        /**
         * The LinkedHashMap keeps names in the order they were first added. Adding a name again
         * keeps its original position but stores the later value.
         */
        private final Map<String, Long> names = new LinkedHashMap<String, Long>();

        public SimpleEnum(Class<?> type, Class<?> valueType) {
            this.type = type;
        }

        /**
         * add, addValue and constant all forward here, so each spelling has the same effect.
         */
        public void addConstant(String name, long value) {
            names.put(name, value);
        }

        public void add(String name, long value) {
            addConstant(name, value);
        }

        public void addValue(String name, long value) {
            addConstant(name, value);
        }

        public void constant(String name, long value) {
            addConstant(name, value);
        }
    }

    public static class Values extends SimpleEnum {
        public Values(Class<?> type, Class<?> valueType) {
            super(type, valueType);
        }
    }

    public static class Definition extends SimpleEnum {
        public Definition(Class<?> type, Class<?> valueType) {
            super(type, valueType);
        }
    }

    public static class EnumValues extends SimpleEnum {
        public EnumValues(Class<?> type, Class<?> valueType) {
            super(type, valueType);
        }
    }

    public static class Descriptor extends SimpleEnum {
        public Descriptor(Class<?> type, Class<?> valueType) {
            super(type, valueType);
        }
    }

    public static class EnumDescriptor extends SimpleEnum {
        public EnumDescriptor(Class<?> type, Class<?> valueType) {
            super(type, valueType);
        }
    }
}
