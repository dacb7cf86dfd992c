// Stand-in for the host application (not rebuilt here): opens a link that points into the host.
package com.selsavio.ui.messageconsole;

public class LinkHandler
{
  public void handleLink(String link)
  { System.out.println("Opening " + link); }
}
