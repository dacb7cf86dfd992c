// Stand-in for the host application (not rebuilt here): a whole number value.
package com.selsavio.cordage.util.dbtypes;

public final class DBLong
{
  private final long value;

  private DBLong(long value)
  { this.value = value; }

  public static DBLong of(long value)
  { return new DBLong(value); }

  public long longValue()
  { return value; }

  public String toString()
  { return String.valueOf(value); }
}
