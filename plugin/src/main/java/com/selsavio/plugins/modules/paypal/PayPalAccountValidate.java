/*
 * Validates a PayPal account by checking only that the email is non-empty. call returns that
 * boolean, and getErrorMessage supplies the failure text.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.registration.accounts.ValidateAccount;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class PayPalAccountValidate extends ValidateAccount
{
  private static final Logger log = Logger.getLogger(PayPalAccountValidate.class);

  private final String email;

  public PayPalAccountValidate(String email)
  {
    super("Validate Paypal Account...");
    this.email = email;
  }

  public Object call() throws Exception
  { return validate(); }

  protected boolean validate()
  {
    // A null email throws NullPointerException here.
    return !email.isEmpty();
  }

  @NotNull
  public String getErrorMessage()
  { return "Credentials are not valid."; }
}
