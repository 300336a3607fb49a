// Bukkit stand-in.
package org.bukkit;

public class ChatColor {
	/**
	 * Plain strings here, whereas Bukkit's ChatColor is an enum.
	 */
	public static final String DARK_GREEN = "\u00A72", WHITE = "\u00A7f", GOLD = "\u00A76";
}
