// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /**
     * One record serves for every scalar tag, where Minecraft has separate classes such as
     * ByteTag, IntTag, FloatTag and StringTag.
     */
    private record Value(byte id, Object value) implements Tag {
        @Override public byte getId() { return id; }
        @Override public Tag copy() { return this; }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();
    @Override public byte getId() { return TAG_COMPOUND; }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.getId() == type || type == TAG_ANY_NUMERIC && tag.getId() < TAG_STRING);
    }

    public Tag get(String key) { return tags.get(key); }
    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void remove(String key) { tags.remove(key); }
    public void putByte(String key, byte value) { tags.put(key, new Value(TAG_BYTE, value)); }
    public void putInt(String key, int value) { tags.put(key, new Value(TAG_INT, value)); }
    public void putFloat(String key, float value) { tags.put(key, new Value(TAG_FLOAT, value)); }
    public void putString(String key, String value) { tags.put(key, new Value(TAG_STRING, value)); }

    /**
     * Truncates a float toward zero, so -1.5 gives -1 here, while Minecraft's FloatTag floors it
     * to -2.
     */
    public int getInt(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n.intValue() : 0;
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof Number n ? n.floatValue() : 0.0F;
    }


    public String getString(String key) {
        return tags.get(key) instanceof Value v && v.value() instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override public boolean equals(Object other) {
        return other instanceof CompoundTag that && tags.equals(that.tags);
    }

    @Override public int hashCode() { return tags.hashCode(); }

    /**
     * Floats get no f suffix and strings are not quoted, unlike Minecraft's SNBT text.
     */
    @Override public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':')
                .append(tag instanceof Value v ? v.value() + (v.id() == TAG_BYTE ? "b" : "") : tag));
        return out.append('}').toString();
    }
}
