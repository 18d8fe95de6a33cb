// Stand-in for Minecraft's text: literal, or a key of the loaded language.
package net.minecraft.network.chat;

import java.util.*;

public interface Component {
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static Component literal(String text) { return () -> text; }
    static Component translatable(String key) { return () -> LANGUAGE.getOrDefault(key, key); }
}
