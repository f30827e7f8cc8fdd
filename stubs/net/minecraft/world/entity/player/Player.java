// Stand-in for the host's Player. A plain Player is the client side; ServerPlayer the server's.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /** The open menu, or null. */
    public AbstractContainerMenu containerMenu;

    public Inventory getInventory() {
        return inventory;
    }

    /** Tells the game bus that the open menu closes, then forgets it. */
    public void closeContainer() {
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, containerMenu));
        // Minecraft restores the inventory menu here, not null.
        containerMenu = null;
    }
}
