/*
 * Builds the PayPal module's menus: a stores menu for the module with withoutUpdate applied, and a
 * single plugin menu item. hasMenuItems is true only while the module has an account.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.importing.ui.StoresMenu;
import com.selsavio.plugins.PluginMenu;
import com.selsavio.plugins.PluginUI;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;

public class PayPalImportModulePluginUI extends PluginUI
{
  public PayPalImportModulePluginUI(@NotNull PayPalImportModule plugin)
  {
    super(plugin);
  }

  public Menu buildMenu(Menu parent, ArrayList<MenuDescriptor> adMenus)
  {
    return new StoresMenu(parent, (PayPalImportModule) plugin).withoutUpdate().getMenu();
  }

  public PluginMenu[] getMenuItems()
  {
    return new PluginMenu[]{
      new PluginMenu(3021, (PayPalImportModule) plugin)
    };
  }

  public boolean hasMenuItems()
  { return plugin.hasAccount(); }
}
