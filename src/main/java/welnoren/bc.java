/*
 * Declares each command's name, aliases, description, permission and players-only flag, plus
 * execution with a boolean result and tab suggestions.
 */
package welnoren;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A command of this plug-in.
 */
public interface bc {
   boolean onlyPlayers();

   String command();

   List<String> aliases();

   String description();

   String permission();

   boolean execute(CommandSender sender, String[] args);

   List<String> tab(CommandSender sender, String[] args);
}
