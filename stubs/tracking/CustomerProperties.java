package tracking;

/** Stand-in for the marketing-tracking SDK's customer properties: none are known here. */
public final class CustomerProperties {
}
