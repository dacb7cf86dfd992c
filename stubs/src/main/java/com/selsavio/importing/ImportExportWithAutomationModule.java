// Stand-in for the host application (not rebuilt here): an import module with a user interface of its own.
package com.selsavio.importing;

import com.selsavio.plugins.PluginUI;

public abstract class ImportExportWithAutomationModule extends ImportExportModule
{
  protected PluginUI pluginUI;

  public boolean initialize()
  { return true; }

  public PluginUI getPluginUI()
  { return pluginUI; }
}
