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
    var joiner = (Joiner)result;
    var text = (CharSequence)element;
    Validate.notNull(joiner.builder);
    // With delimiter "," and elements "a" then "b", the flag leaves "a" bare and the builder ends
    // as "a,b".
    if (!joiner.first) joiner.builder.append(joiner.delimiter);
    joiner.builder.append((Object)text);
    joiner.first = false;
  }

  public Appender() {}
}
