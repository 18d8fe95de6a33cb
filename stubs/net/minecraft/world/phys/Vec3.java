// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public class Vec3 {
    public final double y;
    public Vec3(double y) { this.y = y; }
}
