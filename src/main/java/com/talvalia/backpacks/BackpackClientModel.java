/*
 * Builds the backpack's client armor model entirely through reflection, so this class never refers
 * to client model types directly. create assembles a mesh with the seven humanoid parts, hangs the
 * pack's boxes from the body part sized by tier, adds armor parts for the armored variant, then
 * bakes a 64x64 layer and wraps it in a HumanoidArmorModel. The helpers find each builder method
 * by static-ness, return type and parameter types rather than by name, taking the first match in
 * getMethods order, which Java does not specify. Any failure prints the stack trace and yields
 * null.
 */
package com.talvalia.backpacks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

final class BackpackClientModel {

    private BackpackClientModel() {}

    /**
     * Builds a new model on every call; callers must handle null.
     */
    static Object create(int tier, boolean armored) {
        try {
            Class<?> meshClass = Class.forName("net.minecraft.client.model.geom.builders.MeshDefinition");
            Class<?> partClass = Class.forName("net.minecraft.client.model.geom.builders.PartDefinition");
            Class<?> cubeClass = Class.forName("net.minecraft.client.model.geom.builders.CubeListBuilder");
            Class<?> poseClass = Class.forName("net.minecraft.client.model.geom.PartPose");
            Class<?> layerClass = Class.forName("net.minecraft.client.model.geom.builders.LayerDefinition");
            Class<?> modelPartClass = Class.forName("net.minecraft.client.model.geom.ModelPart");
            Class<?> humanoidClass = Class.forName("net.minecraft.client.model.HumanoidArmorModel");

            Object mesh = meshClass.getConstructor().newInstance();
            // The root part comes from the first no-argument instance method on the mesh that
            // returns a PartDefinition.
            Object root = invokeByShape(mesh, partClass, new Class<?>[0]);
            Object zero = pose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, poseClass);

            // The seven humanoid parts are added even when empty, because the armor model
            // constructor looks them up by these names.
            child(root, "head", cube(cubeClass), zero, partClass, cubeClass, poseClass);
            child(root, "hat", cube(cubeClass), zero, partClass, cubeClass, poseClass);
            Object body = child(root, "body", cube(cubeClass), zero, partClass, cubeClass, poseClass);
            Object rightArm = child(root, "right_arm", cube(cubeClass), pose(-5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, poseClass), partClass, cubeClass, poseClass);
            Object leftArm = child(root, "left_arm", cube(cubeClass), pose(5.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F, poseClass), partClass, cubeClass, poseClass);
            child(root, "right_leg", cube(cubeClass), pose(-1.9F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F, poseClass), partClass, cubeClass, poseClass);
            child(root, "left_leg", cube(cubeClass), pose(1.9F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F, poseClass), partClass, cubeClass, poseClass);

            // Sizes grow linearly with tier: tier 0 gives 10.2 x 12.8 x 4.8 and tier 4 gives 11.32
            // x 14.48 x 6.16; x centers the box on the body and y moves its top from -18.4 at tier
            // 0 to -18.8 at tier 4.
            float width = 10.2F + tier * 0.28F;
            float height = 12.8F + tier * 0.42F;
            float depth = 4.8F + tier * 0.34F;
            float x = -width / 2.0F;
            float y = -18.4F - tier * 0.10F;
            float z = 2.0F;

            child(body, "pack", box(cubeClass, 0, 0, x, y, z, width, height, depth), zero, partClass, cubeClass, poseClass);
            // The lid overhangs the pack by 0.25 on each side, spanning -5.35 to 5.35 at tier 0,
            // and starts 0.70 above the pack's top.
            child(body, "lid", box(cubeClass, 0, 20, x - 0.25F, y - 0.70F, z - 0.10F, width + 0.50F, 2.20F, depth + 0.25F), zero, partClass, cubeClass, poseClass);
            // At tier 0 the left pocket spans -6.45 to -4.95, overlapping the pack's left edge at
            // -5.1 by 0.15.
            child(body, "left_pocket", box(cubeClass, 22, 34, x - 1.35F, y + 4.0F, z + 0.45F, 1.50F, 3.60F, 2.20F), zero, partClass, cubeClass, poseClass);
            // Mirrors the left pocket: with x = -5.1 at tier 0, the 1.5-wide box starts at 4.95
            // and ends at 6.45, overlapping the pack's right edge at 5.1 by 0.15.
            child(body, "right_pocket", box(cubeClass, 22, 34, -x - 0.15F, y + 4.0F, z + 0.45F, 1.50F, 3.60F, 2.20F), zero, partClass, cubeClass, poseClass);

            // From tier 2 on, bands frame the top and bottom edges: at tier 2 the pack's bottom is
            // at -4.96 and the bottom band spans -5.16 to -4.46, straddling it.
            if (tier >= 2) {
                child(body, "reinforce_top", box(cubeClass, 40, 16, x - 0.35F, y - 0.90F, z - 0.20F, width + 0.70F, 0.70F, depth + 0.40F), zero, partClass, cubeClass, poseClass);
                child(body, "reinforce_bottom", box(cubeClass, 40, 20, x - 0.25F, y + height - 0.20F, z - 0.10F, width + 0.50F, 0.70F, depth + 0.30F), zero, partClass, cubeClass, poseClass);
            }

            // The spine is centered on x from -0.55 to 0.55 and starts at z + depth, the pack's
            // far face, so it sits outside the pack.
            if (tier >= 4) {
                child(body, "netherite_spine", box(cubeClass, 48, 24, -0.55F, y + 1.0F, z + depth, 1.10F, height - 1.50F, 0.65F), zero, partClass, cubeClass, poseClass);
            }

            if (armored) {
                child(body, "chestplate", box(cubeClass, 32, 32, -4.5F, -0.5F, -2.5F, 9.0F, 13.0F, 5.0F), zero, partClass, cubeClass, poseClass);
                // Arm guards hang from the arms, which already sit at the arm offsets, so the
                // armor model draws them and they swing with the arms.
                Object rightArmor = child(rightArm, "right_arm_armor", cube(cubeClass), zero, partClass, cubeClass, poseClass);
                Object leftArmor = child(leftArm, "left_arm_armor", cube(cubeClass), zero, partClass, cubeClass, poseClass);
                // The guards are mirror images in their arms' space: the right spans -3.5 to 1.5
                // in x and the left -1.5 to 3.5.
                child(rightArmor, "guard", box(cubeClass, 48, 32, -3.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F), zero, partClass, cubeClass, poseClass);
                child(leftArmor, "guard", box(cubeClass, 48, 32, -1.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F), zero, partClass, cubeClass, poseClass);
            }

            // Build a 64x64 layer definition and bake it into the root ModelPart.
            Object definition = invokeStaticByShape(layerClass, layerClass, new Class<?>[] {meshClass, int.class, int.class}, mesh, 64, 64);
            Object baked = invokeByShape(definition, modelPartClass, new Class<?>[0]);
            return humanoidClass.getConstructor(modelPartClass).newInstance(baked);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * Each part calls this separately rather than sharing one builder object between parts.
     */
    private static Object cube(Class<?> cubeClass) throws Exception {
        for (Method method : cubeClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 0
                    && cubeClass.isAssignableFrom(method.getReturnType())) {
                return method.invoke(null);
            }
        }
        throw new NoSuchMethodException("CubeListBuilder.create");
    }

    /**
     * Sets the texture offset with the first (int, int) builder method, then adds the box to the
     * builder that call returned; with no (int, int) method the offset step is skipped, while a
     * missing six-float method throws.
     */
    private static Object box(Class<?> cubeClass, int u, int v, float x, float y, float z,
                              float width, float height, float depth) throws Exception {
        Object cube = cube(cubeClass);
        for (Method method : cubeClass.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers())
                    && cubeClass.isAssignableFrom(method.getReturnType())
                    && params.length == 2
                    && params[0] == int.class
                    && params[1] == int.class) {
                cube = method.invoke(cube, u, v);
                break;
            }
        }
        for (Method method : cubeClass.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers())
                    && cubeClass.isAssignableFrom(method.getReturnType())
                    && params.length == 6
                    && allFloat(params)) {
                return method.invoke(cube, x, y, z, width, height, depth);
            }
        }
        throw new NoSuchMethodException("CubeListBuilder.addBox(float x6)");
    }

    private static boolean allFloat(Class<?>[] params) {
        for (Class<?> param : params) if (param != float.class) return false;
        return true;
    }

    /**
     * Offsets come first and rotations last, matching the six-float static factory's argument
     * order; every call here passes zero rotation.
     */
    private static Object pose(float x, float y, float z, float xRot, float yRot, float zRot, Class<?> poseClass) throws Exception {
        for (Method method : poseClass.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers())
                    && poseClass.isAssignableFrom(method.getReturnType())
                    && params.length == 6
                    && allFloat(params)) {
                return method.invoke(null, x, y, z, xRot, yRot, zRot);
            }
        }
        throw new NoSuchMethodException("PartPose.offsetAndRotation");
    }

    /**
     * Parameter types must equal the given classes exactly, not merely be assignable; the new
     * child is returned so further parts can hang beneath it, as under the body and arms.
     */
    private static Object child(Object part, String name, Object cube, Object pose,
                                 Class<?> partClass, Class<?> cubeClass, Class<?> poseClass) throws Exception {
        for (Method method : partClass.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers())
                    && partClass.isAssignableFrom(method.getReturnType())
                    && params.length == 3
                    && params[0] == String.class
                    && params[1] == cubeClass
                    && params[2] == poseClass) {
                return method.invoke(part, name, cube, pose);
            }
        }
        throw new NoSuchMethodException("PartDefinition.addOrReplaceChild");
    }

    /**
     * Searches the runtime class of target and requires parameter types to match exactly and in
     * order; args are passed through unchanged.
     */
    private static Object invokeByShape(Object target, Class<?> returnType, Class<?>[] params, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (!Modifier.isStatic(method.getModifiers())
                    && returnType.isAssignableFrom(method.getReturnType())
                    && Arrays.equals(method.getParameterTypes(), params)) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(target.getClass() + " -> " + returnType);
    }

    /**
     * Same matching for static methods on owner; here it builds the layer definition from the mesh
     * and the 64x64 texture size.
     */
    private static Object invokeStaticByShape(Class<?> owner, Class<?> returnType, Class<?>[] params, Object... args) throws Exception {
        for (Method method : owner.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())
                    && returnType.isAssignableFrom(method.getReturnType())
                    && Arrays.equals(method.getParameterTypes(), params)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(owner + " static -> " + returnType);
    }
}
