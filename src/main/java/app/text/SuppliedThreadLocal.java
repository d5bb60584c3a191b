/*
 * Gives each thread its own initial value, chosen by kind: a value from the supplier, a two-char
 * buffer, or an empty WeakHashMap.
 */
package app.text;

import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class SuppliedThreadLocal
  extends ThreadLocal<Object>
{ //#region @InstanceFields

  public final int kind;
  public final Supplier supplier;

  //#endregion

  public SuppliedThreadLocal(Supplier supplier, int kind) { super(); this.kind = kind; this.supplier = supplier; }

  @Override
  public final Object initialValue() {
    switch (kind) {
      // The supplier must be an ObjectFactory, otherwise the first get() in a thread fails the
      // cast.
      case 0: return ((ObjectFactory)supplier).get();
      case 1: return new char[2];
      default: return new WeakHashMap<>();
    }
  }
}
