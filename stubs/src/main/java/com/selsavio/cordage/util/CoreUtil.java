// Stand-in for the host application (not rebuilt here): small helpers.
package com.selsavio.cordage.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CoreUtil
{
  /**
   * A map from alternating keys and values.
   */
  public static <K, V> Map<K, V> map(Object[] pairs, Class<K> keyType, Class<V> valueType)
  {
    Map<K, V> map = new HashMap<K, V>();
    for (int i = 0; i < pairs.length; i += 2)
      map.put(keyType.cast(pairs[i]), valueType.cast(pairs[i + 1]));
    return map;
  }

  public static String join(Collection<?> items, String separator)
  { return items.stream().map(String::valueOf).collect(Collectors.joining(separator)); }

  /**
   * A resource beside the given class, read as UTF-8 text.
   */
  public static String readStringFromJar(Class<?> type, String name)
  {
    try (InputStream in = type.getResourceAsStream(name))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public static boolean isMac()
  { return System.getProperty("os.name").toLowerCase().startsWith("mac"); }
}
