/*
 * Extends Node2 with a single ExtraData field that starts as null.
 */
package unnamed;

public class ExtraHolder extends Node2 {
    public ExtraData extra = null;
}
