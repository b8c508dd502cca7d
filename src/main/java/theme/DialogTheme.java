package theme;

/**
 * Passed to DialogHost.buildDialogView to ask for the themed button colours; only its presence
 * is read.
 */
public final class DialogTheme {
}
