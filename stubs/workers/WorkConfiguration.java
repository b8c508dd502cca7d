// Stand-in for WorkManager 2.8+'s Configuration as AndroidHelpers reads it: the limit on enqueued
// workers with content URI triggers, which WorkManager 2.7.1's Configuration does not have.
package workers;

public final class WorkConfiguration {
    public int contentUriTriggerWorkersLimit;
}
