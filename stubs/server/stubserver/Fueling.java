/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): pay at the pump, a
 * plain stand-in with no real money. Fueling sessions of the Bertha API, and the PumpnGo API's
 * stations, pumps and transactions (the app's lib/pumpngo models inside {"data": ...}).
 *
 * A transaction starts "created" on a free pump and stays so while the pump runs (pumping takes
 * pumpingMillis; the pump then reads "unavailable"); it is then "captured" with the litres the
 * pump gave and the amount from the station's price. Paying makes the payment "pending"; after
 * paymentMillis it is "captured" and the transaction "committed" — or "refused" — as the user's
 * card says. A card asking for 3-D Secure gets a redirectUrl3DS page first (see Pages).
 *
 * Cards in the stand-in: a number ending in 0002 is declined, one ending in 3220 asks for
 * 3-D Secure, any other valid number pays.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

final class Fueling {

    /** How far from the station a fueling session or transaction may be started. */
    static final double RANGE_METERS = 500;
    /** PumpnGo's currency: amounts in tenths of a cent. */
    static final String CURRENCY = "euroDeciCent";

    static final class Session {
        final UUID userId;
        final String poiId;

        Session(UUID userId, String poiId) {
            this.userId = userId;
            this.poiId = poiId;
        }
    }

    static final class Transaction {
        final String id;
        final String poiId;
        final String pumpId;
        final UUID userId;
        final String fuelType;
        final double litres;
        final int unitPrice;
        final long startedAtMillis;
        String state = "created";
        String paymentStatus = "initial";
        long paymentStartedAtMillis;
        /** The card the payment was started with. */
        Accounts.Card card;
        /** Set while the bank's 3-D Secure page waits for the user. */
        String redirectUrl3ds;
        String returnUrl;
        String deviceInformation;

        Transaction(String id, String poiId, String pumpId, UUID userId, String fuelType, double litres, int unitPrice,
                    long startedAtMillis) {
            this.id = id;
            this.poiId = poiId;
            this.pumpId = pumpId;
            this.userId = userId;
            this.fuelType = fuelType;
            this.litres = litres;
            this.unitPrice = unitPrice;
            this.startedAtMillis = startedAtMillis;
        }
    }

    private final Stations stations;
    private final Accounts accounts;
    volatile long pumpingMillis;
    volatile long paymentMillis;
    private final Map<String, Session> sessions = new HashMap<>();
    /** Transaction ids handed out with a station's details, by id: the station's poi id. */
    private final Map<String, String> reservedIds = new HashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();

    Fueling(Stations stations, Accounts accounts, long pumpingMillis, long paymentMillis) {
        this.stations = stations;
        this.accounts = accounts;
        this.pumpingMillis = pumpingMillis;
        this.paymentMillis = paymentMillis;
    }

    // --- Bertha API: fueling sessions ---------------------------------------------------------

    /** POST me/fueling-sessions: a token for the PumpnGo API, given near the station. */
    String openSession(Accounts.User user, String poiId, double lat, double lng) {
        Stations.Station station = poiId == null ? null : stations.byPayAtPumpId(poiId);
        if (station == null) {
            throw Call.error(404, "not_found", "No pay-at-pump station " + poiId, "poi_not_found");
        }
        if (Geo.distanceMeters(lat, lng, station.lat, station.lng) > RANGE_METERS) {
            throw Call.error(422, "unprocessable_entity", "You are too far away from the station",
                    "poi_outside_of_range");
        }
        if (user.cards.isEmpty()) {
            throw Call.error(422, "unprocessable_entity", "Add a payment method first", "no_payment_method");
        }
        String token = Accounts.randomToken();
        sessions.put(token, new Session(user.id, poiId));
        return token;
    }

    /** The user of the call's PumpnGo bearer token; 401 otherwise. */
    Accounts.User sessionUser(Call call) {
        String token = call.bearerToken();
        Session session = token == null ? null : sessions.get(token);
        Accounts.User user = session == null ? null : accounts.byId(session.userId);
        if (user == null) {
            throw Call.apiErrors(401, "invalid_token", "The fueling session token is unknown");
        }
        return user;
    }

    // --- PumpnGo API --------------------------------------------------------------------------

    Stations.Station station(String poiId) {
        Stations.Station station = stations.byPayAtPumpId(poiId);
        if (station == null) {
            throw Call.apiErrors(404, "not_found", "No station " + poiId);
        }
        return station;
    }

    /** GET /pois/{id}: the station with its pumps and a transaction id for the next fueling. */
    Map<String, Object> stationDetails(String poiId, long now) {
        Stations.Station station = station(poiId);
        String transactionId = UUID.randomUUID().toString();
        reservedIds.put(transactionId, poiId);
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("online", station.payAtPumpOnline);
        attributes.put("address", station.address());
        attributes.put("brand", station.brandName);
        attributes.put("autocommit", false);
        attributes.put("transactionId", transactionId);
        List<Object> pumps = new ArrayList<>();
        for (Stations.Pump pump : station.pumps) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", pump.id);
            p.put("title", pump.title);
            p.put("status", pumpStatus(station, pump, now));
            pumps.add(p);
        }
        attributes.put("pumps", pumps);
        return data(poiId, "pois", attributes);
    }

    /** POST /pois/{id}/transactions: starts the pump. */
    Transaction startPumping(Accounts.User user, String poiId, String transactionId, String pumpId,
                             Double lat, Double lng, long now) {
        Stations.Station station = station(poiId);
        if (transactionId == null || !poiId.equals(reservedIds.get(transactionId))) {
            throw Call.apiErrors(422, "invalid_transaction", "Unknown transaction id for this station");
        }
        if (lat != null && lng != null && Geo.distanceMeters(lat, lng, station.lat, station.lng) > RANGE_METERS) {
            throw Call.apiErrors(422, "poi_outside_of_range", "You are too far away from the station");
        }
        Transaction tx = start(user, station, transactionId, pumpId, now);
        reservedIds.remove(transactionId);
        return tx;
    }

    /** Starts a transaction on a free pump (also used by the web payment page). */
    Transaction start(Accounts.User user, Stations.Station station, String transactionId, String pumpId, long now) {
        if (!station.payAtPumpOnline) {
            throw Call.apiErrors(422, "station_offline", "Pay at the pump is offline at this station");
        }
        Stations.Pump pump = pumpId == null ? null : station.pump(pumpId);
        if (pump == null || !"available".equals(pumpStatus(station, pump, now))) {
            throw Call.apiErrors(422, "pump_not_available", "The pump is not available");
        }
        Integer price = station.prices.get(pump.fuelType);
        if (price == null) {
            throw Call.apiErrors(422, "pump_not_available", "The pump has no price");
        }
        Transaction tx = new Transaction(transactionId, station.payAtPumpId, pump.id, user.id, pump.fuelType,
                pump.litres, price, now);
        transactions.put(tx.id, tx);
        return tx;
    }

    /** The user's transaction, brought up to date; 404 for another's or an unknown one. */
    Transaction transaction(Accounts.User user, String id, long now) {
        Transaction tx = transactions.get(id);
        if (tx == null || !tx.userId.equals(user.id)) {
            throw Call.apiErrors(404, "not_found", "No transaction " + id);
        }
        advance(tx, now);
        return tx;
    }

    /** POST /transactions/{id}/payment: pays with the user's first card. */
    void startPayment(Accounts.User user, Transaction tx, String returnUrl, String deviceInformation, String origin,
                      long now) {
        advance(tx, now);
        if (!tx.state.equals("captured") || !(tx.paymentStatus.equals("initial") || tx.paymentStatus.equals("refused"))) {
            throw Call.apiErrors(422, "payment_not_possible", "The transaction is " + tx.state + "/" + tx.paymentStatus);
        }
        tx.returnUrl = returnUrl;
        tx.deviceInformation = deviceInformation;
        tx.paymentStartedAtMillis = now;
        tx.redirectUrl3ds = null;
        if (user.cards.isEmpty()) {
            tx.card = null;
            tx.paymentStatus = "refused";
            return;
        }
        tx.card = user.cards.get(0);
        tx.paymentStatus = "pending";
        if (tx.card.number.endsWith("3220")) {
            tx.redirectUrl3ds = origin + "/3ds/" + tx.id;
        }
    }

    /** The bank's 3-D Secure answer: the payment goes on, or is refused. */
    Transaction complete3ds(String id, boolean confirmed, long now) {
        Transaction tx = transactions.get(id);
        if (tx == null || tx.redirectUrl3ds == null || !tx.paymentStatus.equals("pending")) {
            return null;
        }
        tx.redirectUrl3ds = null;
        if (confirmed) {
            tx.paymentStartedAtMillis = now;
        } else {
            tx.paymentStatus = "refused";
        }
        return tx;
    }

    Transaction rawTransaction(String id) {
        return transactions.get(id);
    }

    /** Moves a transaction on as time passes. */
    void advance(Transaction tx, long now) {
        if (tx.state.equals("created") && now - tx.startedAtMillis >= pumpingMillis) {
            tx.state = "captured";
        }
        if (tx.paymentStatus.equals("pending") && tx.redirectUrl3ds == null
                && now - tx.paymentStartedAtMillis >= paymentMillis) {
            if (tx.card.number.endsWith("0002")) {
                tx.paymentStatus = "refused";
            } else {
                tx.paymentStatus = "captured";
                tx.state = "committed";
            }
        }
    }

    /** Litres given so far: rising while the pump runs. */
    double quantity(Transaction tx, long now) {
        double share = tx.state.equals("created") && pumpingMillis > 0
                ? Math.min(1.0, (now - tx.startedAtMillis) / (double) pumpingMillis) : 1.0;
        return Math.round(tx.litres * share * 100) / 100.0;
    }

    /** Amount in tenths of a cent, rounded to whole cents. */
    static long total(double litres, int unitPrice) {
        return BigDecimal.valueOf(litres).multiply(BigDecimal.valueOf(unitPrice))
                .divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP).longValue() * 10;
    }

    String pumpStatus(Stations.Station station, Stations.Pump pump, long now) {
        if (!station.payAtPumpOnline || !"available".equals(pump.baseStatus)) {
            return "unavailable";
        }
        for (Transaction tx : transactions.values()) {
            if (tx.poiId.equals(station.payAtPumpId) && tx.pumpId.equals(pump.id)) {
                advance(tx, now);
                if (tx.state.equals("created")) {
                    return "unavailable";
                }
            }
        }
        return "available";
    }

    /** The FuelingData JSON inside its {"data": ...} envelope. */
    Map<String, Object> toJson(Transaction tx, long now) {
        advance(tx, now);
        double quantity = quantity(tx, now);
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("state", tx.state);
        attributes.put("pumpId", tx.pumpId);
        attributes.put("paymentStatus", tx.paymentStatus);
        attributes.put("quantity", quantity);
        attributes.put("currency", CURRENCY);
        attributes.put("pumpStatus", tx.state.equals("created") ? "unavailable" : "available");
        attributes.put("unitPrice", String.valueOf(tx.unitPrice));
        attributes.put("fuelType", Stations.fuelName(tx.fuelType));
        attributes.put("totalPrice", String.valueOf(total(quantity, tx.unitPrice)));
        attributes.put("redirectUrl3DS", tx.redirectUrl3ds);
        return data(tx.id, "transactions", attributes);
    }

    private static Map<String, Object> data(String id, String type, Map<String, Object> attributes) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("type", type);
        data.put("attributes", attributes);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        return envelope;
    }
}
