// Stands in for ExoPlayer's PlayerMessage (a message for a player component); the code only passes it on.
package com.google.android.exoplayer2;

public final class PlayerMessage {
}
