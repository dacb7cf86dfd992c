// Stand-in for the host application (not rebuilt here): how often orders are imported on their own.
package com.selsavio.autoimport;

import com.selsavio.cordage.util.dbtypes.DBString;

public enum Period
{
  OFF("0"), HOURLY("60"), DAILY("1440");

  public static final Codes values = new Codes();

  private final String code;

  Period(String code)
  { this.code = code; }

  public String getCode()
  { return code; }

  public static class Codes
  {
    /**
     * Null for an unknown code.
     */
    public Period getByCode(DBString code)
    {
      for (Period period : Period.values())
        if (period.code.equals(code.toString()))
          return period;
      return null;
    }
  }
}
