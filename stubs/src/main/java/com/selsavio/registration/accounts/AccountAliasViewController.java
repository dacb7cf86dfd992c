// Stand-in for the host application (not rebuilt here): edits the alias the user gives an account.
package com.selsavio.registration.accounts;

import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.util.gui.SHintText;

import org.eclipse.swt.SWT;

public class AccountAliasViewController
{
  private static final String ALIAS = "ALIAS";

  public AccountAliasViewController(final StoreAccount account, final SHintText aliasText)
  {
    aliasText.setText(DBString.of(account.getSetting(ALIAS)).toString());
    aliasText.addListener(SWT.Modify, event -> account.settings.put(ALIAS, aliasText.getText()));
  }
}
