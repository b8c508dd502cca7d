// Stand-in for Firebase Performance's PerfSession message (named SessionRecord here); no member is used.
package perf;

public class SessionRecord {
}
