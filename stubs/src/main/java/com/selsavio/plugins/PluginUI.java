// Stand-in for the host application (not rebuilt here): the menus a plug-in adds to the host's window.
package com.selsavio.plugins;

import com.selsavio.importing.ImportExportModule;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Menu;

public class PluginUI
{
  public static class MenuDescriptor
  { }

  protected final ImportExportModule plugin;

  public PluginUI(ImportExportModule plugin)
  { this.plugin = plugin; }

  public Menu buildMenu(Menu parent, ArrayList<MenuDescriptor> adMenus)
  { return new Menu(parent); }

  public PluginMenu[] getMenuItems()
  { return new PluginMenu[0]; }

  public boolean hasMenuItems()
  { return false; }
}
