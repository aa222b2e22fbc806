/*
 * Loads plugin.yml from the classpath, creates the class named under its main key through its
 * no-argument constructor, and checks the result is a JavaPlugin.
 */
package welnoren;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartTest {
   @Test
   void pluginYmlNamesAMainClassTheServerCanCreate() throws Exception {
      Map<String, Object> description = new Yaml().load(StartTest.class.getResourceAsStream("/plugin.yml"));
      Object plugin = Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
      assertInstanceOf(JavaPlugin.class, plugin);
   }
}
