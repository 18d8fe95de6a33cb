// Stand-in for Minecraft's fishing bobber.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.phys.Vec3;

public class FishingHook {
    public Vec3 deltaMovement = new Vec3(0);

    public Vec3 getDeltaMovement() { return deltaMovement; }
}
