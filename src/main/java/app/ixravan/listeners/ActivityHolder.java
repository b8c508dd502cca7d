package app.ixravan.listeners;

/**
 * The activity a settings dialog is shown on, and what runs once that dialog shows.
 */
public final class ActivityHolder {
    public MenuBaseActivity activity;
    public Runnable onShowAction;
}
