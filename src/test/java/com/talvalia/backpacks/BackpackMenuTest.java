/*
 * Sends right-clicks through the game bus and checks the menu a backpack opens and the storage it
 * keeps. The first test checks that each backpack opens a chest menu with its tier's rows and its
 * titleFor title. It also checks that a client player, or an item that is not a backpack, opens
 * nothing. The second test fills slots, closes the menu, reads the tag written into the stack and
 * reopens it.
 */
package com.talvalia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class BackpackMenuTest {

    /**
     * Returns what post returns. The tests expect true whenever a backpack is right-clicked, even
     * by a client player, and false for any other item.
     */
    private static boolean rightClick(Player player, ItemStack stack) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, stack));
    }

    @Test
    void rightClickOpensTheTiersMenuOnTheServerOnly() {
        int[] rows = {1, 2, 3, 5, 6};
        for (int i = 0; i < 10; i++) {
            BackpackItem item = TestHost.backpack(i);
            ServerPlayer player = new ServerPlayer();
            assertTrue(rightClick(player, new ItemStack(item, 1)));
            ChestMenu menu = (ChestMenu) player.containerMenu;
            assertEquals(rows[i % 5], menu.getRowCount(), TestHost.IDS[i]);
            // ChestMenu's own row factories build a SimpleContainer, so this requires the menu to
            // sit over the backpack's container instead.
            assertFalse(menu.getContainer() instanceof SimpleContainer, "the backpack's own storage");
            assertEquals(JacksBackpacks.titleFor(item), player.getScreenTitle().getString());
            // Closing posts the close event and clears containerMenu, so each pass of the loop
            // starts with no menu open.
            player.closeContainer();
        }

        Player client = new Player();
        assertTrue(rightClick(client, new ItemStack(TestHost.backpack(1), 1)));
        // A plain Player is the client side: the event still counts as handled, but no menu opens.
        assertNull(client.containerMenu);

        ServerPlayer server = new ServerPlayer();
        assertFalse(rightClick(server, new ItemStack(Items.STICK, 1)));
        assertNull(server.containerMenu);
    }

    @Test
    void contentsAreSavedIntoTheBackpackAndComeBackOnReopening() {
        ServerPlayer player = new ServerPlayer();
        ItemStack backpack = new ItemStack(TestHost.backpack(2), 1);
        rightClick(player, backpack);
        Container container = ((ChestMenu) player.containerMenu).getContainer();
        container.setItem(0, new ItemStack(Items.APPLE, 3));
        container.setItem(20, new ItemStack(Items.DIAMOND, 2));
        container.setItem(7, new ItemStack(Items.STICK, 1));
        // Slot 7 is filled and then emptied, so the saved list must hold only slots 0 and 20, with
        // slot 20 second.
        container.setItem(7, ItemStack.EMPTY);
        player.closeContainer();

        // 10 is the CompoundTag type id, the type of each saved entry. Each entry holds Slot and
        // Count as bytes and id as a string.
        ListTag saved = backpack.getTag().getList("BackpackItems", 10);
        assertEquals(2, saved.size());
        CompoundTag second = (CompoundTag) saved.get(1);
        assertEquals(20, second.getByte("Slot"));
        assertEquals("minecraft:diamond", second.getString("id"));
        assertEquals(2, second.getByte("Count"));

        rightClick(player, backpack);
        container = ((ChestMenu) player.containerMenu).getContainer();
        assertEquals(Items.APPLE, container.getItem(0).getItem());
        assertEquals(3, container.getItem(0).getCount());
        assertEquals(Items.DIAMOND, container.getItem(20).getItem());
        // An emptied slot reads count 0, not null.
        assertEquals(0, container.getItem(7).getCount());
        player.closeContainer();
    }
}
