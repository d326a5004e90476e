/*
 * Holds an immutable date-time bound to a time-zone, made of a local wall-clock date-time, the
 * offset in force at that moment and the zone itself. Each way of building one goes through either
 * an instant, where the zone rules give the offset, or a local date-time, where ofLocal settles
 * gaps and overlaps. Date-based arithmetic and field changes re-resolve the wall-clock value
 * through ofLocal. Time-based arithmetic keeps the current offset while it stays valid and
 * otherwise goes through the instant. Reads of most fields are passed on to the stored
 * LocalDateTime, while instant seconds and offset are computed here.
 */
package j$.time;

import j$.time.chrono.ChronoLocalDateTime;
import j$.time.chrono.ChronoZonedDateTime;
import j$.time.chrono.Chronology;
import j$.time.chrono.Chronology$_CC;
import j$.time.chrono.IsoChronology;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda0;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda1;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda2;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda3;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda4;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda5;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda6;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.zone.ZoneOffsetTransition;
import j$.time.zone.ZoneRules;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class ZonedDateTime implements Temporal, ChronoZonedDateTime, Serializable {
    /**
     * Wall-clock date and time; the offset field must be one of the offsets the zone rules allow
     * for it.
     */
    private final LocalDateTime dateTime;
    private final ZoneOffset offset;
    /**
     * May be the very same object as offset when built from a fixed ZoneOffset, which toString
     * checks by identity.
     */
    private final ZoneId zone;

    public static ZonedDateTime ofInstant(Instant instant, ZoneId zone) {
        Objects.requireNonNull(instant, "instant");
        Objects.requireNonNull(zone, "zone");
        // The instant's nano part goes to create unchanged, so the stored time keeps full
        // nanosecond precision.
        return create(instant.getEpochSecond(), instant.getNano(), zone);
    }

    /**
     * Builds from a wall-clock value, keeping preferredOffset only when the zone rules allow it. A
     * fixed-offset zone is used as both offset and zone with no rule lookup.
     */
    public static ZonedDateTime ofLocal(LocalDateTime localDateTime, ZoneId zone, ZoneOffset preferredOffset) {
        Objects.requireNonNull(localDateTime, "localDateTime");
        Objects.requireNonNull(zone, "zone");
        if (zone instanceof ZoneOffset) {
            return new ZonedDateTime(localDateTime, (ZoneOffset) zone, zone);
        }
        ZoneRules rules = zone.getRules();
        List<ZoneOffset> validOffsets = rules.getValidOffsets(localDateTime);
        if (validOffsets.size() == 1) {
            // Normal case with one valid offset: any preferred offset is ignored.
            preferredOffset = (ZoneOffset) validOffsets.get(0);
        } else if (validOffsets.size() == 0) {
            // Gap case with no valid offset: the local time is moved forward by the gap length, so
            // 02:30 inside a one-hour gap becomes 03:30 with the later offset.
            ZoneOffsetTransition trans = rules.getTransition(localDateTime);
            localDateTime = localDateTime.plusSeconds(trans.getDuration().getSeconds());
            preferredOffset = trans.getOffsetAfter();
        } else if (preferredOffset == null || !validOffsets.contains(preferredOffset)) {
            // Overlap case with an absent or invalid preferred offset: the first listed valid
            // offset is taken.
            preferredOffset = (ZoneOffset) validOffsets.get(0);
            Objects.requireNonNull(preferredOffset, "offset");
        }
        return new ZonedDateTime(localDateTime, preferredOffset, zone);
    }

    /**
     * Changes only the offset, and only to another offset valid for the same wall-clock time in
     * this zone; otherwise returns this unchanged.
     */
    private ZonedDateTime resolveOffset(ZoneOffset offset) {
        return (offset.equals(this.offset) || !zone.getRules().getValidOffsets(dateTime).contains(offset)) ? this : new ZonedDateTime(dateTime, offset, zone);
    }

    /**
     * Orders by instant first, then nano-of-second, then wall-clock date-time, then zone id text.
     * The chronology is always ISO, so two values equal on all four keys compare as 0.
     */
    public int compareTo(Object obj) {
        int cmp = Long.compare(toEpochSecond(), ((ZonedDateTime) ((ChronoZonedDateTime) obj)).toEpochSecond());
        if (cmp != 0) {
            return cmp;
        }
        // Nano values lie in 0 to 999,999,999, so this subtraction cannot overflow.
        cmp = toLocalTime().getNano() - ((ZonedDateTime) ((ChronoZonedDateTime) obj)).toLocalTime().getNano();
        if (cmp != 0) {
            return cmp;
        }
        ChronoLocalDateTime toLocalDateTime = toLocalDateTime();
        ChronoLocalDateTime toLocalDateTime2 = ((ZonedDateTime) ((ChronoZonedDateTime) obj)).toLocalDateTime();
        int cmp2 = ((LocalDateTime) toLocalDateTime).compareTo(toLocalDateTime2);
        if (cmp2 != 0) {
            return cmp2;
        }
        cmp2 = getZone().getId().compareTo(((ZonedDateTime) ((ChronoZonedDateTime) obj)).getZone().getId());
        if (cmp2 != 0) {
            return cmp2;
        }
        getChronology();
        IsoChronology isoChronology = IsoChronology.INSTANCE;
        ((ZonedDateTime) ((ChronoZonedDateTime) obj)).getChronology();
        return 0;
    }

    public int get(TemporalField temporalField) {
        if (temporalField instanceof ChronoField) {
            switch ((ChronoField) temporalField) {
                case INSTANT_SECONDS:
                    // Instant seconds can exceed the int range, so only getLong serves this field.
                    throw new UnsupportedTemporalTypeException("Invalid field 'InstantSeconds' for get() method, use getLong() instead");
                case OFFSET_SECONDS:
                    return offset.getTotalSeconds();
                default:
                    return dateTime.get(temporalField);
            }
        }
        // Fields that are not ChronoField are handled by the shared default logic.
        return Chronology$_CC.$default$get(this, temporalField);
    }

    public Chronology getChronology() {
        // Only forces the date to exist; the answer is always the ISO chronology.
        Objects.requireNonNull(toLocalDate());
        return IsoChronology.INSTANCE;
    }

    public long getLong(TemporalField temporalField) {
        if (temporalField instanceof ChronoField) {
            switch ((ChronoField) temporalField) {
                case INSTANT_SECONDS:
                    return toEpochSecond();
                case OFFSET_SECONDS:
                    return offset.getTotalSeconds();
                default:
                    return dateTime.getLong(temporalField);
            }
        }
        return temporalField.getFrom(this);
    }

    /**
     * Date-based units such as days keep the wall-clock time and re-resolve it. Time-based units
     * move the instant, so adding an hour across a gap keeps elapsed time correct.
     */
    public Temporal plus(long unitsToAdd, TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            if (unit.isDateBased()) {
                return resolveLocal(dateTime.plus(unitsToAdd, unit));
            }
            LocalDateTime newDateTime = dateTime.plus(unitsToAdd, unit);
            ZoneOffset offset = this.offset;
            ZoneId zone = this.zone;
            Objects.requireNonNull(newDateTime, "localDateTime");
            Objects.requireNonNull(offset, "offset");
            Objects.requireNonNull(zone, "zone");
            // Keeps the offset when still valid, otherwise recomputes offset and local time from
            // the instant the old offset implies.
            return zone.getRules().getValidOffsets(newDateTime).contains(offset) ? new ZonedDateTime(newDateTime, offset, zone) : create(newDateTime.toEpochSecond(offset), newDateTime.getNano(), zone);
        }
        return (ZonedDateTime) unit.addTo(this, unitsToAdd);
    }

    /**
     * Queries are matched by identity against the shared query singletons. A match returns the
     * stored date, zone, offset, time, ISO chronology or NANOS precision; any other query runs its
     * own queryFrom.
     */
    public Object query(TemporalQuery query) {
        int i = TemporalQueries.$r8$clinit;
        if (query == TemporalQueries$$ExternalSyntheticLambda5.INSTANCE) {
            return toLocalDate();
        }
        if (query == TemporalQueries$$ExternalSyntheticLambda4.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda0.INSTANCE) {
            return getZone();
        }
        if (query == TemporalQueries$$ExternalSyntheticLambda3.INSTANCE) {
            return getOffset();
        }
        if (query == TemporalQueries$$ExternalSyntheticLambda6.INSTANCE) {
            return toLocalTime();
        }
        if (query == TemporalQueries$$ExternalSyntheticLambda1.INSTANCE) {
            getChronology();
            return IsoChronology.INSTANCE;
        } else if (query == TemporalQueries$$ExternalSyntheticLambda2.INSTANCE) {
            return ChronoUnit.NANOS;
        } else {
            return query.queryFrom(this);
        }
    }

    public long toEpochSecond() {
        // Seconds since the epoch are days times 86400 plus second-of-day minus the offset, so day
        // 1 at midnight with +01:00 gives 86400 - 3600 = 82800.
        return ((toLocalDate().toEpochDay() * 86400) + ((long) toLocalTime().toSecondOfDay())) - ((long) getOffset().getTotalSeconds());
    }

    public ChronoLocalDateTime toLocalDateTime() {
        return dateTime;
    }

    public Temporal with(TemporalAdjuster adjuster) {
        // The adjuster must be a LocalDate or the cast throws; the time of day and the current
        // offset preference are kept.
        return ofLocal(LocalDateTime.of((LocalDate) adjuster, dateTime.toLocalTime()), zone, offset);
    }

    public Temporal with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            switch (f) {
                case INSTANT_SECONDS:
                    // Replaces the instant but keeps the nano-of-second, and the zone rules choose
                    // the offset.
                    return create(newValue, dateTime.getNano(), zone);
                case OFFSET_SECONDS:
                    // checkValidIntValue throws for an out-of-range offset; a valid one that the
                    // zone does not allow at this time leaves the value unchanged.
                    return resolveOffset(ZoneOffset.ofTotalSeconds(f.checkValidIntValue(newValue)));
                default:
                    // Other fields change the wall-clock value, which ofLocal then resolves
                    // against the zone again.
                    return resolveLocal(dateTime.with(field, newValue));
            }
        }
        return (ZonedDateTime) field.adjustInto(this, newValue);
    }

    private ZonedDateTime(LocalDateTime localDateTime, ZoneOffset zoneOffset, ZoneId zoneId) {
        this.dateTime = localDateTime;
        this.offset = zoneOffset;
        this.zone = zoneId;
    }

    /**
     * Derives the offset from the zone rules at the given instant, then builds the matching
     * wall-clock date-time.
     */
    private static ZonedDateTime create(long epochSecond, int nanoOfSecond, ZoneId zone) {
        ZoneOffset offset = zone.getRules().getOffset(Instant.ofEpochSecond(epochSecond, (long) nanoOfSecond));
        return new ZonedDateTime(LocalDateTime.ofEpochSecond(epochSecond, nanoOfSecond, offset), offset, zone);
    }

    private ZonedDateTime resolveLocal(LocalDateTime newDateTime) {
        return ofLocal(newDateTime, zone, offset);
    }

    /**
     * Equal only when wall-clock time, offset and zone all match, so the same instant in two zones
     * is not equal.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZonedDateTime)) {
            return false;
        }
        ZonedDateTime other = (ZonedDateTime) obj;
        if (!(dateTime.equals(other.dateTime) && offset.equals(other.offset))) {
            z = false;
        } else if (!zone.equals(other.zone)) {
            z = false;
        }
        return z;
    }

    public ZoneOffset getOffset() {
        return offset;
    }

    public ZoneId getZone() {
        return zone;
    }

    public int hashCode() {
        // The zone hash is rotated by 3 bits before the XOR, so swapped hash values do not cancel
        // out.
        return (dateTime.hashCode() ^ offset.hashCode()) ^ Integer.rotateLeft(zone.hashCode(), 3);
    }

    public boolean isSupported(TemporalField field) {
        // Every ChronoField is supported, including instant seconds and offset seconds.
        if (field instanceof ChronoField) {
            return true;
        }
        return field != null && field.isSupportedBy(this);
    }

    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            // These two fields have fixed ranges that do not depend on the date.
            if (field == ChronoField.INSTANT_SECONDS || field == ChronoField.OFFSET_SECONDS) {
                return field.range();
            }
            return dateTime.range(field);
        }
        return field.rangeRefinedBy(this);
    }

    public LocalDate toLocalDate() {
        return this.dateTime.toLocalDate_2();
    }

    public LocalDateTime toLocalDateTime_2() {
        return this.dateTime;
    }

    public LocalTime toLocalTime() {
        return this.dateTime.toLocalTime();
    }

    public String toString() {
        // The zone id in square brackets is added only when the zone is a separate object from the
        // offset.
        String text = this.dateTime.toString() + this.offset.toString();
        if (this.offset == this.zone) {
            return text;
        }
        return text + '[' + this.zone.toString() + ']';
    }
}
