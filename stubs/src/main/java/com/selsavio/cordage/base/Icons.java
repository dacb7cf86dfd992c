// Stand-in for the host application (not rebuilt here): its icons, blank placeholders.
package com.selsavio.cordage.base;

public class Icons
{
  public static final String paypalSmallIcon = "";
  public static final String paypalMediumIcon = "";
}
