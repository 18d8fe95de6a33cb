package com.example.fishnotifier;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.util.Scanner;
import net.minecraft.client.main.Main;
import org.junit.*;

public class FishNotifierClientTest {
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * STILL is fourteen ticks with no vertical movement, one short of what the bite test needs
     * before a cast counts as settled.
     */
    static final String CRAB = "x LUSÍADASCRAFT ➤ pescaste um caranguejo!\n", STILL = "tick 0\n".repeat(14), TITLE = "times 5 40 10\ntitle ";
    static final String CAUGHT = TITLE + "🦀\nsubtitle You caught a crab!\n", ANVIL = "sound block.anvil.land 2.0 2.4\n";
    static final String FISH = TITLE + "🐟\nsubtitle Something is biting!\n" + "sound block.note_block.bell 2.0 2.4\n".repeat(2);

    @BeforeClass
    public static void start() throws Exception {
        Main.start();
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    // Plays the commands in the stand-in game and gives what it printed.
    static String play(String commands) throws Exception {
        Main.play(new Scanner(commands));
        String s = out.toString(UTF_8);
        out.reset();
        return s;
    }

    @Test
    public void chatTermShowsCrabAndStaysInChat() throws Exception {
        // The plain line passes straight through; the crab line prints the title before the chat
        // line itself, and one anvil ring fits in 250 ms.
        assertEquals("chat nothing\n" + CAUGHT + "chat " + CRAB + ANVIL, play("chat nothing\nchat " + CRAB + "wait 250"));
        assertEquals(ANVIL + ANVIL, play("wait 1000")); // rings are 500 ms apart
    }

    @Test
    public void logLineWithTermShowsCrab() throws Exception {
        // Over 1200 ms the rings at 0, 500 and 1000 ms give three anvils.
        assertEquals(CAUGHT + ANVIL.repeat(3), play("log nothing\nlog " + CRAB + "wait 1200"));
    }

    @Test
    public void biteShowsFishOncePerSettledCast() throws Exception {
        // 14 still ticks do not arm, movement starts over, and no bobber or player is no fault.
        assertEquals("", play("cast\n" + STILL + "tick -0.3\n" + STILL + "tick -0.3\nreel\ntick\nleave\ntick\njoin\ncast\n"));
        // Fifteen still ticks then downward movement give one fish title and both bells within 800
        // ms, even though two downward ticks arrive.
        assertEquals(FISH, play(STILL + "tick 0\ntick -0.3\ntick -0.3\nwait 800"));
        assertEquals("", play("cast\ntick -0.3")); // a new cast must settle again
        assertEquals(FISH, play(STILL + "tick 0\ntick -0.3\nwait 800"));
    }
}
