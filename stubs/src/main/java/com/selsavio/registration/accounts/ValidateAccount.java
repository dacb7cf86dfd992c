// Stand-in for the host application (not rebuilt here): a task that checks an account's credentials.
package com.selsavio.registration.accounts;

import com.selsavio.cordage.base.Task;

public abstract class ValidateAccount extends Task
{
  public ValidateAccount(String title)
  { setWorkTask(title); }

  public Object call() throws Exception
  { return validate(); }

  protected abstract boolean validate();

  public abstract String getErrorMessage();
}
