// Stand-in for the library owner type that RequestHelper's state form keeps (a shrunk SDK
// internal with no public counterpart); nothing here builds that form.
package state;

public interface StateOwner {
}
