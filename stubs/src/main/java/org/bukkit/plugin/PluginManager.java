// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
   private final List<Listener> listeners = new ArrayList<>();

   public void registerEvents(Listener listener, JavaPlugin plugin) {
      listeners.add(listener);
   }

   public List<Listener> getListeners() {
      return listeners;
   }
}
