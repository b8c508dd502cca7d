// Stand-in for Firebase Remote Config's fetch handler (internal), as handed to its realtime client.
package config;

public class ConfigFetcher {
}
