// Stand-in for the host's player Inventory: here only its owner; menus take it as it is.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
