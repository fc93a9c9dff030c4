package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends JsonTypeAdapter<Date> {
    public static final JsonTypeAdapterFactory FACTORY = new JsonTypeAdapterFactory() {
        @Override
        public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeDescriptor<T> type) {
            // The raw type must equal Date exactly, so Date subclasses get null here.
            return type.getRawType() == Date.class ? (JsonTypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    public final List<DateFormat> dateFormats = new ArrayList<>();

    /**
     * The order of formats is the parse order. Entry 0 is always the US format, which write()
     * uses. The default-locale format is skipped when it equals US, to avoid a duplicate attempt.
     */
    public DateTypeAdapter() {
        dateFormats.add(DateFormat.getDateTimeInstance(2, 2, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (RuntimeVersion.isJava9OrLater()) {
            dateFormats.add(UsDateFormats.getDateTimeFormat(2, 2));
        }
    }

    @Override
    public Date read(JsonInput in) {
        if (in.peek() != JsonTokenKind.NULL) {
            return parse(in.nextString());
        }
        in.nextNull();
        return null;
    }

    @Override
    public synchronized void write(JsonOutput out, Date value) {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(dateFormats.get(0).format(value));
        }
    }

    /**
     * The first format that parses wins; the ISO parser is the last resort. Its failure becomes
     * JsonDataException carrying the input string.
     */
    public final synchronized Date parse(String str) {
        for (DateFormat format : dateFormats) {
            try {
                return format.parse(str);
            } catch (ParseException ignored) {
            }
        }
        try {
            return IsoDateParser.parse(str, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonDataException(str, e);
        }
    }
}
