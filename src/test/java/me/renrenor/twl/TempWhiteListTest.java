/*
 * Runs the plugin named in plugin.yml on the stub server from start to finish. The test seeds a
 * config file, feeds scripted console lines and captures standard output. It then checks the
 * combined text for the expected messages and the saved config content.
 */
package me.renrenor.twl;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class TempWhiteListTest {
	
	@Test
	public void jobs () throws Exception {
		File c = new File("plugins/TempWhiteList/config.yml");
		c.getParentFile().mkdirs();
		Files.write(c.toPath(), "WelcomeMessage: '&aHi &lyou'".getBytes());
		// Each line is a player, a command, then its arguments. Only Steve is op because main is
		// given his name, so Alex is refused, while Steve's lines vary the argument count.
		System.setIn(new ByteArrayInputStream("Alex inviteplayer bob\nSteve inviteplayer\nSteve inviteplayer a b\nSteve inviteplayer bob\nSteve inviteplayer bob\nBob join\nBob quit".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Bukkit.main(new String[] {"Steve"});
		// The config is read only after main returns, which is after onDisable, so the check also
		// covers what was saved to the file.
		String all = out + new String(Files.readAllBytes(c.toPath()));
		for (String s : new String[] {"You don't", "Too few", "Too many", "[bob]\n[Notch, Jeb, bob, bob]", "temporary", "\u00A7aHi &lyou", "Whitelist: []", "[Notch, Jeb]", "'&aHi &lyou'"}) {
			assertTrue(s, all.contains(s));
		}
	}
}
