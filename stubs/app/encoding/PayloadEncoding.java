package app.encoding;

/** Stand-in for Google datatransport's Encoding (renamed): the name of a payload encoding. */
public final class PayloadEncoding {

    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
