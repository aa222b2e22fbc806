// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockDispenseEvent extends Event {
}
