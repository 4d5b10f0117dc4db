/*
 * Holds a fixed set of values gathered from Fetcher sources, each wrapped in a DecodedValue that
 * records a type tag, the value, a success flag and an error text. Values arrive by one of two
 * paths. read() stores a single fetched object. fetchMap() splits one fetched string into numbered
 * parts, and the loader then assigns those parts to fields, sometimes after converting them with
 * parseIntValue or parseLongValue. Failures never propagate to callers; they are recorded per
 * value as ok=false with a description from SdkCore. The set* methods at the end only forward to
 * the loaders, and device identity is kept apart in IdInfo.
 */
package cn.zenbedex.android.codec.value;

import cn.zenbedex.android.device.probe.core.Fetcher;
import cn.zenbedex.android.codec.probe.IdServiceConnection;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.SdkCore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field starts null and is filled only when its loader runs, so readers must handle null for
 * any value not yet loaded. Loaders replace a field with a fresh object rather than updating the
 * existing one.
 */
public class ConfigStore implements Serializable
{
    /**
     * Result wrapper shared by all loaders; the kind code in the comment below is set by read()
     * and by the parse helpers, and stays 0 when a read fails.
     */
    public static class DecodedValue implements Serializable
    {
        // 1 boolean, 2 string, 3 integer, 4 long
        public int kind;
        /**
         * Stays null when the fetch throws or when a split part is missing.
         */
        public Object value = null;
        /**
         * Empty unless a fetch threw; then it holds SdkCore's description of the exception.
         */
        public String error = "";
        /**
         * True only after a fetch returned, or after a split produced exactly the expected number
         * of parts.
         */
        public boolean ok = false;

        /**
         * Copies error, ok and kind but not value, so the copy's value is null even when the
         * source had one.
         */
        public static DecodedValue copy( DecodedValue other )
        {
            DecodedValue d = new DecodedValue();
            d.error = other.error;
            d.ok = other.ok;
            d.kind = other.kind;
            return d;
        }

        /**
         * After this, both objects refer to the same value object, because only the reference is
         * assigned.
         */
        public static DecodedValue copyWithValue( DecodedValue other )
        {
            DecodedValue d = copy( other );
            d.value = other.value;
            return d;
        }
    }


    /**
     * Each annotated field carries a key equal to the number in its name; the keys have gaps (for
     * example 2, 9 and 15 to 19 are absent).
     */
    @IdServiceConnection(key = 0)
    public DecodedValue value0;
    @IdServiceConnection(key = 1)
    public DecodedValue value1;

    @IdServiceConnection(key = 3)
    public DecodedValue value3;
    @IdServiceConnection(key = 11)
    public DecodedValue value11;

    @IdServiceConnection(key = 4)
    public DecodedValue value4;

    @IdServiceConnection(key = 5)
    public DecodedValue value5;
    @IdServiceConnection(key = 6)
    public DecodedValue value6;
    @IdServiceConnection(key = 7)
    public DecodedValue value7;
    @IdServiceConnection(key = 8)
    public DecodedValue value8;
    @IdServiceConnection(key = 10)
    public DecodedValue value10;
    @IdServiceConnection(key = 12)
    public DecodedValue value12;
    @IdServiceConnection(key = 13)
    public DecodedValue value13;
    @IdServiceConnection(key = 14)
    public DecodedValue value14;

    @IdServiceConnection(key = 20)
    public DecodedValue value20;
    @IdServiceConnection(key = 21)
    public DecodedValue value21;
    @IdServiceConnection(key = 22)
    public DecodedValue value22;
    @IdServiceConnection(key = 23)
    public DecodedValue value23;
    @IdServiceConnection(key = 24)
    public DecodedValue value24;
    @IdServiceConnection(key = 25)
    public DecodedValue value25;
    @IdServiceConnection(key = 27)
    public DecodedValue value27;
    @IdServiceConnection(key = 28)
    public DecodedValue value28;
    @IdServiceConnection(key = 30)
    public DecodedValue value30;
    @IdServiceConnection(key = 31)
    public DecodedValue value31;
    @IdServiceConnection(key = 32)
    public DecodedValue value32;
    @IdServiceConnection(key = 33)
    public DecodedValue value33;
    @IdServiceConnection(key = 34)
    public DecodedValue value34;
    @IdServiceConnection(key = 35)
    public DecodedValue value35;
    @IdServiceConnection(key = 36)
    public DecodedValue value36;
    @IdServiceConnection(key = 37)
    public DecodedValue value37;
    @IdServiceConnection(key = 38)
    public DecodedValue value38;
    @IdServiceConnection(key = 39)
    public DecodedValue value39;
    @IdServiceConnection(key = 40)
    public DecodedValue value40;
    @IdServiceConnection(key = 41)
    public DecodedValue value41;
    @IdServiceConnection(key = 42)
    public DecodedValue value42;
    @IdServiceConnection(key = 43)
    public DecodedValue value43;
    @IdServiceConnection(key = 44)
    public DecodedValue value44;
    @IdServiceConnection(key = 46)
    public DecodedValue value46;
    @IdServiceConnection(key = 47)
    public DecodedValue value47;
    @IdServiceConnection(key = 48)
    public DecodedValue value48;
    @IdServiceConnection(key = 49)
    public DecodedValue value49;
    @IdServiceConnection(key = 50)
    public DecodedValue value50;
    @IdServiceConnection(key = 51)
    public DecodedValue value51;
    @IdServiceConnection(key = 52)
    public DecodedValue value52;
    @IdServiceConnection(key = 53)
    public DecodedValue value53;
    @IdServiceConnection(key = 54)
    public DecodedValue value54;
    @IdServiceConnection(key = 55)
    public DecodedValue value55;
    @IdServiceConnection(key = 57)
    public DecodedValue value57;
    @IdServiceConnection(key = 58)
    public DecodedValue value58;
    @IdServiceConnection(key = 60)
    public DecodedValue value60;
    @IdServiceConnection(key = 61)
    public DecodedValue value61;
    @IdServiceConnection(key = 62)
    public DecodedValue value62;
    @IdServiceConnection(key = 63)
    public DecodedValue value63;
    @IdServiceConnection(key = 64)
    public DecodedValue value64;
    @IdServiceConnection(key = 65)
    public DecodedValue value65;
    @IdServiceConnection(key = 66)
    public DecodedValue value66;
    @IdServiceConnection(key = 67)
    public DecodedValue value67;
    @IdServiceConnection(key = 68)
    public DecodedValue value68;
    @IdServiceConnection(key = 69)
    public DecodedValue value69;
    @IdServiceConnection(key = 71)
    public DecodedValue value71;
    @IdServiceConnection(key = 72)
    public DecodedValue value72;
    @IdServiceConnection(key = 73)
    public DecodedValue value73;
    @IdServiceConnection(key = 74)
    public DecodedValue value74;
    @IdServiceConnection(key = 75)
    public DecodedValue value75;
    @IdServiceConnection(key = 76)
    public DecodedValue value76;
    @IdServiceConnection(key = 77)
    public DecodedValue value77;
    @IdServiceConnection(key = 78)
    public DecodedValue value78;
    @IdServiceConnection(key = 79)
    public DecodedValue value79;
    @IdServiceConnection(key = 80)
    public DecodedValue value80;
    @IdServiceConnection(key = 82)
    public DecodedValue value82;
    @IdServiceConnection(key = 83)
    public DecodedValue value83;
    @IdServiceConnection(key = 84)
    public DecodedValue value84;
    @IdServiceConnection(key = 85)
    public DecodedValue value85;
    @IdServiceConnection(key = 86)
    public DecodedValue value86;
    @IdServiceConnection(key = 87)
    public DecodedValue value87;
    @IdServiceConnection(key = 88)
    public DecodedValue value88;
    @IdServiceConnection(key = 91)
    public DecodedValue value91;
    @IdServiceConnection(key = 93)
    public DecodedValue value93;
    @IdServiceConnection(key = 96)
    public DecodedValue value96;
    @IdServiceConnection(key = 97)
    public DecodedValue value97;
    @IdServiceConnection(key = 98)
    public DecodedValue value98;
    @IdServiceConnection(key = 100)
    public DecodedValue value100;
    @IdServiceConnection(key = 101)
    public DecodedValue value101;
    @IdServiceConnection(key = 102)
    public DecodedValue value102;
    @IdServiceConnection(key = 103)
    public DecodedValue value103;
    @IdServiceConnection(key = 105)
    public DecodedValue value105;
    @IdServiceConnection(key = 106)
    public DecodedValue value106;
    @IdServiceConnection(key = 107)
    public DecodedValue value107;
    @IdServiceConnection(key = 108)
    public DecodedValue value108;
    @IdServiceConnection(key = 110)
    public DecodedValue value110;
    @IdServiceConnection(key = 112)
    public DecodedValue value112;
    @IdServiceConnection(key = 113)
    public DecodedValue value113;
    @IdServiceConnection(key = 114)
    public DecodedValue value114;
    @IdServiceConnection(key = 118)
    public DecodedValue value118;
    @IdServiceConnection(key = 120)
    public DecodedValue value120;
    @IdServiceConnection(key = 121)
    public DecodedValue value121;
    @IdServiceConnection(key = 123)
    public DecodedValue value123;
    @IdServiceConnection(key = 126)
    public DecodedValue value126;
    @IdServiceConnection(key = 127)
    public DecodedValue value127;
    @IdServiceConnection(key = 128)
    public DecodedValue value128;
    @IdServiceConnection(key = 132)
    public DecodedValue value132;
    @IdServiceConnection(key = 134)
    public DecodedValue value134;
    @IdServiceConnection(key = 135)
    public DecodedValue value135;
    @IdServiceConnection(key = 138)
    public DecodedValue value138;
    @IdServiceConnection(key = 145)
    public DecodedValue value145;
    @IdServiceConnection(key = 147)
    public DecodedValue value147;
    @IdServiceConnection(key = 148)
    public DecodedValue value148;
    @IdServiceConnection(key = 149)
    public DecodedValue value149;
    @IdServiceConnection(key = 200)
    public DecodedValue value200;
    @IdServiceConnection(key = 204)
    public DecodedValue value204;
    @IdServiceConnection(key = 207)
    public DecodedValue value207;
    @IdServiceConnection(key = 212)
    public DecodedValue value212;
    @IdServiceConnection(key = 213)
    public DecodedValue value213;
    @IdServiceConnection(key = 214)
    public DecodedValue value214;
    @IdServiceConnection(key = 220)
    public DecodedValue value220;
    @IdServiceConnection(key = 221)
    public DecodedValue value221;

    /**
     * Turns a string part into a long tagged kind 4. ok and error are copied from the source
     * whatever the parse outcome, and any parse or cast failure yields -1L. For example,
     * "3000000000" gives 3000000000L, "12a" gives -1L, and a null value (a part left unset by
     * fetchMap) also gives -1L.
     */
    private DecodedValue parseLongValue( DecodedValue other )
    {
        DecodedValue d = new DecodedValue();
        d.error = other.error;
        d.ok = other.ok;
        d.kind = 4;
        try {
            // The cast expects a String; a non-String value throws ClassCastException, which the
            // Throwable catch turns into -1L.
            d.value = Long.parseLong( (String) other.value );
        } catch (Throwable e) {
            d.value = -1L;
        }
        return d;
    }

    /**
     * Int counterpart of parseLongValue, tagged kind 3. Input beyond int range fails here:
     * "3000000000" gives -1, while "42" gives 42, and a null or non-numeric part gives -1 as well.
     */
    private DecodedValue parseIntValue( DecodedValue other )
    {
        DecodedValue d = new DecodedValue();
        d.error = other.error;
        d.ok = other.ok;
        d.kind = 3;
        try {
            d.value = Integer.parseInt( (String) other.value );
        } catch (Throwable e) {
            d.value = -1;
        }
        return d;
    }

    /**
     * Wraps one fetch. ok becomes true as soon as fetch() returns, even if it returns null, and
     * kind follows the runtime type of the result.
     */
    private DecodedValue read( Fetcher fetcher )
    {
        DecodedValue r = new DecodedValue();
        try {
            // If fetch() throws, the assignment never happens, so value stays null and kind stays
            // 0.
            r.value = fetcher.fetch();
            r.ok = true;
            if (r.value instanceof Boolean) {
                r.kind = 1;
            } else if (r.value instanceof Integer) {
                r.kind = 3;
            } else if (r.value instanceof Long) {
                r.kind = 4;
            } else {
                // Any other type falls here, including String and a null result, because null
                // fails every instanceof test.
                r.kind = 2;
            }
        } catch (Throwable e) {
            // The error text comes from SdkCore.describe(e).toString(), so describe must return a
            // non-null object or this line throws out of the catch.
            r.ok = false;
            r.error = SdkCore.describe( e ).toString();
        }
        return r;
    }

    // Hex-decodes the input and undoes a chained XOR derived from the key
    private static String decode( String encoded, int key )
    {
        // A failure anywhere, including an empty input where bytes[0] does not exist, is caught,
        // printed, and turned into an empty string.
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored; for
            // example, a 5-character input yields 2 bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Only lowercase hex digits are recognised; the first character of each pair is
                // the high nibble, so "3f" becomes (3 << 4) | 15 = 0x3f.
                int high = "0123456789abcdef".indexOf( chars[pos] ) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf( chars[pos + 1] ) | high);
            }
            // The mask depends only on the key; for a key of 0x40 the mask is 0x40 ^ 0x3e = 0x7e,
            // and a key of 0x3e gives a mask of 0.
            byte mask = (byte) (key ^ 0x3e);
            // The first byte is undone with a fixed 4 instead of the mask, and it then seeds the
            // chain.
            bytes[0] ^= 4;
            byte previous = bytes[0];
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the previous already-decoded byte and the mask, so the
                // steps must run left to right. For example, hex bytes 0x10 0x20 with mask 0x7e
                // give 0x10 ^ 4 = 0x14, then 0x14 ^ 0x20 ^ 0x7e = 0x4a.
                bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                previous = bytes[i];
            }
            return new String( bytes, "UTF-8" );
        } catch (Exception e) {
            // The trace goes to standard error, and callers receive "" rather than an exception.
            e.printStackTrace();
            return "";
        }
    }

    // Splits the fetched string into count parts; on any mismatch or error every part stays not ok
    private Map fetchMap( Fetcher fetcher, int count )
    {
        // Pre-filling keys 0 to count-1 means every later map.get by index finds an object, so
        // callers never receive null for an index below count.
        Map values = new HashMap();
        for (int i = 0; i < count; i++) {
            DecodedValue v = new DecodedValue();
            v.ok = false;
            v.kind = 2;
            values.put( Integer.valueOf( i ), v );
        }
        try {
            // A null result makes split throw, and a non-String result fails the cast; both are
            // handled by the catch below.
            String result = (String) fetcher.fetch();
            // The separator comes from decode() and is treated as a regular expression by
            // String.split. The negative limit keeps trailing empty parts, so a string ending in
            // the separator still counts its final empty part.
            String[] split = result.split( decode( "58050505", 57 ), -2 );
            // The part count must match exactly. For example, with count 3, a string holding two
            // parts returns every entry with ok false, error "" and value null.
            if (split.length != count) {
                return values;
            }
            for (int i = 0; i < count; i++) {
                // Parts are stored as raw Strings with kind 2; any numeric conversion is left to
                // the calling loader.
                DecodedValue v = (DecodedValue) values.get( i );
                v.value = split[i];
                v.ok = true;
                values.put( Integer.valueOf( i ), v );
            }
        } catch (Throwable e) {
            // Every part gets the same error text, and ok is reset so that no part is reported as
            // good after a failure.
            for (int i = 0; i < count; i++) {
                DecodedValue v = (DecodedValue) values.get( i );
                v.ok = false;
                v.error = SdkCore.describe( e ).toString();
                values.put( Integer.valueOf( i ), v );
            }
        }
        return values;
    }


    /**
     * Two-part split into value37 and value38; get(0) autoboxes to the same Integer key that
     * fetchMap used.
     */
    public void load1( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        value37 = (DecodedValue) map.get(0);
        value38 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load2( Fetcher fetcher )
    {
        this.value82 = read( fetcher );
    }

    /**
     * Three parts, each converted to a long, so a failed split gives three values of -1L with ok
     * false.
     */
    public void load3( Fetcher fetcher)
    {
        Map map = fetchMap( fetcher, 3 );
        this.value42 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 0 ) ) );
        this.value43 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 1 ) ) );
        this.value44 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 2 ) ) );
    }


    /**
     * Stores value200; the return value is always 0.
     */
    public int load4( Fetcher fetcher )
    {
        this.value200 = read( fetcher );
        return 0;
    }

    /**
     * Twelve parts are expected, but index 5 is never assigned to a field, so a change to the part
     * order must keep the indexes below in step.
     */
    public void load5( Fetcher fetcher)
    {
        Map map = fetchMap( fetcher, 12 );
        // Only the first part is converted to an int; the remaining assigned parts stay Strings.
        this.value4 = parseIntValue( (DecodedValue) map.get( Integer.valueOf( 0 ) ) );
        this.value5 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
        this.value6 = (DecodedValue) map.get( Integer.valueOf( 2 ) );
        this.value7 = (DecodedValue) map.get( Integer.valueOf( 3 ) );
        this.value8 = (DecodedValue) map.get( Integer.valueOf( 4 ) );
        // Index 6 maps to value10 and index 7 to value11, so field numbers do not follow the part
        // order here.
        this.value10 = (DecodedValue) map.get( Integer.valueOf( 6 ) );
        this.value11 = (DecodedValue) map.get( Integer.valueOf( 7 ) );
        this.value12 = (DecodedValue) map.get( Integer.valueOf( 8 ) );
        this.value13 = (DecodedValue) map.get( Integer.valueOf( 9 ) );
        this.value14 = (DecodedValue) map.get( Integer.valueOf( 10 ) );
        this.value110 = (DecodedValue) map.get( Integer.valueOf( 11 ) );
    }

    public void load6( Fetcher fetcher)
    {
        this.value138 = read( fetcher );
    }

    public void load7( Fetcher fetcher)
    {
      this.value149 = read( fetcher );
    }

    public void load8( Fetcher fetcher)
    {
        this.value60 = read( fetcher );
    }

    public void load9( Fetcher fetcher)
    {
        this.value36 = read( fetcher );
    }

    public void load10( Fetcher fetcher)
    {
        this.value135 = read( fetcher );
    }

    public void load11( Fetcher fetcher)
    {
        this.value88 = read( fetcher );
    }

    public void load12( Fetcher fetcher)
    {
      this.value214 = read( fetcher );
    }

    public void load13( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value57 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value58 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load14( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value77 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 0 ) ) );
        this.value78 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 1 ) ) );
    }

    public void load15( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value147 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value148 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load16( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 3 );
        this.value72 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 0 ) ) );
        this.value73 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
        this.value74 = (DecodedValue) map.get( Integer.valueOf( 2 ) );
    }

    public void load17( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value112 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value113 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load18( Fetcher fetcher )
    {
        this.value106 = read( fetcher );
    }

    public void load19( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value120 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value121 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load20( Fetcher fetcher )
    {
        this.value132 = read( fetcher );
    }

    public void load21( Fetcher fetcher )
    {
        this.value114 = read( fetcher );
    }

    public void load22( Fetcher fetcher )
    {
        this.value39 = read( fetcher );
    }

    public void load23( Fetcher fetcher )
    {
        this.value85 = read( fetcher );
    }

    public void load24( Fetcher fetcher )
    {
        this.value103 = read( fetcher );
    }

    public void load25( Fetcher fetcher )
    {
      this.value101 = read( fetcher );
    }

    public void load26( Fetcher fetcher )
    {
      this.value102 = read( fetcher );
    }

    /**
     * Six parts: index 1 is skipped, parts 0, 2 and 3 stay Strings, and parts 4 and 5 become ints,
     * with -1 for non-numeric text.
     */
    public void load27( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 6 );
        this.value28 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value30 = (DecodedValue) map.get(2);
        this.value31 =  (DecodedValue)map.get(3);
        this.value32 =  parseIntValue((DecodedValue)map.get(4));
        this.value33 =   parseIntValue((DecodedValue)map.get(5));
    }

    public void load28( Fetcher fetcher )
    {
        this.value220 = read( fetcher );
    }

    public void load29( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value75 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 0 ) ) );
        this.value76 = parseLongValue( (DecodedValue) map.get( Integer.valueOf( 1 ) ) );
    }

    public void load30( Fetcher fetcher )
    {
        this.value93 = read( fetcher );
    }

    public void load31( Fetcher fetcher )
    {
        this.value134 = read( fetcher );
    }

    public void load32( Fetcher fetcher )
    {
        this.value47 = read( fetcher );
    }

    public void load33( Fetcher fetcher )
    {
        this.value55 = read( fetcher );
    }

    public void load34( Fetcher fetcher )
    {
        this.value123 = read( fetcher );
    }

    public void load35( Fetcher fetcher )
    {
        this.value126 = read( fetcher );
    }

    public void load36( Fetcher fetcher )
    {
        this.value86 = read( fetcher );
    }

    /**
     * Stores value51 first and then calls HelperJNI with code 11 and a one-element array holding
     * -1; the call happens even when the read failed.
     */
    public void load41( Fetcher fetcher )
    {
        this.value51 = read( fetcher );

        HelperJNI.₱₱P₣P₣P₱₣₱₣( 11, new Object[]{ -1 } );
    }

    /**
     * Three parts: value3 and value128 keep Strings, and value83 is converted to an int. The
     * return value is always 0.
     */
    public int load44( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 3 );
        this.value3 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value83 = parseIntValue( (DecodedValue) map.get( Integer.valueOf( 1 ) ) );
        this.value128 = (DecodedValue) map.get( Integer.valueOf( 2 ) );

        return 0;
    }

    /**
     * Stores value87; the return value is always 0.
     */
    public int load45( Fetcher fetcher)
    {
        this.value87 = read( fetcher );
        return 0;
    }

    public void load47( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 3 );
        this.value61 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value62 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
        this.value63 = parseIntValue( (DecodedValue) map.get( Integer.valueOf( 2 ) ) );
    }

    public void load53( Fetcher fetcher )
    {
        this.value96 = read( fetcher );
    }

    public void load54( Fetcher fetcher )
    {
        this.value118 = read( fetcher );
    }

    public void load59( Fetcher fetcher )
    {
        this.value84 = read( fetcher );
    }

    public void load60( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value40 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value41 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    public void load64( Fetcher fetcher )
    {
        this.value105 = read( fetcher );
    }

    public void load67( Fetcher fetcher )
    {
        this.value71 = read( fetcher );
    }

    public void load71( Fetcher fetcher )
    {
       this.value212 = read( fetcher );
    }

    public void load72( Fetcher fetcher )
    {
        this.value53 = read( fetcher );
    }

    public void load77( Fetcher fetcher )
    {
        this.value54 = read( fetcher );
    }

    public void load80( Fetcher fetcher )
    {
        this.value107 = read( fetcher );
    }

    public void load98( Fetcher fetcher )
    {
        this.value127 = read( fetcher );
    }

    public void load111( Fetcher fetcher )
    {
        this.value48 = read( fetcher );
    }

    public void load113( Fetcher fetcher )
    {
        this.value213 = read( fetcher );
    }

    public void load116( Fetcher fetcher )
    {
        this.value35 = read( fetcher );
    }

    public void load122( Fetcher fetcher )
    {
        this.value50 = read( fetcher );
    }

    public void load123( Fetcher fetcher )
    {
        this.value100 = read( fetcher );
    }

    public void load124( Fetcher fetcher )
    {
        this.value97 = read( fetcher );
    }

    public void load126( Fetcher fetcher )
    {
        this.value52 = read( fetcher );
    }

    /**
     * Returns value49 as loaded by loadValue49 or setRun, and null before either has run.
     */
    public DecodedValue getValue() {
        return this.value49;
    }

    /**
     * Thirteen parts are expected, but only indexes 5 to 10 and 12 are kept; a count other than 13
     * leaves all seven fields not ok.
     */
    public void load134(Fetcher fetcher) {
        Map map = fetchMap(fetcher, 13);
        this.value20 = (DecodedValue) map.get(Integer.valueOf(5));
        this.value21 = (DecodedValue) map.get(Integer.valueOf(6));
        this.value22 = (DecodedValue) map.get(Integer.valueOf(7));
        this.value23 = (DecodedValue) map.get(Integer.valueOf(8));
        this.value24 = (DecodedValue) map.get(Integer.valueOf(9));
        this.value25 = (DecodedValue) map.get(Integer.valueOf(10));
        this.value27 = (DecodedValue) map.get(Integer.valueOf(12));
    }

    public void loadValue207( Fetcher fetcher )
    {
        this.value207 = read( fetcher );
    }

    public void loadValue145( Fetcher fetcher )
    {
        this.value145 = read( fetcher );
    }

    public void loadValue98( Fetcher fetcher )
    {
        this.value98 = read( fetcher );
    }

    public void loadValues108And221( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value108 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value221 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
    }

    /**
     * Part 0 stays a String in value64, while parts 1 and 2 become ints in value65 and value66;
     * the assignment order does not matter because each part is read independently.
     */
    public void loadValues64To66( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 3 );
        this.value65 = parseIntValue( (DecodedValue) map.get( Integer.valueOf( 1 ) ) );
        this.value64 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value66 = parseIntValue( (DecodedValue) map.get( Integer.valueOf( 2 ) ) );
    }

    public void loadValue204( Fetcher fetcher )
    {
        this.value204 = read( fetcher );
    }

    public void loadValue34( Fetcher fetcher )
    {
        this.value34 = read( fetcher );
    }

    public void loadValue49( Fetcher fetcher )
    {
        this.value49 = read( fetcher );
    }

    /**
     * Six parts, of which index 3 is never assigned; parts 4 and 5 go to value79 and value80.
     */
    public void loadValues67To80( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 6 );
        this.value67 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value68 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
        this.value69 = (DecodedValue) map.get( Integer.valueOf( 2 ) );
        this.value79 = (DecodedValue) map.get( Integer.valueOf( 4 ) );
        this.value80 = (DecodedValue) map.get( Integer.valueOf( 5 ) );
    }

    public void loadValue46( Fetcher fetcher )
    {
        this.value46 = read( fetcher );
    }

    /**
     * Two-part split into value0 and value1; the return value is always 0.
     */
    public int loadValues0And1( Fetcher fetcher )
    {
        Map map = fetchMap( fetcher, 2 );
        this.value0 = (DecodedValue) map.get( Integer.valueOf( 0 ) );
        this.value1 = (DecodedValue) map.get( Integer.valueOf( 1 ) );
        return 0;
    }

    public void loadValue91( Fetcher fetcher )
    {
        this.value91 = read( fetcher );
    }

    /**
     * Id of the device from the ID services, or the fallback; null until one is set.
     */
    public static class IdInfo implements Serializable
    {
        /**
         * Null when the fallback read failed or returned null; otherwise the String form of the
         * fetched value.
         */
        public String id;
    }

    /**
     * Replaced as a whole by setIdInfo or setIdFallback; null until one of them runs.
     */
    private IdInfo idInfo;

    public IdInfo getIdInfo()
    {
        return this.idInfo;
    }

    public void setIdInfo( IdInfo idInfo )
    {
        this.idInfo = idInfo;
    }

    /**
     * Sets the fallback id from the fetched value; a failed read leaves the id null.
     */
    public void setIdFallback( Fetcher fetcher )
    {
        // The ok flag and the null check both matter: a read that returns null still has ok true.
        DecodedValue v = read( fetcher );
        IdInfo info = new IdInfo();
        // A non-String result is converted with String.valueOf; for example, an Integer 42 becomes
        // "42".
        info.id = v.ok && v.value != null ? String.valueOf( v.value ) : null;
        // A new IdInfo always replaces the old one, so after this call idInfo is never null, even
        // when its id is.
        this.idInfo = info;
    }

    /**
     * The readiness notice: stores the ready-state value.
     */
    public void notifyReady( Fetcher fetcher )
    {
        // Replaces value91 through the same read path as the other single-value loaders.
        loadValue91( fetcher );
    }

    // What DeviceInfoManager.collect sets, each into the loader of its fields. A loader that splits
    // its value into parts gets a single value from these collectors, so its parts stay not ok.
    public void setVersion( Fetcher fetcher ) { load2( fetcher ); }
    /**
     * The int returned by load4 is discarded here.
     */
    public void setFlag( Fetcher fetcher ) { load4( fetcher ); }
    public void setOption( Fetcher fetcher ) { load6( fetcher ); }
    public void setPackage( Fetcher fetcher ) { load7( fetcher ); }
    public void setCarrier( Fetcher fetcher ) { load8( fetcher ); }
    public void setWifi( Fetcher fetcher ) { load9( fetcher ); }
    public void setDevice( Fetcher fetcher ) { load10( fetcher ); }
    public void setBuild( Fetcher fetcher ) { load11( fetcher ); }
    public void setSensor( Fetcher fetcher ) { load12( fetcher ); }
    public void setAndroid( Fetcher fetcher ) { load18( fetcher ); }
    public void setKernel( Fetcher fetcher ) { load20( fetcher ); }
    public void setMemory( Fetcher fetcher ) { load21( fetcher ); }
    public void setStorage( Fetcher fetcher ) { load22( fetcher ); }
    public void setBattery( Fetcher fetcher ) { load23( fetcher ); }
    public void setDisplay( Fetcher fetcher ) { load24( fetcher ); }
    public void setCpu( Fetcher fetcher ) { load25( fetcher ); }
    public void setNetwork( Fetcher fetcher ) { load26( fetcher ); }
    /**
     * Goes to the two-part loader for value37 and value38, so this fetcher must return a separated
     * string.
     */
    public void setSession( Fetcher fetcher ) { load1( fetcher ); }
    public void setProcess( Fetcher fetcher ) { load28( fetcher ); }
    public void setHook( Fetcher fetcher ) { load30( fetcher ); }
    public void setRoot( Fetcher fetcher ) { load31( fetcher ); }
    public void setEmulator( Fetcher fetcher ) { load32( fetcher ); }
    public void setSettings( Fetcher fetcher ) { load33( fetcher ); }
    public void setUser( Fetcher fetcher ) { load34( fetcher ); }
    public void setAudio( Fetcher fetcher ) { load35( fetcher ); }
    public void setCamera( Fetcher fetcher ) { load36( fetcher ); }
    /**
     * Goes to the three-long loader, so each part of the fetched string must be a decimal long, or
     * -1L is stored.
     */
    public void setInput( Fetcher fetcher ) { load3( fetcher ); }
    /**
     * Goes to the twelve-part loader that fills value4 to value14 and value110.
     */
    public void setUsb( Fetcher fetcher ) { load5( fetcher ); }
    public void setNfc( Fetcher fetcher ) { load13( fetcher ); }
    public void setBluetooth( Fetcher fetcher ) { load41( fetcher ); }
    public void setConnection( Fetcher fetcher ) { load45( fetcher ); }
    public void setVibrator( Fetcher fetcher ) { load14( fetcher ); }
    public void setPower( Fetcher fetcher ) { load15( fetcher ); }
    public void setLocale( Fetcher fetcher ) { load53( fetcher ); }
    public void setWifiScan( Fetcher fetcher ) { load54( fetcher ); }
    public void setLocation( Fetcher fetcher ) { load59( fetcher ); }
    public void setTimezone( Fetcher fetcher ) { load64( fetcher ); }
    public void setFont( Fetcher fetcher ) { load16( fetcher ); }
    public void setHotspot( Fetcher fetcher ) { load17( fetcher ); }
    public void setWallpaper( Fetcher fetcher ) { load19( fetcher ); }
    public void setSecurity( Fetcher fetcher ) { load67( fetcher ); }
    public void setGpu( Fetcher fetcher ) { load71( fetcher ); }
    public void setKeyguard( Fetcher fetcher ) { load72( fetcher ); }
    /**
     * Goes to the six-part loader for value28 and value30 to value33.
     */
    public void setTrace( Fetcher fetcher ) { load27( fetcher ); }
    public void setConnectivity( Fetcher fetcher ) { load77( fetcher ); }
    public void setTask( Fetcher fetcher ) { load29( fetcher ); }
    public void setNetworkDetail( Fetcher fetcher ) { load80( fetcher ); }
    public void setInstall( Fetcher fetcher ) { load98( fetcher ); }
    public void setActivity( Fetcher fetcher ) { load111( fetcher ); }
    /**
     * Goes to load44; the int it returns is discarded.
     */
    public void setAccessibility( Fetcher fetcher ) { load44( fetcher ); }
    public void setAppInfo( Fetcher fetcher ) { load113( fetcher ); }
    public void setProxy( Fetcher fetcher ) { load47( fetcher ); }
    public void setVpn( Fetcher fetcher ) { load60( fetcher ); }
    public void setDebug( Fetcher fetcher ) { load116( fetcher ); }
    public void setSignature( Fetcher fetcher ) { load122( fetcher ); }
    /**
     * Goes to the thirteen-part loader for value20 to value27.
     */
    public void setMount( Fetcher fetcher ) { load134( fetcher ); }
    public void setScreen( Fetcher fetcher ) { load123( fetcher ); }
    public void setInputMethod( Fetcher fetcher ) { loadValues108And221( fetcher ); }
    public void setUptime( Fetcher fetcher ) { load124( fetcher ); }
    public void setGps( Fetcher fetcher ) { load126( fetcher ); }
    /**
     * Goes to the three-part loader for value64 to value66.
     */
    public void setFileSystem( Fetcher fetcher ) { loadValues64To66( fetcher ); }
    /**
     * Goes to the six-part loader for value67 to value69, value79 and value80.
     */
    public void setPermission( Fetcher fetcher ) { loadValues67To80( fetcher ); }
    public void setSensorInfo( Fetcher fetcher ) { loadValue207( fetcher ); }
    public void setAccelerometer( Fetcher fetcher ) { loadValue145( fetcher ); }
    public void setGyroscope( Fetcher fetcher ) { loadValue98( fetcher ); }
    public void setMagnetometer( Fetcher fetcher ) { loadValue204( fetcher ); }
    public void setLight( Fetcher fetcher ) { loadValue34( fetcher ); }
    /**
     * Fills the value later returned by getValue.
     */
    public void setRun( Fetcher fetcher ) { loadValue49( fetcher ); }
    /**
     * Goes to the two-part loader for value0 and value1; its return value of 0 is discarded.
     */
    public void setFlagAll( Fetcher fetcher ) { loadValues0And1( fetcher ); }

}
