/*
 * Runs the MobControl plugin end to end through the Server console. Each test optionally writes
 * one YAML file under plugins, boots a server with worlds world and nether, makes alice an
 * operator standing in world, then feeds console lines. Checks are made on all captured output,
 * startup messages included, or on the YAML files the plugin saves.
 */
package me.jalrelio.MobControl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobControlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Writes plugins/FILE (under Permissions/ it installs that stand-in); alice is an op in world.
	private String run(String file, String text, String... lines) throws Exception {
		// A null file skips writing, and text may then be null; parent folders are created so
		// nested paths such as MobControl/NETHER.yml can be written.
		if (file != null) {
			Path path = tmp.getRoot().toPath().resolve("plugins/" + file);
			Files.createDirectories(path.getParent());
			Files.write(path, text.getBytes());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush puts every println in the buffer before it is read; these two names are the
		// only worlds console lines can name.
		Server server = new Server(tmp.getRoot(), new PrintStream(out, true), "world", "nether");
		server.loadPlugin(new File("target/classes"));
		// Loaded after MobControl, so the insertion-ordered plugin map enables MobControl first.
		if (file != null && file.startsWith("Permissions/")) {
			server.loadPlugin(new File("stubs/target/server.jar"));
		}
		server.enablePlugins();
		// Op comes before join, so alice is already an operator when the join event fires.
		server.console("op alice");
		server.console("join alice world");
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	@Test
	public void enableWritesConfigAndWorldFilesKeepingExistingLimits() throws Exception {
		// The pre-written NETHER.yml keeps its limit of 7, while WORLD.yml gets the default 1000.
		assertTrue(run("MobControl/NETHER.yml", "Monster:\n  Limit: 7\n").contains("Permission system not detected"));
		Path dir = tmp.getRoot().toPath().resolve("plugins/MobControl");
		assertTrue(new String(Files.readAllBytes(dir.resolve("Config.yml"))).matches("(?s).*Manual: true.*Mobs: 5.*"));
		assertTrue(new String(Files.readAllBytes(dir.resolve("WORLD.yml"))).contains("Limit: 1000"));
		assertTrue(new String(Files.readAllBytes(dir.resolve("NETHER.yml"))).contains("Limit: 7"));
	}

	@Test
	public void mobsAloneGivesHelp() throws Exception {
		assertTrue(run(null, null, "alice /mobs").contains("[alice] /mobs setmax  -> set World max Mobs"));
	}

	@Test
	public void getmobsGivesCountAndLimitOfPlayersWorld() throws Exception {
		// One monster spawns in each world, but alice is in world, so the count is 1.
		assertTrue(run(null, null, "spawn world monster", "spawn nether monster", "alice /mobs getmobs").contains("[alice] [MobControl] There are 1/1000 Mobs."));
	}

	@Test
	public void setmaxNeedsNumberRightAndPlayer() throws Exception {
		// Only alice's setmax 3 takes effect; bob is no operator and the last setmax comes from
		// the console.
		String out = run(null, null, "join bob world", "alice /mobs setmax 3", "alice /mobs setmax", "bob /mobs setmax 8", "/mobs setmax 9", "alice /mobs getmobs");
		assertTrue(out.contains("[MobControl] ERROR: Not Human!"));
		assertTrue(out.contains("There are 0/3 Mobs."));
		assertTrue(new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("plugins/MobControl/WORLD.yml"))).contains("Limit: 3"));
	}

	@Test
	public void spawnsAreCancelledAtLimit() throws Exception {
		// With limit 1 the pig is not counted, the first monster brings the count to 1 and the
		// second is cancelled.
		assertTrue(run(null, null, "alice /mobs setmax 1", "spawn world pig", "spawn world monster", "spawn world monster").endsWith("spawned\nspawned\ncancelled\n"));
	}

	@Test
	public void onlyMonsterDeathsLowerCount() throws Exception {
		assertTrue(run(null, null, "spawn world monster", "spawn world pig", "death world pig", "death world monster", "alice /mobs getmobs").contains("There are 0/1000 Mobs."));
	}

	@Test
	public void automaticModeSetsLimitFromPlayersAndRefusesSetmax() throws Exception {
		// At 2 mobs per player, two players give 4 and one gives 2; setmax is refused since Manual
		// is false.
		String out = run("MobControl/Config.yml", "General:\n  Manual: false\n  MobsperPlayer:\n    Mobs: 2\n", "join bob world", "alice /mobs getmobs", "quit bob", "alice /mobs getmobs", "alice /mobs setmax 9");
		assertTrue(out.matches("(?s).*There are 0/4 Mobs.*There are 0/2 Mobs.*ERROR! Not Using Manual Mod!.*"));
	}

	@Test
	public void rightsComeFromPermissionNodesElseFromOperatorFlag() throws Exception {
		assertFalse(run(null, null, "join bob world", "bob /mobs getmobs").contains("[bob] [MobControl]"));
		// With the permissions plugin, nodes decide: alice holds only MobControl.getmobs, so
		// setmax gets no confirmation although she is an operator.
		String out = run("Permissions/users.yml", "alice:\n- MobControl.getmobs\n", "alice /mobs getmobs", "alice /mobs setmax 5");
		assertTrue(out.contains("[alice] [MobControl] There are 0/1000 Mobs."));
		assertFalse(out.contains("set to"));
	}
}
