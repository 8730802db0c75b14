package app.translation;

/**
 * One text sent for translation and where its result belongs: type names the kind of object,
 * key the field, index the object, position the child (or option) inside it and valueIndex the
 * value inside that option; text is the original and translation the result.
 */
public class TranslationItem {
    public int index;
    public int position;
    public int valueIndex;
    public String key;
    public String type;
    public String text;
    public String translation;
}
