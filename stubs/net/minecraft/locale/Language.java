// Stand-in for Minecraft's Language: the loaded en_us lang files; a missing key shows as itself.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void load(String modid) throws IOException {
        // Only this mod's en_us file is read; Minecraft layers the chosen language over en_us.
        try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream(
                "/assets/" + modid + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            strings.putAll(new Gson().fromJson(reader, Map.class));
        }
    }

    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
