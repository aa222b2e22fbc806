/*
 * Enabling creates the item manager, registers ItemListener and bw for events and gathers
 * EnchantCommand and w in bk; disabling saves item data, then removes item effects.
 */
package welnoren;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class.
 */
public class t extends JavaPlugin {
   private ItemManager itemManager;
   private bk commands;

   public void onEnable() {
      itemManager = new ItemManager();
      PluginManager plugins = getServer().getPluginManager();
      plugins.registerEvents(new ItemListener(), this);
      plugins.registerEvents(new bw(), this);
      commands = new bk(new EnchantCommand(), new w());
   }

   public void onDisable() {
      // itemManager is only set in onEnable.
      itemManager.saveData();
      itemManager.removeItemEffects();
   }
}
