/*
 * Registers ten backpack items with Forge's deferred item registry: five tiers, each in a plain
 * and an armored form. It maps each item to an inventory size and a display title. The constructor
 * attaches the register to the mod event bus so the items get built during registration. It then
 * adds two game-bus listeners that pass right-clicks and container closes on to BackpackRuntime.
 * slotsFor and titleFor compare items by identity against the registered instances, so they only
 * give useful answers once registration has filled the RegistryObjects.
 */
package com.talvalia.backpacks;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * MODID is the mod id, as in META-INF/mods.toml; it also namespaces the registered item names.
 */
@Mod(JacksBackpacks.MODID)
public final class JacksBackpacks {
    public static final String MODID = "jacksbackpacks";

    /**
     * Collects item suppliers under this mod id; no item is constructed at class load, only when
     * the item registry event fires.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The first argument runs 0 to 4 from leather to netherite and the second is false here and
     * true for the armored set below, so each tier index appears exactly twice.
     */
    public static final RegistryObject<Item> LEATHER_BACKPACK =
            ITEMS.register("leather_backpack", () -> BackpackItem.create(0, false));
    public static final RegistryObject<Item> IRON_BACKPACK =
            ITEMS.register("iron_backpack", () -> BackpackItem.create(1, false));
    public static final RegistryObject<Item> GOLD_BACKPACK =
            ITEMS.register("gold_backpack", () -> BackpackItem.create(2, false));
    public static final RegistryObject<Item> DIAMOND_BACKPACK =
            ITEMS.register("diamond_backpack", () -> BackpackItem.create(3, false));
    public static final RegistryObject<Item> NETHERITE_BACKPACK =
            ITEMS.register("netherite_backpack", () -> BackpackItem.create(4, false));

    // Armored variants: same inventory size as the plain tiers.
    public static final RegistryObject<Item> ARMORED_LEATHER_BACKPACK =
            ITEMS.register("armored_leather_backpack", () -> BackpackItem.create(0, true));
    public static final RegistryObject<Item> ARMORED_IRON_BACKPACK =
            ITEMS.register("armored_iron_backpack", () -> BackpackItem.create(1, true));
    public static final RegistryObject<Item> ARMORED_GOLD_BACKPACK =
            ITEMS.register("armored_gold_backpack", () -> BackpackItem.create(2, true));
    public static final RegistryObject<Item> ARMORED_DIAMOND_BACKPACK =
            ITEMS.register("armored_diamond_backpack", () -> BackpackItem.create(3, true));
    public static final RegistryObject<Item> ARMORED_NETHERITE_BACKPACK =
            ITEMS.register("armored_netherite_backpack", () -> BackpackItem.create(4, true));

    public JacksBackpacks() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Must run in the constructor, before registry events fire, or the suppliers above are
        // never invoked and every RegistryObject stays empty.
        ITEMS.register(modEventBus);

        // This is the game-wide bus, not the mod bus above; the event type each listener receives
        // is taken from its method's parameter type.
        MinecraftForge.EVENT_BUS.addListener(this::onRightClick);
        MinecraftForge.EVENT_BUS.addListener(this::onContainerClose);
    }

    private void onRightClick(PlayerInteractEvent.RightClickItem event) {
        BackpackRuntime.openIfBackpack(event);
    }

    private void onContainerClose(PlayerContainerEvent.Close event) {
        BackpackRuntime.onClose(event);
    }

    /** Slot count for a backpack item, or 0 if it isn't a backpack. */
    public static int slotsFor(Item item) {
        // Sizes are whole rows of 9: 1, 2, 3, 5 and 6 rows, with no 36-slot tier. The armored twin
        // shares its tier's size, so an armored iron backpack gives 18. Any other item, including
        // null, falls through to 0.
        if (item == LEATHER_BACKPACK.get() || item == ARMORED_LEATHER_BACKPACK.get()) return 9;
        if (item == IRON_BACKPACK.get() || item == ARMORED_IRON_BACKPACK.get()) return 18;
        if (item == GOLD_BACKPACK.get() || item == ARMORED_GOLD_BACKPACK.get()) return 27;
        if (item == DIAMOND_BACKPACK.get() || item == ARMORED_DIAMOND_BACKPACK.get()) return 45;
        if (item == NETHERITE_BACKPACK.get() || item == ARMORED_NETHERITE_BACKPACK.get()) return 54;
        return 0;
    }

    public static String titleFor(Item item) {
        // Titles are fixed English strings rather than translation keys, and each armored variant
        // gets its own. An unmatched item gets the generic "Backpack".
        if (item == LEATHER_BACKPACK.get()) return "Leather Backpack";
        if (item == IRON_BACKPACK.get()) return "Iron Backpack";
        if (item == GOLD_BACKPACK.get()) return "Gold Backpack";
        if (item == DIAMOND_BACKPACK.get()) return "Diamond Backpack";
        if (item == NETHERITE_BACKPACK.get()) return "Netherite Backpack";
        if (item == ARMORED_LEATHER_BACKPACK.get()) return "Armored Leather Backpack";
        if (item == ARMORED_IRON_BACKPACK.get()) return "Armored Iron Backpack";
        if (item == ARMORED_GOLD_BACKPACK.get()) return "Armored Gold Backpack";
        if (item == ARMORED_DIAMOND_BACKPACK.get()) return "Armored Diamond Backpack";
        if (item == ARMORED_NETHERITE_BACKPACK.get()) return "Armored Netherite Backpack";
        return "Backpack";
    }
}
