/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): the filling stations
 * read from stubs/server/stations.json, the searches of the Bertha API over them, and their JSON
 * in the shape of the app's FillingStation model (lib/api/model). Opening times and the price
 * level ("expensiveness") are computed at request time.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Stations {

    /** The stations' time zone: both cities are German. */
    static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    static final List<String> FUEL_TYPES = Arrays.asList("e5", "e10", "diesel");
    private static final Map<String, String> FUEL_NAMES = new LinkedHashMap<>();

    static {
        FUEL_NAMES.put("e5", "Super E5");
        FUEL_NAMES.put("e10", "Super E10");
        FUEL_NAMES.put("diesel", "Diesel");
    }

    static final class OpeningHour {
        final String day;
        final LocalTime from;
        final LocalTime to;

        OpeningHour(String day, LocalTime from, LocalTime to) {
            this.day = day;
            this.from = from;
            this.to = to;
        }
    }

    static final class Pump {
        final String id;
        final String title;
        final String fuelType;
        /** How much the customer fills at this pump in the stand-in. */
        final double litres;
        /** "unavailable" for a pump out of order, else "available". */
        final String baseStatus;

        Pump(String id, String title, String fuelType, double litres, String baseStatus) {
            this.id = id;
            this.title = title;
            this.fuelType = fuelType;
            this.litres = litres;
            this.baseStatus = baseStatus;
        }
    }

    static final class Station {
        UUID id;
        String name;
        String brandId;
        String brandName;
        double lat;
        double lng;
        String street;
        String zipcode;
        String city;
        String countryCode;
        /** Prices in tenths of a cent (1759 = 1.759 EUR) per fuel type. */
        Map<String, Integer> prices = new LinkedHashMap<>();
        int pricesUpdatedMinutesAgo;
        boolean open247;
        List<OpeningHour> openingHours = new ArrayList<>();
        String payAtPumpId;
        boolean payAtPumpOnline;
        List<Pump> pumps = new ArrayList<>();

        String address() {
            return street + ", " + zipcode + " " + city;
        }

        Pump pump(String pumpId) {
            for (Pump pump : pumps) {
                if (pump.id.equals(pumpId)) {
                    return pump;
                }
            }
            return null;
        }
    }

    private final List<Station> stations = new ArrayList<>();

    Stations(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        List<Object> list = Json.array(Json.parse(text));
        if (list == null) {
            throw new IOException(file + " holds no JSON array");
        }
        for (Object item : list) {
            stations.add(read(Json.object(item)));
        }
    }

    private static Station read(Map<String, Object> m) {
        Station s = new Station();
        s.id = UUID.fromString(Json.string(m, "id"));
        s.name = Json.string(m, "name");
        s.brandId = Json.string(m, "brand_id");
        s.brandName = Json.string(m, "brand_name");
        s.lat = Json.number(m, "lat");
        s.lng = Json.number(m, "lng");
        s.street = Json.string(m, "street");
        s.zipcode = Json.string(m, "zipcode");
        s.city = Json.string(m, "city");
        s.countryCode = Json.string(m, "country_code");
        Map<String, Object> prices = Json.object(m.get("prices"));
        for (String type : FUEL_TYPES) {
            Double price = Json.number(prices, type);
            if (price != null) {
                s.prices.put(type, price.intValue());
            }
        }
        Double minutes = Json.number(m, "prices_updated_minutes_ago");
        s.pricesUpdatedMinutesAgo = minutes == null ? 0 : minutes.intValue();
        s.open247 = Boolean.TRUE.equals(m.get("is_open_247"));
        for (Object o : Json.array(m.get("opening_hours"))) {
            Map<String, Object> h = Json.object(o);
            s.openingHours.add(new OpeningHour(Json.string(h, "day"), LocalTime.parse(Json.string(h, "from")),
                    LocalTime.parse(Json.string(h, "to"))));
        }
        s.payAtPumpId = Json.string(m, "pay_at_pump_id");
        s.payAtPumpOnline = Boolean.TRUE.equals(m.get("pay_at_pump_online"));
        List<Object> pumps = Json.array(m.get("pumps"));
        if (pumps != null) {
            for (Object o : pumps) {
                Map<String, Object> p = Json.object(o);
                s.pumps.add(new Pump(Json.string(p, "id"), Json.string(p, "title"), Json.string(p, "fuel_type"),
                        Json.number(p, "litres"), Json.string(p, "status")));
            }
        }
        return s;
    }

    // --- look-ups -----------------------------------------------------------------------------

    Station byId(UUID id) {
        for (Station s : stations) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Station byPayAtPumpId(String poiId) {
        for (Station s : stations) {
            if (s.payAtPumpId != null && s.payAtPumpId.equals(poiId)) {
                return s;
            }
        }
        return null;
    }

    /** Stations inside the polygon (lat/lng pairs) that sell fuelType (any, when null). */
    List<Station> inPolygon(double[] lats, double[] lngs, String fuelType) {
        List<Station> result = new ArrayList<>();
        for (Station s : stations) {
            if ((fuelType == null || s.prices.containsKey(fuelType)) && Geo.inPolygon(s.lat, s.lng, lats, lngs)) {
                result.add(s);
            }
        }
        return result;
    }

    // --- JSON ---------------------------------------------------------------------------------

    Map<String, Object> toJson(Station s, ZonedDateTime now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id.toString());
        m.put("name", s.name);
        m.put("brand_id", s.brandId);
        m.put("brand_name", s.brandName);
        m.put("lat", s.lat);
        m.put("lng", s.lng);
        m.put("address", s.address());
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("street", s.street);
        address.put("zipcode", s.zipcode);
        address.put("city", s.city);
        address.put("country_code", s.countryCode);
        m.put("structured_address", address);
        List<Object> prices = new ArrayList<>();
        for (Map.Entry<String, Integer> price : s.prices.entrySet()) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("type", price.getKey());
            p.put("name", FUEL_NAMES.get(price.getKey()));
            p.put("unit", "l");
            Map<String, Object> money = new LinkedHashMap<>();
            money.put("value", price.getValue());
            money.put("currency", "EUR");
            p.put("price", money);
            p.put("expensiveness", expensiveness(s, price.getKey()));
            prices.add(p);
        }
        m.put("prices", prices);
        m.put("prices_updated_at", format(now.minusMinutes(s.pricesUpdatedMinutesAgo).truncatedTo(ChronoUnit.MINUTES)));
        m.put("is_open_247", s.open247);
        List<Object> hours = new ArrayList<>();
        for (OpeningHour h : s.openingHours) {
            Map<String, Object> hour = new LinkedHashMap<>();
            hour.put("day", h.day);
            hour.put("from", h.from.toString());
            hour.put("to", h.to.toString());
            hours.add(hour);
        }
        m.put("opening_hours", hours);
        List<Object> slots = new ArrayList<>();
        for (ZonedDateTime[] slot : nextOpeningTimes(s, now)) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("opens_at", format(slot[0]));
            json.put("closes_at", format(slot[1]));
            slots.add(json);
        }
        m.put("next_opening_times", slots);
        m.put("pay_at_pump_id", s.payAtPumpId);
        return m;
    }

    static String format(ZonedDateTime time) {
        return OffsetDateTime.from(time).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String fuelName(String fuelType) {
        return FUEL_NAMES.get(fuelType);
    }

    /**
     * Where the price lies between the cheapest (0) and dearest (1) price of this fuel type in the
     * station's city.
     */
    private double expensiveness(Station station, String fuelType) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (Station s : stations) {
            Integer price = s.prices.get(fuelType);
            if (price != null && s.city.equals(station.city)) {
                min = Math.min(min, price);
                max = Math.max(max, price);
            }
        }
        if (max <= min) {
            return 0.5;
        }
        double level = (station.prices.get(fuelType) - min) / (double) (max - min);
        return Math.round(level * 100) / 100.0;
    }

    /**
     * The slots in which the station is open from now on for a week, in time order, the one open
     * now first. A 24/7 station has one slot over the whole week.
     */
    static List<ZonedDateTime[]> nextOpeningTimes(Station s, ZonedDateTime now) {
        List<ZonedDateTime[]> slots = new ArrayList<>();
        ZonedDateTime startOfToday = now.toLocalDate().atStartOfDay(ZONE);
        if (s.open247) {
            slots.add(new ZonedDateTime[]{startOfToday, startOfToday.plusDays(8)});
            return slots;
        }
        LocalDate today = now.toLocalDate();
        // From yesterday, for a slot that runs over midnight.
        for (LocalDate date = today.minusDays(1); date.isBefore(today.plusDays(7)); date = date.plusDays(1)) {
            for (OpeningHour h : hoursOn(s, date)) {
                ZonedDateTime opens = date.atTime(h.from).atZone(ZONE);
                ZonedDateTime closes = h.to.isAfter(h.from) ? date.atTime(h.to).atZone(ZONE)
                        : date.plusDays(1).atTime(h.to).atZone(ZONE);
                if (closes.isAfter(now)) {
                    slots.add(new ZonedDateTime[]{opens, closes});
                }
            }
        }
        Collections.sort(slots, new Comparator<ZonedDateTime[]>() {
            @Override
            public int compare(ZonedDateTime[] a, ZonedDateTime[] b) {
                return a[0].compareTo(b[0]);
            }
        });
        return slots;
    }

    /** The hours for a date: the "holiday" hours on a public holiday when given, else the weekday's. */
    private static List<OpeningHour> hoursOn(Station s, LocalDate date) {
        List<OpeningHour> result = new ArrayList<>();
        if (isPublicHoliday(date)) {
            for (OpeningHour h : s.openingHours) {
                if (h.day.equals("holiday")) {
                    result.add(h);
                }
            }
            if (!result.isEmpty()) {
                return result;
            }
        }
        String day = date.getDayOfWeek().name().toLowerCase(Locale.ROOT);
        for (OpeningHour h : s.openingHours) {
            if (h.day.equals(day)) {
                result.add(h);
            }
        }
        return result;
    }

    /** Public holidays kept in all German states. */
    static boolean isPublicHoliday(LocalDate date) {
        int m = date.getMonthValue();
        int d = date.getDayOfMonth();
        if ((m == 1 && d == 1) || (m == 5 && d == 1) || (m == 10 && d == 3) || (m == 12 && (d == 25 || d == 26))) {
            return true;
        }
        LocalDate easter = easterSunday(date.getYear());
        Set<LocalDate> movable = new HashSet<>(Arrays.asList(easter.minusDays(2), easter.plusDays(1),
                easter.plusDays(39), easter.plusDays(50)));
        return movable.contains(date);
    }

    /** Easter Sunday of the Gregorian calendar (anonymous Gregorian algorithm). */
    private static LocalDate easterSunday(int year) {
        int a = year % 19;
        int b = year / 100;
        int c = year % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        int month = (h + l - 7 * m + 114) / 31;
        int day = ((h + l - 7 * m + 114) % 31) + 1;
        return LocalDate.of(year, month, day);
    }
}
