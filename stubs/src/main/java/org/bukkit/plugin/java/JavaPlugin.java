// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
   Server server;

   public Server getServer() {
      return server;
   }

   public void onEnable() {
   }

   public void onDisable() {
   }
}
