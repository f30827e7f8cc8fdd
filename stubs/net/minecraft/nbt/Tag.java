// Stand-in for the host's NBT Tag: a value that knows its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
