package welnoren;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Bootstrap of the call sites. Their names stay hidden and are not decoded, so no site is linked.
 */
public class k$v {
   public static CallSite fjbbldmpwiknpkuyoxskcpkmx(MethodHandles.Lookup lookup, String name, MethodType type) {
      throw new BootstrapMethodError("call site name is hidden and not decoded: " + lookup.lookupClass().getName() + " " + type);
   }
}
