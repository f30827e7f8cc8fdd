// Stand-in for the host's EquipmentSlot: only the chest slot, where a backpack is worn.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    CHEST
}
