// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = new Holder<>(new SoundEvent("block.note_block.bell"));

    /**
     * Minecraft's Holder is an interface in net.minecraft.core, not a record.
     */
    public record Holder<T>(T value) {}
}
