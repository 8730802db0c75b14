// Stands in for ExoPlayer's SpliceCommand: the base of the SCTE-35 splice commands.
package com.google.android.exoplayer2.metadata.scte35;

public abstract class SpliceCommand {
}
