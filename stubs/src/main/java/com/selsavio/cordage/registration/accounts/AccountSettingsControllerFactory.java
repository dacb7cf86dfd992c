// Stand-in for the host application (not rebuilt here): makes the settings screen of an account.
package com.selsavio.cordage.registration.accounts;

import com.selsavio.registration.accounts.AccountSettingsController;

public interface AccountSettingsControllerFactory
{
  AccountSettingsController makeAccountSettingsController(Account account);
}
