/*
 * Drives the MultiWorld plug-in through typed server lines and checks what reaches the console,
 * the worlds and locations.yml. Each test deletes locations.yml, sends System.out to a buffer,
 * then builds a new server, which enables the plug-in. The run helper feeds lines one at a time
 * and returns only the output they caused. Player lines need "op NAME" first, because a player's
 * permission check is only their operator flag.
 */
package de.solbedex.multiworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job run through the stand-in server, which loads the plug-in from plugin.yml. */
class MultiworldTest {

    /**
     * Checked with contains, since a player's messages are printed behind a "[NAME] " prefix.
     */
    private static final String HELP = "help §8- §7Show's this message";
    private static final String DENIED = "You do not have any permissions for that";
    private static final String MISSING = "This world does not exist!";

    /**
     * Relative to the working directory, so the test must run where the server makes plugins/.
     */
    private final File locations = new File("plugins/MultiWorld", "locations.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Deleted before the server starts, because enabling the plug-in creates the file again.
        locations.delete();
        // Redirected before the server is built, so the banner printed while the plug-in is
        // enabled is captured.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new StandInServer();
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    /** Runs the lines and returns what they printed on the console. */
    private String run(String... lines) throws Exception {
        // Drops earlier output, such as the banner, so only these lines' output is returned.
        out.reset();
        for(String line : lines) {
            server.handle(line);
        }
        // Decoded as UTF-8 to match the PrintStream, so the § colour codes compare correctly.
        return out.toString("UTF-8");
    }

    @Test
    void enableCreatesLocationsPrintsBannerAndBindsBothNames() throws Exception {
        assertTrue(locations.isFile());
        // Reads the buffer directly because run, which would reset it, has not been called yet.
        assertTrue(out.toString("UTF-8").contains("| .  . |_   _| | |_ ___"));
        assertTrue(run("Steve /mw").contains(HELP));
        assertTrue(run("Steve /multiworld").contains(HELP));
    }

    @Test
    void helpForNoArgumentHelpAndUnknownFirstArguments() throws Exception {
        for(String args : new String[] {"", " help", " x", " x a", " x a b", " x a b c"}) {
            assertTrue(run("Steve /mw" + args).contains(HELP), args);
        }
        // Five arguments print nothing, not even the usage line, which PluginCommand sends only
        // when the executor returns false.
        assertEquals("", run("Steve /mw x a b c d"));
    }

    @Test
    void createMakesWorldOfEnvironmentAndFlatWithFourthArgument() throws Exception {
        run("op Steve", "Steve /mw create hell nether", "Steve /mw create plain normal flat", "Steve /mw create sky end");
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("hell").getEnvironment());
        assertEquals(WorldType.NORMAL, Bukkit.getWorld("hell").getWorldType());
        assertEquals(WorldType.FLAT, Bukkit.getWorld("plain").getWorldType());
        assertEquals(World.Environment.THE_END, Bukkit.getWorld("sky").getEnvironment());
        // A taken name leaves the first world unchanged, as the next line checks.
        assertTrue(run("Steve /mw create hell end").contains("This world already exists"));
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("hell").getEnvironment());
        run("Steve /mw create odd moon");
        assertNull(Bukkit.getWorld("odd"));
    }

    @Test
    void infoShowsEnvironmentAndType() throws Exception {
        String info = run("op Steve", "Steve /mw create sky end flat", "Steve /mw info sky");
        assertTrue(info.contains("Environment §8: §7THE_END"));
        assertTrue(info.contains("WorldType §8: §7FLAT"));
        assertTrue(run("Steve /mw info nowhere").contains(MISSING));
    }

    @Test
    void tpGoesToTheWorldsSpawn() throws Exception {
        run("op Steve", "Steve /mw create hell nether");
        // trim drops the line break; a new world's spawn of 0, 64, 0 prints as doubles.
        assertEquals("Steve -> hell 0.0 64.0 0.0", run("Steve /mw tp hell").trim());
        assertTrue(run("Steve /mw tp nowhere").contains(MISSING));
    }

    @Test
    void setWorldSpawnTakesThePlayersBlockAtAnySign() throws Exception {
        // The spawn is the player's block, so every coordinate is floored: -3.7 gives -4, 70.2
        // gives 70, -0.5 gives -1.
        run("op Steve", "move Steve -3.7 70.2 -0.5", "Steve /mw setworldspawn");
        Location spawn = Bukkit.getWorld("world").getSpawnLocation();
        assertEquals(-4, spawn.getX());
        assertEquals(70, spawn.getY());
        assertEquals(-1, spawn.getZ());
        assertTrue(run("join Alex", "op Alex", "Alex /mw tp world").contains("Alex -> world -4.0 70.0 -1.0"));
    }

    @Test
    void setSpawnKeepsOtherKeysAndJoinGoesThere() throws Exception {
        // With no spawn saved yet, joining teleports nobody, so no "->" is printed.
        Files.write(locations.toPath(), "motd: hello\n".getBytes(StandardCharsets.UTF_8));
        assertFalse(run("join Alex").contains("->"));
        // Unlike setworldspawn, setspawn keeps the exact position, 1.5 64 -3.7.
        run("op Steve", "Steve /mw create hell nether", "Steve /mw tp hell", "move Steve 1.5 64 -3.7", "Steve /mw setspawn");
        assertEquals("hello", YamlConfiguration.loadConfiguration(locations).get("motd"));
        // Alex is already known, but each join fires the event again and now teleports to the
        // saved spawn.
        assertTrue(run("join Alex").contains("Alex -> hell 1.5 64.0 -3.7"));
    }

    @Test
    void everyNodeDeniesNonOperatorsAndConsoleGetsNothing() throws Exception {
        for(String args : new String[] {"tp world", "info world", "create a normal", "create a normal flat", "setspawn", "setworldspawn"}) {
            assertTrue(run("Steve /mw " + args).contains(DENIED), args);
        }
        assertNull(Bukkit.getWorld("a"));
        // Lines starting with "/" run as the console, which gets no output for any of them.
        assertEquals("", run("/mw", "/mw help", "/mw info world"));
    }
}
