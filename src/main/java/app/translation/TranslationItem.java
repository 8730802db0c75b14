package app.translation;

/**
 * One text sent for translation and where its result belongs: type/source name the kind of
 * object, key the field, the indexes the object, child, option and value it came from; text is
 * the original and translation the result.
 */
public class TranslationItem {
    public int index;
    public int position;
    public int subPosition;
    public int itemIndex;
    public int childIndex;
    public int optionIndex;
    public int valueIndex;
    public String key;
    public String type;
    public String source;
    public String text;
    public String translation;
    public String value;
}
