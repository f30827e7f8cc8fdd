/*
 * Checks the worn model that each backpack's client extensions build. The body always holds the
 * pack, the lid and two pockets. Gold and higher tiers (tier 2 up) add two reinforcement parts,
 * netherite adds a spine, and armored backpacks add a chestplate plus guards on both arms. It also
 * pins the corners of the gold pack box.
 */
package com.talvalia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;

class BackpackClientModelTest {

    // Called as the host calls it, through Item's signature.
    private static HumanoidModel<?> wornModel(Item item) {
        // A list stands in for a local because the lambda cannot assign to a captured local.
        // get(0) throws if initializeClient handed nothing.
        List<IClientItemExtensions> handed = new ArrayList<>();
        item.initializeClient(handed::add);
        return handed.get(0).getHumanoidArmorModel(new LivingEntity(), new ItemStack(item, 1),
                EquipmentSlot.CHEST, null);
    }

    @Test
    void theArmorModelIsBuiltForTheTierAndVariant() {
        for (int i = 0; i < 10; i++) {
            int tier = i % 5;
            boolean armored = i >= 5;
            HumanoidModel<?> model = wornModel(TestHost.backpack(i));
            assertInstanceOf(HumanoidArmorModel.class, model);

            List<String> body = new ArrayList<>(List.of("pack", "lid", "left_pocket", "right_pocket"));
            if (tier >= 2) body.addAll(List.of("reinforce_top", "reinforce_bottom"));
            if (tier == 4) body.add("netherite_spine");
            if (armored) body.add("chestplate");
            // List.copyOf of the key set keeps the map's insertion order, so the order in which
            // parts are added counts, not just membership. For example, armored diamond (i = 8)
            // expects pack, lid, left_pocket, right_pocket, reinforce_top, reinforce_bottom,
            // chestplate.
            assertEquals(body, List.copyOf(model.body.children.keySet()), TestHost.IDS[i]);
            // The guards must hang from the arms: the armor model draws nothing else at the root.
            assertEquals(armored, model.rightArm.children.containsKey("right_arm_armor"), TestHost.IDS[i]);
            assertEquals(armored, model.leftArm.children.containsKey("left_arm_armor"), TestHost.IDS[i]);
        }

        ModelPart.Cube pack = wornModel(TestHost.backpack(2)).body.getChild("pack").cubes.get(0);
        float[] corners = {pack.minX(), pack.minY(), pack.minZ(), pack.maxX(), pack.maxY(), pack.maxZ()};
        // These are the gold pack's corners, compared within 0.001 because they are floats. The
        // box is 10.76 wide, 13.64 tall and 5.48 deep.
        float[] expected = {-5.38F, -18.6F, 2.0F, 5.38F, -4.96F, 7.48F};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], corners[i], 0.001F);
        }
    }
}
