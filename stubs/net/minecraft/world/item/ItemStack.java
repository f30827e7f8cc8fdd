// Stand-in for the host's ItemStack: a count of one item, with an optional NBT tag, saved to and
// read from a compound through the item registry.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /** Null until a tag is set. */
    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(CompoundTag tag) {
        this.tag = tag;
    }

    /** Writes the item's id, the count and the tag into the compound. */
    public CompoundTag save(CompoundTag compound) {
        compound.putString("id", ForgeRegistries.ITEMS.getKey(item));
        compound.putByte("Count", (byte) count);
        if (tag != null) {
            compound.put("tag", tag);
        }
        return compound;
    }

    /** Reads a stack that save wrote; an unknown item gives the empty stack. */
    public static ItemStack of(CompoundTag compound) {
        Item item = ForgeRegistries.ITEMS.getValue(compound.getString("id"));
        if (item == null) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(item, compound.getByte("Count"));
        if (compound.contains("tag", 10)) {
            stack.setTag(compound.getCompound("tag"));
        }
        return stack;
    }
}
