/*
 * Holds the running state of one join: a borrowed builder, a first-element flag and the delimiter.
 */
package app.text;

import org.jsoup.internal.StringUtil;

public final class Joiner
{ //#region @InstanceFields

  public StringBuilder builder = StringUtil.borrowBuilder();
  public boolean first = true;
  public final String delimiter;

  //#endregion

  public Joiner(String delimiter) { this.delimiter = delimiter; }
}
