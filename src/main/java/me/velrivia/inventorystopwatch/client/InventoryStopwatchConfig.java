package me.velrivia.inventorystopwatch.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Persisted settings of Inventory Stopwatch, kept as inventorystopwatch.json in the config folder.
 */
public class InventoryStopwatchConfig {

    private static final Gson GSON = new Gson();
    private static InventoryStopwatchConfig current = new InventoryStopwatchConfig();

    // ---- Settings ----
    public boolean chatEnabled = true;
    public boolean showAvgInChat = false;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("inventorystopwatch.json");
    }

    /** Reads the settings file. A missing or unreadable file leaves the defaults. */
    public static void load() {
        current = new InventoryStopwatchConfig();
        try (Reader reader = Files.newBufferedReader(file())) {
            InventoryStopwatchConfig read = GSON.fromJson(reader, InventoryStopwatchConfig.class);
            if (read != null) current = read;
        } catch (IOException | JsonParseException e) {
            // Defaults stay.
        }
    }

    /** @return the current settings */
    public static InventoryStopwatchConfig get() {
        return current;
    }

    /** Writes the current settings, creating the config folder when it is missing. */
    public static void save() {
        try {
            Files.createDirectories(file().getParent());
            try (Writer writer = Files.newBufferedWriter(file())) {
                GSON.toJson(current, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
