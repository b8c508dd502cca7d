// Stand-in for Firebase Remote Config's metadata client (internal), as handed to its realtime
// client.
package config;

public class ConfigMetadata {
}
