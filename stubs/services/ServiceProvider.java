// Stand-in for the shrunk SDK's registered service type, looked up by ResultsHolder.getServiceByClass.
package services;

public interface ServiceProvider {
}
