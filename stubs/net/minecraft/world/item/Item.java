// Stand-in for the host's Item: an item type with its properties, and the hooks a mod overrides.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item {
    public Item(Item.Properties properties) {
    }

    /** Called on the client so the item can hand over its client extensions. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Whether the stack shows the enchantment glint. */
    public boolean isFoil(ItemStack stack) {
        // Always false here; the host's Item glints enchanted stacks.
        return false;
    }

    public static class Properties {
        // The max stack size.
        int maxStackSize = 64;
    }
}
