// Stands in for ExoPlayer's MediaLoadData (shrunk to h6.g_2); the code only passes it to listeners.
package h6;

public final class g_2 {
}
