/*
 * Registers invstopwatch client commands that change and persist the two chat settings or read and
 * clear SessionData, and times each class_490 screen from initialisation to removal. Every
 * duration goes into SessionData before any chat decision, then is optionally echoed with its
 * judgeSpeed tier and the session average. ModMenuIntegration also uses judgeSpeed to label the
 * average.
 */
package me.velrivia.inventorystopwatch.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_490;

/**
 * Main client-side entry point for Inventory Stopwatch.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Load {@link InventoryStopwatchConfig} on startup</li>
 *   <li>Register client commands via {@link ClientCommandManager}</li>
 *   <li>Hook {@link ScreenEvents#AFTER_INIT} and {@link ScreenEvents#remove}
 *       to measure and report inventory open/close times</li>
 * </ul>
 */
public class InventoryStopwatchClient implements ClientModInitializer {

    // ---- Speed tier thresholds ----
    private static final long MS_K1RBE   = 220;
    /**
     * Bands are inclusive upper bounds checked in ascending order: up to 220 ms gets the top
     * label, and 221 to 300 ms is High Tier.
     */
    private static final long MS_HIGH    = 300;
    /**
     * Mid Tier covers 301 to 450 ms, and 451 to 600 ms falls to Average through the literal in
     * judgeSpeed.
     */
    private static final long MS_MID     = 450;

    /**
     * Converts a millisecond value into a colour-coded tier label.
     *
     * @param ms elapsed time in milliseconds
     * @return a Minecraft colour-coded string
     */
    public static String judgeSpeed(long ms) {
        // The first bound the value does not exceed picks the label; for example, 250 ms fails
        // 220, passes 300 and returns High Tier, while exactly 220 still gets the top label.
        if (ms <= MS_K1RBE) return "§d§lHT1 LEVEL (K1RBE SPEED)";
        if (ms <= MS_HIGH)  return "§5High Tier";
        if (ms <= MS_MID)   return "§eMid Tier";
        if (ms <= 600)      return "§6Average";
        // Anything above 600 ms, such as 601, ends here.
        return "§cToo Slow (Practice!)";
    }

    @Override
    public void onInitializeClient() {
        // Settings are loaded before any command or screen callback is registered.
        InventoryStopwatchConfig.load();

        // Each subcommand is a literal with no arguments, and every one returns 1 as its command
        // result.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("invstopwatch")
                    .then(ClientCommandManager.literal("msgOn")
                            .executes(ctx -> {
                                // The setting is changed and saved at once, so the toggle persists
                                // without the settings screen; msgOff, showAvg and hideAvg follow
                                // the same pattern.
                                InventoryStopwatchConfig.get().chatEnabled = true;
                                InventoryStopwatchConfig.save();
                                ctx.getSource().sendFeedback(
                                        class_2561.method_43470("Inventory Stopwatch Message §aEnabled"));
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("msgOff")
                            .executes(ctx -> {
                                InventoryStopwatchConfig.get().chatEnabled = false;
                                InventoryStopwatchConfig.save();
                                ctx.getSource().sendFeedback(
                                        class_2561.method_43470("Inventory Stopwatch Message §cDisabled"));
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("showAvg")
                            .executes(ctx -> {
                                InventoryStopwatchConfig.get().showAvgInChat = true;
                                InventoryStopwatchConfig.save();
                                ctx.getSource().sendFeedback(
                                        class_2561.method_43470("Session Average Message §aEnabled"));
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("hideAvg")
                            .executes(ctx -> {
                                InventoryStopwatchConfig.get().showAvgInChat = false;
                                InventoryStopwatchConfig.save();
                                ctx.getSource().sendFeedback(
                                        class_2561.method_43470("Session Average Message §cDisabled"));
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("reset")
                            .executes(ctx -> {
                                // Only the in-memory counters are cleared, and no config is saved.
                                SessionData.reset();
                                ctx.getSource().sendFeedback(
                                        class_2561.method_43470("Session Data §aReset"));
                                return 1;
                            }))
                    .then(ClientCommandManager.literal("average")
                            .executes(ctx -> {
                                // Without this guard, getAvgMs would give 0, which judgeSpeed
                                // would label as the top tier.
                                if (SessionData.getCount() == 0) {
                                    ctx.getSource().sendFeedback(class_2561.method_43470("§cNo data recorded yet."));
                                } else {
                                    // Integer division truncates the average, so opens of 200, 201
                                    // and 201 ms give 602 / 3 = 200.
                                    long avg = SessionData.getAvgMs();
                                    ctx.getSource().sendFeedback(
                                            class_2561.method_43470("Session Avg §a" + avg + "ms §7| " + judgeSpeed(avg)));
                                }
                                return 1;
                            }))
            );
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Other screens return before a removal listener is attached, so they are never timed.
            if (!(screen instanceof class_490)) return;

            final long startTime = System.currentTimeMillis();

            // The listener belongs to this screen instance, and the captured startTime gives each
            // initialisation its own start, so the elapsed time runs from this initialisation to
            // removal.
            ScreenEvents.remove(screen).register(closedScreen -> {
                long duration = System.currentTimeMillis() - startTime;
                // Recording comes before the chat checks, so durations still count toward the
                // average when messages are off or field_1724 is null.
                SessionData.record(duration);

                // With chat off, the average line is skipped too, even if showAvgInChat is true.
                if (client.field_1724 == null || !InventoryStopwatchConfig.get().chatEnabled) return;

                client.field_1724.method_7353(
                        class_2561.method_43470("§6[Stopwatch] §fTime: §b" + duration + "ms §7| " + judgeSpeed(duration)),
                        false);

                // The average shown already includes the duration recorded above.
                if (InventoryStopwatchConfig.get().showAvgInChat && SessionData.getCount() > 0) {
                    long avg = SessionData.getAvgMs();
                    client.field_1724.method_7353(
                            class_2561.method_43470("§6[Stopwatch] §fSession Avg: §b" + avg + "ms §7| " + judgeSpeed(avg)),
                            false);
                }
            });
        });
    }
}
