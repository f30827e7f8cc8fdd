/*
 * Runs the mod the way the game would and prints what comes back. It constructs the mod object,
 * posts the registration event and lists the items registered under the mod's namespace. A server
 * player then opens an iron backpack, fills it, closes it and reopens it. Last, it reads the armor
 * figures and the worn model off the backpacks.
 */
package com.talvalia.backpacks.example;

import java.util.ArrayList;
import java.util.List;

import com.talvalia.backpacks.JacksBackpacks;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Does the host's part: loads the mod, posts the host's events and prints what came back.
 */
public final class BackpackExample {

    private BackpackExample() {
    }

    public static void main(String[] args) {
        // Loading: the loader constructs the @Mod class, then the mod bus asks for registration.
        new JacksBackpacks();
        // Posted after the mod object exists, as TestHost also does, so that the registry lookups
        // below find the backpacks.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
        List<Item> backpacks = new ArrayList<>();
        for (String id : ForgeRegistries.ITEMS.getKeys()) {
            // Keys are namespace:path strings, so this prefix keeps only the mod's own items, in
            // the registry's order.
            if (id.startsWith(JacksBackpacks.MODID + ":")) {
                Item item = ForgeRegistries.ITEMS.getValue(id);
                backpacks.add(item);
                System.out.println(id + ": " + JacksBackpacks.slotsFor(item) + " slots, \""
                        + JacksBackpacks.titleFor(item) + "\"");
            }
        }

        // A server player right-clicks an iron backpack, fills two slots and closes it.
        ServerPlayer player = new ServerPlayer();
        ItemStack backpack = new ItemStack(JacksBackpacks.IRON_BACKPACK.get(), 1);
        // BackpackMenuTest expects this to open, on a server player, a chest menu over the
        // backpack's storage (two rows for iron) and to leave it in containerMenu.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, backpack));
        Container container = ((ChestMenu) player.containerMenu).getContainer();
        container.setItem(0, new ItemStack(Items.APPLE, 3));
        container.setItem(4, new ItemStack(Items.DIAMOND, 2));
        // Closing posts the close event, and the contents are written into the stack's tag at that
        // point, so the same ItemStack object must be reopened to see them.
        player.closeContainer();

        // Reopening the same stack loads what was saved into it.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, backpack));
        ChestMenu menu = (ChestMenu) player.containerMenu;
        System.out.println("Opened \"" + player.getScreenTitle().getString() + "\" with "
                + menu.getRowCount() + " rows");
        for (int slot = 0; slot < menu.getContainer().getContainerSize(); slot++) {
            ItemStack stack = menu.getContainer().getItem(slot);
            // Empty slots read count 0, so only the two filled slots print, for example "slot 0: 3
            // x minecraft:apple".
            if (stack.getCount() > 0) {
                System.out.println("  slot " + slot + ": " + stack.getCount() + " x "
                        + ForgeRegistries.ITEMS.getKey(stack.getItem()));
            }
        }
        System.out.println("  saved tag: " + backpack.getTag());
        player.closeContainer();

        // BackpackMenuTest expects post to report false for a stick with no menu opened, so this
        // line prints "canceled false, menu null".
        boolean canceled = MinecraftForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickItem(player, new ItemStack(Items.STICK, 1)));
        System.out.println("Right-click with a stick: canceled " + canceled + ", menu " + player.containerMenu);

        // Each backpack is chest armor; the host reads its figures off the item.
        for (Item item : backpacks) {
            // This cast throws ClassCastException if an item in the mod's namespace is not armor.
            ArmorItem armor = (ArmorItem) item;
            System.out.println(ForgeRegistries.ITEMS.getKey(item) + ": " + armor.getType()
                    + ", material " + armor.getMaterial().getName() + ", glint " + armor.isFoil(null)
                    + ", defense " + armor.getDefense()
                    + ", durability " + armor.getMaxDamage() + ", toughness " + armor.getToughness()
                    + ", knockback resistance " + armor.getKnockbackResistance());
        }

        // The client asks the item's extensions for the model of the worn backpack.
        printModel(JacksBackpacks.GOLD_BACKPACK.get());
        printModel(JacksBackpacks.ARMORED_NETHERITE_BACKPACK.get());
    }

    private static void printModel(Item item) {
        IClientItemExtensions[] extensions = new IClientItemExtensions[1];
        // initializeClient hands the extensions to a consumer. A lambda cannot assign to a
        // captured local, so a one-element array holds them. If nothing is handed, extensions[0]
        // stays null and the next call throws.
        item.initializeClient(extension -> extensions[0] = extension);
        HumanoidModel<?> model = extensions[0].getHumanoidArmorModel(
                new LivingEntity(), new ItemStack(item, 1), EquipmentSlot.CHEST, null);
        System.out.println(JacksBackpacks.titleFor(item) + " model: " + model.getClass().getSimpleName()
                + ", body parts " + model.body.children.keySet());
        // getChild throws NoSuchElementException when there is no pack part. For gold this prints
        // "pack box 10.76 x 13.64 x 5.48 from (-5.38, -18.60, 2.00)", the corners that
        // BackpackClientModelTest pins.
        ModelPart.Cube pack = model.body.getChild("pack").cubes.get(0);
        System.out.printf("  pack box %.2f x %.2f x %.2f from (%.2f, %.2f, %.2f)%n",
                pack.maxX() - pack.minX(), pack.maxY() - pack.minY(), pack.maxZ() - pack.minZ(),
                pack.minX(), pack.minY(), pack.minZ());
    }
}
