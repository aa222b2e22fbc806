/*
 * Checks that EnchantCommand's execute returns false for a single argument, passing a null sender.
 */
package welnoren;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class EnchantCommandTest {
   @Test
   void fewerThanTwoArgumentsAsksForTheUsage() {
      bc command = new EnchantCommand();
      assertFalse(command.execute(null, new String[] {"sharpness"}));
   }
}
