// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.HashMap;
import java.util.List;

/**
 * Dotted paths stay flat keys here, unlike Bukkit, which nests them into sections.
 */
public class Configuration extends HashMap<String, Object> {
	
	private final HashMap<String, Object> defaults = new HashMap<String, Object>();
	
	public void addDefault (String path, Object value) {
		defaults.put(path, value);
	}
	
	public Configuration options () {
		return this;
	}
	
	public void copyDefaults (boolean copy) {
		if (copy) {
			defaults.forEach(this::putIfAbsent);
		}
	}
	
	public void set (String path, Object value) {
		put(path, value);
	}
	
	public List<?> getList (String path) {
		return (List<?>) get(path);
	}
	
	public String getString (String path) {
		return (String) get(path);
	}
}
