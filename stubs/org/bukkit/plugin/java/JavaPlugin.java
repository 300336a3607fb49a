// Bukkit stand-in: Bukkit.main sets the fields.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	
	public Bukkit server;
	public Configuration config = new Configuration();
	public File file;
	
	public Bukkit getServer () {
		return server;
	}
	
	public Configuration getConfig () {
		return config;
	}
	
	public void saveConfig () {
		file.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(file)) {
			new Yaml().dump(config, w);
		} catch (IOException e) {
			// A failed save throws an unchecked exception here, whereas Bukkit only logs it.
			throw new RuntimeException(e);
		}
	}
	
	public void onEnable () {
	}
	
	public void onDisable () {
	}
	
	public boolean onCommand (CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		return false;
	}
}
