/*
 * Handles the mw and multiworld commands for players, dispatching first on the argument count and
 * then on the first argument, compared case-insensitively. Each subcommand checks its own
 * permission node before acting, and an unknown subcommand at any count from one to four falls
 * back to the help text. World lookups go through Bukkit by name, so tp, info and create all treat
 * a world as existing only when Bukkit.getWorld returns it. setspawn writes the player's position
 * into locations.yml in the folder that Multiworld prepares at startup, while setworldspawn
 * changes the spawn stored by the world itself.
 */
package de.solbedex.multiworld.commands;

import static de.solbedex.multiworld.Multiworld.prefix;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds no state, so one instance can serve any number of players and command names.
 */
public class mw implements CommandExecutor {
    /**
     * Always returns true, so Bukkit never prints the command's usage text; senders that are not
     * players, and calls with more than four arguments, get no reply at all.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {
        // Console and command-block senders fail this check and fall straight through to the
        // return.
        if(commandSender instanceof Player) {
            Player p = (Player) commandSender;
            // A bare command shows the help list.
            if(args.length == 0) {
                p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                p.sendMessage(prefix + "§d/mv help §8- §7Show's this message");
                p.sendMessage(prefix + "§d/mv tp <WorldName> §8- §7Teleport's you to a another world");
                p.sendMessage(prefix + "§d/mv create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                p.sendMessage(prefix + "§d/mv setspawn §8- §7Set's the main spawn where the players spawn on join");
                p.sendMessage(prefix + "§d/mv setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                p.sendMessage(prefix + "§d/mv info <WorldName> §8- §7Show's informations about a specific world");
                p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
            } else if(args.length == 1) {
                // Only help, setspawn and setworldspawn take exactly one argument; tp and info
                // given alone land in the help fallback below.
                if(args[0].equalsIgnoreCase("help")) {
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                    p.sendMessage(prefix + "§d/mw help §8- §7Show's this message");
                    p.sendMessage(prefix + "§d/mw tp <WorldName> §8- §7Teleport's you to a another world");
                    p.sendMessage(prefix + "§d/mw create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                    p.sendMessage(prefix + "§d/mw setspawn §8- §7Set's the main spawn where the players spawn on join");
                    p.sendMessage(prefix + "§d/mw setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                    p.sendMessage(prefix + "§d/mw info <WorldName> §8- §7Show's informations about a specific world");
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                } else if(args[0].equalsIgnoreCase("setspawn")) {
                    if(p.hasPermission("multiworld.setspawn")) {
                        // The file is loaded first and one key is set, so any other keys already
                        // in locations.yml are kept when the whole file is written back.
                        File locations = new File("plugins/MultiWorld", "locations.yml");
                        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(locations);
                        // Bukkit serialises a Location as a map holding the world name, x, y, z,
                        // yaw and pitch, so the stored spawn can be rebuilt later in the right
                        // world.
                        cfg.set("spawn", p.getLocation());
                        try {
                            cfg.save(locations);
                            p.sendMessage(prefix + "You have successfully set the spawn!");
                        } catch (IOException e) {
                            // On failure the new value exists only in this local configuration and
                            // is dropped; the file keeps its old content.
                            e.printStackTrace();
                            p.sendMessage(prefix + "The spawn could not be saved!");
                        }
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                } else if(args[0].equalsIgnoreCase("setworldspawn")) {
                    // Takes no world argument: it acts on whichever world the player is standing
                    // in.
                    if(p.hasPermission("multiworld.setworldspawn")) {
                        // Floored, so the spawn is the block the player stands in at any sign:
                        // x = -3.7 gives -4.
                        int x = (int) Math.floor(p.getLocation().getX());
                        // Y is floored the same way, so standing at 64.5 stores block 64.
                        int y = (int) Math.floor(p.getLocation().getY());
                        int z = (int) Math.floor(p.getLocation().getZ());
                        // This changes the world's own spawn, not locations.yml, and it is the
                        // point that tp reads below.
                        p.getLocation().getWorld().setSpawnLocation(x, y, z);
                        p.sendMessage(prefix + "Worldspawn successfully set!");
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                } else {
                    // Any other single argument, for example "/mw foo", shows help.
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                    p.sendMessage(prefix + "§d/mv help §8- §7Show's this message");
                    p.sendMessage(prefix + "§d/mv tp <WorldName> §8- §7Teleport's you to a another world");
                    p.sendMessage(prefix + "§d/mv create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                    p.sendMessage(prefix + "§d/mv setspawn §8- §7Set's the main spawn where the players spawn on join");
                    p.sendMessage(prefix + "§d/mv setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                    p.sendMessage(prefix + "§d/mv info <WorldName> §8- §7Show's informations about a specific world");
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                }
            } else if(args.length == 2) {
                // Only tp and info take exactly two arguments, the second being a world name.
                if(args[0].equalsIgnoreCase("tp")) {
                    if(p.hasPermission("multiworld.tp")) {
                        // Bukkit.getWorld matches only loaded worlds, so a world folder that is
                        // not loaded counts as missing here.
                        World world = Bukkit.getWorld(args[1]);
                        if(world != null) {
                            // The player lands on the target world's spawn, so a spawn set earlier
                            // with setworldspawn decides where tp arrives.
                            Location loc = world.getSpawnLocation();
                            loc.setWorld(world);
                            p.teleport(loc);
                        } else {
                            p.sendMessage(prefix + "This world does not exist!");
                        }
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                } else if(args[0].equalsIgnoreCase("info")) {
                    if(p.hasPermission("multiworld.info")) {
                        World world = Bukkit.getWorld(args[1]);
                        if(world != null) {
                            p.sendMessage(prefix + "§d§lMultiworld §7- §dInfo");
                            // The environment and world type print as their enum names, for
                            // example NETHER and FLAT.
                            p.sendMessage(prefix + "§dEnvironment §8: §7" + world.getEnvironment());
                            p.sendMessage(prefix + "§dWorldType §8: §7" + world.getWorldType());
                            p.sendMessage(prefix + "§d§lMultiworld §7- §dInfo");
                        } else {
                            p.sendMessage(prefix + "This world does not exist!");
                        }
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                } else {
                    // Any other two-argument form shows help.
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                    p.sendMessage(prefix + "§d/mv help §8- §7Show's this message");
                    p.sendMessage(prefix + "§d/mv tp <WorldName> §8- §7Teleport's you to a another world");
                    p.sendMessage(prefix + "§d/mv create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                    p.sendMessage(prefix + "§d/mv setspawn §8- §7Set's the main spawn where the players spawn on join");
                    p.sendMessage(prefix + "§d/mv setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                    p.sendMessage(prefix + "§d/mv info <WorldName> §8- §7Show's informations about a specific world");
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                }
            } else if(args.length == 3) {
                // Three arguments are name and environment; the world uses the default world type.
                if(args[0].equalsIgnoreCase("create")) {
                    if(p.hasPermission("multiworld.create")) {
                        World world = Bukkit.getWorld(args[1]);
                        // A name that Bukkit already reports as loaded is refused; otherwise
                        // Bukkit.createWorld loads a world folder of that name if one exists or
                        // generates a new one.
                        if(world == null) {
                            // The environment word is matched case-insensitively: normal gives
                            // NORMAL, end gives THE_END, nether gives NETHER.
                            if(args[2].equalsIgnoreCase("normal")) {
                                // The world returned is not kept here; later commands reach it
                                // again through Bukkit.getWorld by the same name.
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.NORMAL));
                                p.sendMessage(prefix + "The world was created successfully!");
                            } else if(args[2].equalsIgnoreCase("end")) {
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.THE_END));
                                p.sendMessage(prefix + "The world was created successfully!");
                            } else if(args[2].equalsIgnoreCase("nether")) {
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.NETHER));
                                p.sendMessage(prefix + "The world was created successfully!");
                            }
                        } else {
                            p.sendMessage(prefix + "This world already exists");
                        }
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                }else {
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                    p.sendMessage(prefix + "§d/mv help §8- §7Show's this message");
                    p.sendMessage(prefix + "§d/mv tp <WorldName> §8- §7Teleport's you to a another world");
                    p.sendMessage(prefix + "§d/mv create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                    p.sendMessage(prefix + "§d/mv setspawn §8- §7Set's the main spawn where the players spawn on join");
                    p.sendMessage(prefix + "§d/mv setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                    p.sendMessage(prefix + "§d/mv info <WorldName> §8- §7Show's informations about a specific world");
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                }
            } else if(args.length == 4) {
                // Four arguments take the same path as three but add the flat world type; the
                // fourth argument's text is never read, so "/mw create test end x" also yields a
                // flat end world.
                if(args[0].equalsIgnoreCase("create")) {
                    if(p.hasPermission("multiworld.create")) {
                        World world = Bukkit.getWorld(args[1]);
                        if(world == null) {
                            if(args[2].equalsIgnoreCase("normal")) {
                                // Environment and type combine, so normal plus FLAT gives a flat
                                // overworld.
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.NORMAL).type(WorldType.FLAT));
                                p.sendMessage(prefix + "The world was created successfully!");
                            } else if(args[2].equalsIgnoreCase("end")) {
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.THE_END).type(WorldType.FLAT));
                                p.sendMessage(prefix + "The world was created successfully!");
                            } else if(args[2].equalsIgnoreCase("nether")) {
                                Bukkit.createWorld(WorldCreator.name(args[1]).environment(World.Environment.NETHER).type(WorldType.FLAT));
                                p.sendMessage(prefix + "The world was created successfully!");
                            }
                        } else {
                            p.sendMessage(prefix + "This world already exists");
                        }
                    } else {
                        p.sendMessage(prefix + "You do not have any permissions for that");
                    }
                } else {
                    // Any other four-argument form shows help.
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                    p.sendMessage(prefix + "§d/mv help §8- §7Show's this message");
                    p.sendMessage(prefix + "§d/mv tp <WorldName> §8- §7Teleport's you to a another world");
                    p.sendMessage(prefix + "§d/mv create <WorldName> <normal/nether/end> <flat> §8- §7Create's a new world");
                    p.sendMessage(prefix + "§d/mv setspawn §8- §7Set's the main spawn where the players spawn on join");
                    p.sendMessage(prefix + "§d/mv setworldspawn §8- §7Set's the main spawn where the players spawn on join a specific world");
                    p.sendMessage(prefix + "§d/mv info <WorldName> §8- §7Show's informations about a specific world");
                    p.sendMessage(prefix + "§d§lMultiworld §7- §dHelp");
                }
            }
        }
        // Reached on every path, including the ones that sent no message.
        return true;
    }
}
