// Stand-in for Firebase Remote Config's cache client (internal), as handed to its realtime client.
package config;

public class ConfigCache {
}
