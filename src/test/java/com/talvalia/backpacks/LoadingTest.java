/*
 * Checks that loading registers exactly the ids of TestHost.IDS, in that order. Each is a
 * BackpackItem with its tier's slot count, nine per row (9, 18, 27, 45, 54), and its title, with
 * "Armored " in front for the second half. Other items get 0 slots and the title "Backpack".
 */
package com.talvalia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void loadingRegistersTheTenBackpacksWithTheirSlotsAndTitles() {
        // TestHost.IDS is not a compile-time constant, so reading it initializes TestHost, whose
        // static block loads the mod before the registry is queried.
        List<String> expected = List.of(TestHost.IDS);
        List<String> ids = ForgeRegistries.ITEMS.getKeys().stream()
                .filter(id -> id.startsWith(JacksBackpacks.MODID + ":")).toList();
        // The ids are compared as lists, so registration order counts as well as which ids are
        // present.
        assertEquals(expected, ids);

        int[] slots = {9, 18, 27, 45, 54};
        String[] titles = {"Leather Backpack", "Iron Backpack", "Gold Backpack", "Diamond Backpack",
            "Netherite Backpack"};
        for (int i = 0; i < 10; i++) {
            var item = ForgeRegistries.ITEMS.getValue(ids.get(i));
            assertInstanceOf(BackpackItem.class, item);
            assertEquals(slots[i % 5], JacksBackpacks.slotsFor(item), ids.get(i));
            assertEquals((i < 5 ? "" : "Armored ") + titles[i % 5], JacksBackpacks.titleFor(item));
        }
        assertEquals(0, JacksBackpacks.slotsFor(Items.STICK));
        assertEquals("Backpack", JacksBackpacks.titleFor(Items.STICK));
    }
}
