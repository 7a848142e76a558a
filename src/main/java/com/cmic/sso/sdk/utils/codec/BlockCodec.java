/*
 * Drives a block-by-block stream transformation whose actual encoding is left to subclasses.
 * process wraps the input in a PushbackInputStream and calls onStart. It then loops forever: it
 * reads a segment size, splits that segment into writeBlock calls of getBlockSize bytes with a
 * shorter final block, and calls onBlockEnd after each segment. The loop ends only when writeBlock
 * throws StreamEndException, which is caught so that onEnd runs. The base writeBlock throws at
 * once, so without an override process emits only what onStart and onEnd write.
 */
package com.cmic.sso.sdk.utils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockCodec
{
  public abstract int getBlockSize();
  
  public abstract int getSegmentSize();
  
  public void writeBlock(PushbackInputStream input, OutputStream output, int length)
  {
    throw sneakyThrow(new StreamEndException());
  }
  
  /**
   * The default ignores both streams and returns getSegmentSize, so every segment has the same
   * size.
   */
  public int readSegmentSize(PushbackInputStream input, OutputStream output)
  {
    return getSegmentSize();
  }
  
  // Reads up to length bytes; returns the count read, or -1 if the stream ended before any byte.
  public int readBytes(InputStream input, byte[] buffer, int offset, int length)
  {
    try {
      for (int j = 0; j < length; j++)
      {
        int i = input.read();
        if (i != -1) {
          buffer[(j + offset)] = ((byte)i);
        } else {
          // A partial final read returns the short count, so -1 always means that no byte was
          // stored.
          if (j != 0) {
            return j;
          }
          return -1;
        }
      }
      return length;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public void onStart(PushbackInputStream input, OutputStream output) {}
  
  public void onEnd(PushbackInputStream input, OutputStream output) {}
  
  public void onBlockEnd(PushbackInputStream input, OutputStream output) {}
  
  public void process(InputStream input, OutputStream output)
  {
    PushbackInputStream pushbackInput = new PushbackInputStream(input);
    onStart(pushbackInput, output);
    try
    {
      // Lets the catch below accept the exception that writeBlock throws undeclared.
      if (false) {
        throw (StreamEndException) null;
      }
      for (;;)
      {
        int segmentSize = readSegmentSize(pushbackInput, output);
        int i = 0;
        // With a block size of 4 and a segment of 10, this writes 4 and 4 and then 2. A segment of
        // 8 writes 4 and then the full 4 below. A segment of 0 ends with a writeBlock of length 0.
        while (i + getBlockSize() < segmentSize)
        {
          writeBlock(pushbackInput, output, getBlockSize());
          i += getBlockSize();
        }
        if (i + getBlockSize() == segmentSize) {
          writeBlock(pushbackInput, output, getBlockSize());
        } else {
          writeBlock(pushbackInput, output, segmentSize - i);
        }
        onBlockEnd(pushbackInput, output);
      }
    }
    catch (StreamEndException end)
    {
      onEnd(pushbackInput, output);
    }
  }
  
  public byte[] transform(String text)
  {
    byte[] arrayOfBytes = new byte[text.length()];
    // This deprecated overload keeps only the low 8 bits of each char, so the array length equals
    // text.length().
    text.getBytes(0, text.length(), arrayOfBytes, 0);
    ByteArrayInputStream input = new ByteArrayInputStream(arrayOfBytes);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    process(input, output);
    return output.toByteArray();
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
