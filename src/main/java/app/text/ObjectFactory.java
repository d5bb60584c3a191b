/*
 * Supplies a newly created object on each call, and kind, fixed at construction, selects what is
 * built. It serves as the supplier for SuppliedThreadLocal kind 0, so each thread gets its own
 * instance.
 */
package app.text;

import app.service.Node;
import app.service.ServiceKey;
import app.service.ServiceRegistration;
import app.errors.ExceptionWithMessage;
import app.errors.ServiceNotFoundException;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class ObjectFactory
  implements Supplier<Object>
{ //#region @InstanceFields

  public final int kind;

  //#endregion

  @Override
  public final Object get() {
    // Any kind outside 0 to 9, negatives included, reaches the default branch, which returns the
    // exception object without throwing it.
    switch (kind) {
      // The SoftReference lets the garbage collector clear the deque under memory pressure, so
      // holders must check get() for null.
      case 0: return new SoftReference<ArrayDeque<?>>(new ArrayDeque<>());
      case 1: return new StringBuilder(1024);
      case 2: return new char[2];
      case 3: return new ExceptionWithMessage("Could not get thumbnailOverlayBadgeViewModel");
      case 4: return new ExceptionWithMessage("Could not get thumbnailBadgeViewModel");
      case 5: return new String[0x200];
      case 6: return new char[0x800];
      case 7: return new ResourcePool();
      case 8: return new ServiceRegistration(new ServiceKey(""), Node.class);
      case 9: return new WeakHashMap<>();
      default:
        return new ServiceNotFoundException("There's no service with the name = \"YouTube\"");
    }
  }

  public ObjectFactory(int kind) { this.kind = kind; }
}
