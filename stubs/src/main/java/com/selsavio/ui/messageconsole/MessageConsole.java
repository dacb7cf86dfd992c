// Stand-in for the host application (not rebuilt here): the messages the host shows the user.
package com.selsavio.ui.messageconsole;

import com.selsavio.registration.accounts.StoreAccount;

public class MessageConsole
{
  public static void addImportCredentialsMissingMessageForStoreAccount(StoreAccount account)
  { System.out.println("Orders can't be imported: the account's credentials are missing."); }
}
