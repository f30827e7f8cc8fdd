// Stand-in for the host's LivingEntity: a creature that can wear armor. Nothing of it is used here
// beyond the type.
package net.minecraft.world.entity;

public class LivingEntity {
}
