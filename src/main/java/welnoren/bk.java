/*
 * Keeps the given commands in an unmodifiable list; a null command throws NullPointerException.
 */
package welnoren;

import java.util.List;

/**
 * The plug-in's commands.
 */
public class bk {
   private final List<bc> commands;

   public bk(bc... commands) {
      this.commands = List.of(commands);
   }
}
