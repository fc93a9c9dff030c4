/*
 * Gson adapter that converts Date values to and from JSON strings. The factory hands out a new
 * adapter only when the requested raw type is exactly Date. The constructor builds an ordered list
 * of formats: the US default date-time format, then the default-locale one if the locale is not
 * US, then the older US pattern on Java 9 or later. Writing always uses the first format; reading
 * tries the list in order and falls back to ISO 8601.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // An exact class comparison, so subclasses of Date get null here and are left to other
            // adapters.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * Order matters: index 0 is the only format used for writing and the first one tried when
     * reading.
     */
    public final List<DateFormat> dateFormats = new ArrayList<>();

    public DateTypeAdapter() {
        dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        // Java 9 changed the default US date-time pattern, so this keeps strings in the older
        // pattern readable.
        if (JavaVersion.isJava9OrLater()) {
            dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.NULL) {
            return parse(in.nextString());
        }
        // The null token must be consumed, or the reader would be left positioned on it.
        in.nextNull();
        return null;
    }

    @Override
    public synchronized void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(dateFormats.get(0).format(value));
        }
    }

    /**
     * The first format that parses wins; the ISO parser is the last resort. Its failure becomes
     * JsonSyntaxException carrying the input string.
     */
    public final synchronized Date parse(String str) {
        for (DateFormat format : dateFormats) {
            try {
                // DateFormat.parse(String) accepts a match at the start of the text, so trailing
                // characters after a valid date are ignored.
                return format.parse(str);
            } catch (ParseException ignored) {
            }
        }
        try {
            // Parsing starts at index 0 of the string.
            return ISO8601Utils.parse(str, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(str, e);
        }
    }
}
