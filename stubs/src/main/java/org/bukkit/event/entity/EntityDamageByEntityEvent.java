// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
}
