package me.velrivia.inventorystopwatch.client;

import static me.velrivia.inventorystopwatch.client.InventoryStopwatchClient.judgeSpeed;
import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInClient.CLIENT;
import static standin.StandInClient.DISPATCHER;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.LongStream;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInClient;

class InventoryStopwatchTest {
    /**
     * Same path that InventoryStopwatchConfig resolves, since the stub loader puts the config
     * folder at config under the working directory.
     */
    private static final Path FILE = Path.of("config", "inventorystopwatch.json");
    /**
     * Player chat and command feedback share this list in arrival order, so tests can assert exact
     * sequences.
     */
    private static final List<String> CHAT = new ArrayList<>();
    private static ModMenuApi modMenu;

    @BeforeAll
    static void loadMod() throws Exception {
        modMenu = StandInClient.load();
        CLIENT.field_1724 = new class_746() {
            @Override
            public void method_7353(class_2561 message, boolean overlay) { CHAT.add(message.toString()); }
        };
    }

    @BeforeEach
    void clear() throws Exception {
        SessionData.reset();
        // Deleting the file first makes the following load fall back to the field defaults, so
        // settings saved by one test never leak into the next.
        Files.deleteIfExists(FILE);
        InventoryStopwatchConfig.load();
        CHAT.clear();
    }

    private static void run(String command) {
        DISPATCHER.execute(command, message -> CHAT.add(message.toString()));
    }

    private static void openAndClose(class_437 screen) throws InterruptedException {
        ScreenEvents.AFTER_INIT.invoker().afterInit(CLIENT, screen, 854, 480);
        // The pause guarantees the measured time is at least 20 ms, which
        // inventoryCloseIsTimedAndRated relies on.
        Thread.sleep(20);
        ScreenEvents.remove(screen).invoker().onRemove(screen);
    }

    private static ConfigScreen configScreen() {
        return (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
    }

    private static String settings() {
        return InventoryStopwatchConfig.get().chatEnabled + " " + InventoryStopwatchConfig.get().showAvgInChat;
    }

    // ---- Jobs ----

    @Test
    void inventoryCloseIsTimedAndRated() throws Exception {
        openAndClose(new class_490());
        long ms = SessionData.getTotalMs();
        assertTrue(ms >= 20);
        assertEquals(List.of("§6[Stopwatch] §fTime: §b" + ms + "ms §7| " + judgeSpeed(ms)), CHAT);
        // A plain screen is not timed: the count stays 1 and no second chat line appears.
        openAndClose(new class_437());
        assertEquals(1, SessionData.getCount());
        assertEquals(1, CHAT.size());
    }

    @Test
    void sessionAverageInChatIncludesTheClose() throws Exception {
        InventoryStopwatchConfig.get().showAvgInChat = true;
        SessionData.record(1000);
        openAndClose(new class_490());
        // The recorded 1000 ms plus the measured close make two entries, so the average is the
        // total halved; index 1 follows the Time line.
        long avg = SessionData.getTotalMs() / 2;
        assertEquals("§6[Stopwatch] §fSession Avg: §b" + avg + "ms §7| " + judgeSpeed(avg), CHAT.get(1));
    }

    @Test
    void msgOffSilencesButStillCounts() throws Exception {
        // msgOff answers with its own reply, so the one chat line counted below is that reply;
        // after msgOn's reply at index 1, the Time line is index 2.
        run("invstopwatch msgOff");
        openAndClose(new class_490());
        assertEquals(1, CHAT.size());
        assertEquals(1, SessionData.getCount());
        run("invstopwatch msgOn");
        openAndClose(new class_490());
        assertTrue(CHAT.get(2).startsWith("§6[Stopwatch] §fTime: "));
    }

    @Test
    void settingsCommandsAnswerAndPersist() {
        String[][] cases = {{"msgOff", "Inventory Stopwatch Message §cDisabled", "false false"},
                {"showAvg", "Session Average Message §aEnabled", "false true"},
                {"msgOn", "Inventory Stopwatch Message §aEnabled", "true true"},
                {"hideAvg", "Session Average Message §cDisabled", "true false"}};
        for (String[] c : cases) {
            run("invstopwatch " + c[0]);
            // Reloading from disk before checking proves each command saved the setting, not only
            // changed it in memory.
            InventoryStopwatchConfig.load();
            assertEquals(c[1], CHAT.get(CHAT.size() - 1));
            assertEquals(c[2], settings(), c[0]);
        }
    }

    @Test
    void averageAndReset() {
        run("invstopwatch average");
        SessionData.record(200);
        // The two records total 401 ms, which integer division turns into a 200 ms average, inside
        // the top tier that ends at 220.
        SessionData.record(201);
        run("invstopwatch average");
        run("invstopwatch msgOff");
        run("invstopwatch reset");
        assertEquals(List.of("§cNo data recorded yet.", "Session Avg §a200ms §7| §d§lHT1 LEVEL (K1RBE SPEED)",
                "Inventory Stopwatch Message §cDisabled", "Session Data §aReset"), CHAT);
        assertEquals(0, SessionData.getCount());
        // Reset clears session data but leaves the msgOff setting in place.
        assertEquals("false false", settings());
    }

    @Test
    void configScreenShowsStatsAndSaves() {
        // Entries 0 and 1 are the two toggles, 2 and 3 the statistics lines and 4 the reset
        // toggle.
        assertEquals("Session Average: No data yet", configScreen().entries().get(2).toString());
        SessionData.record(400);
        SessionData.record(501);
        ConfigScreen screen = configScreen();
        // (400 + 501) / 2 = 450, the inclusive upper bound of Mid Tier.
        assertEquals("Session Average: 450 ms  |  Mid Tier", screen.entries().get(2).toString());
        assertEquals("Inventory Opens: 2", screen.entries().get(3).toString());
        screen.entries().get(0).set("false");
        screen.entries().get(1).set("true");
        screen.save();
        // Saving with entry 4 still false keeps the recorded opens.
        assertEquals(2, SessionData.getCount());
        InventoryStopwatchConfig.load();
        assertEquals("false true", settings());
        screen = configScreen();
        // Turning entry 4 on and saving clears the session, dropping the count to 0.
        screen.entries().get(4).set("true");
        screen.save();
        assertEquals(0, SessionData.getCount());
    }

    // ---- Rules ----

    @Test
    void tierBoundsAreInclusive() {
        String top = "§d§lHT1 LEVEL (K1RBE SPEED)";
        // Each tier's last value is paired with the next tier's first, so every bound is checked
        // as inclusive.
        assertEquals(List.of(top, top, "§5High Tier", "§5High Tier", "§eMid Tier", "§eMid Tier", "§6Average",
                        "§6Average", "§cToo Slow (Practice!)"),
                LongStream.of(0, 220, 221, 300, 301, 450, 451, 600, 601).mapToObj(ms -> judgeSpeed(ms)).toList());
    }

    @Test
    void missingOrUnreadableSettingsLoadDefaults() throws Exception {
        // Truncated JSON exercises the parse-failure path and null a deleted file; non-default
        // values are saved first so only load can restore the defaults.
        for (String content : new String[] {"{\"chatEnabled\": false", null}) {
            InventoryStopwatchConfig.get().chatEnabled = false;
            InventoryStopwatchConfig.get().showAvgInChat = true;
            InventoryStopwatchConfig.save();
            if (content == null) Files.delete(FILE); else Files.writeString(FILE, content);
            InventoryStopwatchConfig.load();
            assertEquals("true false", settings());
        }
    }

    @Test
    void unknownCommandChangesNothing() {
        // Words are case sensitive: msgoff is not registered, so the dispatcher throws and no
        // setting or chat line changes.
        assertThrows(IllegalArgumentException.class, () -> run("invstopwatch msgoff"));
        assertEquals("true false", settings());
        assertEquals(List.of(), CHAT);
    }
}
