/*
 * Adds one CharSequence to a Joiner, writing the delimiter before every element except the first.
 */
package app.text;

import org.jsoup.helper.Validate;

import java.util.function.BiConsumer;

public final class Appender
  implements BiConsumer<Object, Object>
{ @Override
  public final void accept(Object result, Object element) {
    var result$1 = (Joiner)result;
    var element$1 = (CharSequence)element;
    Validate.notNull(result$1.builder);
    // With delimiter "," and elements "a" then "b", the flag leaves "a" bare and the builder ends
    // as "a,b".
    if (!result$1.first) result$1.builder.append(result$1.delimiter);
    result$1.builder.append((Object)element$1);
    result$1.first = false;
  }

  public Appender() {}
}
