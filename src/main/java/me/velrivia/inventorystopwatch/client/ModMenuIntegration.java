/*
 * Builds the ModMenu settings screen with Cloth Config. Two toggles edit the shared
 * InventoryStopwatchConfig instance, and a Session Stats category shows SessionData as it stood
 * when the screen was built. On save, Cloth Config runs each entry's save consumer and then
 * InventoryStopwatchConfig.save, so toggle edits are written and the reset toggle can clear the
 * session.
 */
package me.velrivia.inventorystopwatch.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * ModMenu integration: registers a Cloth Config screen so players can
 * open Inventory Stopwatch settings from ModMenu.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new screen, so the stats it shows are those at call time.
        return this::buildConfigScreen;
    }

    private class_437 buildConfigScreen(class_437 parent) {
        // The save consumers below write straight into this object, which the saving runnable then
        // persists.
        InventoryStopwatchConfig cfg = InventoryStopwatchConfig.get();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("Inventory Stopwatch Settings"))
                .setSavingRunnable(InventoryStopwatchConfig::save);

        ConfigEntryBuilder entry = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

        // ---- Chat toggles ----
        general.addEntry(entry.startBooleanToggle(
                        class_2561.method_43470("Enable Chat Messages"), cfg.chatEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Show refill time in chat after closing inventory"))
                .setSaveConsumer(v -> cfg.chatEnabled = v)
                .build());

        general.addEntry(entry.startBooleanToggle(
                        class_2561.method_43470("Show Session Average in Chat"), cfg.showAvgInChat)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43470("Also display the running session average after each close"))
                .setSaveConsumer(v -> cfg.showAvgInChat = v)
                .build());

        // ---- Read-only session info ----
        ConfigCategory stats = builder.getOrCreateCategory(class_2561.method_43470("Session Stats"));

        // These values are read once here and do not update while the screen stays open.
        int  count = SessionData.getCount();
        long avg   = SessionData.getAvgMs();
        // The count check keeps an empty session from showing 0 ms with the top label; for
        // example, an average of 280 shows "280 ms  |  High Tier".
        String avgDisplay = count > 0
                ? avg + " ms  |  " + stripCodes(InventoryStopwatchClient.judgeSpeed(avg))
                : "No data yet";

        stats.addEntry(entry.startStrField(
                        class_2561.method_43470("Session Average"), avgDisplay)
                .setDefaultValue("No data yet")
                .setTooltip(class_2561.method_43470("Read-only: reflects the current in-memory session average"))
                .setSaveConsumer(v -> {})   // read-only — ignored
                .build());

        // The count is shown as text, and the empty save consumer discards any edit.
        stats.addEntry(entry.startStrField(
                        class_2561.method_43470("Inventory Opens"), String.valueOf(count))
                .setDefaultValue("0")
                .setTooltip(class_2561.method_43470("Number of inventory opens recorded this session"))
                .setSaveConsumer(v -> {})
                .build());

        // ---- Reset toggle ----
        stats.addEntry(entry.startBooleanToggle(
                        class_2561.method_43470("Reset Session Data on Save"), false)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43470("Toggle ON, then click Save to wipe all session statistics"))
                .setSaveConsumer(v -> {
                    // The toggle starts false on every build, so a reset happens only on a save
                    // where the player switched it on, and it is never pre-armed on the next
                    // opening.
                    if (v) SessionData.reset();
                })
                .build());

        return builder.build();
    }

    /**
     * Strips Minecraft §-colour codes from a string so it can be displayed
     * inside a plain Cloth Config text field.
     *
     * @param s string that may contain §-codes
     * @return clean string without any colour codes
     */
    private static String stripCodes(String s) {
        // Removes § plus one of 0-9, a-f, k-o or r in either case, so "§d§lHT1 LEVEL (K1RBE
        // SPEED)" becomes "HT1 LEVEL (K1RBE SPEED)"; a § followed by any other character stays.
        return s.replaceAll("§[0-9a-fk-orA-FK-OR]", "");
    }
}
