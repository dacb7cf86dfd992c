// Stand-in for the host application (not rebuilt here): the base of every account.
package com.selsavio.cordage.registration.accounts;

public abstract class Account
{ }
