/*
 * Runs the built PyroAxe plug-in on the in-process test server and compares everything it prints.
 * Each test starts a server on target/classes, types its lines and stops it. It expects the banner
 * once from enabling and once from disabling, with one line per axe handed out between them.
 */
package me.alvivel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PyroAxeTest {

	static final String BANNER = "INFO [PyroAxe] #  PyroAxe coded by: Sam Doe  #\nINFO [PyroAxe] #  media.example/pyro-dev #\n";
	static final String AXE = "Alex got DIAMOND_AXE §4Pyroaxe [§4I come from the iron hills.] {DAMAGE_ALL=5, FIRE_ASPECT=2}\n";

	@TempDir
	Path dir;
	Server server;

	/**
	 * Stopping before the output is read is what adds the closing banner.
	 */
	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		server = new Server(dir, new PrintStream(out, true, "UTF-8"));
		server.start("target/classes");
		lines.lines().forEach(server::type);
		server.stop();
		return out.toString("UTF-8");
	}

	@Test
	void startAndStopLogTheBannerAndRegister() throws Exception {
		assertEquals(BANNER + BANNER, run(""));
		assertEquals(List.of("pyroaxe.cmd"), server.getPluginManager().permissions);
		assertEquals(3, server.getPluginManager().listeners.size());
	}

	@Test
	void pyroaxeGivesTheAxeEachTime() throws Exception {
		assertEquals(BANNER + AXE + AXE + BANNER, run("op Alex\nAlex /pyroaxe\nAlex /pyroaxe"));
	}

	@Test
	void pyroaxeGivesNothingToOthersOrPastAFullInventory() throws Exception {
		// Only 36 axes arrive from 37 requests, since the player's inventory holds 36 slots. The
		// lines from the non-operator and from the console add nothing.
		assertEquals(BANNER + AXE.repeat(36) + BANNER, run("Bob /pyroaxe\npyroaxe\nop Alex\n" + "Alex /pyroaxe\n".repeat(37)));
	}
}
