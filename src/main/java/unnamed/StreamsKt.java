/*
 * Copies an input stream to an output stream in fixed-size chunks, and reads a whole stream into a
 * byte array. readBytes goes through copyTo$default, where mask bit 2 replaces the buffer size
 * with 8192.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class StreamsKt {
   public static final long copyTo(InputStream input, OutputStream out, int bufferSize) throws IOException {
      Intrinsics.checkNotNullParameter(input, "<this>");
      Intrinsics.checkNotNullParameter(out, "out");
      byte[] buffer = new byte[bufferSize];
      int bytes = input.read(buffer);

      long bytesCopied;
      // Stops only when read returns -1; a zero-byte read just loops again, and the total counts
      // every byte written.
      for(bytesCopied = 0L; bytes >= 0; bytes = input.read(buffer)) {
         out.write(buffer, 0, bytes);
         bytesCopied += bytes;
      }

      return bytesCopied;
   }

   public static long copyTo$default(InputStream input, OutputStream out, int bufferSize, int mask, Object handler) throws IOException {
      if ((mask & 2) != 0) {
         bufferSize = 8192;
      }

      return copyTo(input, out, bufferSize);
   }

   public static final byte[] readBytes(InputStream input) throws IOException {
      Intrinsics.checkNotNullParameter(input, "<this>");
      // Starts at a capacity of at least 8192, or the available estimate if that is larger; for
      // example, 20000 available gives 20000.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
      copyTo$default(input, buffer, 0, 2, null);
      byte[] bytes = buffer.toByteArray();
      Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
      return bytes;
   }
}
