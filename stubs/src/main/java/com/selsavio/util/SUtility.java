// Stand-in for the host application (not rebuilt here): small helpers.
package com.selsavio.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SUtility
{
  /**
   * Formats the date in its own time zone.
   */
  public static String dateAsString(String pattern, DateTime date)
  { return DateTimeFormat.forPattern(pattern).print(date); }
}
