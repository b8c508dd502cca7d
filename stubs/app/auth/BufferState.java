// Stand-in for the Kotlin standard library's AbstractIterator state (internal there), in the order
// RingBufferIterator reads by ordinal.
package app.auth;

public enum BufferState {
    Ready,
    NotReady,
    Done,
    Failed
}
