// Stand-in for the host's CompoundTag (type id 10): named values. Bytes (type 1) and strings
// (type 8) are held as themselves, other tags as tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    /** Whether the key holds a value of the type id. */
    public boolean contains(String key, int type) {
        Object value = values.get(key);
        int id = value instanceof Byte ? 1 : value instanceof String ? 8 : value instanceof Tag tag ? tag.getId() : 0;
        return value != null && id == type;
    }

    /** Returns the value the key held before, if it was a tag. */
    public Tag put(String key, Tag value) {
        Object previous = values.put(key, value);
        return previous instanceof Tag tag ? tag : null;
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public byte getByte(String key) {
        return values.get(key) instanceof Byte value ? value : 0;
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** The list under the key, or a new empty one; the type id is the elements' type. */
    public ListTag getList(String key, int type) {
        // The type is ignored here; Minecraft gives an empty list when the elements are of another
        // type.
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
