/*
 * Declares a final FlowCollector implementation with no members of its own.
 */
package unnamed;

public final class EmptyFlowCollector implements FlowCollector {
}
