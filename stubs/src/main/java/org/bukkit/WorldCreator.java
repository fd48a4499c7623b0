// Stand-in for the server API (not a server): the settings of a world to create or load.
package org.bukkit;

public class WorldCreator {

    final String name;
    World.Environment environment = World.Environment.NORMAL;
    WorldType type = WorldType.NORMAL;

    private WorldCreator(String name) {
        this.name = name;
    }

    public static WorldCreator name(String name) {
        return new WorldCreator(name);
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    public WorldCreator type(WorldType type) {
        this.type = type;
        return this;
    }
}
