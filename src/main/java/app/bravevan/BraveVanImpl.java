/*
 * Holds the control-config, sequence-id and database stats as a VaderStat value object whose
 * upload stat is fixed at null. The constructor rejects a null for each part, so the accessors,
 * toString, equals and hashCode use the fields without further checks. Equality is defined against
 * any VaderStat through its accessor methods, so an instance can equal a different implementation
 * that has the same parts.
 */
package app.bravevan;

import com.kuaishou.android.vader.stat.VaderStat;

public final class BraveVanImpl extends VaderStat {
    public final ControlConfigStat controlConfig;
    public final SequenceIdStat sequenceId;
    public final DatabaseStat database;

    /**
     * Arguments are checked in declaration order, so when several are null the exception names the
     * first one.
     */
    public BraveVanImpl(ControlConfigStat controlConfigStat, SequenceIdStat sequenceIdStat, DatabaseStat databaseStat) {
        if (controlConfigStat == null) {
            throw new NullPointerException("Null controlConfigStat");
        } else {
            this.controlConfig = controlConfigStat;
            if (sequenceIdStat == null) {
                throw new NullPointerException("Null sequenceIdStat");
            } else {
                this.sequenceId = sequenceIdStat;
                if (databaseStat == null) {
                    throw new NullPointerException("Null databaseStat");
                } else {
                    this.database = databaseStat;
                    // no upload stat is ever supplied
                }
            }
        }
    }

    public ControlConfigStat controlConfigStat() {
        return this.controlConfig;
    }

    public SequenceIdStat sequenceIdStat() {
        return this.sequenceId;
    }

    public DatabaseStat databaseStat() {
        return this.database;
    }

    /**
     * The upload stat is printed as a literal null, matching how equals and hashCode treat it.
     */
    public String toString() {
        return "VaderStat{controlConfigStat=" + this.controlConfig + ", sequenceIdStat=" + this.sequenceId + ", databaseStat=" + this.database + ", uploadStat=" + null + "}";
    }

    /**
     * Accepts any VaderStat, not only this class, comparing the three parts with equals and
     * requiring the other side's upload stat to be null.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof VaderStat) {
            VaderStat that = (VaderStat) o;
            if (this.controlConfig.equals(that.controlConfigStat()) && this.sequenceId.equals(that.sequenceIdStat()) && this.database.equals(that.databaseStat())) {
                // the own upload stat is always null
                return that.uploadStat() == null;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Multiply-then-XOR over the three parts, starting from 1; the final multiply with nothing
     * XORed after it is where a null upload stat adds 0.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.controlConfig.hashCode();
        h$ *= 1000003;
        h$ ^= this.sequenceId.hashCode();
        h$ *= 1000003;
        h$ ^= this.database.hashCode();
        h$ *= 1000003;
        // the own upload stat is always null
        return h$;
    }
}
