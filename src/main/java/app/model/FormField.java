package app.model;

/**
 * One part of a multipart body: its name and value (text, or a FilePart).
 */
public final class FormField {
    public String name;
    public Object value;
}
