package work;

/**
 * Stand-in for Google datatransport's WorkInitializer (renamed package), which schedules the stored
 * transport contexts at start-up; the code only names the type.
 */
public class Worker {
}
