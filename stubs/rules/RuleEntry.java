// Stand-in for the Facebook SDK's on-device model task (ModelManager.TaskHandler): a use case's
// prefix, the model's name and its asset folder. Downloading a rule file needs Facebook's servers,
// so scheduleLoad never loads one.
package rules;

public final class RuleEntry {
    public String prefix;
    public String name;
    public String folder;

    /** Downloads the rule file at folder under key and hands it to handler: nothing is downloaded here. */
    public static void scheduleLoad(String folder, String key, Object handler) {
    }
}
