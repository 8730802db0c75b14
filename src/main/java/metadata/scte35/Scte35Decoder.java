/*
 * Decodes one SCTE-35 splice info section into a Metadata holding at most one splice command.
 * decode keeps a TimestampAdjuster across calls and rebuilds it whenever the input buffer's
 * subsample offset changes. It reads the 33-bit PTS adjustment, the command length and the command
 * type with a bit reader, then parses the command body with a byte reader over the same bytes.
 * Splice schedule and splice insert bodies are handled by the two static helpers, and an unknown
 * type or a private command whose length is out of range yields an empty Metadata.
 */
package metadata.scte35;

import bitstream.ParsableBitArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import metadata.MetadataInputBuffer;
import metadata.SimpleMetadataDecoder;

import util.ParsableByteArray;
import util.TimestampAdjuster;

public final class Scte35Decoder extends SimpleMetadataDecoder {

    /**
     * Byte reader for command bodies; it is shared state reset on every decode, so concurrent
     * decode calls on one instance would interfere.
     */
    public final ParsableByteArray sectionData = new ParsableByteArray();
    /**
     * Bit reader over the same bytes, used only for the header up to the command type.
     */
    public final ParsableBitArray sectionHeader = new ParsableBitArray();
    /**
     * Null until the first decode, then replaced whenever the incoming subsample offset differs
     * from the offset this adjuster reports.
     */
    public TimestampAdjuster timestampAdjuster;

    @SuppressWarnings("ByteBufferBackingArray")
    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Internal timestamps adjustment.
        if (timestampAdjuster == null
                || inputBuffer.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs()) {
            // The new adjuster starts from timeUs and is fed timeUs minus the subsample offset,
            // e.g. 10000000 − 2000000 = 8000000.
            timestampAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        // The backing array is used directly, so the buffer must be array-backed; arrayOffset and
        // position are ignored, and limit is taken as the section size.
        byte[] data = buffer.array();
        int size = buffer.limit();

        sectionData.reset(data, size);
        sectionHeader.reset(data, size);
        sectionHeader.skipBits(39); // Header fields before the pts adjustment. Irrelevant for our case.
        // The PTS adjustment is 33 bits: the lone top bit is shifted left 32 and ORed with the low
        // 32; the mask stops the int from sign-extending, e.g. top bit 1 and low bits 0xFFFFFFFF
        // give 8589934591.
        long ptsAdjustment = sectionHeader.readBits(1);
        ptsAdjustment = (ptsAdjustment << 32) | (sectionHeader.readBits(32) & 0xFFFFFFFFL);
        sectionHeader.skipBits(20); // Remaining bits before the splice command length. Irrelevant as well.
        // By this point the bit reader has consumed 39 + 1 + 32 + 20 = 92 bits; adding the 12-bit
        // length and the 8-bit type makes 112 bits.
        int spliceCommandLength = sectionHeader.readBits(12);
        int spliceCommandType = sectionHeader.readBits(8);

        SpliceCommand command = null;

        // The two readers track position separately, so these 14 bytes must equal the 112 bits the
        // header reader consumed.
        sectionData.skipBytes(14); // Skip to the splice command.

        // Parse command.
        switch (spliceCommandType) {
            case 6: // time signal
                // Both the raw time and its value passed through the adjuster are kept in the
                // command.
                long timeUs = TimeSignalCommand.b(sectionData, ptsAdjustment);
                long adjTimeUs = timestampAdjuster.adjustTsTimestamp(timeUs);
                command = new TimeSignalCommand(timeUs, adjTimeUs);
                break;
            case 255: // private command
                long identifier = sectionData.readUnsignedInt();
                // The command length includes the 4-byte identifier just read, so the payload is
                // the remainder, e.g. a length of 10 leaves 6 bytes.
                int privateDataLength = spliceCommandLength - 4;
                // A negative length, or one that runs past the buffer's limit, leaves command null
                // and yields an empty Metadata instead of throwing.
                if (privateDataLength < 0 || privateDataLength > size - sectionData.position) {
                    break;
                }
                byte[] privateBytes = new byte[privateDataLength];
                // The bytes are copied straight from the reader's array, so position is advanced
                // by hand afterwards to stay in step.
                System.arraycopy(sectionData.data, sectionData.position, privateBytes, 0, privateDataLength);
                sectionData.position += privateDataLength;
                command = new PrivateCommand(identifier, privateBytes, ptsAdjustment);
                break;
            case 0: // splice null
                command = new SpliceNullCommand();
                break;
            case 4: // splice schedule
                command = parseSpliceScheduleCommand(sectionData);
                break;
            case 5: // splice insert
                command = parseSpliceInsertCommand(sectionData, ptsAdjustment,
                        timestampAdjuster);
                break;
            default:
                // Do nothing.
                break;
        }
        return command == null ? new Metadata() : new Metadata(command);
    }

    /**
     * Reads splice_count events. A cancelled event keeps the defaults (TIME_UNSET times, false
     * flags, zero ids, no components) and reads no more bytes for that event.
     */
    private static SpliceScheduleCommand parseSpliceScheduleCommand(ParsableByteArray sectionData) {
        ArrayList<SpliceScheduleCommand.c_2> events = new ArrayList<>();
        int spliceCount = sectionData.readUnsignedByte();
        for (int i = 0; i < spliceCount; i++) {
            long spliceEventId = sectionData.readUnsignedInt();
            boolean spliceEventCancelIndicator =
                    (sectionData.readUnsignedByte() & 0x80) != 0;
            long utcSpliceTime = C.TIME_UNSET;
            boolean outOfNetworkIndicator = false;
            boolean programSpliceFlag = false;
            boolean durationFlag = false;
            boolean autoReturn = false;
            long duration = C.TIME_UNSET;
            int uniqueProgramId = 0;
            int availNum = 0;
            int availsExpected = 0;
            ArrayList<SpliceScheduleCommand.b_2> componentSpliceList = new ArrayList<>();
            if (!spliceEventCancelIndicator) {
                // Bits 0x80, 0x40 and 0x20 hold the out-of-network, program-splice and duration
                // flags; the lower bits are ignored.
                int headerByte = sectionData.readUnsignedByte();
                outOfNetworkIndicator = (headerByte & 0x80) != 0;
                programSpliceFlag = (headerByte & 0x40) != 0;
                durationFlag = (headerByte & 0x20) != 0;
                // A program-level splice carries one UTC time; otherwise a component count
                // follows, and each component has a tag byte and a 4-byte time.
                if (programSpliceFlag) {
                    utcSpliceTime = sectionData.readUnsignedInt();
                }
                if (!programSpliceFlag) {
                    int componentCount = sectionData.readUnsignedByte();
                    componentSpliceList = new ArrayList<>(componentCount);
                    for (int j = 0; j < componentCount; j++) {
                        int componentTag = sectionData.readUnsignedByte();
                        long componentSpliceTime =
                                sectionData.readUnsignedInt();
                        componentSpliceList.add(
                                new SpliceScheduleCommand.b_2(
                                        componentTag,
                                        componentSpliceTime));
                    }
                }
                if (durationFlag) {
                    long breakDuration = sectionData.readUnsignedByte();
                    autoReturn = (breakDuration & 0x80) != 0;
                    // Duration is 33 bits, the flag byte's low bit shifted left 32 plus the next 4
                    // bytes, in 90 kHz ticks; multiplying by 1000 before dividing by 90 keeps
                    // precision, e.g. 90000 ticks become 1000000 µs.
                    duration = ((breakDuration & 0x1) << 32) | sectionData.readUnsignedInt();
                    duration = duration * 1000 / 90;
                }
                // These three fields come after the optional parts and are read for every event
                // that is not cancelled.
                uniqueProgramId = sectionData.readUnsignedShort();
                availNum = sectionData.readUnsignedByte();
                availsExpected = sectionData.readUnsignedByte();
            }
            events.add(
                    new SpliceScheduleCommand.c_2(
                            spliceEventId,
                            spliceEventCancelIndicator,
                            outOfNetworkIndicator,
                            programSpliceFlag,
                            componentSpliceList,
                            utcSpliceTime,
                            autoReturn,
                            duration,
                            uniqueProgramId,
                            availNum,
                            availsExpected));
        }
        return new SpliceScheduleCommand(events);
    }

    /**
     * Parses one splice insert; as in the schedule parser, a cancelled event returns defaults
     * without reading any further bytes.
     */
    private static SpliceInsertCommand parseSpliceInsertCommand(
            ParsableByteArray sectionData,
            long ptsAdjustment,
            TimestampAdjuster timestampAdjuster) {
        long spliceEventId = sectionData.readUnsignedInt();
        boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
        boolean outOfNetworkIndicator = false;
        boolean programSpliceFlag = false;
        boolean spliceImmediateFlag = false;
        boolean autoReturn = false;
        long duration = C.TIME_UNSET;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        long pts = C.TIME_UNSET;
        List<SpliceInsertCommand.b_2> componentSpliceList = Collections.emptyList();
        if (!spliceEventCancelIndicator) {
            int headerByte = sectionData.readUnsignedByte();
            outOfNetworkIndicator = (headerByte & 0x80) != 0;
            programSpliceFlag = (headerByte & 0x40) != 0;
            boolean durationFlag = (headerByte & 0x20) != 0;
            // With the immediate flag set, no times are read, so pts and every component time stay
            // TIME_UNSET.
            spliceImmediateFlag = (headerByte & 0x10) != 0;
            if (programSpliceFlag && !spliceImmediateFlag) {
                pts = TimeSignalCommand.b(sectionData, ptsAdjustment);
            }
            if (!programSpliceFlag) {
                int componentCount = sectionData.readUnsignedByte();
                componentSpliceList = new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    int componentTag = sectionData.readUnsignedByte();
                    long componentPts = C.TIME_UNSET;
                    if (!spliceImmediateFlag) {
                        componentPts = TimeSignalCommand.b(sectionData, ptsAdjustment);
                    }
                    componentSpliceList.add(
                            new SpliceInsertCommand.b_2(
                                    componentTag, componentPts,
                                    timestampAdjuster.adjustTsTimestamp(componentPts)));
                }
            }
            if (durationFlag) {
                long breakDuration = sectionData.readUnsignedByte();
                autoReturn = (breakDuration & 0x80) != 0;
                duration = ((breakDuration & 0x1) << 32) | sectionData.readUnsignedInt();
                duration = duration * 1000 / 90;
            }
            uniqueProgramId = sectionData.readUnsignedShort();
            availNum = sectionData.readUnsignedByte();
            availsExpected = sectionData.readUnsignedByte();
        }
        // pts goes through the adjuster even for cancelled or immediate events, where it is still
        // TIME_UNSET.
        return new SpliceInsertCommand(
                spliceEventId,
                spliceEventCancelIndicator,
                outOfNetworkIndicator,
                programSpliceFlag,
                spliceImmediateFlag,
                pts,
                timestampAdjuster.adjustTsTimestamp(pts),
                componentSpliceList,
                autoReturn,
                duration,
                uniqueProgramId,
                availNum,
                availsExpected);
    }

}
