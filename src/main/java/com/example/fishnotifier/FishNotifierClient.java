/*
 * Watches the client for two triggers and alerts the player with a title overlay plus a series of
 * sounds. Game chat text, and any text handed to the LogTermAppender callback, is lowercased and
 * matched against the configured terms, and the first match fires its alert. On every client tick
 * the player's fishing hook is tracked: the detector arms once the hook's vertical speed has
 * stayed near zero long enough, and a sharp downward move then fires one bite alert per hook. The
 * tracking state lives in static fields that persist across ticks and reset when the player or the
 * hook is gone.
 */
package com.example.fishnotifier;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.projectile.FishingHook;

public class FishNotifierClient implements ClientModInitializer {

    // --- CONFIGURAÇÕES ---
    private record TermoConfig(String termo, String icone, String chaveSubtitulo, int numeroDeToques, SoundEvent som) {}

    private static final TermoConfig TERMO_CARANGUEJO = new TermoConfig(
            "LusíadasCraft ➤ Pescaste um Caranguejo!", "🦀", "fishnotifier.overlay.caught", 3, SoundEvents.ANVIL_LAND);
    
    // Termo 'null': a mordida é detetada pela boia, não pelo chat.
    static final TermoConfig TERMO_MORDIDA = new TermoConfig(
            null, "🐟", "fishnotifier.overlay.generic", 2, SoundEvents.NOTE_BLOCK_BELL.value());

    /**
     * Matching walks this list in order, so an earlier entry wins when a text contains several
     * terms.
     */
    private static final List<TermoConfig> TERMOS = new CopyOnWriteArrayList<>(List.of(TERMO_CARANGUEJO));

    /**
     * Gap between successive sounds: with 3 sounds they start at 0, 500 and 1000 ms.
     */
    private static final long INTERVALO_MS = 500L;
    /**
     * Title timings are in ticks: 5 to fade in, 40 held and 10 to fade out, about 2.75 s at 20
     * ticks per second.
     */
    private static final int DURACAO_FADE_IN = 5;
    private static final int DURACAO_ESTADIA = 40;
    private static final int DURACAO_FADE_OUT = 10;
    
    /**
     * A per-tick Y velocity below this value, meaning downward faster than 0.2 blocks per tick,
     * counts as a bite once detection is armed.
     */
    private static final double LIMIAR_VELOCIDADE_MORDIDA = -0.2;
    private static final float VOLUME = 2.0F;

    // --- ESTADO INTERNO ---
    private static final ScheduledExecutorService agendador = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "termwatch-agendador");
        t.setDaemon(true);
        return t;
    });

    /**
     * Hook seen on the previous tick; a reference comparison against it detects a new cast.
     */
    private static FishingHook boiaAnterior = null;
    private static boolean jaNotificouEstaMordida = false;
    private static boolean prontaParaDetetarMordida = false;
    private static int ticksParadaSeguidos = 0;
    /**
     * Arming needs 15 consecutive ticks with an absolute Y velocity below 0.03, so the splash
     * right after a cast is not taken as a bite.
     */
    private static final int TICKS_ATE_ARMAR = 15;
    private static final double LIMIAR_PARADA = 0.03;

    @Override
    public void onInitializeClient() {
        // Returning true lets every message display as usual; the handler only inspects its text.
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) -> {
            verificarTexto(message.getString());
            return true;
        });

        LogTermAppender.registrar(FishNotifierClient::verificarTexto);

        ClientTickEvents.END_CLIENT_TICK.register(FishNotifierClient::verificarMordida);
    }

    private static void verificarTexto(String texto) {
        if (texto == null) return;
        String textoLower = texto.toLowerCase(Locale.ROOT);
        for (TermoConfig termo : TERMOS) {
            // Both sides are lowercased with Locale.ROOT, so the match ignores case and does not
            // depend on the system locale.
            if (textoLower.contains(termo.termo().toLowerCase(Locale.ROOT))) {
                notificar(termo);
                // Only one alert per text, even when several terms match.
                break;
            }
        }
    }

    private static void verificarMordida(Minecraft client) {
        if (client.player == null) {
            reiniciarEstado();
            return;
        }

        FishingHook boia = client.player.fishing;
        if (boia == null) {
            reiniciarEstado();
            return;
        }

        if (boia != boiaAnterior) {
            boiaAnterior = boia;
            jaNotificouEstaMordida = false;
            prontaParaDetetarMordida = false;
            ticksParadaSeguidos = 0;
        }
        
        double velocidadeY = boia.getDeltaMovement().y;

        // Any movement resets the count: for example, 14 still ticks followed by a Y velocity of
        // 0.05 restart the count from zero.
        if (!prontaParaDetetarMordida) {
            if (Math.abs(velocidadeY) < LIMIAR_PARADA) {
                ticksParadaSeguidos++;
                if (ticksParadaSeguidos >= TICKS_ATE_ARMAR) {
                    prontaParaDetetarMordida = true;
                }
            } else {
                ticksParadaSeguidos = 0;
            }
            return;
        }

        // The flag limits each hook to one bite alert until a new cast or a reset.
        if (!jaNotificouEstaMordida && velocidadeY < LIMIAR_VELOCIDADE_MORDIDA) {
            jaNotificouEstaMordida = true;
            notificar(TERMO_MORDIDA);
        }
    }

    private static void reiniciarEstado() {
        boiaAnterior = null;
        jaNotificouEstaMordida = false;
        prontaParaDetetarMordida = false;
        ticksParadaSeguidos = 0;
    }

    private static void notificar(TermoConfig termo) {
        final Minecraft client = Minecraft.getInstance();
        if (client == null) return;

        // GUI changes go through client.execute, so they run on the client thread whichever thread
        // called notificar.
        client.execute(() -> {
            if (client.gui != null && client.gui.hud != null) {
                client.gui.hud.setTimes(DURACAO_FADE_IN, DURACAO_ESTADIA, DURACAO_FADE_OUT);
                client.gui.hud.setTitle(Component.literal(termo.icone()));
                client.gui.hud.setSubtitle(Component.translatable(termo.chaveSubtitulo()));
            }
        });

        // Sound i is scheduled after i times 500 ms, then passed back to the client thread to
        // play.
        for (int i = 0; i < termo.numeroDeToques(); i++) {
            agendador.schedule(() -> {
                client.execute(() -> tocarSino(termo.som()));
            }, i * INTERVALO_MS, TimeUnit.MILLISECONDS);
        }
    }

    private static void tocarSino(SoundEvent som) {
        final Minecraft client = Minecraft.getInstance();
        // These checks run again when the sound plays, because the player may have gone during the
        // scheduling delay.
        if (client == null || client.getSoundManager() == null || client.player == null) return;

        // Plays at the player's position in the MASTER category, with volume 2.0 and pitch 2.4.
        client.getSoundManager().play(new SimpleSoundInstance(som, SoundSource.MASTER, VOLUME, 2.4f, RandomSource.create(), client.player.getX(), client.player.getY(), client.player.getZ()));
    }
}
