// Stand-in for the host application (not rebuilt here): an account of a store that orders are imported from.
package com.selsavio.registration.accounts;

import com.selsavio.autoimport.Period;
import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.cordage.registration.accounts.AccountType;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.importing.ImportExportModule;
import com.selsavio.importing.Importer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class StoreAccount extends Account implements Importer
{
  protected final ModuleConfiguration settings;
  protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  private final ImportExportModule module;

  public StoreAccount(AccountType accountType, ImportExportModule module, ModuleConfiguration settings)
  {
    this.module = module;
    this.settings = settings;
  }

  public ImportExportModule getModule()
  { return module; }

  /**
   * Null when the setting is not stored.
   */
  public String getSetting(String name)
  { return settings.get(name); }

  public Period getAutoImportPeriod()
  { return (Period) Period.values.getByCode(DBString.of(getSetting("AUTOIMPORT_PERIOD"))); }

  public DBString getStoreId()
  { return DBString.of(getId()); }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
  { propertyChangeSupport.addPropertyChangeListener(propertyName, listener); }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
  { propertyChangeSupport.removePropertyChangeListener(propertyName, listener); }

  public abstract String getId();
}
