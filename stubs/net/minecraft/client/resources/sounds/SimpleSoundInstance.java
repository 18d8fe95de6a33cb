// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;

/**
 * A plain record, unlike Minecraft's class, which also tracks looping, delay and attenuation.
 */
public record SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch,
        RandomSource random, double x, double y, double z) {}
