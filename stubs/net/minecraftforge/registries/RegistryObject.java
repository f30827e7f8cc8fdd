// Stand-in for the host's RegistryObject: a value that exists once registration has run.
package net.minecraftforge.registries;

public final class RegistryObject<T> {
    final String id;
    private T value;

    RegistryObject(String id) {
        this.id = id;
    }

    void bind(T value) {
        this.value = value;
    }

    public T get() {
        // Throws IllegalStateException here; Forge throws NullPointerException.
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }
}
