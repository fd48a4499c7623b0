/*
 * Prepares the plugin's data folder and an empty locations.yml when the plugin is enabled, then
 * prints a banner to the console. It hands both the mw and multiworld commands to mw and registers
 * JoinListener for events. The public static prefix is the chat prefix that mw imports for every
 * message it sends.
 */
package de.solbedex.multiworld;

import de.solbedex.multiworld.commands.mw;
import de.solbedex.multiworld.listener.JoinListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Multiworld extends JavaPlugin {

    /**
     * The § sequences are Minecraft chat colour codes, so the prefix renders in grey and pink
     * brackets before each message.
     */
    public static String prefix = "§8[§dMultiworld§8] §7";

    /**
     * Bukkit calls this once on enable; the folder and file are made first, so they are in place
     * before any command can run.
     */
    public void onEnable() {
        File dir = new File("plugins/", "MultiWorld");
        if(!dir.exists()) {
            dir.mkdir();
        }
        // Only an empty file is created here; mw writes its spawn entry into it later.
        File locations = new File("plugins/MultiWorld", "locations.yml");
        if(!locations.exists()) {
            try {
                locations.createNewFile();
            } catch (IOException e) {}
        }
        Bukkit.getConsoleSender().sendMessage("\n" +
                "§d     ___  ___      _ _   _                    _     _ \n" +
                "     |  \\/  |     | | | (_)                  | |   | |\n" +
                "     | .  . |_   _| | |_ ___      _____  _ __| | __| |\n" +
                "     | |\\/| | | | | | __| \\ \\ /\\ / / _ \\| '__| |/ _` |\n" +
                "     | |  | | |_| | | |_| |\\ V  V / (_) | |  | | (_| |\n" +
                "     \\_|  |_/\\__,_|_|\\__|_| \\_/\\_/ \\___/|_|  |_|\\__,_|\n" +
                "                                                 ");
        // Each command name gets its own mw instance; mw has no fields, so both behave the same.
        this.getCommand("mw").setExecutor(new mw());
        this.getCommand("multiworld").setExecutor(new mw());
        Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
    }

}
