package dev.velraro.plugin.cyberdevapi2.bukkit;



import org.bukkit.Server;
import org.bukkit.entity.Player;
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

import static org.junit.jupiter.api.Assertions.*;

/** Runs CyberDevAPI2 and a plug-in of the tests' own (target/test-classes) on the stand-in server. */
class CyberDevAPI2Test {
    public static class TestPlugin extends JavaPlugin {
    }

    @TempDir
    Path folder;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private Plugin plugin;
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(console, true, "UTF-8"));
        server = new Server(folder.toFile());
        server.getPluginManager().loadPlugin(new File("target/classes")).onEnable();
        plugin = server.getPluginManager().loadPlugin(new File("target/test-classes"));
        steve = server.join("Steve");
    }

    @AfterEach
    void stop() {
        System.setOut(stdout);
    }

    private String output() {
        String text = console.toString();
        console.reset();
        return text;
    }

    @Test
    void startWritesConfigShowsInfoAndKeepsAnEditedMessage() throws Exception {
        String shown = output();
        assertTrue(shown.contains("[CyberDevAPI2] §3Copying Defaults\n"), shown);
        assertTrue(shown.contains("[CyberDevAPI2] §3Loaded metrics (bStats)\n"));
        assertTrue(shown.contains("[CyberDevAPI2] §3§lCyberDevAPI2 §7v2.0\n"));
        assertTrue(shown.contains("Made by:§7 [SampleAuthor]\n"));
        assertTrue(shown.contains("Website:§7 http://www.sample-author.example\n"));
        Path config = folder.resolve("CyberDevAPI2/config.yml");
        String written = Files.readString(config);
        assertTrue(written.contains("version: '2.0'") && written.contains("- SampleAuthor") && written.contains("website:"));
        Files.writeString(config, written.replaceAll("(?s)default-no-permission-message: .*", "default-no-permission-message: Nope\n"));
        new Server(folder.toFile()).getPluginManager().loadPlugin(new File("target/classes")).onEnable();
        assertTrue(Files.readString(config).contains("default-no-permission-message: Nope"));
    }

    @Test
    void creditsCommandAnswersPlayersOnly() {
        output();
        server.dispatchCommand(steve, "CyberDevAPI");
        String banner = output();
        assertTrue(banner.contains("[to Steve] §3§l                   CyberDevAPI\n"), banner);
        assertFalse(banner.contains("Download"));
        server.dispatchCommand(steve, "cyberdevapi -download");
        assertTrue(output().contains("[to Steve] §3§l                Download:§7 https://www.sample-author.example/releases\n"));
        server.dispatchCommand(steve, "cyberdevapi -download -dev");
        assertEquals("[to Steve] §6This plugin is made by SampleAuthor: http://www.sample-author.example\n", output());
        server.dispatchCommand(server.getConsoleSender(), "cyberdevapi");
        assertEquals("§cThis command can only be used by a player.\n", output());
    }
}
