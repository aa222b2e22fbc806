// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
   PluginManager getPluginManager();
}
