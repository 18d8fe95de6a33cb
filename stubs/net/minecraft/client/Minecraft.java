// Stand-in for Minecraft's client; its HUD and sound manager print what they are given.
package net.minecraft.client;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.projectile.FishingHook;

/**
 * execute runs each task at once on the caller, unlike Minecraft, which queues work from other
 * threads for its client thread.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundManager soundManager = new SoundManager();
    public final Gui gui = new Gui();
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return soundManager; }
    // Runs the task on the calling thread, one at a time.
    public synchronized void execute(Runnable task) { task.run(); }

    public static class LocalPlayer {
        public FishingHook fishing;
        public double x, y, z;

        public double getX() { return x; }
        public double getY() { return y; }
        public double getZ() { return z; }
    }

    public static class Gui {
        public final Hud hud = new Hud();
    }

    public static class Hud {
        public void setTimes(int fadeIn, int stay, int fadeOut) { System.out.println("times " + fadeIn + " " + stay + " " + fadeOut); }
        public void setTitle(Component title) { System.out.println("title " + title.getString()); }
        public void setSubtitle(Component subtitle) { System.out.println("subtitle " + subtitle.getString()); }
    }

    public static class SoundManager {
        public void play(SimpleSoundInstance s) {
            System.out.println("sound " + s.sound().id() + " " + s.volume() + " " + s.pitch());
        }
    }
}
