/*
 * Builds ArmorMaterial instances for backpacks at runtime as dynamic proxies instead of a concrete
 * class. Each proxy's MaterialHandler answers interface calls by return type and parameter count,
 * forwarding most of them to a vanilla material picked by tier and overriding defense, float
 * values and the name. The vanilla material is found reflectively on first use and cached per
 * handler, while defense and tierName supply the per-tier numbers and names.
 */
package com.talvalia.backpacks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.world.item.ArmorMaterial;

final class BackpackArmorSupport {

    private BackpackArmorSupport() {}

    /**
     * Each call makes a new proxy and handler, so two materials of the same tier and variant are
     * never equal, since equals compares identity.
     */
    static ArmorMaterial material(int tier, boolean armored) {
        return (ArmorMaterial) Proxy.newProxyInstance(
            ArmorMaterial.class.getClassLoader(),
            new Class<?>[] {ArmorMaterial.class},
            new MaterialHandler(tier, armored)
        );
    }

    // Answers ArmorMaterial calls by shape, delegating to a vanilla material picked for the tier.
    private static final class MaterialHandler implements InvocationHandler {
        private final int tier;
        private final boolean armored;
        /**
         * Volatile so one thread's lookup is seen by others; threads racing on first use may each
         * look it up and store it.
         */
        private volatile Object vanillaSample;

        MaterialHandler(int tier, boolean armored) {
            this.tier = tier;
            this.armored = armored;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> declaring = method.getDeclaringClass();
            if (declaring == Object.class) {
                switch (method.getName()) {
                    case "toString":
                        return "JackBackpackArmorMaterial[tier=" + tier + ",armored=" + armored + "]";
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == (args == null ? null : args[0]);
                    default:
                        return null;
                }
            }

            Class<?> returnType = method.getReturnType();
            Class<?>[] params = method.getParameterTypes();
            Object sample = sampleForTier();
            // Sample values of 20 or less are replaced: an armored tier 3 backpack gives 8 for
            // every slot type, an unarmored one gives 0, and values above 20 pass through.
            if (returnType == int.class && params.length == 1
                    && params[0].getName().equals("net.minecraft.world.item.ArmorItem$Type")) {
                int value = ((Number) method.invoke(sample, args)).intValue();
                if (value <= 20) return armored ? defense(tier) : 0;
                return value;
            }
            if (returnType == int.class && params.length == 0) {
                return ((Number) method.invoke(sample)).intValue();
            }
            if (returnType == float.class && params.length == 0) {
                float value = ((Number) method.invoke(sample)).floatValue();
                return armored ? value : 0.0F;
            }
            // Every no-argument String method returns one id, for example tier 2 gives
            // MODID:gold_backpack.
            if (returnType == String.class && params.length == 0) {
                return JacksBackpacks.MODID + ":" + tierName(tier) + "_backpack";
            }
            if (params.length == 0 && sample != null) {
                return method.invoke(sample);
            }
            return null;
        }

        private Object sampleForTier() throws Exception {
            Object cached = vanillaSample;
            if (cached != null) return cached;
            Class<?> materialsClass = Class.forName("net.minecraft.world.item.ArmorMaterials");
            Method values = materialsClass.getMethod("values");
            Object[] materials = (Object[]) values.invoke(null);
            int index = switch (tier) {
                case 0 -> 0;
                case 1 -> 2;
                case 2 -> 3;
                case 3 -> 4;
                default -> 6;
            };
            // Falls back when the vanilla list is shorter than the table expects: with five
            // materials, tier 4 asks for index 6 and gets min(4, 4) = 4.
            if (index >= materials.length) index = Math.min(tier, materials.length - 1);
            vanillaSample = materials[index];
            return vanillaSample;
        }
    }

    /**
     * Read only for armored variants; tiers 3 and above share 8.
     */
    private static int defense(int tier) {
        return switch (tier) {
            case 0 -> 3;
            case 1 -> 6;
            case 2 -> 5;
            case 3 -> 8;
            default -> 8;
        };
    }

    static String tierName(int tier) {
        return switch (tier) {
            case 0 -> "leather";
            case 1 -> "iron";
            case 2 -> "gold";
            case 3 -> "diamond";
            default -> "netherite";
        };
    }
}
