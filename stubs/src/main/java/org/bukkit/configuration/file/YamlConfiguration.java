package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                // Malformed YAML throws out of this method here, while Bukkit logs it and returns
                // an empty configuration.
                Object data = new Yaml().load(reader);
                if (data instanceof Map) {
                    config.map.putAll(keysAsText((Map<?, ?>) data));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    private static Map<String, Object> keysAsText(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : data.entrySet()) {
            Object value = e.getValue();
            map.put(String.valueOf(e.getKey()), value instanceof Map ? keysAsText((Map<?, ?>) value) : value);
        }
        return map;
    }
}
