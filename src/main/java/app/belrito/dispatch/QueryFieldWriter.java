package app.belrito.dispatch;


/** Appends a quoted value, then a separator and the text that follows it. */
public final class QueryFieldWriter {

    /**
     * value must be non-null. For example, "10.00" with "," and "currencyCode:" appends
     * "10.00",currencyCode: to sb.
     */
    public final static void appendField(String value, StringBuilder sb, String seperator, String afterSepText) {
        u9.g_2.a(sb, value.toString());
        sb.append(seperator);
        sb.append(afterSepText);
    }
}
