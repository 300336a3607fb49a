/*
 * Keeps a temporary whitelist. The command adds a name to the server whitelist and to the config
 * list "TempWhiteListPlayers", and saves the config. The join handler greets players on that list
 * with the configured message. The quit handler removes the leaving player from both lists.
 * onEnable must run first, because it sets the config field and message prefix that the other
 * paths use.
 */
package me.renrenor.twl;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TempWhiteList extends JavaPlugin implements Listener {
	
	/**
	 * Holds the config from getConfig(). It is rewritten through saveConfig after each list
	 * change.
	 */
	private Configuration config;
	private String twl;
	
	public void onEnable () {
		config = getConfig();
		loadConfig();
		// This prefix starts every message sent to a player: a dark green tag, then white text.
		twl = (ChatColor.DARK_GREEN + "[TempWhiteList] " + ChatColor.WHITE);
		// Registering this object is what lets onLeave and onJoin receive events.
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("[TempWhiteList] Plugin activated!");
		System.out.println("[TempWhiteList] Plugin by examplemaker");
	}
	
	public void onDisable () {
		System.out.println("[TempWhiteList] Plugin deactivated!");
	}
	
	public void loadConfig () {
		ArrayList<String> list = new ArrayList<String>();
		list.add("Notch");
		list.add("Jeb");
		config.addDefault("WelcomeMessage", "Welcome to the server. You can play free until you'll leave!");
		config.addDefault("TempWhiteListPlayers", list);
		// Writes the default keys into the config, so saveConfig persists them when they are
		// missing.
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Non-player senders such as the console are ignored but reported as handled.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("inviteplayer")) {
			if (!p.hasPermission("twl.invite")) {   // If the player doesn't have permission
				p.sendMessage (twl + "You don't have permissions to do that!");
				return true;
			}
			if (args.length > 1) {   //If there are too many arguments, return true
				p.sendMessage (twl + "Too many arguments!");
				return true;
			}
			if (args.length < 1) {    //If there are too few arguments, return true
				p.sendMessage (twl + "Too few arguments!");
				return true;
			}
			if (args.length == 1) {   //If there's only one argument
				String tname = args[0];
				// The console runs the whitelist command, so the inviter needs only twl.invite.
				getServer().dispatchCommand(getServer().getConsoleSender(), "whitelist add " + tname);
				@SuppressWarnings("unchecked")
				ArrayList<String> l = (ArrayList<String>) config.getList("TempWhiteListPlayers");
				l.add(tname);
				// Sends the whole updated list to every online player.
				Bukkit.broadcastMessage(l.toString());
				config.set("TempWhiteListPlayers", l);
				saveConfig();
				p.sendMessage (twl + "The player '" + ChatColor.GOLD + tname + ChatColor.WHITE + "' was temporary added to the whitelist.");
				return true;
			} 
		}
		// Returning false for other commands makes Bukkit show their usage text.
		return false;
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		String pname = p.getName();
		@SuppressWarnings("unchecked")
		ArrayList<String> l = (ArrayList<String>) config.getList("TempWhiteListPlayers");
		// Matches ignore case and every matching entry is removed; if none match, nothing is saved
		// or unwhitelisted.
		if (!l.removeIf(pname::equalsIgnoreCase)) {
			return;
		}
		config.set("TempWhiteListPlayers", l);
		saveConfig();
		getServer().dispatchCommand(getServer().getConsoleSender(), "whitelist remove " + pname);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		String pname = p.getName();
		@SuppressWarnings("unchecked")
		ArrayList<String> l = (ArrayList<String>) config.getList("TempWhiteListPlayers");
		if (l.stream().noneMatch(pname::equalsIgnoreCase)) {
			return;
		}
		// Turns & codes 0-9 and a-f, in either case, into section-sign colour codes; "&aHi"
		// becomes green "Hi".
		p.sendMessage(twl + config.getString("WelcomeMessage").replaceAll("(?i)&([a-f0-9])", "\u00A7$1"));
	}
}
