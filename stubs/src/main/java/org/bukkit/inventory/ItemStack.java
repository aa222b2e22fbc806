// Stand-in for the server's plug-in API: only what this project names.
package org.bukkit.inventory;

public class ItemStack {
}
