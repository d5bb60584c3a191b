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
        var left = (Joiner)value1;
        var right = (Joiner)value2;
        // The second builder is released and its field set to null, so the second Joiner no longer
        // holds it after the merge.
        var rightText = StringUtil.releaseBuilder(right.builder);
        right.builder = null;
        Validate.notNull(left.builder);
        // The second part's text is added as one element, after the delimiter when both parts hold
        // elements.
        if (!right.first) new Appender().accept(left, rightText);
        return left;
      } default: {
        var leftValue = (String)value1;
        var rightValue = (String)value2;
        // Keeps the second value
        return rightValue;
      }
    }
  }

  public final int kind;
  public Merger(int kind) { this.kind = kind; }
}
