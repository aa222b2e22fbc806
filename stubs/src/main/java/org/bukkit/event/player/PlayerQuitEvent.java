// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
}
