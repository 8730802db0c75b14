package time;

/** Stand-in for Google datatransport's Clock (renamed package); the code only passes it on. */
public interface Clock {
}
