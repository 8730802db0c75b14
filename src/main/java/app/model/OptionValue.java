package app.model;

/**
 * One option of a variant, such as name "Size" with value "M". The variant picker also marks it
 * checked.
 */
public class OptionValue {
    public String name;
    public String value;
    public boolean checked;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
