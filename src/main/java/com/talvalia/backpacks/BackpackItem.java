/*
 * Defines the backpack as a chest-slot armor item whose material is a BackpackArmorSupport proxy
 * for its tier and variant. On the client, initializeClient gives Forge a proxied
 * IClientItemExtensions that returns BackpackClientModel's model for this item and answers every
 * other extension method with a zero, false or null default.
 */
package com.talvalia.backpacks;

import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class BackpackItem extends ArmorItem {
    private final int tier;
    private final boolean armored;

    /**
     * Instances come only from create; tier and armored are stored after super(), which must run
     * first.
     */
    private BackpackItem(int tier, boolean armored) {
        super(BackpackArmorSupport.material(tier, armored), chestType(), new Item.Properties());
        this.tier = tier;
        this.armored = armored;
    }

    static Item create(int tier, boolean armored) {
        return new BackpackItem(tier, armored);
    }

    /**
     * Takes the second ArmorItem.Type constant, or the first when only one exists, so the index
     * never runs past a one-element array.
     */
    private static ArmorItem.Type chestType() {
        ArmorItem.Type[] types = ArmorItem.Type.values();
        return types.length > 1 ? types[1] : types[0];
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void initializeClient(Consumer consumer) {
        try {
            Class<?> extensionsClass = Class.forName("net.minecraftforge.client.extensions.common.IClientItemExtensions");
            Object extension = Proxy.newProxyInstance(
                extensionsClass.getClassLoader(),
                new Class<?>[] {extensionsClass},
                (proxy, method, args) -> {
                    Class<?> declaring = method.getDeclaringClass();
                    if (declaring == Object.class) {
                        switch (method.getName()) {
                            case "toString":
                                return "JackBackpackClientExtension";
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == (args == null ? null : args[0]);
                            default:
                                return null;
                        }
                    }

                    String returnName = method.getReturnType().getName();
                    // Any method returning a humanoid or base model gets the backpack model of
                    // this item's tier and variant; it is rebuilt on every call.
                    if (returnName.equals("net.minecraft.client.model.HumanoidModel")
                            || returnName.equals("net.minecraft.client.model.Model")) {
                        Object model = BackpackClientModel.create(tier, armored);
                        if (model != null) return model;
                        // Fall back to the default model passed in by the caller.
                        if (args != null && args.length >= 4) return args[3];
                    }
                    return defaultValue(method.getReturnType());
                }
            );
            consumer.accept(extension);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Primitive return types get zero values because a proxy returning null for a primitive
     * throws.
     */
    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) return null;
        if (type == boolean.class) return false;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0.0F;
        if (type == double.class) return 0.0D;
        if (type == char.class) return '\0';
        return null;
    }

    /**
     * Armored variants always show the enchantment glint, whatever the stack.
     */
    public boolean isFoil(ItemStack stack) {
        return armored;
    }
}
