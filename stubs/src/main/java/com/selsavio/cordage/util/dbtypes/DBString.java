// Stand-in for the host application (not rebuilt here): a text value where null and "" are one empty value.
package com.selsavio.cordage.util.dbtypes;

public final class DBString
{
  public static final DBString EMPTY = new DBString("");

  private final String value;

  private DBString(String value)
  { this.value = value; }

  public static DBString of()
  { return EMPTY; }

  public static DBString of(String value)
  { return value == null || value.isEmpty() ? EMPTY : new DBString(value); }

  public boolean isEmpty()
  { return value.isEmpty(); }

  public boolean isNotEmpty()
  { return !isEmpty(); }

  public String toString()
  { return value; }

  public String toString(String ifEmpty)
  { return isEmpty() ? ifEmpty : value; }

  public boolean equals(Object o)
  { return o instanceof DBString && value.equals(((DBString) o).value); }

  public int hashCode()
  { return value.hashCode(); }
}
