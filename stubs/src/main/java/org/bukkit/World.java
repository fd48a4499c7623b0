// Stand-in for the server API (not a server): a loaded world with its name, environment, type and
// spawn; no terrain is generated.
package org.bukkit;

public class World {

    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final String name;
    private final Environment environment;
    private final WorldType type;
    private Location spawn;

    World(String name, Environment environment, WorldType type) {
        this.name = name;
        this.environment = environment;
        this.type = type;
        this.spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public WorldType getWorldType() {
        return type;
    }

    public Location getSpawnLocation() {
        return spawn.clone();
    }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }
}
