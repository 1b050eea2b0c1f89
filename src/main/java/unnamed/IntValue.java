/*
 * Wraps a mutable int so several callers can share one value.
 */
package unnamed;

public class IntValue
{
    public int value;
    public IntValue(int value){
        this.value = value;
    }
}
