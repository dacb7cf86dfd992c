// Stand-in for the host application (not rebuilt here): reads and writes one stored setting.
package com.selsavio.cordage.util;

import com.selsavio.cordage.config.ModuleConfiguration;

public interface PropertyAccessor<T>
{
  T getValue(ModuleConfiguration configuration);

  void setValue(ModuleConfiguration configuration, T value);
}
