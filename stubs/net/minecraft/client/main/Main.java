// Stand-in game launcher: loads the mod as Fabric Loader would, then plays the commands on standard input.
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Minecraft.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.Vec3;
import org.apache.logging.log4j.*;
import org.apache.logging.log4j.core.config.Configurator;

public class Main {
    static final Minecraft mc = Minecraft.getInstance();

    record Mod(String id, Map<String, List<String>> entrypoints) {}

    /**
     * Unlike Minecraft's launcher, which parses launch options and opens the game window, this
     * reads fabric.mod.json and the mod's en_us.json itself, calls each client entrypoint, then
     * runs the text commands.
     */
    public static void main(String[] args) throws Exception {
        start();
        play(new Scanner(System.in, UTF_8));
    }

    public static void start() throws Exception {
        Configurator.setRootLevel(Level.INFO);
        mc.player = new LocalPlayer();
        Mod mod = new Gson().fromJson(resource("fabric.mod.json"), Mod.class);
        Component.LANGUAGE.putAll(new Gson().fromJson(resource("assets/" + mod.id() + "/lang/en_us.json"), Map.class));
        for (String c : mod.entrypoints().get("client"))
            ((ClientModInitializer) Class.forName(c).getConstructor().newInstance()).onInitializeClient();
    }

    // One command a line; the game's own work runs on its client thread.
    public static void play(Scanner in) throws Exception {
        while (in.hasNext()) {
            String command = in.next(), arg = in.nextLine().strip();
            switch (command) {
                case "chat" -> mc.execute(() -> {
                    if (ClientReceiveMessageEvents.ALLOW_GAME.stream()
                            .allMatch(l -> l.allowReceiveGameMessage(Component.literal(arg), false))) System.out.println("chat " + arg);
                });
                case "log" -> LogManager.getLogger().info(arg);
                case "cast" -> mc.player.fishing = new FishingHook();
                case "reel" -> mc.player.fishing = null;
                case "tick" -> mc.execute(() -> {
                    if (!arg.isEmpty()) mc.player.fishing.deltaMovement = new Vec3(Double.parseDouble(arg));
                    ClientTickEvents.END_CLIENT_TICK.forEach(l -> l.onEndTick(mc));
                });
                case "leave" -> mc.player = null;
                case "join" -> mc.player = new LocalPlayer();
                case "wait" -> Thread.sleep(Long.parseLong(arg));
            }
        }
    }

    static Reader resource(String name) {
        return new InputStreamReader(Main.class.getResourceAsStream("/" + name), UTF_8);
    }
}
