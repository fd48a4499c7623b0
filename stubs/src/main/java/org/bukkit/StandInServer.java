// Stand-in for the server API (not a server): a console host that loads the plug-in named in
// plugin.yml as a server does and takes typed lines: join NAME, op NAME, move NAME X Y Z,
// NAME /COMMAND ARGS (a player runs it), /COMMAND ARGS (the console runs it), stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static final String USAGE = "join NAME, op NAME, move NAME X Y Z, [NAME] /COMMAND ARGS..., stop";

    private final Map<String, Player> players = new HashMap<>();

    /** Makes plugins/ and the world "world", then loads and enables the plug-in from plugin.yml. */
    public StandInServer() throws Exception {
        Bukkit.worlds.clear();
        Bukkit.commands.clear();
        Bukkit.pluginManager = new PluginManager();
        new File("plugins").mkdirs();
        Bukkit.createWorld(WorldCreator.name("world"));
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        for(Map.Entry<?, ?> command : declared.entrySet()) {
            Object usage = ((Map<?, ?>) command.getValue()).get("usage");
            Bukkit.commands.put((String) command.getKey(), new PluginCommand(usage == null ? "/" + command.getKey() : (String) usage));
        }
        plugin.onEnable();
    }

    /** Carries out one typed line. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if(words[0].startsWith("/")) {
            run(Bukkit.getConsoleSender(), words, 0);
        } else if(words.length == 2 && words[0].equals("join")) {
            Player player = player(words[1]);
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
        } else if(words.length == 2 && words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if(words.length == 5 && words[0].equals("move")) {
            Player player = player(words[1]);
            player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if(words.length > 1 && words[1].startsWith("/")) {
            run(player(words[0]), words, 1);
        } else if(!words[0].isEmpty()) {
            System.out.println("Unknown line. Type: " + USAGE);
        }
    }

    /** A player seen before, or a new one at the spawn of "world". */
    private Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, Bukkit.getWorld("world").getSpawnLocation()));
    }

    private void run(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = Bukkit.getPluginCommand(label);
        if(command == null) {
            System.out.println("Unknown command: /" + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer();
        System.out.println("Stand-in server ready. Type: " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
