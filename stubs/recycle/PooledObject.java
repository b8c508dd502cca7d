// Stand-in for Glide's FactoryPools.Poolable (getVerifier) with its StateVerifier's released flag,
// which Glide keeps private.
package recycle;

public interface PooledObject {
    Verifier getVerifier();

    class Verifier {
        public volatile boolean released;
    }
}
