// Stand-in for the state of Glide's Engine.EngineJobFactory (package-private): the seven values
// its pool factory hands to every new EngineJob, in the order the fields are named.
package tuples;

public final class ObjectTuple {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
