// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (shrunk to K5.k_2).
package K5;

public interface k_2 {
}
