/*
 * Subclasses the Kotlin standard library's indent helper class and adds no members.
 */
package unnamed;

import kotlin.text.StringsKt__IndentKt;

public class StringIndentUtils extends StringsKt__IndentKt {
}
