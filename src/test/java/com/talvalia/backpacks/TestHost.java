package com.talvalia.backpacks;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod as the host does, once per test JVM: its register and the buses are static.
 */
final class TestHost {

    /**
     * The plain tiers from leather to netherite, then the same five armored; i % 5 is the tier
     * everywhere.
     */
    static final String[] IDS = {
        "jacksbackpacks:leather_backpack", "jacksbackpacks:iron_backpack", "jacksbackpacks:gold_backpack",
        "jacksbackpacks:diamond_backpack", "jacksbackpacks:netherite_backpack",
        "jacksbackpacks:armored_leather_backpack", "jacksbackpacks:armored_iron_backpack",
        "jacksbackpacks:armored_gold_backpack", "jacksbackpacks:armored_diamond_backpack",
        "jacksbackpacks:armored_netherite_backpack",
    };

    static {
        // Runs on the first use of TestHost by any test; later test classes reuse the loaded
        // registry.
        new JacksBackpacks();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
    }

    private TestHost() {
    }

    /** The registered backpack at index i of IDS: tier i % 5, armored from index 5. */
    static BackpackItem backpack(int i) {
        return (BackpackItem) ForgeRegistries.ITEMS.getValue(IDS[i]);
    }
}
