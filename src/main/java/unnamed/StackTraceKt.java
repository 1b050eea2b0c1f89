/*
 * Renders a Throwable's full stack trace, causes included, as one String. printStackTrace writes
 * into a PrintWriter over a StringWriter sized for 256 characters, and the writer is flushed
 * before the text is read.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class StackTraceKt {
   @NotNull
   public static final String getStackTraceString(@NotNull Throwable $this$stackTraceString) {
      Intrinsics.checkNotNullParameter($this$stackTraceString, "<this>");
      StringWriter stringWriter = new StringWriter(256);
      PrintWriter printWriter = new PrintWriter(stringWriter, false);
      $this$stackTraceString.printStackTrace(printWriter);
      printWriter.flush();
      String trace = stringWriter.toString();
      Intrinsics.checkNotNullExpressionValue(trace, "stringWriter.toString()");
      return trace;
   }
}
