// Stand-in for the host application (not rebuilt here): a menu with an item for each of a module's accounts.
package com.selsavio.importing.ui;

import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.importing.ImportExportModule;
import com.selsavio.registration.accounts.StoreAccount;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class StoresMenu
{
  private final Menu parent;
  private final ImportExportModule module;
  private boolean update = true;

  public StoresMenu(Menu parent, ImportExportModule module)
  {
    this.parent = parent;
    this.module = module;
  }

  public StoresMenu withoutUpdate()
  {
    update = false;
    return this;
  }

  public Menu getMenu()
  {
    final Menu menu = new Menu(parent);
    menu.addListener(SWT.Show, event -> {
      for (MenuItem item : menu.getItems())
        item.dispose();
      for (Account account : module.getAccounts())
        new MenuItem(menu, SWT.PUSH).setText(String.valueOf(((StoreAccount) account).getId()));
      if (update)
        new MenuItem(menu, SWT.PUSH).setText("Update Stores");
    });
    return menu;
  }
}
