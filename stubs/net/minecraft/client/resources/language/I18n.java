// Stand-in for the game.
package net.minecraft.client.resources.language;

import blue.endless.jankson.*;

import java.util.*;

public class I18n {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static void load(String modId) throws Exception {
        Jankson.builder().build().load(I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"))
                .forEach((key, text) -> LANGUAGE.put(key, ((JsonPrimitive) text).asString()));
    }

    public static String get(String key, Object... args) { return String.format(LANGUAGE.getOrDefault(key, key), args); }
}
