// Stand-in for the server API (not a server): a player with a name, a location and operator status.
// What the player is sent or where the player is teleported shows on the console.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** No plugin.yml declares a permission node here, so every node defaults to operators only. */
    public boolean hasPermission(String node) {
        return op;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        location = to.clone();
        System.out.println(name + " -> " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
