/*
 * Checks that every registered backpack is chest armor whose figures follow its tier, taken as i %
 * 5. Durability and the material name depend on the tier alone. Defense, toughness, knockback
 * resistance and glint apply only to the armored half, indices 5 to 9; the plain half reads zero
 * for those and has no glint.
 */
package com.talvalia.backpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import org.junit.jupiter.api.Test;

class BackpackArmorTest {

    @Test
    void backpacksAreChestArmorWithTheirTiersFiguresAndArmoredOnesGlint() {
        // Each array is indexed by tier in TestHost.IDS order: leather, iron, gold, diamond,
        // netherite. For example, i = 8 is armored diamond: defense 8, durability 528, toughness
        // 2.0.
        int[] defense = {3, 6, 5, 8, 8};
        int[] durability = {80, 240, 112, 528, 592};
        float[] toughness = {0.0F, 0.0F, 0.0F, 2.0F, 3.0F};
        float[] knockback = {0.0F, 0.0F, 0.0F, 0.0F, 0.1F};
        String[] tiers = {"leather", "iron", "gold", "diamond", "netherite"};
        for (int i = 0; i < 10; i++) {
            BackpackItem item = TestHost.backpack(i);
            boolean armored = i >= 5;
            int tier = i % 5;
            ArmorMaterial material = item.getMaterial();
            String id = TestHost.IDS[i];
            assertEquals(ArmorItem.Type.CHESTPLATE, item.getType(), id);
            assertEquals(armored ? defense[tier] : 0, item.getDefense(), id);
            assertEquals(durability[tier], item.getMaxDamage(), id);
            assertEquals(armored ? toughness[tier] : 0.0F, material.getToughness(), id);
            assertEquals(armored ? knockback[tier] : 0.0F, material.getKnockbackResistance(), id);
            assertEquals("jacksbackpacks:" + tiers[tier] + "_backpack", material.getName());
            assertEquals(armored, item.isFoil(null), id);
        }
    }
}
