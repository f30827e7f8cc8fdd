// Stand-in for the host's Items: the few vanilla items the example and tests use, registered under
// minecraft: ids.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item APPLE = register("apple");
    public static final Item DIAMOND = register("diamond");
    public static final Item STICK = register("stick");

    private Items() {
    }

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register("minecraft:" + name, item);
        return item;
    }
}
