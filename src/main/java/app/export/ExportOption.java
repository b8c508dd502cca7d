package app.export;

/**
 * A format the export dialog can write: its name and the MIME type the shared text is sent as.
 */
public final class ExportOption {

    public static final ExportOption TEXT = new ExportOption("text", "text/plain");
    public static final ExportOption CSV = new ExportOption("csv", "text/csv");

    public final String name;
    public final String mimeType;

    public ExportOption(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
