/*
 * Teleports each joining player to the location stored under the key spawn in
 * plugins/MultiWorld/locations.yml, if that key is set.
 */
package de.solbedex.multiworld.listener;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        Player p = e.getPlayer();

        File locations = new File("plugins/MultiWorld", "locations.yml");
        // The file is read again on every join, so changes to the stored spawn apply without a
        // restart.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(locations);
        if (cfg.get("spawn") != null) {
            p.teleport((Location) cfg.get("spawn"));
        }

    }

}
