package welnoren;

import java.util.UUID;

/**
 * An item that ItemManager keeps, by its name and uuid.
 */
public class z {
   private final String name;
   private final UUID uuid;

   public z(String name, UUID uuid) {
      this.name = name;
      this.uuid = uuid;
   }
}
