// Stand-in for the server: loads one plug-in jar through its plugin.yml, enables it, then disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
   private final PluginManager pluginManager = new PluginManager();

   public PluginManager getPluginManager() {
      return pluginManager;
   }

   public static void main(String[] args) throws Exception {
      File file = new File(args[0]);
      Map<String, Object> description;
      try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getEntry("plugin.yml"))) {
         description = new Yaml().load(in);
      }
      String name = description.get("name") + " v" + description.get("version");
      StandInServer server = new StandInServer();
      URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, StandInServer.class.getClassLoader());
      JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main"), true, loader).getDeclaredConstructor().newInstance();
      // Set directly here; a real server supplies it through its plug-in class loader.
      plugin.server = server;
      System.out.println("Enabling " + name);
      call(plugin::onEnable, "could not enable " + name);
      System.out.println("listeners registered: " + server.pluginManager.getListeners());
      // Disables at once; a real server keeps plug-ins enabled until shutdown or disable.
      System.out.println("Disabling " + name);
      call(plugin::onDisable, "could not disable " + name);
   }

   private static void call(Runnable step, String failure) {
      try {
         step.run();
      } catch(Throwable error) {
         System.out.println(failure);
         error.printStackTrace(System.out);
      }
   }
}
