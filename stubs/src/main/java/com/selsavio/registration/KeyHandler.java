// Stand-in for the host application (not rebuilt here): the reversible scrambling of stored values.
package com.selsavio.registration;

public class KeyHandler
{
  private static final byte KEY = 0x5A;

  public static byte[] bogoEncrypt(byte[] data)
  {
    byte[] scrambled = new byte[data.length];
    for (int i = 0; i < data.length; i++)
      scrambled[i] = (byte) (data[i] ^ KEY);
    return scrambled;
  }

  public static byte[] bogoDecrypt(byte[] data)
  { return bogoEncrypt(data); }
}
