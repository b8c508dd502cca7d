// Stand-in for a Firebase Analytics measurement component (internal) that holds its host.
package core;

public class MeasurementService {
    public MeasurementHost host;
}
