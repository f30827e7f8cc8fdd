// Stand-in for the host's ChestMenu: a chest screen of one to six rows of nine slots over a
// container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    /**
     * This stub ignores the inventory argument. The host's ChestMenu uses it to add the player's
     * inventory slots below the chest slots and to tell the container it was opened.
     */
    public ChestMenu(MenuType<?> menuType, int containerId, Inventory inventory, Container container, int rows) {
        super(menuType, containerId);
        if (container.getContainerSize() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize()
                    + " is smaller than expected " + rows * 9);
        }
        this.container = container;
        this.containerRows = rows;
    }

    public static ChestMenu oneRow(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x1, containerId, inventory, 1);
    }

    public static ChestMenu twoRows(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x2, containerId, inventory, 2);
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x3, containerId, inventory, 3);
    }

    public static ChestMenu fourRows(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x4, containerId, inventory, 4);
    }

    public static ChestMenu fiveRows(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x5, containerId, inventory, 5);
    }

    public static ChestMenu sixRows(int containerId, Inventory inventory) {
        return chest(MenuType.GENERIC_9x6, containerId, inventory, 6);
    }

    private static ChestMenu chest(MenuType<?> type, int containerId, Inventory inventory, int rows) {
        return new ChestMenu(type, containerId, inventory, new SimpleContainer(rows * 9), rows);
    }

    public int getRowCount() {
        return containerRows;
    }

    public Container getContainer() {
        return container;
    }
}
