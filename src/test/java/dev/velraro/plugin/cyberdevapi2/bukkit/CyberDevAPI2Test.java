/*
 * Starts each test on a Server over a fresh temporary plugins folder, with standard output
 * captured. The main plug-in is loaded from target/classes and enabled, the test plug-in is loaded
 * from target/test-classes without being enabled, and Steve is brought online. Players and the
 * console print whatever they are sent, so every assertion compares captured text, and output()
 * empties the buffer so each check sees only the lines printed since the last call. Each new
 * Server also becomes the static Bukkit server, so calls made through Bukkit go to the one built
 * most recently.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit;

import dev.velraro.plugin.cyberdevapi2.bukkit.customevents.ServerMessageBroadcastEvent;
import dev.velraro.plugin.cyberdevapi2.bukkit.hook.Vault;
import dev.velraro.plugin.cyberdevapi2.bukkit.hook.VaultSetup;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.bstats.MetricsLoader;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.commands.RegisterCommand;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.configuration.DefaultConfigSetup;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.events.RegisterEvents;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.setup.Loader;
import dev.velraro.plugin.cyberdevapi2.bukkit.string.Message;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Runs CyberDevAPI2 and a plug-in of the tests' own (target/test-classes) on the stand-in server. */
class CyberDevAPI2Test {
    public static class TestPlugin extends JavaPlugin {
    }

    /**
     * JUnit makes a new empty directory for each test, so config files written in one test never
     * reach another.
     */
    @TempDir
    Path folder;
    /**
     * Kept so that stop() can put it back; otherwise everything printed after the tests would go
     * into a buffer that no longer exists.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private Plugin plugin;
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        // Autoflush is on, so each println reaches the buffer before an assertion reads it.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        server = new Server(folder.toFile());
        // Only the main plug-in is enabled; its startup writes the config, metrics and banner
        // lines that the first test reads from the captured output.
        server.getPluginManager().loadPlugin(new File("target/classes")).onEnable();
        // Loaded but not enabled, so the tests that need its config or commands set these up
        // themselves.
        plugin = server.getPluginManager().loadPlugin(new File("target/test-classes"));
        steve = server.join("Steve");
    }

    @AfterEach
    void stop() {
        System.setOut(stdout);
    }

    /**
     * Tests call this once with no assertion just to throw away startup lines before the check
     * that follows.
     */
    private String output() {
        String text = console.toString();
        console.reset();
        return text;
    }

    @Test
    void startWritesConfigShowsInfoAndKeepsAnEditedMessage() throws Exception {
        String shown = output();
        // The "§3" shows that the "&3" colour codes were translated before printing.
        assertTrue(shown.contains("[CyberDevAPI2] §3Copying Defaults\n"), shown);
        assertTrue(shown.contains("[CyberDevAPI2] §3Loaded metrics (bStats)\n"));
        assertTrue(shown.contains("[CyberDevAPI2] §3§lCyberDevAPI2 §7v2.0\n"));
        assertTrue(shown.contains("Made by:§7 [SampleAuthor]\n"));
        assertTrue(shown.contains("Website:§7 http://www.sample-author.example\n"));
        Path config = folder.resolve("CyberDevAPI2/config.yml");
        String written = Files.readString(config);
        assertTrue(written.contains("version: '2.0'") && written.contains("- SampleAuthor") && written.contains("website:"));
        // With the (?s) flag, .* crosses newlines, so everything from this key to the end of the
        // file becomes "Nope". The restart below must keep that edited value and not write the
        // default back.
        Files.writeString(config, written.replaceAll("(?s)default-no-permission-message: .*", "default-no-permission-message: Nope\n"));
        // A second Server on the same folder acts as a restart and, from here on, becomes the
        // static Bukkit server.
        new Server(folder.toFile()).getPluginManager().loadPlugin(new File("target/classes")).onEnable();
        assertTrue(Files.readString(config).contains("default-no-permission-message: Nope"));
    }

    @Test
    void creditsCommandAnswersPlayersOnly() {
        output();
        // Typed in mixed case; the command is still expected to be found under its lower-case
        // name.
        server.dispatchCommand(steve, "CyberDevAPI");
        String banner = output();
        assertTrue(banner.contains("[to Steve] §3§l                   CyberDevAPI\n"), banner);
        assertFalse(banner.contains("Download"));
        server.dispatchCommand(steve, "cyberdevapi -download");
        assertTrue(output().contains("[to Steve] §3§l                Download:§7 https://www.sample-author.example/releases\n"));
        server.dispatchCommand(steve, "cyberdevapi -download -dev");
        // With both flags the reply is only the single credit line, so the whole output is
        // compared.
        assertEquals("[to Steve] §6This plugin is made by SampleAuthor: http://www.sample-author.example\n", output());
        server.dispatchCommand(server.getConsoleSender(), "cyberdevapi");
        // The console prints without a "[to ...]" prefix; the refusal comes from
        // CyberDevAPI.noConsole.
        assertEquals("§cThis command can only be used by a player.\n", output());
    }

    @Test
    @SuppressWarnings("deprecation")
    void loggerNamesThePluginOrNothing() {
        output();
        new Logger(plugin, "&aHello", ChatColor.DARK_AQUA);
        new Logger(plugin, "Plain");
        new Logger(plugin, new IllegalStateException("boom"));
        new Logger("No plugin");
        new Logger(new IllegalStateException("alone"));
        new Logger(null, "Coloured", ChatColor.DARK_AQUA);
        // A line gets a "[Test] " prefix only when a plug-in is given, and for a null plug-in it
        // gets none. Exceptions print in §4 after "[ERROR]". The colour argument goes before the
        // message's own codes, giving "§3§aHello".
        assertEquals("[Test] §3§aHello\n[Test] Plain\n§4[ERROR] [Test] java.lang.IllegalStateException: boom\n"
                + "No plugin\n§4[ERROR] java.lang.IllegalStateException: alone\n§3Coloured\n", output());
    }

    @Test
    void placeholdersNeedPlaceholderAPIAndColoursAlwaysApply() throws Exception {
        String text = "&a%player_name%";
        assertEquals("§aX", Message.Colour("&aX"));
        // Before a PlaceholderAPI plug-in is loaded, only the colour codes are translated and the
        // placeholder stays as it is.
        assertEquals("§a%player_name%", Message.getPlaceholders(steve, text));
        assertEquals("§a%player_name%", Message.getPlaceholders((OfflinePlayer) steve, text));
        // It is loaded but not enabled, and that is enough for placeholders to be filled in from
        // here on.
        server.getPluginManager().loadPlugin(new File("target/test-classes/placeholderapi"));
        assertEquals("§aSteve", Message.getPlaceholders(steve, text));
        assertEquals("§aSteve", Message.getPlaceholders((OfflinePlayer) steve, text));
        // A null Player leaves the placeholder untouched, while a null OfflinePlayer with null
        // text gives null.
        assertEquals("§a%player_name%", Message.getPlaceholders((Player) null, text));
        assertNull(Message.getPlaceholders((OfflinePlayer) null, null));
    }

    @Test
    void broadcastReachesEveryoneUnlessAListenerCancelsIt() throws Exception {
        new RegisterEvents(plugin, new Listener() {
            @EventHandler
            public void onBroadcast(ServerMessageBroadcastEvent event) {
                // The listener turns "Hi" into "&bHello" and cancels any text that contains
                // "secret".
                event.setMessage(event.getMessage().replace("Hi", "&bHello"));
                event.setCancelled(event.getMessage().contains("secret"));
            }
        });
        server.join("Alex");
        output();
        new Message().broadcast(plugin, steve, "&aHi");
        // Players get the message in join order, and then the console. Colour codes are translated
        // after the listener's edit, so "&a" followed by "&bHello" becomes "§a§bHello".
        assertEquals("[to Steve] §a§bHello\n[to Alex] §a§bHello\n§a§bHello\n", output());
        new Message().broadcast(plugin, steve, "secret");
        // A cancelled broadcast prints nothing at all, not even to the console.
        assertEquals("", output());
    }

    @Test
    void registeredListenersGetEventsAndNullsAreIgnored() throws Exception {
        List<String> seen = new ArrayList<>();
        Listener listener = new Listener() {
            @EventHandler
            public void onBroadcast(ServerMessageBroadcastEvent event) {
                seen.add(event.getMessage());
            }
        };
        // A null plug-in or a null listener is expected to be ignored without an exception, so
        // "before" reaches no one.
        new RegisterEvents(null, listener);
        new RegisterEvents(plugin, null);
        server.getPluginManager().callEvent(new ServerMessageBroadcastEvent(plugin, steve, "before"));
        new RegisterEvents(plugin, listener);
        server.getPluginManager().callEvent(new ServerMessageBroadcastEvent(plugin, steve, "after"));
        assertEquals(List.of("after"), seen);
    }

    @Test
    void registeredCommandChecksItsPermissionAndLogsBadNames() throws Exception {
        // Gives the test plug-in its default config before any command is registered.
        new DefaultConfigSetup(plugin);
        CommandExecutor greet = (sender, command, label, args) -> {
            sender.sendMessage("Hello " + String.join(" ", args));
            return true;
        };
        new RegisterCommand(plugin, "Greet", greet, null);
        // A null permission leaves the command open to every sender.
        assertNull(server.getPluginCommand("greet").getPermission());
        output();
        server.dispatchCommand(steve, "greet you");
        assertEquals("[to Steve] Hello you\n", output());
        // Registering the same name again replaces the permission. Players here hold no
        // permissions, so Steve is refused, while the console holds them all and is let through.
        new RegisterCommand(plugin, "greet", greet, "test.greet");
        server.dispatchCommand(steve, "greet");
        assertTrue(output().startsWith("[to Steve] §cI'm sorry, but you do not have permission"));
        server.dispatchCommand(server.getConsoleSender(), "greet all");
        assertEquals("Hello all\n", output());
        // The name is not declared in the test plug-in's plugin.yml; the failure is expected to be
        // logged with the plug-in's prefix, not thrown. Only the text before the first colon is
        // compared.
        new RegisterCommand(plugin, "undeclared", null, null);
        assertEquals("§4[ERROR] [Test] java.lang.NullPointerException", output().split(":")[0]);
        new RegisterCommand(null, "greet", null, null);
        // With a null plug-in the error is logged without a prefix.
        assertEquals("§4[ERROR] java.lang.IllegalArgumentException\n", output());
    }

    @Test
    void vaultAnswersFromTheRegisteredProviders() throws Exception {
        World world = new World() {
        };
        // No providers are registered yet, so every lookup gives null.
        new VaultSetup();
        assertNull(Vault.playerPrefix(steve));
        assertNull(Vault.playerGroupPrefix(world, steve));
        assertNull(Vault.primaryGroup(steve));
        server.getServicesManager().register(Permission.class, new Permission() {
            public String getPrimaryGroup(Player player) {
                if (player.getName().equals("Herobrine")) throw new IllegalStateException("unknown");
                return player.getName() + "-group";
            }
        });
        server.getServicesManager().register(Chat.class, new Chat() {
            public String getPlayerPrefix(Player player) {
                return "[" + player.getName() + "]";
            }

            public String getGroupPrefix(World in, String group) {
                return in == world ? "<" + group + ">" : null;
            }
        });
        // Setup runs again after the providers are registered, so the lookups that follow are
        // expected to use them.
        new VaultSetup();
        assertEquals("[Steve]", Vault.playerPrefix(steve));
        // The primary group "Steve-group" is passed to getGroupPrefix with the world, giving
        // "<Steve-group>"; either argument order works.
        assertEquals("<Steve-group>", Vault.playerGroupPrefix(world, steve));
        assertEquals("<Steve-group>", Vault.playerGroupPrefix(steve, world));
        assertEquals("Steve-group", Vault.primaryGroup(steve));
        assertNull(Vault.primaryGroup(null));
        Exception err = assertThrows(Exception.class, () -> Vault.primaryGroup(server.join("Herobrine")));
        // The provider's exception comes out wrapped, so the original message is found on the
        // cause.
        assertEquals("unknown", err.getCause().getMessage());
    }

    @Test
    void setupHelpersWorkForAnotherPluginAndLogANullOne() throws Exception {
        output();
        // Without the banner flag, only the defaults and metrics lines appear.
        new Loader(plugin);
        String shown = output();
        assertTrue(shown.contains("[Test] §3Defaults Loaded.\n[Test] §3Attempting to load metrics (bStats)\n[Test] §3Loaded metrics (bStats)\n"), shown);
        assertFalse(shown.contains("Made by"));
        assertTrue(Files.readString(folder.resolve("TestPlugin/config.yml")).contains("console-prefix: Test"));
        // With the flag, the banner shows the test plug-in's version from its own config.
        new Loader(plugin, true);
        assertTrue(output().contains("[Test] §3§lTestPlugin §7v1.0\n"));
        assertThrows(InvalidPluginException.class, () -> new DefaultConfigSetup(null));
        new Loader(null);
        new MetricsLoader(null);
        // A null plug-in makes DefaultConfigSetup throw, while Loader and MetricsLoader only log,
        // one line each.
        assertEquals("§4[ERROR] org.bukkit.plugin.InvalidPluginException\n§3Failed to load metrics.\n", output());
    }
}
