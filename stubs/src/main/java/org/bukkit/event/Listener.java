// Stand-in for the server API (not a server): marks a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
