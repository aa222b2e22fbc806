// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
   public enum DamageCause {
   }
}
