// Stand-in for Fabric API's message events.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public class ClientReceiveMessageEvents {
    /**
     * A plain list; in Fabric the invoker stops and returns false once any listener does.
     */
    public static final Event<AllowGame> ALLOW_GAME = new Event<>();
    public interface AllowGame { boolean allowReceiveGameMessage(Component message, boolean overlay); }
}
