// Bukkit stand-in: the server.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeSet;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	
	private final TreeSet<String> whitelist = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
	private static Listener listener;
	
	public static void broadcastMessage (String message) {
		System.out.println(message);
	}
	
	public Bukkit getPluginManager () {
		return this;
	}
	
	/**
	 * Only the last listener is kept here, unlike Bukkit's plugin manager, which keeps every
	 * registered listener.
	 */
	public void registerEvents (Listener listener, JavaPlugin plugin) {
		Bukkit.listener = listener;
	}
	
	public CommandSender getConsoleSender () {
		return System.out::println;
	}
	
	/**
	 * Only whitelist add and remove are handled, and any subcommand other than add removes; Bukkit
	 * instead runs the command itself.
	 */
	public void dispatchCommand (CommandSender sender, String command) {
		String[] w = command.split(" ");
		if (w[1].equals("add")) {
			whitelist.add(w[2]);
		} else {
			whitelist.remove(w[2]);
		}
		sender.sendMessage("Whitelist: " + whitelist);
	}
	
	public static void main (String[] ops) throws Exception {
		Map<String, String> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.server = new Bukkit();
		plugin.file = new File("plugins/" + yml.get("name") + "/config.yml");
		if (plugin.file.exists()) {
			try (FileReader r = new FileReader(plugin.file)) {
				plugin.config.putAll(new Yaml().<Map<String, Object>>load(r));
			}
		}
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().split(" ");
			Player p = new Player(w[0], Arrays.asList(ops).contains(w[0]));
			Object e = w[1].equals("join") ? new PlayerJoinEvent(p) : w[1].equals("quit") ? new PlayerQuitEvent(p) : null;
			if (e == null) {
				plugin.onCommand(p, () -> w[1], w[1], Arrays.copyOfRange(w, 2, w.length));
			}
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) {
					m.invoke(listener, e);
				}
			}
		}
		plugin.onDisable();
	}
}
