// Stand-in for the host's registry: values by "namespace:path" id, in the order they came.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ForgeRegistry<V> {
    private final Map<String, V> values = new LinkedHashMap<>();

    public void register(String id, V value) {
        values.put(id, value);
    }

    public V getValue(String id) {
        return values.get(id);
    }

    /** The id the value is registered under, or null. */
    public String getKey(V value) {
        for (Map.Entry<String, V> entry : values.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Set<String> getKeys() {
        return values.keySet();
    }
}
