// Stand-in for the host's ArmorItem: an item worn in one armor slot, with the figures its material
// gives for that slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final int maxDamage;
    private final int defense;
    private final float toughness;
    private final float knockbackResistance;

    /**
     * This stub builds no attribute modifiers for the slot, unlike the host's ArmorItem; it only
     * stores the material's figures.
     */
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties);
        this.material = material;
        this.type = type;
        this.maxDamage = material.getDurabilityForType(type);
        this.defense = material.getDefenseForType(type);
        this.toughness = material.getToughness();
        this.knockbackResistance = material.getKnockbackResistance();
    }

    public ArmorMaterial getMaterial() {
        return material;
    }

    public Type getType() {
        return type;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDefense() {
        return defense;
    }

    public float getToughness() {
        return toughness;
    }

    public float getKnockbackResistance() {
        return knockbackResistance;
    }

    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS
    }
}
