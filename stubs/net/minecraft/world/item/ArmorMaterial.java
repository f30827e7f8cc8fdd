// Stand-in for the host's ArmorMaterial: the figures an armor item takes from its material.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int getDurabilityForType(ArmorItem.Type type);

    int getDefenseForType(ArmorItem.Type type);

    int getEnchantmentValue();

    float getToughness();

    float getKnockbackResistance();

    String getName();
}
