// Stand-in for the server API (not a server): the server's static entry point, holding the loaded
// worlds, the bound commands and the plugin manager of the one running StandInServer.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static final Map<String, World> worlds = new HashMap<>();
    static final Map<String, PluginCommand> commands = new HashMap<>();
    static PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = message -> System.out.println(message);

    private Bukkit() {
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    /** Loads the world of the creator's name, creating it with the creator's settings if none is loaded. */
    public static World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name, name -> new World(name, creator.environment, creator.type));
    }
}
