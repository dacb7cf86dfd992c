// Stand-in for the host application (not rebuilt here): makes the screen that creates an account.
package com.selsavio.cordage.registration.accounts;

import com.selsavio.registration.accounts.AccountCreateController;

public interface AccountCreateControllerFactory
{
  AccountCreateController makeAccountCreateController(AccountType accountType);
}
