/*
 * Handles the chickens command: a first argument of "reload" in any case reloads settings, while
 * no argument or any other argument shows the current settings. Each branch checks its own
 * permission and otherwise sends a red refusal. Every message passes through one helper that turns
 * & codes into chat colours.
 */
package com.brivorix.hostilechickens;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class ChickensCommand implements CommandExecutor {
	
	private Permission info = new Permission("hcs.info");
	private Permission reload = new Permission("hcs.reload");
	
	private Main plugin;
	
	public ChickensCommand(final Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		
		if(args.length >= 1) {
			if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission(reload)) {
					plugin.loadConfig();
					plugin.updateWorlds();
					// The projectile type is cached, so it must be recomputed from the freshly
					// loaded level after loadConfig has run.
					plugin.setEntityType(plugin.getEntityType());
					send(sender, "&aReloaded Hostile Chickens!");
				}
				else {
					noPermission(sender);
				}
			}
			else {
				if(sender.hasPermission(info)) {
					sendInfo(sender);
				}
				else {
					noPermission(sender);
				}
			}
		} else {
			if(sender.hasPermission(info)) {
				sendInfo(sender);
			}
			else {
				noPermission(sender);
			}
		}
		// Returning true on every path means the server never prints the command's usage text.
		return true;
	}
	
	private void sendInfo(final CommandSender sender) {
		send(sender, "&3Plugin Name: &bHostile Chickens\n&3Version: &b" +
				plugin.getDescription().getVersion() + "\n&3Radius: &b" +
				plugin.getRadius() + "\n&3Level: &b" +
				plugin.getLevel() + "\n&3Delay: &b" +
				plugin.getDelay() + "\n&3Worlds: &b" +
				StringUtils.join(plugin.getWorldsString(), ", "));
	}
	
	private void noPermission(final CommandSender sender) {
		send(sender, "&cYou don't have permission to do that!");
	}
	
	private void send(final CommandSender sender, final String message) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}

}
