// Stand-in for the host's ServerPlayer: the server side of a player, which numbers the menus it
// opens and keeps the title of the last screen it was sent.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;
    private Component screenTitle;

    /** Container ids run from 1 to 100, then start over. */
    public int nextContainerId() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    public Component getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(Component title) {
        this.screenTitle = title;
    }
}
