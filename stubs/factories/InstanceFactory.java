// Stand-in for a library provider interface that the merged ResultsHolder implements (named
// factories.InstanceFactory here): hands out a new instance.
package factories;

public interface InstanceFactory {
    Object provide();
}
