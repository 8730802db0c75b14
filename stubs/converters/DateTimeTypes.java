package converters;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

/** Stand-in for gson-jodatime's type constants (not served here): the type the DateTime converter is registered for. */
public final class DateTimeTypes {

    public static final Type DATE_TIME = DateTime.class;
}
