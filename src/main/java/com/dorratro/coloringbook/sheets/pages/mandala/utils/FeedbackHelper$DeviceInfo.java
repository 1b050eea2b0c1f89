/*
 * Wraps a TreeMap keyed by strings that refuses null values. Each Object-typed Map method first
 * rejects a non-null key of another type, answering false, null or the default without touching
 * the map. It then casts the key and calls a String overload that reaches TreeMap. The size, key,
 * value and entry views come straight from TreeMap through the get helpers. The map is an inner
 * class, so each instance needs an enclosing FeedbackHelper$DeviceInfo.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.utils;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import java.util.Collection;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public final class FeedbackHelper$DeviceInfo {

    /** Sorted map of string keys that silently drops null values on put. */
    public final class DeviceInfoSortedMap extends TreeMap implements Map {
        public DeviceInfoSortedMap() {
            super();
        }

        @Override
        public final boolean containsKey(Object obj) {
            if (obj != null && !(obj instanceof String)) {
                return false;
            }
            // The cast makes the static type String, so this call picks the String overload
            // instead of recursing into this method; a null key is passed on to TreeMap, which
            // under natural ordering throws NullPointerException.
            return containsKey((String) obj);
        }

        @Override
        public final Set<java.util.Map.Entry<String, Object>> entrySet() {
            return getEntries();
        }

        @Override
        public final Object get(Object obj) {
            if (obj != null && !(obj instanceof String)) {
                return null;
            }
            return get((String) obj);
        }

        /**
         * Returns TreeMap's entry view, which is backed by the map rather than copied.
         */
        public Set<java.util.Map.Entry<String, Object>> getEntries() {
            return super.entrySet();
        }

        public Set<String> getKeys() {
            return super.keySet();
        }

        @Override
        public final Object getOrDefault(Object obj, Object defaultValue) {
            if (obj != null && !(obj instanceof String)) {
                return defaultValue;
            }
            return getOrDefault((String) obj, defaultValue);
        }

        public int getSize() {
            return super.size();
        }

        public Collection<Object> getValues() {
            return super.values();
        }

        @Override
        public final Set<String> keySet() {
            return getKeys();
        }

        /**
         * Unlike the other Object overrides, put has no type check: a non-String key fails the
         * cast with ClassCastException before anything is stored.
         */
        @Override
        public Object put(Object key, Object value) {
            return put((String) key, value);
        }

        @Override
        public final Object remove(Object obj) {
            if (obj != null && !(obj instanceof String)) {
                return null;
            }
            return remove((String) obj);
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Collection<Object> values() {
            return getValues();
        }

        public boolean containsKey(String str) {
            return super.containsKey(str);
        }

        public Object get(String str) {
            return super.get(str);
        }

        public Object getOrDefault(String str, Object defaultValue) {
            return super.getOrDefault(str, defaultValue);
        }

        @Nullable
        public Object put(@Nullable String str, @Nullable Object obj) {
            // A null value is dropped and null is returned, so an existing entry for the key stays
            // as it was, and callers cannot tell this case from a new key.
            if (obj == null) {
                return null;
            }
            return super.put(str, obj);
        }

        public Object remove(String str) {
            return super.remove(str);
        }

        /**
         * Removes the entry only when the key currently maps to the given value; a non-String key
         * returns false.
         */
        @Override
        public final boolean remove(Object obj, Object value) {
            if (obj != null && !(obj instanceof String)) {
                return false;
            }
            return remove((String) obj, value);
        }

        public boolean remove(String str, Object obj) {
            return super.remove(str, obj);
        }

        /**
         * The compute, merge, forEach, putIfAbsent and replace methods hand their arguments
         * straight to TreeMap, without the String key check that the other overrides apply.
         */
        @Override
        public Object compute(Object key, BiFunction function) {
            return super.compute(key, function);
        }

        @Override
        public Object computeIfAbsent(Object key, Function function) {
            return super.computeIfAbsent(key, function);
        }

        @Override
        public Object computeIfPresent(Object key, BiFunction function) {
            return super.computeIfPresent(key, function);
        }

        @Override
        public void forEach(BiConsumer consumer) {
            super.forEach(consumer);
        }

        @Override
        public Object merge(Object key, Object value, BiFunction function) {
            return super.merge(key, value, function);
        }

        @Override
        public Object putIfAbsent(Object key, Object value) {
            return super.putIfAbsent(key, value);
        }

        @Override
        public Object replace(Object key, Object value) {
            return super.replace(key, value);
        }

        @Override
        public boolean replace(Object key, Object oldValue, Object newValue) {
            return super.replace(key, oldValue, newValue);
        }

        @Override
        public void replaceAll(BiFunction function) {
            super.replaceAll(function);
        }
    }
}
