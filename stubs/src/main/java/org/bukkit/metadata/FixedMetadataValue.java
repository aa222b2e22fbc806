// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue implements MetadataValue {
   private final JavaPlugin owner;
   private final Object value;

   public FixedMetadataValue(JavaPlugin owner, Object value) {
      this.owner = owner;
      this.value = value;
   }
}
