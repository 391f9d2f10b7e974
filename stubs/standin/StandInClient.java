// Stand-in for Fabric Loader, the Minecraft client and ModMenu: loads the mod from fabric.mod.json and plays typed lines.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_7157;
import net.minecraft.class_746;

public final class StandInClient {
    public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    public static final class_310 CLIENT = new class_310();

    /** Creates and initializes the entrypoints fabric.mod.json lists, registers the commands, returns the modmenu one. */
    public static ModMenuApi load() throws Exception {
        JsonObject entrypoints;
        try (Reader json = new InputStreamReader(StandInClient.class.getResourceAsStream("/fabric.mod.json"), UTF_8)) {
            entrypoints = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        ((ModInitializer) create(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        // Commands are registered once, right after the initializers run; Fabric API registers
        // client commands when the client joins a world.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157());
        return (ModMenuApi) create(entrypoints, "modmenu");
    }

    private static Object create(JsonObject entrypoints, String key) throws Exception {
        // Only the first class listed under the key is created, through its no-argument
        // constructor; Fabric Loader creates every listed entrypoint.
        return Class.forName(entrypoints.getAsJsonArray(key).get(0).getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        ModMenuApi modMenu = load();
        CLIENT.field_1724 = new class_746();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.startsWith("/")) {
                try {
                    DISPATCHER.execute(line.substring(1), message -> CLIENT.field_1724.method_7353(message, false));
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            } else if (line.equals("e") || line.equals("c")) {
                class_437 screen = line.equals("e") ? new class_490() : new class_437();
                ScreenEvents.AFTER_INIT.invoker().afterInit(CLIENT, screen, 854, 480);
                System.out.println("(screen open; Enter closes it)");
                in.readLine();
                ScreenEvents.remove(screen).invoker().onRemove(screen);
            } else if (line.equals("modmenu")) {
                ConfigScreen screen = (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
                System.out.println(screen.title);
                int number = 0;
                for (var category : screen.categories.entrySet()) {
                    System.out.println("[" + category.getKey() + "]");
                    for (var entry : category.getValue().entries) System.out.println(++number + ". " + entry);
                }
                while ((line = in.readLine()) != null && !line.isEmpty() && !line.equals("save")) {
                    String[] parts = line.split(" ", 2);
                    screen.entries().get(Integer.parseInt(parts[0]) - 1).set(parts[1]);
                }
                if ("save".equals(line)) screen.save();
            }
        }
    }
}
