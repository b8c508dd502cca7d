// Stand-in for a Facebook SDK app-events class (shrunk to b2.m_2); the app names it only as a
// key for the crash shield.
package b2;

public final class m_2 {
}
