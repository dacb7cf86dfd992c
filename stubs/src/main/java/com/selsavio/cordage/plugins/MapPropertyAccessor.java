// Stand-in for the host application (not rebuilt here): a setting kept as text under a key.
package com.selsavio.cordage.plugins;

import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.util.PropertyAccessor;
import com.selsavio.cordage.util.dbtypes.DBString;

public class MapPropertyAccessor implements PropertyAccessor<String>
{
  private final String key;

  public MapPropertyAccessor(String key)
  { this.key = key; }

  public String getValue(ModuleConfiguration configuration)
  { return configuration.get(key); }

  public void setValue(ModuleConfiguration configuration, String value)
  { configuration.put(key, value); }

  /**
   * The setting as a DBString, the one conversion the plug-in uses.
   */
  public <T> PropertyAccessor<T> withConversionTo(final Class<T> type)
  {
    return new PropertyAccessor<T>()
    {
      public T getValue(ModuleConfiguration configuration)
      { return type.cast(DBString.of(MapPropertyAccessor.this.getValue(configuration))); }

      public void setValue(ModuleConfiguration configuration, T value)
      { MapPropertyAccessor.this.setValue(configuration, value.toString()); }
    };
  }
}
