package setup;

/**
 * A pending request to show the game settings dialog: the settings it is for, whether the
 * content is ready, and the dialog's binding.
 */
public final class SettingsRequest {
    public Object settings;
    public boolean ready;
    public Object binding;
}
