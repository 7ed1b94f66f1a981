/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): the web pages the
 * app's WebViews load, reduced to what lets the app's side run — the payment provider's
 * "add a card" page (/payment-methods/), the bank's 3-D Secure page and its return URL, the
 * device-information page (me/mpay/device-information), the web payment flow ("/") — and the
 * legal documents of the LDSSO delivery service. The pages talk to the app through the
 * "webviewCallbacks" JavaScript bridge the app's controllers add.
 */
package stubserver;

import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Pages {

    private Pages() {
    }

    private static String page(String lang, String title, String body) {
        return "<!DOCTYPE html><html lang=\"" + Call.escapeHtml(lang == null ? "en" : lang) + "\"><head>"
                + "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + Call.escapeHtml(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px}input,button{font-size:1em;margin:4px 0;width:100%}"
                + ".error{color:#b00020}</style>"
                + "<script>function bridge(){return window.webviewCallbacks;}</script>"
                + "</head><body><h1>" + Call.escapeHtml(title) + "</h1>" + body + "</body></html>";
    }

    // --- payment provider: add a card ---------------------------------------------------------

    /** GET /payment-methods/?lang=&bbToken=: the card form, or an error page for an unknown token. */
    static Call.Answer addCardForm(Accounts accounts, Map<String, String> params, String error, long now) {
        String lang = params.get("lang");
        String token = params.get("bbToken");
        if (accounts.byToken(token, now) == null) {
            return Call.html(401, page(lang, "Session ended",
                    "<p>Please log in again in the app.</p><button onclick=\"bridge()&&bridge().close()\">Close</button>"));
        }
        String body = (error == null ? "" : "<p class=\"error\">" + Call.escapeHtml(error) + "</p>")
                + "<form method=\"post\" action=\"/payment-methods/\">"
                + "<input type=\"hidden\" name=\"bbToken\" value=\"" + Call.escapeHtml(token) + "\">"
                + "<input type=\"hidden\" name=\"lang\" value=\"" + Call.escapeHtml(lang) + "\">"
                + "<label>Card holder<input name=\"holder\" autocomplete=\"cc-name\" value=\""
                + Call.escapeHtml(params.get("holder")) + "\"></label>"
                + "<label>Card number<input name=\"number\" inputmode=\"numeric\" autocomplete=\"cc-number\" value=\""
                + Call.escapeHtml(params.get("number")) + "\"></label>"
                + "<label>Valid until (MM/YY)<input name=\"expiry\" autocomplete=\"cc-exp\" value=\""
                + Call.escapeHtml(params.get("expiry")) + "\"></label>"
                + "<label>Security code<input name=\"cvc\" inputmode=\"numeric\" autocomplete=\"cc-csc\"></label>"
                + "<button type=\"submit\">Add card</button></form>"
                + "<button onclick=\"bridge()&&bridge().close()\">Cancel</button>";
        return Call.html(error == null ? 200 : 422, page(lang, "Add a payment card", body));
    }

    /** POST /payment-methods/ (form): adds the card, then tells the app done(). */
    static Call.Answer addCard(Accounts accounts, Map<String, String> form, long now) {
        Accounts.User user = accounts.byToken(form.get("bbToken"), now);
        if (user == null) {
            return addCardForm(accounts, form, null, now);
        }
        String error = accounts.addCard(user, form.get("holder"), form.get("number"), form.get("expiry"),
                form.get("cvc"), YearMonth.now(Stations.ZONE));
        if (error != null) {
            return addCardForm(accounts, form, error, now);
        }
        Accounts.Card card = user.cards.get(user.cards.size() - 1);
        String body = "<p>Your " + Call.escapeHtml(card.brand) + " card ending in " + card.lastDigits()
                + " has been added.</p><button onclick=\"bridge()&&bridge().close()\">Close</button>"
                + "<script>if(bridge())bridge().done();</script>";
        return Call.html(200, page(form.get("lang"), "Card added", body));
    }

    // --- bank: 3-D Secure ---------------------------------------------------------------------

    /** GET /3ds/{id}: asks the user to confirm the payment. */
    static Call.Answer threeDs(Fueling.Transaction tx, long now, Fueling fueling) {
        if (tx == null || tx.redirectUrl3ds == null) {
            return Call.html(404, page("en", "No payment to confirm", "<p>This confirmation is no longer open.</p>"));
        }
        String amount = euros(Fueling.total(fueling.quantity(tx, now), tx.unitPrice));
        // The page only offers links to confirm or cancel and asks for no proof of the
        // cardholder's identity, unlike real 3-D Secure, where the card issuer authenticates the
        // cardholder before the payment goes ahead.
        String body = "<p>Please confirm the payment of " + amount + " with your card ending in "
                + tx.card.lastDigits() + ".</p>"
                + "<a href=\"/3ds/" + tx.id + "/complete?result=ok\"><button>Confirm</button></a>"
                + "<a href=\"/3ds/" + tx.id + "/complete?result=fail\"><button>Cancel payment</button></a>";
        return Call.html(200, page("en", "3-D Secure", body));
    }

    // --- device information -------------------------------------------------------------------

    /** GET me/mpay/device-information: collects the browser data for the payment. */
    static Call.Answer deviceInformation() {
        // The browser data has javaEnabled fixed to false and javaScriptEnabled fixed to true,
        // whereas a browser reports Java support through navigator.javaEnabled().
        String body = "<p id=\"info\">Reading device information…</p><script>"
                + "try{var info={userAgent:navigator.userAgent,language:navigator.language,"
                + "screenWidth:screen.width,screenHeight:screen.height,colorDepth:screen.colorDepth,"
                + "timeZoneOffset:new Date().getTimezoneOffset(),javaEnabled:false,javaScriptEnabled:true};"
                + "var text=JSON.stringify(info);document.getElementById('info').textContent=text;"
                + "if(bridge())bridge().handleDeviceInformation(text);"
                + "}catch(e){if(bridge())bridge().handleDeviceInformationError();}</script>";
        return Call.html(200, page("en", "Device information", body));
    }

    // --- web payment flow ---------------------------------------------------------------------

    /** GET /?lang=&token=&poiId=[&pumpId=][&tx=][&action=start|pay][&done=true] */
    static Call.Answer webPayment(Call call, Accounts accounts, Stations stations, Fueling fueling, long now) {
        Map<String, String> q = call.query;
        String lang = q.get("lang");
        Accounts.User user = accounts.byPayAtPumpToken(q.get("token"));
        if (user == null) {
            return Call.html(401, page(lang, "Session ended", "<p>Please open the payment again from the app.</p>"
                    + "<button onclick=\"bridge()&&bridge().close()\">Close</button>"));
        }
        Stations.Station station = q.get("poiId") == null ? null : stations.byPayAtPumpId(q.get("poiId"));
        if (station == null) {
            return Call.html(404, page(lang, "Unknown station", "<p>This station does not offer pay at the pump.</p>"));
        }
        String base = "/?lang=" + Call.encode(lang == null ? "" : lang) + "&token=" + Call.encode(q.get("token"))
                + "&poiId=" + Call.encode(station.payAtPumpId);
        String pumpId = q.get("pumpId");
        String txId = q.get("tx");
        try {
            if (txId != null) {
                Fueling.Transaction tx = fueling.transaction(user, txId, now);
                String here = base + "&pumpId=" + Call.encode(tx.pumpId) + "&tx=" + Call.encode(tx.id);
                if ("pay".equals(q.get("action"))) {
                    fueling.startPayment(user, tx, call.origin() + here, "web", call.origin(), now);
                    return Call.redirect(tx.redirectUrl3ds != null ? tx.redirectUrl3ds : here);
                }
                return transactionPage(lang, station, tx, here, fueling, now, "true".equals(q.get("done")));
            }
            if (pumpId != null && "start".equals(q.get("action"))) {
                Fueling.Transaction tx = fueling.start(user, station, UUID.randomUUID().toString(), pumpId, now);
                return Call.redirect(base + "&pumpId=" + Call.encode(pumpId) + "&tx=" + Call.encode(tx.id));
            }
            if (pumpId != null) {
                String body = "<p>" + Call.escapeHtml(station.brandName + ", " + station.address()) + "</p>"
                        + "<p>Pump " + Call.escapeHtml(pumpId) + "</p>"
                        + "<button onclick=\"var ok=bridge()?bridge().auth():true;if(ok)location.href='"
                        + base + "&pumpId=" + Call.encode(pumpId) + "&action=start';\">Start fueling</button>";
                return Call.html(200, page(lang, "Start fueling", body));
            }
        } catch (Call.Answer refused) {
            if (refused.status == 422 || refused.status == 404) {
                return Call.html(refused.status, page(lang, "Not possible", "<p>" + Call.escapeHtml(title(refused))
                        + "</p><a href=\"" + base + "\">Back</a>"));
            }
            throw refused;
        }
        StringBuilder body = new StringBuilder("<p>" + Call.escapeHtml(station.brandName + ", " + station.address())
                + "</p><p>Choose your pump:</p><ul>");
        for (Stations.Pump pump : station.pumps) {
            String status = fueling.pumpStatus(station, pump, now);
            body.append("<li>").append(status.equals("available")
                    ? "<a href=\"" + base + "&pumpId=" + Call.encode(pump.id) + "\">Pump " + Call.escapeHtml(pump.title) + "</a>"
                    : "Pump " + Call.escapeHtml(pump.title) + " (not available)").append("</li>");
        }
        body.append("</ul>");
        return Call.html(200, page(lang, "Pay at the pump", body.toString()));
    }

    private static Call.Answer transactionPage(String lang, Stations.Station station, Fueling.Transaction tx,
                                               String here, Fueling fueling, long now, boolean done) {
        double quantity = fueling.quantity(tx, now);
        String amounts = "<p>" + Call.escapeHtml(Stations.fuelName(tx.fuelType)) + ": "
                + String.format(Locale.ROOT, "%.2f", quantity) + " l × " + euros(tx.unitPrice) + "/l = "
                + euros(Fueling.total(quantity, tx.unitPrice)) + "</p>";
        String refresh = "<script>setTimeout(function(){location.reload();},1000);</script>";
        if (tx.state.equals("created")) {
            return Call.html(200, page(lang, "Fueling…", amounts + refresh));
        }
        if (tx.paymentStatus.equals("pending")) {
            return Call.html(200, page(lang, "Payment in progress", amounts + refresh));
        }
        if (tx.paymentStatus.equals("captured")) {
            if (!done) {
                return Call.redirect(here + "&done=true");
            }
            return Call.html(200, page(lang, "Thank you", amounts + "<p>Paid with your card ending in "
                    + tx.card.lastDigits() + " at " + Call.escapeHtml(station.brandName) + ".</p>"
                    + "<button onclick=\"bridge()&&bridge().close()\">Close</button>"));
        }
        String refused = tx.paymentStatus.equals("refused") ? "<p class=\"error\">The payment was refused.</p>" : "";
        return Call.html(200, page(lang, "Pay", amounts + refused
                + "<a href=\"" + here + "&action=pay\"><button>Pay now</button></a>"));
    }

    /** The title of a PumpnGo error answer. */
    private static String title(Call.Answer answer) {
        Map<String, Object> error = Json.object(Json.array(Json.object(Json.parse(answer.body)).get("errors")).get(0));
        return Json.string(error, "title");
    }

    static String euros(long tenthsOfCent) {
        return String.format(Locale.ROOT, "%.3f EUR", tenthsOfCent / 1000.0).replaceAll("(\\.\\d\\d)0 EUR", "$1 EUR");
    }

    // --- legal documents (LDSSO delivery) -----------------------------------------------------

    private static final Map<String, String[]> LEGAL = new LinkedHashMap<>();

    static {
        // The overview links every other document, as the bundled assets' overview does.
        LEGAL.put("INFORMATION_ABOUT", new String[]{
                "About this app", "The app shows fuel prices of filling stations near you and lets you pay at the pump.</p><p>"
                + "<a href=\"APP_DESCRIPTION\">App description</a><br><a href=\"TERMS_OF_USE\">Terms of use</a><br>"
                + "<a href=\"DATA_PROTECTION_NOTICE\">Data protection notice</a><br><a href=\"FOSS_INFORMATION\">Open source software</a><br>"
                + "<a href=\"THIRD_PARTY_CONTENT\">Third-party content</a><br><a href=\"LEGAL_NOTICE\">Legal notice</a>",
                "Über diese App", "Die App zeigt Kraftstoffpreise von Tankstellen in Ihrer Nähe und ermöglicht das Bezahlen an der Zapfsäule.</p><p>"
                + "<a href=\"APP_DESCRIPTION\">App-Beschreibung</a><br><a href=\"TERMS_OF_USE\">Nutzungsbedingungen</a><br>"
                + "<a href=\"DATA_PROTECTION_NOTICE\">Datenschutzhinweise</a><br><a href=\"FOSS_INFORMATION\">Open-Source-Software</a><br>"
                + "<a href=\"THIRD_PARTY_CONTENT\">Inhalte Dritter</a><br><a href=\"LEGAL_NOTICE\">Impressum</a>"});
        LEGAL.put("APP_DESCRIPTION", new String[]{
                "App description", "Find filling stations, compare prices per fuel type, save favourites and pay at the pump.",
                "App-Beschreibung", "Tankstellen finden, Preise je Kraftstoffart vergleichen, Favoriten speichern und an der Zapfsäule bezahlen."});
        LEGAL.put("TERMS_OF_USE", new String[]{
                "Terms of use", "These are placeholder terms of use for the test server. See also the\n"
                + "<a href=\"DATA_PROTECTION_NOTICE\">data protection notice</a>.",
                "Nutzungsbedingungen", "Dies sind Platzhalter-Nutzungsbedingungen des Testservers. Siehe auch die\n"
                + "<a href=\"DATA_PROTECTION_NOTICE\">Datenschutzhinweise</a>."});
        LEGAL.put("DATA_PROTECTION_NOTICE", new String[]{
                "Data protection notice", "This placeholder notice stands in for the data protection notice. "
                + "Questions: <a href=\"mailto:privacy@mail.example\">privacy@mail.example</a>.",
                "Datenschutzhinweise", "Dieser Platzhalter steht für die Datenschutzhinweise. "
                + "Fragen: <a href=\"mailto:privacy@mail.example\">privacy@mail.example</a>."});
        LEGAL.put("FOSS_INFORMATION", new String[]{
                "Open source software", "The app uses open source libraries under their own licences.",
                "Open-Source-Software", "Die App nutzt Open-Source-Bibliotheken unter deren eigenen Lizenzen."});
        LEGAL.put("THIRD_PARTY_CONTENT", new String[]{
                "Third-party content", "Fuel prices and station data come from third parties without warranty.",
                "Inhalte Dritter", "Kraftstoffpreise und Tankstellendaten stammen von Dritten und sind ohne Gewähr."});
        LEGAL.put("LEGAL_NOTICE", new String[]{
                "Legal notice", "Test server operator. Contact: <a href=\"mailto:legal@mail.example\">legal@mail.example</a>.",
                "Impressum", "Betreiber des Testservers. Kontakt: <a href=\"mailto:legal@mail.example\">legal@mail.example</a>."});
    }

    /** GET ldsso/delivery/rest/{app}/{TYPE}/{EN|DE}: one document, or null when there is none. */
    static String legalDocument(String type, String language, int revision) {
        String[] texts = LEGAL.get(type);
        int offset = "EN".equals(language) ? 0 : "DE".equals(language) ? 2 : -1;
        if (texts == null || offset < 0) {
            return null;
        }
        String revisionLine = offset == 0 ? "Revision " + revision : "Version " + revision;
        return "<html><head><meta charset=\"utf-8\"><title>" + texts[offset] + "</title></head><body>"
                + "<h1>" + texts[offset] + "</h1><p>" + texts[offset + 1] + "</p><p>" + revisionLine + "</p></body></html>";
    }
}
