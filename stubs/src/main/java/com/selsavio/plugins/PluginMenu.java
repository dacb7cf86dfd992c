// Stand-in for the host application (not rebuilt here): a host menu item, known by its id, that a plug-in offers.
package com.selsavio.plugins;

import com.selsavio.importing.ImportExportModule;

public class PluginMenu
{
  private final int id;
  private final ImportExportModule module;

  public PluginMenu(int id, ImportExportModule module)
  {
    this.id = id;
    this.module = module;
  }
}
