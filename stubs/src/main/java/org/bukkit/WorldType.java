// Stand-in for the server API (not a server): the world types the plug-in creates.
package org.bukkit;

public enum WorldType {
    NORMAL, FLAT
}
