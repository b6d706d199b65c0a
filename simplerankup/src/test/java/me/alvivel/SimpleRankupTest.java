/*
 * Tests the SimpleRankup plug-in together with a Vault plug-in that keeps balances and groups in
 * its own config.yml. The first run call starts one server for the test, and later calls keep
 * typing into it, each returning the whole output so far. The write and read methods reach any
 * plug-in's config.yml in the temporary plugins folder, so a test can set state before starting
 * and check what was saved afterwards.
 */
package me.alvivel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleRankupTest {

	@TempDir
	Path dir;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Starts the server on the jars once, types the lines, returns all it printed. */
	String run(String lines, String... jars) throws Exception {
		if (server == null) {
			server = new Server(dir, new PrintStream(out, true, "UTF-8"));
			server.start(jars);
		}
		lines.lines().forEach(server::type);
		return out.toString("UTF-8");
	}

	String runWithVault(String vault, String lines) throws Exception {
		// Vault's config is written before the server starts, because each plug-in loads its
		// config.yml while being constructed.
		write("Vault", vault);
		// SimpleRankup is listed first but still finds Vault. Every jar is constructed before any
		// plug-in is enabled, and Vault registers its services in its constructor.
		return run(lines, "target/classes", "../stubs/target/classes");
	}

	void write(String plugin, String text) throws Exception {
		Files.createDirectories(dir.resolve(plugin));
		Files.writeString(dir.resolve(plugin + "/config.yml"), text);
	}

	String read(String plugin) throws Exception {
		return Files.readString(dir.resolve(plugin + "/config.yml"));
	}

	@Test
	void firstStartWritesTheConfigAndRegisters() throws Exception {
		assertEquals("INFO [SimpleRankup] # SimpleRankup coded by: Alex #\nINFO [SimpleRankup] #   video.example/ExampleChannel   #\n", runWithVault("", ""));
		assertEquals(List.of("sr.rankup", "sr.reload"), server.getPluginManager().permissions);
		assertTrue(read("SimpleRankup").matches("ranks:\n- A=0\n- B=100\n- C=250\n- D=500\n(?s).*max-lvl.*lvl-up.*not-enough.*reload.*"));
	}

	@Test
	void laterStartKeepsWhatTheUserWrote() throws Exception {
		String config = "ranks:\n- A=0\n- D=500\n- E=800\nstrings.lvl-up: up to %next%\n";
		write("SimpleRankup", config);
		// At 900 money and rank D, the player can reach E only through the user's list, and gets
		// the user's message, so neither was replaced by defaults.
		assertTrue(runWithVault("balances.Alex: 900\ngroups.Alex: D", "op Alex\nAlex /rankup").endsWith("to Alex: up to E\n"));
		assertTrue(read("SimpleRankup").startsWith(config));
	}

	@Test
	void withoutVaultItDisablesItself() throws Exception {
		assertEquals("SEVERE [SimpleRankup] [SimpleRankup] - Disabled due to no Vault dependency found!\nUnknown command: rankup\n",
				run("op Alex\nAlex /rankup", "target/classes"));
	}

	@Test
	void rankupWithEnoughMoneyEvenJustEnough() throws Exception {
		assertTrue(runWithVault("balances.Alex: 120\ngroups.Alex: A\nbalances.Bea: 250\ngroups.Bea: B", "op Alex\nop Bea\nBea /rankup\nAlex /rankup")
				.endsWith("\nINFO [SimpleRankup] Alex leveled up to B!\nto Alex: §aYou leveled up to rank §2B§a!\n"));
		// Worked numbers: 120 - 100 leaves 20.0 after buying B, and 250 - 250 leaves 0.0 after
		// buying C, so just enough money still ranks up.
		assertEquals("balances.Alex: 20.0\ngroups.Alex: B\nbalances.Bea: 0.0\ngroups.Bea: C\n", read("Vault"));
	}

	@Test
	void rankupWithoutEnoughMoney() throws Exception {
		// The $230.0 shown is rank C's 250 less the 20 held.
		assertTrue(runWithVault("balances.Alex: 20\ngroups.Alex: B", "op Alex\nAlex /rankup").endsWith("#\nto Alex: §cNot enough money! §4$230.0 §cneeded for rank §4C§c!\n"));
		assertEquals("balances.Alex: 20\ngroups.Alex: B", read("Vault"));
	}

	@Test
	void rankupAtTheLastRank() throws Exception {
		assertTrue(runWithVault("balances.Alex: 900\ngroups.Alex: D", "op Alex\nAlex /rankup").endsWith("#\nto Alex: §aYou're already at the max level!\n"));
		assertEquals("balances.Alex: 900\ngroups.Alex: D", read("Vault"));
	}

	@Test
	void reloadByAnyPrefixReadsTheConfigAgain() throws Exception {
		runWithVault("groups.Alex: A", "op Alex");
		write("SimpleRankup", read("SimpleRankup").replace("&aSimpleRankup reloaded!", "&bedited").replace("B=100", "B=0"));
		// All six arguments, whatever their case, reload and then send the edited message, so the
		// file is read again before the message is taken from it.
		assertTrue(run("Alex /rankup r\nAlex /rankup RE\nAlex /rankup Rel\nAlex /rankup relo\nAlex /rankup reloA\nAlex /rankup reload")
				.endsWith("#\n" + "to Alex: §bedited\nINFO [SimpleRankup] SimpleRankup reloaded!\n".repeat(6)));
		// The edited B=0 lets a player with no balance rank up from A.
		assertTrue(run("Alex /rankup").endsWith("B§a!\n"));
	}

	@Test
	void checksBeforeARankup() throws Exception {
		// The console, a non-operator trying both forms, and an operator with wrong arguments each
		// get one refusal. The expected output ends there, so the last operator, whose missing
		// group reads as default, gets no message.
		assertTrue(runWithVault("groups.Alex: A", "rankup\nBob /rankup\nBob /rankup reload\nop Alex\nAlex /rankup foo\nAlex /rankup a b\nop Dee\nDee /rankup")
				.endsWith("#\nto console: §cOnly players can rank up!\n" + "to Bob: §4You do not have access to that command.\n".repeat(2)
						+ "to Alex: §cIncorrect arguments!\n".repeat(2)));
	}
}
