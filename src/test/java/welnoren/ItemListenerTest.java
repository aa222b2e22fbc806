/*
 * Checks by reflection that the server skips ItemListener's damage handler for already cancelled
 * events.
 */
package welnoren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

class ItemListenerTest {
   @Test
   void aCancelledHitIsNotHandedToTheDamageHandler() throws Exception {
      // A missing annotation yields null, so the next line throws NullPointerException.
      EventHandler handler = ItemListener.class.getMethod("onDamageEntity", EntityDamageByEntityEvent.class).getAnnotation(EventHandler.class);
      assertTrue(handler.ignoreCancelled());
   }
}
