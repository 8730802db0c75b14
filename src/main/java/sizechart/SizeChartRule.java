package sizechart;

/**
 * One condition of a size chart: a product field ("product_tag", "product_type" or "vendor"), an
 * operator ("equal" or "not_equal") and the value compared with it.
 */
public class SizeChartRule {
    public String field;
    public String operator;
    public String value;

    public String getField() {
        return field;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }
}
