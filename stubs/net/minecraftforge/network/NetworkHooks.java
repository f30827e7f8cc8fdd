// Stand-in for the host's NetworkHooks: opens a provider's menu for a server player and hands the
// player the screen's title, as the host would send it to the client.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        player.containerMenu = provider.createMenu(player.nextContainerId(), player.getInventory(), player);
        player.setScreenTitle(provider.getDisplayName());
    }
}
