package dialogs;

import app.spans.ViewHelper;

/**
 * The plain texts of DialogHost's message dialog: title, description and an optional hint. The
 * buttons keep ViewHelper's defaults, so only the closing button shows.
 */
public final class DialogText extends ViewHelper {
    public final String title;
    public final String description;
    public final String hint;

    public DialogText(String title, String description, String hint) {
        this.title = title;
        this.description = description;
        this.hint = hint;
    }

    public DialogText(String title, String description) {
        this(title, description, null);
    }

    @Override
    public final String onNoNetwork() {
        return title;
    }

    @Override
    public final String getLabel() {
        return description;
    }

    @Override
    public final String getDescription() {
        return hint;
    }
}
