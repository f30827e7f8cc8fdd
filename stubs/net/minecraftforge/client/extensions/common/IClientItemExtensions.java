// Stand-in for the host's IClientItemExtensions: what the client asks an item for when it draws it.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Abstract here; Forge's default returns original.
 */
public interface IClientItemExtensions {
    /** The model for the armor worn in the slot; original is the host's own. */
    HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
                                          HumanoidModel<?> original);
}
