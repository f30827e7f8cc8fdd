// Stand-in for the host's AbstractContainerMenu: an open menu, with its type and container id.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    // Read by field type: a mod may lend it to a menu of its own.
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }
}
