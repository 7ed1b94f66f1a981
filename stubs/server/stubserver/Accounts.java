/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): user accounts of the
 * Bertha API kept in memory — sign-up, log-in, access tokens, profile updates and the payment
 * cards that the payment provider's page adds (the app's User and PaymentMethod models).
 */
package stubserver;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class Accounts {

    static final int MIN_PASSWORD_LENGTH = 8;
    /** Lifetime of an access token; the app gets it as AuthResult.expires_in. */
    static final int TOKEN_SECONDS = 30 * 24 * 3600;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Card {
        final UUID id = UUID.randomUUID();
        final String brand;
        final String holder;
        final String number;
        final String expiry;

        Card(String brand, String holder, String number, String expiry) {
            this.brand = brand;
            this.holder = holder;
            this.number = number;
            this.expiry = expiry;
        }

        String lastDigits() {
            return number.substring(number.length() - 4);
        }
    }

    static final class User {
        final UUID id = UUID.randomUUID();
        String email;
        String firstName;
        String preferredLanguage;
        byte[] salt;
        byte[] passwordHash;
        final List<Card> cards = new ArrayList<>();
        /** Issued with the first card, dropped with the last. */
        String payAtPumpToken;

        boolean passwordMatches(String password) {
            return password != null && MessageDigest.isEqual(passwordHash, hash(salt, password));
        }

        void setPassword(String password) {
            salt = new byte[16];
            RANDOM.nextBytes(salt);
            passwordHash = hash(salt, password);
        }
    }

    private static final class Token {
        final UUID userId;
        final long expiresAtMillis;

        Token(UUID userId, long expiresAtMillis) {
            this.userId = userId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /**
     * Accounts, access tokens and cards are kept only in these maps in memory, so all of them are
     * lost when the stub server stops, unlike the real API, which keeps its accounts between runs.
     */
    private final Map<UUID, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();

    // --- sign-up, log-in, tokens --------------------------------------------------------------

    /** Checks a sign-up; throws the API's 422/409 answers. */
    User signup(String email, String password, String firstName, String language) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw Call.error(422, "unprocessable_entity", "The e-mail address is invalid", "email_is_invalid");
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw Call.error(422, "unprocessable_entity",
                    "The password needs at least " + MIN_PASSWORD_LENGTH + " characters", "password_too_short");
        }
        if (firstName == null || firstName.trim().isEmpty()) {
            throw Call.error(422, "unprocessable_entity", "The first name is missing", "first_name_is_invalid");
        }
        if (byEmail(email) != null) {
            throw Call.error(409, "conflict", "The e-mail address is already registered", "email_already_registered");
        }
        User user = new User();
        user.email = email.trim();
        user.firstName = firstName.trim();
        user.preferredLanguage = language;
        user.setPassword(password);
        users.put(user.id, user);
        return user;
    }

    User login(String email, String password) {
        User user = byEmail(email);
        if (user == null || !user.passwordMatches(password)) {
            throw Call.error(401, "unauthorized", "E-mail address or password is wrong", "invalid_credentials");
        }
        return user;
    }

    /** The AuthResult JSON with a new token pair for the user. */
    Map<String, Object> issueTokens(User user, long nowMillis) {
        String access = randomToken();
        String refresh = randomToken();
        accessTokens.put(access, new Token(user.id, nowMillis + TOKEN_SECONDS * 1000L));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("access_token", access);
        result.put("token_type", "bearer");
        result.put("expires_in", TOKEN_SECONDS);
        result.put("refresh_token", refresh);
        result.put("user", toJson(user));
        return result;
    }

    /** The user of a valid access token, or null. */
    User byToken(String token, long nowMillis) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null) {
            return null;
        }
        if (t.expiresAtMillis <= nowMillis) {
            accessTokens.remove(token);
            return null;
        }
        return users.get(t.userId);
    }

    /** The user of the call's bearer token; 401 for a missing, unknown or ended token. */
    User authorized(Call call, long nowMillis) {
        User user = byToken(call.bearerToken(), nowMillis);
        if (user == null) {
            throw Call.error(401, "unauthorized", "The access token is missing, unknown or invalidated", "invalid_token");
        }
        return user;
    }

    /** Ends an access token; false when it was unknown. */
    boolean logout(String token) {
        return token != null && accessTokens.remove(token) != null;
    }

    User byEmail(String email) {
        if (email == null) {
            return null;
        }
        String wanted = email.trim().toLowerCase(Locale.ROOT);
        for (User user : users.values()) {
            if (user.email.toLowerCase(Locale.ROOT).equals(wanted)) {
                return user;
            }
        }
        return null;
    }

    User byPayAtPumpToken(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.payAtPumpToken)) {
                return user;
            }
        }
        return null;
    }

    User byId(UUID id) {
        return users.get(id);
    }

    // --- profile ------------------------------------------------------------------------------

    void updateName(User user, String firstName) {
        if (firstName == null || firstName.trim().isEmpty()) {
            throw Call.error(422, "unprocessable_entity", "The first name is missing", "first_name_is_invalid");
        }
        user.firstName = firstName.trim();
    }

    void updateEmail(User user, String email, String password) {
        if (!user.passwordMatches(password)) {
            throw Call.error(422, "unprocessable_entity", "The password is wrong", "password_is_invalid");
        }
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw Call.error(422, "unprocessable_entity", "The e-mail address is invalid", "email_is_invalid");
        }
        User owner = byEmail(email);
        if (owner != null && owner != user) {
            throw Call.error(422, "unprocessable_entity", "The e-mail address is already registered",
                    "email_already_registered");
        }
        user.email = email.trim();
    }

    void updatePassword(User user, String oldPassword, String newPassword) {
        if (!user.passwordMatches(oldPassword)) {
            throw Call.error(422, "unprocessable_entity", "The current password is wrong", "password_is_invalid");
        }
        if (newPassword == null || newPassword.length() < MIN_PASSWORD_LENGTH) {
            throw Call.error(422, "unprocessable_entity",
                    "The new password needs at least " + MIN_PASSWORD_LENGTH + " characters", "new_password_too_short");
        }
        user.setPassword(newPassword);
    }

    // --- cards --------------------------------------------------------------------------------

    /**
     * Adds a card after the checks a payment provider makes; returns an error text for the page,
     * or null when the card was added.
     */
    String addCard(User user, String holder, String number, String expiry, String cvc, YearMonth thisMonth) {
        // This stub checks only the holder, the card number's form and Luhn sum, the expiry and
        // the CVC length, and asks no bank, whereas a real payment provider also checks the card
        // with the bank that issued it.
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (holder == null || holder.trim().isEmpty()) {
            return "Please enter the card holder's name.";
        }
        if (!digits.matches("\\d{12,19}") || !luhnValid(digits)) {
            return "The card number is not valid.";
        }
        YearMonth expires;
        try {
            String[] parts = expiry.trim().split("/");
            expires = YearMonth.of(2000 + Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[0].trim()));
        } catch (RuntimeException e) {
            return "Please enter the expiry date as MM/YY.";
        }
        if (expires.isBefore(thisMonth)) {
            return "The card has expired.";
        }
        String brand = brandOf(digits);
        if (cvc == null || !cvc.trim().matches(brand.equals("AMERICANEXPRESS") ? "\\d{4}" : "\\d{3}")) {
            return "The security code is not valid.";
        }
        user.cards.add(new Card(brand, holder.trim(), digits,
                String.format(Locale.ROOT, "%02d/%02d", expires.getMonthValue(), expires.getYear() % 100)));
        if (user.payAtPumpToken == null) {
            user.payAtPumpToken = randomToken();
        }
        return null;
    }

    /** False when the user has no such card. */
    boolean deleteCard(User user, UUID cardId) {
        for (Iterator<Card> it = user.cards.iterator(); it.hasNext(); ) {
            if (it.next().id.equals(cardId)) {
                it.remove();
                if (user.cards.isEmpty()) {
                    user.payAtPumpToken = null;
                }
                return true;
            }
        }
        return false;
    }

    static String brandOf(String digits) {
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "AMERICANEXPRESS";
        }
        if (digits.startsWith("4")) {
            return "VISA";
        }
        int two = Integer.parseInt(digits.substring(0, 2));
        int four = Integer.parseInt(digits.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MASTERCARD";
        }
        return "UNKNOWN";
    }

    static boolean luhnValid(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    // --- JSON ---------------------------------------------------------------------------------

    static Map<String, Object> toJson(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id.toString());
        m.put("first_name", user.firstName);
        m.put("preferred_language", user.preferredLanguage);
        m.put("email", user.email);
        m.put("is_internal", user.email.toLowerCase(Locale.ROOT).endsWith("@fuelapp.example"));
        m.put("has_payment_token", !user.cards.isEmpty());
        m.put("pay_at_pump_token", user.payAtPumpToken);
        return m;
    }

    static List<Object> cardsJson(User user) {
        List<Object> list = new ArrayList<>();
        for (Card card : user.cards) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", card.id.toString());
            m.put("brand", card.brand);
            m.put("holder", card.holder);
            m.put("last_digits", card.lastDigits());
            m.put("expiration_date", card.expiry);
            list.add(m);
        }
        return list;
    }

    static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
