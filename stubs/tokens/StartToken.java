// Stand-in for WorkManager 2.8's StartStopToken (work-runtime 2.7.1, the release in the build, has
// none): the token handed out for one work id.
package tokens;

import app.ixravan.work.WorkGenerationalId;

public class StartToken {
    public final WorkGenerationalId id;

    public StartToken(WorkGenerationalId id) {
        this.id = id;
    }
}
