/*
 * Keeps the client setting in one shared INSTANCE, saved as pretty-printed JSON in calsalor.json
 * in the loader's config directory. load() parses the file into a temporary object and copies its
 * field onto INSTANCE. save() writes the fields of the object it is called on. A missing,
 * unreadable or malformed file leaves the defaults in place.
 */
package calsalor.calsalor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class CalsaLorConfig {
    public static final CalsaLorConfig INSTANCE = new CalsaLorConfig();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "calsalor.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean saveDeathMetadata = true;

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                CalsaLorConfig loaded = GSON.fromJson(reader, CalsaLorConfig.class);
                // An empty file parses to null; keep the defaults then
                if (loaded != null) {
                    // INSTANCE is final, so each field is copied onto it one by one. A field added
                    // later must also be copied here, or its saved value is never loaded.
                    INSTANCE.saveDeathMetadata = loaded.saveDeathMetadata;
                }
            } catch (IOException | JsonParseException e) {
                // Ignore
            }
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
