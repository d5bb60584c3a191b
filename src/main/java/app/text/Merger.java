/*
 * Combines two partial results; kind 0 appends the second Joiner's text onto the first, and any
 * other kind keeps the second string.
 */
package app.text;

import org.jsoup.helper.Validate;
import org.jsoup.internal.StringUtil;

import java.util.function.BinaryOperator;

public final class Merger
  implements BinaryOperator<Object>
{ @Override
  public final Object apply(Object value1, Object value2) {
    switch (kind) {
      case 0: {
        var a = (Joiner)value1;
        var b = (Joiner)value2;
        // The second builder is released and its field set to null, so the second Joiner no longer
        // holds it after the merge.
        var bContent = StringUtil.releaseBuilder(b.builder);
        b.builder = null;
        Validate.notNull(a.builder);
        // The second part's text is added as one element, after the delimiter when both parts hold
        // elements.
        if (!b.first) new Appender().accept(a, bContent);
        return a;
      } default: {
        var val1 = (String)value1;
        var val2 = (String)value2;
        // Keeps the second value
        return val2;
      }
    }
  }

  public final int kind;
  public Merger(int kind) { this.kind = kind; }
}
